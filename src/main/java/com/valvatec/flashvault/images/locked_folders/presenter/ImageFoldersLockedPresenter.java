/*
 * Builds the list of locked image folders shown to the user, each with a cover image, an entry
 * count and a timestamp. getImageFoldersLocked subscribes to getFoldersObservable on the io
 * scheduler and delivers the result or an error message to the attached view on the main thread.
 * getFoldersObservable looks only one level down: each subfolder becomes a Folders entry, with an
 * empty subfolder getting no cover and a count of zero. It then orders the folders by their
 * timestamp and moves the one named "Pictures" to the front. As in the image presenter, view and
 * subscriptions are shared with the lifecycle calls, and detachView cancels pending loads.
 */
package com.valvatec.flashvault.images.locked_folders.presenter;

import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.server.Folders;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ImageFoldersLockedPresenter implements ImageFoldersLockedContract.Presenter {

    private ImageFoldersLockedContract.View view;
    private CompositeDisposable subscriptions;

    public ImageFoldersLockedPresenter() {
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(ImageFoldersLockedContract.View view) {
        this.view = view;
    }

    @Override
    public void getImageFoldersLocked(String parentPath) {
        // Each call starts a separate load; results arrive in the order the loads finish, not the
        // order they were started.
        subscriptions.add(getFoldersObservable(parentPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Folders>>() {
                    @Override
                    public void onSuccess(ArrayList<Folders> folders) {
                        // Results that come after detachView are discarded because the view
                        // reference is null by then.
                        if (view != null)
                            view.onImageFoldersLockedLoadedSuccessfully(folders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onImageFoldersLockedLoadFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * Any exception thrown in this lambda, including from a null path, is routed by Single.create
     * to onError instead of crashing the io thread.
     */
    private Single<ArrayList<Folders>> getFoldersObservable(String parentPath) {
        return Single.create(emitter -> {

            File parentFile = new File(parentPath);
            // Creating the root on first use means an absent vault produces an empty list rather
            // than a failure.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            ArrayList<Folders> folders = new ArrayList<>();

            File[] files = parentFile.listFiles();
            // Plain files at the top level are skipped; only subdirectories become folder entries.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        File[] imageFiles = file.listFiles();
                        // The inner loop keeps every entry of the subfolder, including nested
                        // directories, so the count passed to Folders is the raw number of entries
                        // listed.
                        if (imageFiles != null && imageFiles.length > 0) {
                            ArrayList<Files> fileList = new ArrayList<>();
                            for (File imageFile : imageFiles) {
                                String imgPath = imageFile.getAbsolutePath();
                                long imgModified = imageFile.lastModified();
                                // Only the path and the timestamp are recorded, unlike the image
                                // presenter, which also records the size.
                                Files lockedFile = new Files(imgPath, imgModified);
                                fileList.add(lockedFile);
                            }
                            // Get latest file within folder
                            Collections.sort(fileList, new Comparator<Files>() {
                                @Override
                                public int compare(Files file1, Files file2) {
                                    // Swapped arguments sort newest first, so index 0 is the most
                                    // recent entry: stamps 100 and 300 put the 300 entry first.
                                    return Long.compare(file2.getFileLastModified(), file1.getFileLastModified());
                                }
                            });
                            String folderName = file.getName();
                            // The newest entry becomes the cover image, and its timestamp becomes
                            // the folder's timestamp rather than the directory's own.
                            String imagePath = fileList.get(0).getFilePath();
                            long folderModified = fileList.get(0).getFileLastModified();
                            Folders imageFolder = new Folders(folderName, imagePath, imageFiles.length, folderModified);
                            folders.add(imageFolder);
                        } else {
                            String folderName = file.getName();
                            long folderModified = file.lastModified();
                            // An empty or unreadable subfolder has no cover, so the path is null
                            // and the count is zero; the directory's own lastModified is used for
                            // sorting.
                            Folders imageFolder = new Folders(folderName, null, 0, folderModified);
                            folders.add(imageFolder);
                        }
                    }
                }
            }

            ArrayList<Folders> finalList = new ArrayList<>();
            for (Folders imagesFolder : folders) {
                // Pulling "Pictures" out before sorting keeps it from being placed among the
                // others by its timestamp; the match is exact and case-sensitive.
                if (!imagesFolder.getFolderName().equals("Pictures")) {
                    finalList.add(imagesFolder);
                }
            }

            // Sort by modification time, oldest first.
            Collections.sort(finalList, new Comparator<Folders>() {
                @Override
                public int compare(Folders folderImages1, Folders folderImages2) {
                    // Folders stamped 300, 100 and 200 come out as 100, 200, 300.
                    return Long.compare(folderImages1.getFolderModified(), folderImages2.getFolderModified());
                }
            });

            // The default "Pictures" folder always goes first.
            for (Folders imagesFolder : folders) {
                if (imagesFolder.getFolderName().equals("Pictures")) {
                    // Inserting at index 0 after sorting shifts the rest along, so a list of 100,
                    // 200 and Pictures ends as Pictures, 100, 200.
                    finalList.add(0, imagesFolder);
                    // Only the first folder with that name is moved to the front.
                    break;
                }
            }

            emitter.onSuccess(finalList);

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
