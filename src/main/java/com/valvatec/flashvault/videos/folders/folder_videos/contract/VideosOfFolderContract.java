/*
 * Declares the view callbacks and presenter request for loading the videos of one media folder:
 * the presenter takes a ContentResolver and folder name and answers through the success or failure
 * callback.
 */
package com.valvatec.flashvault.videos.folders.folder_videos.contract;

import android.content.ContentResolver;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Files;

import java.util.ArrayList;

public interface VideosOfFolderContract {

    interface View extends BaseContract.View{
        void onVideosOfFoldersLoadedSuccessfully(ArrayList<Files> videosList);
        void onVideosOfFoldersLoadFailed(String error);
    }

    interface Presenter extends BaseContract.Presenter<VideosOfFolderContract.View> {
        /**
         * folderName is matched against the media store's bucket display name, not against a
         * filesystem path.
         */
        void getVideosOfFolders(ContentResolver contentResolver, String folderName);
    }

}
