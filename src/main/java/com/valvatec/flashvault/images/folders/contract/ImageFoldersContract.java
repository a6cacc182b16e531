/*
 * Pairs the image-folders presenter and view: the presenter loads folders through a
 * ContentResolver, and the view receives either the resulting list or an error message.
 */
package com.valvatec.flashvault.images.folders.contract;

import android.content.ContentResolver;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Folders;

import java.util.ArrayList;

public interface ImageFoldersContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void getImageFolders(ContentResolver contentResolver);
    }

    interface View extends BaseContract.View {
        void onImageFoldersLoadedSuccessfully(ArrayList<Folders> folders);
        void onImageFoldersLoadFailed(String err);
    }
}
