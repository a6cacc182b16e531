/*
 * Loads the images of one media folder off the main thread and hands them to an attached view.
 * getImagesOfFolders builds a one-shot query of the device image store, runs it on the I/O
 * scheduler and delivers the result or the error message on the main thread. The view reference is
 * shared state: attachView sets it, detachView clears it and cancels pending loads, and callbacks
 * that arrive while no view is attached are dropped.
 */
package com.valvatec.flashvault.images.folders.folder_images.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;
import com.valvatec.flashvault.server.Files;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ImagesOfFolderPresenter implements ImagesOfFolderContract.Presenter {

    private ImagesOfFolderContract.View view;
    /**
     * Holds every running load so detachView can cancel them; clear() keeps the container usable,
     * so a later attach and load still works.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(ImagesOfFolderContract.View view) {
        this.view = view;
    }

    @Override
    public void getImagesOfFolders(ContentResolver contentResolver, String folderName) {

        subscriptions.add(getImagesOfFoldersObservable(contentResolver, folderName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Files>>() {
                    @Override
                    public void onSuccess(ArrayList<Files> arrayList) {
                        // A load that finishes after detachView may still reach here, so the null
                        // check keeps results from going to a view that is gone.
                        if (view != null)
                            view.onImagesOfFoldersLoadedSuccessfully(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can return null, so the view may receive a null message.
                        if (view != null)
                            view.onImagesOfFoldersLoadFailed(e.getMessage());
                    }
                }));
    }

    /**
     * Nothing runs until subscription; then the whole query happens on the subscribing thread, and
     * any exception it throws reaches onError instead of onSuccess.
     */
    private Single<ArrayList<Files>> getImagesOfFoldersObservable(ContentResolver contentResolver, String folderName) {
        return Single.create(new SingleOnSubscribe<ArrayList<Files>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<Files>> e) throws Exception {

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_MODIFIED};

                ArrayList<Files> arrayList = new ArrayList<>();
                ArrayList<String> filePaths = new ArrayList<>();

                // Selects rows whose folder name equals folderName exactly, newest added first, so
                // the list keeps that order. A null cursor yields an empty list, which is still
                // reported as success.
                Cursor cursor = contentResolver.query(uri, projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{folderName}, MediaStore.Images.Media.DATE_ADDED + " DESC");

                if (cursor != null) {

                    while (cursor.moveToNext()) {

                        String absPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                        File file = new File(absPath);

                        // Rows whose file no longer exists on disk are skipped, and a path already
                        // taken is not added twice; the size and timestamp are read from the file
                        // on disk.
                        if (file.exists() && !filePaths.contains(absPath)) {
                            // A path counts as on the SD card when it does not lie under the external
                            // storage directory root.
                            boolean isSDCard = !absPath.contains(Environment.getExternalStorageDirectory() + "/");
                            // For example, with an external storage root of /storage/emulated/0,
                            // the path /storage/emulated/0/DCIM/a.jpg gives a false flag, while
                            // /storage/XXXX/DCIM/a.jpg gives true.
                            arrayList.add(new Files(absPath, file.lastModified(), isSDCard, file.length()));
                            filePaths.add(absPath);

                        }
                    }

                    cursor.close();
                }
                e.onSuccess(arrayList);
            }
        });
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }
}
