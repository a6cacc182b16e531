/*
 * Declares the pair of interfaces that a view and presenter implement to load the images stored
 * under one locked folder path, and to report either the loaded list or an error message back to
 * the view.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Files;

import java.util.ArrayList;

public interface ImagesLockedContract {

    interface View extends BaseContract.View {

        void onLockedImagesLoadedSuccessfully(ArrayList<Files> images);

        void onLockedImagesLoadFailed(String error);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getLockedImages(String path);

    }

}
