/*
 * Factory for ImagesOfFolderContract.Presenter that delegates to
 * ImageModule.provideImagesOfFolderPresenter. get() calls the module with no arguments and rejects
 * a null result. It holds only the module, so repeated calls yield distinct presenters.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImagesOfFolderPresenterFactory implements Factory<ImagesOfFolderContract.Presenter> {
  private final ImageModule module;

  public ImageModule_ProvideImagesOfFolderPresenterFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public ImagesOfFolderContract.Presenter get() {  
    // If the module yields null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideImagesOfFolderPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesOfFolderContract.Presenter> create(ImageModule module) {  
    return new ImageModule_ProvideImagesOfFolderPresenterFactory(module);
  }

  /**
   * Calls the module directly, skipping the null check.
   */
  public static ImagesOfFolderContract.Presenter proxyProvideImagesOfFolderPresenter(ImageModule instance) {
    return instance.provideImagesOfFolderPresenter();
  }
}
