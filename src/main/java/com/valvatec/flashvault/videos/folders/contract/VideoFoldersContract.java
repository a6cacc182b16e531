/*
 * Declares what the video-folder screen and its presenter exchange: the presenter loads folders
 * through a ContentResolver and reports back to the view with either the folder list or an error
 * message.
 */
package com.valvatec.flashvault.videos.folders.contract;

import android.content.ContentResolver;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Folders;

import java.util.ArrayList;

public interface VideoFoldersContract {
    interface View extends BaseContract.View{
        void onVideoFoldersLoadedSuccessfully(ArrayList<Folders> beans);
        void onVideoFoldersLoadFailed(String errorMsg);
    }
    interface Presenter extends BaseContract.Presenter<View>{
        void getVideoFolders(ContentResolver resolver);
    }
}
