/*
 * Adapts VideoModule's folder-list presenter method to Dagger's Factory interface. Instances are
 * made with create(), get() delegates to the held module, and the static proxy offers the same
 * call without the null check.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideoFoldersPresenterFactory implements Factory<VideoFoldersContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideoFoldersPresenterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideoFoldersContract.Presenter get() {
    // Each get() calls the module anew. A null result fails here with NullPointerException rather
    // than being injected.
    return Preconditions.checkNotNull(
        module.provideVideoFoldersPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoFoldersContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideoFoldersPresenterFactory(module);
  }

  /** Proxies {@link VideoModule#provideVideoFoldersPresenter()}. */
  public static VideoFoldersContract.Presenter proxyProvideVideoFoldersPresenter(
      VideoModule instance) {
    // There is no null check on this path, so the module's return value reaches the caller
    // unchanged.
    return instance.provideVideoFoldersPresenter();
  }
}
