/*
 * Factory for the locked-images presenter, delegating to ImageModule.provideImagesLockedPresenter.
 * get() takes no inputs, calls the module, and throws on null. With no stored result, each get()
 * returns a new ImagesLockedPresenter.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImagesLockedPresenterFactory implements Factory<ImagesLockedContract.Presenter> {
  private final ImageModule module;

  public ImageModule_ProvideImagesLockedPresenterFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public ImagesLockedContract.Presenter get() {  
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideImagesLockedPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesLockedContract.Presenter> create(ImageModule module) {  
    return new ImageModule_ProvideImagesLockedPresenterFactory(module);
  }

  /**
   * Direct module call that returns the presenter unchecked.
   */
  public static ImagesLockedContract.Presenter proxyProvideImagesLockedPresenter(ImageModule instance) {
    return instance.provideImagesLockedPresenter();
  }
}
