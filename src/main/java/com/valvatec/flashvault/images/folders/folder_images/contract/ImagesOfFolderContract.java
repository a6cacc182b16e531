/*
 * Declares the pair of callbacks between a folder's image list screen and its loader: the
 * presenter is asked for one folder's images by name, and answers the view with either the list or
 * a failure message.
 */
package com.valvatec.flashvault.images.folders.folder_images.contract;

import android.content.ContentResolver;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Files;

import java.util.ArrayList;

public interface ImagesOfFolderContract {

    interface Presenter extends BaseContract.Presenter<View> {
        void getImagesOfFolders(ContentResolver contentResolver, String folderName);
    }

    interface View extends BaseContract.View {

        void onImagesOfFoldersLoadedSuccessfully(ArrayList<Files> arrayList);

        void onImagesOfFoldersLoadFailed(String message);
    }
}
