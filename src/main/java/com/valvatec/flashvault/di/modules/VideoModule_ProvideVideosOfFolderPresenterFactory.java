/*
 * Makes VideoModule's videos-of-folder presenter method available as a Dagger Factory. create()
 * stores the module, and get() delegates to it with a null check. The static proxy calls the
 * method on a supplied module and returns its result without checking.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideVideosOfFolderPresenterFactory implements Factory<VideosOfFolderContract.Presenter> {
  private final VideoModule module;

  public VideoModule_ProvideVideosOfFolderPresenterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideosOfFolderContract.Presenter get() {
    // The module method is invoked on every get(). A null result stops here with a
    // NullPointerException instead of being handed on.
    return Preconditions.checkNotNull(
        module.provideVideosOfFolderPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideosOfFolderContract.Presenter> create(VideoModule module) {
    return new VideoModule_ProvideVideosOfFolderPresenterFactory(module);
  }

  /** Proxies {@link VideoModule#provideVideosOfFolderPresenter()}. */
  public static VideosOfFolderContract.Presenter proxyProvideVideosOfFolderPresenter(
      VideoModule instance) {
    // A null from the module is returned unchanged here, since this path has no null check.
    return instance.provideVideosOfFolderPresenter();
  }
}
