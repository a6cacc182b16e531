/*
 * Declares the two callbacks a locked image folders screen receives and the one request its
 * presenter accepts: a parent path whose folders come back through success or failure.
 */
package com.valvatec.flashvault.images.locked_folders.contract;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Folders;

import java.util.ArrayList;

public interface ImageFoldersLockedContract  {
    interface View extends BaseContract.View {
        void onImageFoldersLockedLoadedSuccessfully(ArrayList<Folders> folders);
        void onImageFoldersLockedLoadFailed(String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getImageFoldersLocked(String parentPath);
    }
}
