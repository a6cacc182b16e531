/*
 * Loads every file stored beneath a locked video folder and hands the list to the attached view.
 * getLockedVideos builds a Single that walks the folder tree on the io scheduler, sorts the result
 * by modification time, and delivers it on the Android main thread. attachView should come before
 * loading, because a result that arrives with no view is dropped.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.presenter;

import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;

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

public class VideosLockedPresenter implements VideosLockedContract.Presenter {

    private VideosLockedContract.View view;
    private CompositeDisposable subscriptions;

    public VideosLockedPresenter(){
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(VideosLockedContract.View view) {
        this.view = view;
    }

    @Override
    public void getLockedVideos(String path) {
        subscriptions.add(getLockedVideosObservable(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Files>>() {
                    @Override
                    public void onSuccess(ArrayList<Files> arrayList) {
                        if (view != null)
                            view.onLockedVideosLoadedSuccessfully(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onLockedVideosLoadFailed(e.getMessage());
                    }
                }));
    }


    private Single<ArrayList<Files>> getLockedVideosObservable(String folderPath) {
        return Single.create(new SingleOnSubscribe<ArrayList<Files>>() {

            @Override
            public void subscribe(SingleEmitter<ArrayList<Files>> emitter) throws Exception {

                // A missing folder is created so the first visit yields an empty list. The result
                // of mkdirs is ignored; if creation fails, listFiles returns null and the list
                // stays empty.
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                ArrayList<Files> files = getVideos(folder);

                // newest first
                Collections.sort(files, new Comparator<Files>() {
                    @Override
                    public int compare(Files o1, Files o2) {
                        // Long.compare avoids the overflow that subtracting timestamps could
                        // cause, so a file modified at 200 sorts before one modified at 100.
                        return Long.compare(o2.getFileLastModified(), o1.getFileLastModified());
                    }
                });

                emitter.onSuccess(files);
            }
        });
    }

    /**
     * Recursively flattens the tree: each subdirectory contributes its own files, and only
     * non-directory entries become Files with absolute path, modification time and length.
     * listFiles returns null for an unreadable directory, which gives an empty list.
     */
    private ArrayList<Files> getVideos(File parentDirectory) {
        ArrayList<Files> list = new ArrayList<>();
        File[] files = parentDirectory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.addAll(getVideos(file));
                } else {
                    String filePath = file.getAbsolutePath();
                    long modified = file.lastModified();
                    long size = file.length();
                    Files lockedFile = new Files(filePath, modified, size);
                    list.add(lockedFile);
                }
            }
        }
        return list;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // Disposes in-flight loads before dropping the view; clear, unlike dispose, leaves the
        // container usable after reattaching.
        subscriptions.clear();
        view = null;
    }
}
