/*
 * Provides the four image presenters, one each for the folder list, the images in a folder, and
 * their locked counterparts. Each is built with no arguments and bound to its contract interface.
 * Because every method is @Singleton, the component keeps one instance of each and hands it to
 * every object that asks. Any state a presenter holds therefore outlives a single screen instance.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.images.folders.contract.ImageFoldersContract;
import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;
import com.valvatec.flashvault.images.folders.folder_images.presenter.ImagesOfFolderPresenter;
import com.valvatec.flashvault.images.folders.presenter.ImageFoldersPresenter;
import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.presenter.ImagesLockedPresenter;
import com.valvatec.flashvault.images.locked_folders.presenter.ImageFoldersLockedPresenter;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger Class for the Image Module
 */

@dagger.Module
public class ImageModule {

    // Locked Image Folders
    @Singleton
    @Provides
    ImageFoldersLockedContract.Presenter provideImageFoldersLockedPresenter() {
        // Returning the contract type keeps injection sites tied to the interface, so the concrete
        // presenter can be changed here alone.
        return new ImageFoldersLockedPresenter();
    }

    // Locked Image Folders Images
    @Singleton
    @Provides
    ImagesLockedContract.Presenter provideImagesLockedPresenter() {
        // Bound to the locked-images contract, separate from the unlocked images presenter below.
        return new ImagesLockedPresenter();
    }

    // Image Folders
    @Singleton
    @Provides
    ImageFoldersContract.Presenter provideImageFoldersPresenter() {
        // Stays one shared instance per component through @Singleton, like the other three
        // presenters in this module.
        return new ImageFoldersPresenter();
    }

    // Image Folder Images
    @Singleton
    @Provides
    ImagesOfFolderContract.Presenter provideImagesOfFolderPresenter() {
        // New presenter with no constructor arguments; any setup must happen after injection.
        return new ImagesOfFolderPresenter();
    }
}
