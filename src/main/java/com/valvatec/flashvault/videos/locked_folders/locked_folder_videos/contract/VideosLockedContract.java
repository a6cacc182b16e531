/*
 * Contract for the locked-videos screen: the presenter loads the videos under a given path and
 * answers the view with either the file list or an error message.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract;

import com.valvatec.flashvault.app.BaseContract;
import com.valvatec.flashvault.server.Files;

import java.util.ArrayList;

public interface VideosLockedContract {

    interface View extends BaseContract.View {

        void onLockedVideosLoadedSuccessfully(ArrayList<Files> files);

        void onLockedVideosLoadFailed(String message);
    }

    interface Presenter extends BaseContract.Presenter<VideosLockedContract.View> {

        void getLockedVideos(String path);
    }
}
