/*
 * Declares the single app-wide Dagger graph: it joins six modules, and each inject method fills
 * the @Inject members of one screen or base class from that graph. Because the component is
 * @Singleton, every @Singleton binding in its modules is built once per component instance. That
 * one instance is shared by all objects injected through the component, including the presenters
 * and most utility helpers. A screen is injected only if some overload here accepts it, either its
 * own type or a base class it extends.
 */
package com.valvatec.flashvault.di.component;

import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.app.BaseDialogFragment;
import com.valvatec.flashvault.app.FlashBaseActivity;
import com.valvatec.flashvault.app.LockBaseActivity;
import com.valvatec.flashvault.di.modules.AppModule;
import com.valvatec.flashvault.di.modules.FlashModule;
import com.valvatec.flashvault.di.modules.ImageModule;
import com.valvatec.flashvault.di.modules.NetworkModule;
import com.valvatec.flashvault.di.modules.SettingsModule;
import com.valvatec.flashvault.di.modules.VideoModule;
import com.valvatec.flashvault.flash.FlashActivity;
import com.valvatec.flashvault.images.folders.ImageFoldersActivity;
import com.valvatec.flashvault.images.folders.folder_images.ImagesOfFolderActivity;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity;
import com.valvatec.flashvault.settings.flip_down.FlipDownActivity;
import com.valvatec.flashvault.videos.folders.VideoFoldersActivity;
import com.valvatec.flashvault.videos.folders.folder_videos.VideosOfFolderActivity;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger component for access of class instances of the app
 */

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, FlashModule.class, ImageModule.class, VideoModule.class, SettingsModule.class})
public interface AppComponent {

    //Base Class
    void inject(BaseActivity baseActivity);

    // Java picks the overload by the static type of the argument. So a subclass passed through a
    // reference typed as a base class gets only the members Dagger sees on that base class and its
    // superclasses.
    void inject(BaseDialogFragment baseDialogFragment);

    void inject(FlashBaseActivity flashBaseActivity);

    void inject(LockBaseActivity lockBaseActivity);

    //Flash Module
    void inject(FlashActivity flashActivity);

    //Image Folder Module
    void inject(ImageFoldersActivity imageFoldersActivity);

    // The folder list and the images inside a folder are separate screens, so each has its own
    // overload.
    void inject(ImagesOfFolderActivity imagesOfFolderActivity);

    //Image Locked Folder Module
    void inject(ImageFoldersLockedActivity imageFoldersLockedActivity);

    void inject(ImagesLockedActivity imagesLockedActivity);

    //Settings Module
    void inject(FlipDownActivity flipDownActivity);

    //Video Folder Module
    void inject(VideoFoldersActivity videoFoldersActivity);

    // Mirrors the image pair above: one overload for the folder list, one for the videos in a
    // folder.
    void inject(VideosOfFolderActivity videosOfFolderActivity);

    //Video Locked Folder Module
    void inject(VideoFoldersLockedActivity videoFoldersLockedActivity);

    void inject(VideosLockedActivity videosLockedActivity);

}
