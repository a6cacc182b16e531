/*
 * Loads every file under a locked folder in the background and hands the list to the attached view
 * on the main thread. getLockedImages builds a Single from getHiddenImagesObservable, runs it on
 * the io scheduler and observes on the main thread. getHiddenImagesObservable creates the folder
 * if needed, collects files through the recursive getImages and sorts them newest first. The view
 * field and the subscriptions container are shared between the view lifecycle calls and the async
 * callbacks. detachView cancels pending work so results never reach a released view.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images.presenter;

import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;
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
import java.util.Collections;
import java.util.Comparator;

public class ImagesLockedPresenter implements ImagesLockedContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; the callbacks read it when a result arrives, so
     * it may be null by then.
     */
    private ImagesLockedContract.View view;
    /**
     * Holds every running load, so detachView can cancel them all at once while the container
     * stays usable for later loads.
     */
    private CompositeDisposable subscriptions;

    public ImagesLockedPresenter() {
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(ImagesLockedContract.View view) {
        this.view = view;
    }

    @Override
    public void getLockedImages(String parentPath) {
        // Each call starts a new load and adds it to the container; repeated calls run side by
        // side and each delivers its own result.
        subscriptions.add(getHiddenImagesObservable(parentPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Files>>() {
                    @Override
                    public void onSuccess(ArrayList<Files> images) {
                        // The load may finish after detachView, so the null check drops results
                        // meant for a view that is gone.
                        if (view != null)
                            view.onLockedImagesLoadedSuccessfully(images);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown inside Single.create, such as a NullPointerException
                        // from new File(null), arrive here; the message passed on may be null.
                        if (view != null)
                            view.onLockedImagesLoadFailed(e.getMessage());
                    }
                })
        );
    }

    private Single<ArrayList<Files>> getHiddenImagesObservable(String parentPath) {
        return Single.create(new SingleOnSubscribe<ArrayList<Files>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<Files>> emitter) throws Exception {
                File parentFile = new File(parentPath);
                // A missing folder is created first, so the first visit to an empty vault yields
                // an empty list rather than an error.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                ArrayList<Files> images = getImages(parentFile);
                Collections.sort(images, new Comparator<Files>() {
                    @Override
                    public int compare(Files image1, Files image2) {
                        // Arguments are swapped to sort newest first: files stamped 100 and 200
                        // come out as 200 then 100.
                        return Long.compare(image2.getFileLastModified(), image1.getFileLastModified());
                    }
                });

                emitter.onSuccess(images);
            }
        });
    }

    /**
     * Walks the whole tree depth first and flattens it; every non-directory entry is kept whatever
     * its type, and directories themselves never appear in the result.
     */
    private ArrayList<Files> getImages(File parent) {
        ArrayList<Files> imagesList = new ArrayList<>();
        File[] children = parent.listFiles();
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // list here instead of a crash.
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (child.isDirectory()) {
                    imagesList.addAll(getImages(child));
                } else {
                    String imagePath = child.getAbsolutePath();
                    long imageLastModified = child.lastModified();
                    long size = child.length();
                    Files image = new Files(imagePath, imageLastModified, size);
                    imagesList.add(image);
                }
            }
        }
        return imagesList;
    }


    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // clear disposes the pending loads before the view is dropped, so no callback runs against
        // a view being torn down.
        subscriptions.clear();
        view = null;
    }

}
