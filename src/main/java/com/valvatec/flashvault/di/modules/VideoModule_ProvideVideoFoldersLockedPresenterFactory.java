/*
 * Exposes VideoModule's locked-folders presenter method as a Dagger Factory. create() wraps a
 * given module instance, and get() goes through that module and null-checks the result. The static
 * proxy calls the module directly.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideoFoldersLockedPresenterFactory implements Factory<VideoFoldersLockedContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideoFoldersLockedPresenterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideoFoldersLockedContract.Presenter get() {
    // This class caches nothing, so each call re-enters the module method. A null return throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideVideoFoldersLockedPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoFoldersLockedContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideoFoldersLockedPresenterFactory(module);
  }

  /** Proxies {@link VideoModule#provideVideoFoldersLockedPresenter()}. */
  public static VideoFoldersLockedContract.Presenter proxyProvideVideoFoldersLockedPresenter(
      VideoModule instance) {
    // Unlike get(), the result is returned as is, so a null from the module passes straight
    // through.
    return instance.provideVideoFoldersLockedPresenter();
  }
}
