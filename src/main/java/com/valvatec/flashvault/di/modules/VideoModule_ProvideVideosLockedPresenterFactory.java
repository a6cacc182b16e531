/*
 * Bridges VideoModule's locked-videos presenter method to Dagger's Factory interface. create()
 * binds a module instance, and get() calls through to it and refuses null. The static proxy makes
 * the same call on any module passed in.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideosLockedPresenterFactory implements Factory<VideosLockedContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideosLockedPresenterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideosLockedContract.Presenter get() {
    // Nothing is cached here, so every call runs the module method again. A null return is turned
    // into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideVideosLockedPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideosLockedContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideosLockedPresenterFactory(module);
  }

  /** Proxies {@link VideoModule#provideVideosLockedPresenter()}. */
  public static VideosLockedContract.Presenter proxyProvideVideosLockedPresenter(VideoModule instance) {
    // This proxy skips the null check done in get().
    return instance.provideVideosLockedPresenter();
  }
}
