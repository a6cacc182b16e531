/*
 * Pairs a view callback interface with a presenter: getVideoFoldersLocked takes a path, and the
 * attached view is answered with either a list of Folders or an error string.
 */
package com.valvatec.flashvault.videos.locked_folders.contract;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Folders;

import java.util.ArrayList;

/**
 * <h1>VideoFoldersLockedContract.java</h1>
 * <p>
 * Contract for VideoFoldersLocked screen
 *
 */

public interface VideoFoldersLockedContract {

    interface View extends BaseContract.View {
        void onVideoFoldersLockedLoadedSuccessfully(ArrayList<Folders> foldersArrayList);

        void onVideoFoldersLockedLoadFailed(String error);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getVideoFoldersLocked(String path);
    }
}
