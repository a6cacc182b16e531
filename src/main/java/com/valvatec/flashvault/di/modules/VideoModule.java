/*
 * Tells Dagger how to build four video-screen presenters: folder lists and the videos inside a
 * folder, each in a plain and a locked variant. Every provider constructs its presenter with no
 * arguments. The Singleton scope makes a component hand out one shared instance per presenter type
 * instead of a new one on each injection.
 */
package com.valvatec.flashvault.di.modules;

import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;
import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;
import com.valvatec.flashvault.videos.folders.folder_videos.presenter.VideosOfFolderPresenter;
import com.valvatec.flashvault.videos.folders.presenter.VideoFoldersPresenter;
import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.presenter.VideosLockedPresenter;
import com.valvatec.flashvault.videos.locked_folders.presenter.VideoFoldersLockedPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VideoModule {

    @Provides
    @Singleton
    VideoFoldersLockedContract.Presenter provideVideoFoldersLockedPresenter() {
        return new VideoFoldersLockedPresenter();
    }

    /**
     * Because of the Singleton scope, every screen injected from the same component gets this same
     * presenter object, so any state it holds is shared between them.
     */
    @Provides
    @Singleton
    VideosLockedContract.Presenter provideVideosLockedPresenter() {
        return new VideosLockedPresenter();
    }

    @Provides
    @Singleton
    VideoFoldersContract.Presenter provideVideoFoldersPresenter() {
        return new VideoFoldersPresenter();
    }

    @Provides
    @Singleton
    VideosOfFolderContract.Presenter provideVideosOfFolderPresenter() {
        return new VideosOfFolderPresenter();
    }
}
