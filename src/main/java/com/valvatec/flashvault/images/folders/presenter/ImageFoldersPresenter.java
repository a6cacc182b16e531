/*
 * Builds the list of image folders, one entry per media bucket, each with its newest image as
 * cover, its image count, a modification time and a storage flag. getImageFolders runs the scan on
 * the I/O scheduler and reports the list or the error message to the attached view on the main
 * thread. The scan walks every image row once. For each bucket met for the first time with a file
 * that exists, it runs a second query for that bucket's images. attachView and detachView manage
 * the shared view reference, and detachView also cancels loads still running.
 */
package com.valvatec.flashvault.images.folders.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.valvatec.flashvault.images.folders.contract.ImageFoldersContract;
import com.valvatec.flashvault.server.Folders;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ImageFoldersPresenter implements ImageFoldersContract.Presenter {

    private ImageFoldersContract.View view;
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void attachView(ImageFoldersContract.View view) {
        this.view = view;
    }

    @Override
    public void getImageFolders(ContentResolver contentResolver) {

        subscriptions.add(getFoldersObservable(contentResolver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Folders>>() {
                    @Override
                    public void onSuccess(ArrayList<Folders> arrayList) {
                        // Drops results that arrive after detachView has cleared the view.
                        if (view != null)
                            view.onImageFoldersLoadedSuccessfully(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onImageFoldersLoadFailed(e.getMessage());
                    }
                }));
    }

    private Single<ArrayList<Folders>> getFoldersObservable(ContentResolver contentResolver) {

        // Any exception inside the scan, such as a DATE_MODIFIED value that Long.parseLong cannot
        // read, ends the Single with onError instead of a partial list.
        return Single.create(e -> {

            ArrayList<Folders> arrayList = new ArrayList<>();
            // Buckets already turned into entries, or tried and found empty; membership is checked
            // with a linear search on every row.
            ArrayList<String> bucketNames = new ArrayList<>();

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED};

            // There is no selection and no sort order, so folders appear in whatever order the
            // store returns rows. The values taken for a bucket come from its first row whose file
            // exists.
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String firstImage = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String dateModified = cursor.getString(cursor.getColumnIndex(projection[2]));

                    Log.e("firstImage", "" + firstImage);
                    File file = new File(firstImage);

                    // A bucket is only marked as seen once a row with an existing file is met, so
                    // rows with missing files don't block it. Example: rows A/a1 (missing), A/a2,
                    // B/b1 make A handled at a2 and B at b1, with A listed first.
                    if (file.exists() && !bucketNames.contains(bucketName)) {
                        String[] projection1 = {MediaStore.Images.Media.DATA};

                        ArrayList<String> imagesPath = new ArrayList<>();
                        // The per-bucket query is sorted by date added, newest first. Index 0 of
                        // imagesPath is therefore the cover, and its size is the count of
                        // existing, distinct files.
                        Cursor cursor1 = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection1, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " " + "=?", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED + " DESC");

                        if (cursor1 != null) {
                            while (cursor1.moveToNext()) {
                                String path = cursor1.getString(cursor1.getColumnIndex(projection1[0]));
                                File f = new File(path);

                                if (f.exists() && !imagesPath.contains(path)) {
                                    imagesPath.add(path);
                                }
                            }
                            cursor1.close();
                        }
                        // A bucket whose files have all vanished gets no entry, but it is still
                        // recorded below, so it is not queried again.
                        if (imagesPath.size() > 0) {
                            // The SD card flag comes from the first-seen row, not from the cover
                            // image.
                            boolean isSDCard = !firstImage.contains(Environment.getExternalStorageDirectory() + "/");
                            // The date stored is the outer row's DATE_MODIFIED, not the cover
                            // image's.
                            arrayList.add(new Folders(bucketName, imagesPath.get(0), imagesPath.size(), Long.parseLong(dateModified), isSDCard));
                        }
                        bucketNames.add(bucketName);
                    }
                }
                cursor.close();
            }
            e.onSuccess(arrayList);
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
