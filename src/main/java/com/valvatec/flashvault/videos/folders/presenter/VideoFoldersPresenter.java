/*
 * Builds the list of video folders from the media store on a background thread and delivers it to
 * the view on the main thread. getFoldersObservable scans every external video row; the first time
 * a bucket name appears with an existing file, it runs a second query for that bucket to count its
 * distinct existing videos and choose a cover path. attachView sets the view that getVideoFolders
 * reports to. detachView disposes pending work and nulls the view, and each callback also checks
 * for null.
 */
package com.valvatec.flashvault.videos.folders.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFoldersPresenter implements VideoFoldersContract.Presenter {

    private VideoFoldersContract.View view;
    /**
     * Holds every folder load so detachView can dispose them together and the container stays
     * reusable.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(VideoFoldersContract.View view) {
        this.view = view;
    }

    @Override
    public void getVideoFolders(ContentResolver contentResolver) {

        // Both queries run on the io scheduler; results and errors are delivered on the main
        // thread.
        subscriptions.add(getFoldersObservable(contentResolver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Folders>>() {
                    @Override
                    public void onSuccess(ArrayList<Folders> folders) {
                        if (view != null)
                            view.onVideoFoldersLoadedSuccessfully(folders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onVideoFoldersLoadFailed(e.getMessage());
                    }
                }));
    }

    private Single<ArrayList<Folders>> getFoldersObservable(ContentResolver contentResolver) {

        return Single.create((SingleEmitter<ArrayList<Folders>> emitter)-> {

            ArrayList<Folders> folderList = new ArrayList<>();
            // Bucket names already handled. A bucket is recorded even when its second query finds
            // no files, so later rows of it do not trigger the query again.
            ArrayList<String> addedDirs = new ArrayList<>();

            final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            final String[] projection1 = { MediaStore.Video.Media.BUCKET_DISPLAY_NAME ,MediaStore.Video.Media.DATA,MediaStore.Video.Media.DATE_MODIFIED};

            // No selection or sort order, so folders appear in the provider's default row order
            // and every video row is visited.
            Cursor cursor = contentResolver.query(contentUri, projection1, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String dirName = cursor.getString(cursor.getColumnIndex(projection1[0]));
                    String firstVideo = cursor.getString(cursor.getColumnIndex(projection1[1]));
                    // Taken from the first matching row of the bucket, not its newest video. It is
                    // parsed with Long.parseLong below, so a null or non-numeric value throws and
                    // the Single ends in onError.
                    String lastModified=cursor.getString(cursor.getColumnIndex(projection1[2]));
                    Log.e("firstImage", "" + firstVideo);
                    // A bucket is only taken up at a row pointing to an existing file. If its
                    // first rows point to deleted files, it is not added to addedDirs yet and is
                    // picked up at a later row.
                    if (new File(firstVideo).exists() && !addedDirs.contains(dirName)) {
                        final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        final String[] projection = {MediaStore.Video.Media.DATA};
                        List<String> videoPaths = new ArrayList<>();
                        Cursor videosCursor;
                        // A second query per folder counts its distinct existing videos. Because
                        // they are sorted newest-added first, videoPaths.get(0) is the most
                        // recently added one.
                        videosCursor = contentResolver.query(videosUri, projection, "bucket_display_name =?", new String[]{
                                        dirName}, MediaStore.Video.Media.DATE_ADDED+" DESC");
                        if (videosCursor != null) {
                            while (videosCursor.moveToNext()) {
                                String path = videosCursor.getString(videosCursor.getColumnIndex(projection[0]));

                                // Counts each existing path once, so the count can be lower than
                                // the bucket's row count.
                                if (new File(path).exists() && !videoPaths.contains(path)) {
                                    videoPaths.add(path);
                                }
                            }
                            videosCursor.close();
                        }
                        // Drops buckets with no existing files, for example when files vanish
                        // between the two queries.
                        if (videoPaths.size() > 0) {
                            // Cover is videoPaths.get(0) and the count is the number of distinct
                            // existing videos; the date and the removable-storage flag (true when
                            // the path lacks the storage root plus a slash) come from the first
                            // matched row.
                            Folders folder = new Folders(dirName, videoPaths.get(0), videoPaths.size(),Long.parseLong(lastModified)
                                    ,firstVideo.contains(Environment.getExternalStorageDirectory() + "/") == false);
                            folderList.add(folder);
                        }
                        addedDirs.add(dirName);
                    }
                }
                cursor.close();
            }
            // Emits an empty list when the cursor is null or no bucket has an existing file.
            emitter.onSuccess(folderList);
        });
    }


    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // Disposes running loads before dropping the view, so no callback reaches it afterwards.
        subscriptions.clear();
        view = null;
    }
}
