/*
 * Builds the list of locked video folders for the folders screen. The Single scans the direct
 * subdirectories of the given path on the io scheduler and summarises each one as a Folders entry
 * with name, cover path, entry count and time. It then delivers the list on the main thread.
 * Folders are ordered oldest first by that time, and a folder named exactly "Videos" is moved to
 * the front when present. detachView clears pending subscriptions and drops the view, so late
 * results are discarded.
 */
package com.valvatec.flashvault.videos.locked_folders.presenter;

import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoFoldersLockedPresenter implements VideoFoldersLockedContract.Presenter {

    private VideoFoldersLockedContract.View view;
    private CompositeDisposable subscriptions;

    public VideoFoldersLockedPresenter(){
        this.subscriptions = new CompositeDisposable();
    }

    @Override
    public void attachView(VideoFoldersLockedContract.View view) {
        this.view = view;
    }

    @Override
    public void getVideoFoldersLocked(String folderPath) {
        subscriptions.add(getFoldersObservable(folderPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Folders>>() {
                    @Override
                    public void onSuccess(ArrayList<Folders> arrayList) {
                        if (view != null)
                            view.onVideoFoldersLockedLoadedSuccessfully(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.onVideoFoldersLockedLoadFailed(e.getMessage());
                    }
                }));
    }

    private Single<ArrayList<Folders>> getFoldersObservable(String folderPath) {
        return Single.create(emitter -> {

            File parentDirectory = new File(folderPath);
            // A missing root is created so the first visit yields an empty list instead of
            // failing.
            if (!parentDirectory.exists()){
                parentDirectory.mkdirs();
            }

            ArrayList<Folders> folderList = new ArrayList<>();

            File[] folderFiles = parentDirectory.listFiles();
            if (folderFiles != null && folderFiles.length > 0) {
                for (File folder : folderFiles) {
                    // Only subdirectories become entries; plain files lying directly under the
                    // root are ignored.
                    if (folder.isDirectory()) {
                        // Every entry of the subdirectory is counted, nested directories included,
                        // without recursing into them. A null from listFiles for an unreadable
                        // folder falls into the empty branch.
                        File[] contents = folder.listFiles();
                        if (contents != null && contents.length > 0) {

                            ArrayList<Files> fileList = new ArrayList<>();

                            for (File file : contents) {
                                String filePath = file.getAbsolutePath();
                                long modified = file.lastModified();
                                // Sizes are not read here; only path and time are needed for the
                                // cover and the ordering.
                                Files lockedFile = new Files(filePath, modified);
                                fileList.add(lockedFile);
                            }

                            // newest file first, used as the folder thumbnail
                            Collections.sort(fileList, new Comparator<Files>() {
                                @Override
                                public int compare(Files o1, Files o2) {
                                    return Long.compare(o2.getFileLastModified(), o1.getFileLastModified());
                                }
                            });

                            String folderName = folder.getName();
                            // get(0) cannot fail here because contents is non-empty. After sorting
                            // it is the newest entry, and the folder's time comes from it, not
                            // from the directory.
                            String coverPath = fileList.get(0).getFilePath();
                            long folderModified = fileList.get(0).getFileLastModified();
                            // Example: entries modified at 100, 300 and 200 sort to 300, 200, 100.
                            // The cover is then the file at 300, the count is 3 and the folder
                            // time is 300.
                            Folders folders = new Folders(folderName, coverPath, fileList.size(), folderModified);
                            folderList.add(folders);
                        } else {
                            String folderName = folder.getName();
                            long folderModified = folder.lastModified();
                            // An empty folder has no cover (null) and a count of 0, and it takes
                            // the directory's own modification time instead.
                            Folders folders = new Folders(folderName, null, 0, folderModified);
                            folderList.add(folders);
                        }
                    }
                }
            }

            ArrayList<Folders> sortedFolders = new ArrayList<>();

            for (Folders f : folderList) {
                // The default "Videos" folder is held out of the sort so it can be inserted at the
                // top afterwards.
                if (!f.getFolderName().equals("Videos"))
                    sortedFolders.add(f);
            }
            // Ascending order: a folder at time 100 comes before one at 300, so the oldest folder
            // is listed first.
            Collections.sort(sortedFolders, new Comparator<Folders>() {
                @Override
                public int compare(Folders o1, Folders o2) {
                    return Long.compare(o1.getFolderModified(), o2.getFolderModified());
                }
            });

            // the default "Videos" folder always goes on top
            for (Folders f : folderList) {
                // Example: folders A at 300, B at 100 and Videos at 500 give Videos, B, A. The
                // name match is exact and case-sensitive, and when there is no such folder nothing
                // is inserted.
                if (f.getFolderName().equals("Videos")) {
                    sortedFolders.add(0, f);
                    break;
                }
            }

            emitter.onSuccess(sortedFolders);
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
