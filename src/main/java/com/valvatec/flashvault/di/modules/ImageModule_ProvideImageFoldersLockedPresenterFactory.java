/*
 * Exposes ImageModule.provideImageFoldersLockedPresenter as a Factory for its contract type. get()
 * calls the module with no arguments and rejects null. This class keeps nothing between calls, so
 * each get() creates a new presenter, and a single shared one depends on the @Singleton scope.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImageFoldersLockedPresenterFactory implements Factory<ImageFoldersLockedContract.Presenter> {
  private final ImageModule module;

  public ImageModule_ProvideImageFoldersLockedPresenterFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public ImageFoldersLockedContract.Presenter get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideImageFoldersLockedPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageFoldersLockedContract.Presenter> create(ImageModule module) {  
    return new ImageModule_ProvideImageFoldersLockedPresenterFactory(module);
  }

  /**
   * Static call into the module without the null check.
   */
  public static ImageFoldersLockedContract.Presenter proxyProvideImageFoldersLockedPresenter(ImageModule instance) {
    return instance.provideImageFoldersLockedPresenter();
  }
}
