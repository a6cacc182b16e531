/*
 * Factory for ImageFoldersContract.Presenter backed by ImageModule.provideImageFoldersPresenter.
 * The presenter has no dependencies, so get() only calls the module and checks for null. Every
 * call constructs a new presenter because nothing is cached here.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.images.folders.contract.ImageFoldersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImageFoldersPresenterFactory implements Factory<ImageFoldersContract.Presenter> {
  private final ImageModule module;

  public ImageModule_ProvideImageFoldersPresenterFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public ImageFoldersContract.Presenter get() {  
    // A null presenter fails fast with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideImageFoldersPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageFoldersContract.Presenter> create(ImageModule module) {  
    return new ImageModule_ProvideImageFoldersPresenterFactory(module);
  }

  /**
   * Returns the module's presenter directly, with no null check.
   */
  public static ImageFoldersContract.Presenter proxyProvideImageFoldersPresenter(ImageModule instance) {
    return instance.provideImageFoldersPresenter();
  }
}
