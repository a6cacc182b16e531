/*
 * Loads the videos of one media-store bucket off the main thread and hands them to the attached
 * view. getVideosOfFolders subscribes to the Single from getVideosOfFoldersObservable, which
 * queries the external video table, drops rows whose file is missing or already listed, and emits
 * the list. attachView must come before a request for its result to be shown. detachView disposes
 * pending loads and nulls the view. The shared CompositeDisposable lets several requests run at
 * once.
 */
package com.valvatec.flashvault.videos.folders.folder_videos.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class VideosOfFolderPresenter implements VideosOfFolderContract.Presenter {

    private VideosOfFolderContract.View view;
    /**
     * Collects every load so detachView can dispose them together; clear() rather than dispose()
     * keeps the container usable after a later attachView.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(VideosOfFolderContract.View view) {
        this.view = view;
    }

    @Override
    public void getVideosOfFolders(ContentResolver contentResolver,String folderName) {

        // The query runs on the io scheduler and the observer on the main thread, so view
        // callbacks are always made on the UI thread.
        subscriptions.add(getVideosOfFoldersObservable(contentResolver,folderName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Files>>() {
                    @Override
                    public void onSuccess(ArrayList<Files> videosList) {
                        // Guards against a view detached between emission and delivery on the main
                        // thread.
                        if (view != null )
                            view.onVideosOfFoldersLoadedSuccessfully(videosList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Only the message is passed on, and it can be null for exceptions
                            // created without one.
                            view.onVideosOfFoldersLoadFailed(e.getMessage());
                        }
                    }
                }));
    }

    private Single<ArrayList<Files>> getVideosOfFoldersObservable(final ContentResolver contentResolver,String folderName) {

        return Single.create(new SingleOnSubscribe<ArrayList<Files>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<Files>> emitter) throws Exception {
                // Columns are read below by index into this array (projection[0] for the path,
                // projection[2] for the id), so reordering it changes which column each lookup
                // gets.
                final String[] projection = { MediaStore.Video.Media.DATA,MediaStore.Video.Media.DATE_MODIFIED,MediaStore.Video.Media._ID };
                final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor videosCursor;

                ArrayList<Files> filesList = new ArrayList<>();
                // Paths already added, used to skip duplicate rows; contains() is a linear scan,
                // so deduplication grows quadratically with folder size.
                ArrayList<String> distinctPathList = new ArrayList<>();

                // Selects only rows whose bucket name equals folderName, newest-added first; the
                // bound argument keeps a name containing quotes from breaking the clause.
                videosCursor = contentResolver.query(videosUri, projection,"bucket_display_name =?",new String[]{
                                folderName}, MediaStore.Video.Media.DATE_ADDED+" DESC");

                // A null cursor produces an empty list rather than an error.
                if(videosCursor !=null){

                    while (videosCursor.moveToNext()) {
                        String id=String.valueOf(videosCursor.getLong(videosCursor.getColumnIndex(projection[2])));
                        String path = videosCursor.getString(videosCursor.getColumnIndex(projection[0]));
                        File file = new File(path);

                        // Rows whose file no longer exists on disk are skipped, so the list can be
                        // shorter than the cursor's row count.
                        if (file.exists() && !distinctPathList.contains(path)){
                            // The third argument is true when the path lacks the primary external
                            // storage root plus a slash; with root /storage/emulated/0,
                            // /storage/emulated/0/Movies/a.mp4 gives false. The timestamp comes
                            // from the filesystem in milliseconds, not from the media store.
                            Files video = new Files(path, file.lastModified(),path.contains(Environment.getExternalStorageDirectory()+"/") == false,file.length());
                            filesList.add(video);
                            distinctPathList.add(path);
                        }
                    }
                    videosCursor.close();
                }

                // Emits even when empty, so a folder with no matching videos reaches the view as a
                // success with an empty list.
                emitter.onSuccess(filesList);
            }
        });
    }


    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // Disposes running loads so their results never reach the view that is being removed.
        subscriptions.clear();
        view = null;
    }
}
