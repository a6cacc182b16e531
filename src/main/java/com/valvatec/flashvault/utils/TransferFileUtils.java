/*
 * Moves a list of media files into import or export folders one at a time and reports progress to
 * a FileTransferCallbacks listener. transferFiles starts the chain with file 0. Each success posts
 * transferFile for the next index on the main thread, and transferFileObservable does the work for
 * a single file on an io thread, returning a Transfer whose progress is the count done so far.
 * Files flagged as on the SD card are copied and then deleted through the document tree URI kept
 * in PrefsUtils; other files are moved. Every step shares the subscriptions field, so
 * cancelTransfer can dispose the whole chain.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.server.Transfer;
import com.snatik.storage.helpers.SizeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class TransferFileUtils {

    /**
     * Resolves the import and export destination folders. It is read inside
     * transferFileObservable's try block, so if it was never attached, the failure reaches the
     * subscriber's onError.
     */
    private FileUtils fileUtils;

    /**
     * Needed by DocumentFile.fromTreeUri to find SD card files for deletion.
     */
    private Context context;
    /**
     * Set at the start of each transferFiles call and handed to onFilesTransferredSuccessfully
     * when the whole list finishes.
     */
    private boolean isContainSDCardFile;
    /**
     * Supplies the stored SD card tree URI; when that is null, SD card files are copied but left
     * in place.
     */
    private PrefsUtils prefsUtils;
    /**
     * Recreated by each transferFiles call and shared by every per-file step, so one dispose ends
     * the current chain; it stays null until the first transfer.
     */
    private CompositeDisposable subscriptions;
    /**
     * Every call to this listener is null-checked, so with none set the transfer still runs, just
     * without reports.
     */
    private FileTransferCallbacks fileTransferCallbacks;

    public TransferFileUtils(Context context) {
        this.context = context;
    }

    public void setFileTransferCallbacks(FileTransferCallbacks fileTransferCallbacks) {
        this.fileTransferCallbacks = fileTransferCallbacks;
    }

    public void attachFileUtils(FileUtils fileUtils) {
        this.fileUtils = fileUtils;
    }

    public void attachPrefUtils(PrefsUtils prefsUtils) {
        this.prefsUtils = prefsUtils;
    }

    /**
     * Must be called on a thread with a Looper, because the no-argument Handler binds to the
     * calling thread. isExport picks the export folders, otherwise the import folders under
     * destPath; type 1 means image folders and any other value means video folders.
     */
    public void transferFiles(List<Files> files, boolean isExport, int type, String destPath) {
        // Check if there is any File which is Located in SD Card
        isContainSDCardFile = checkIfContainsSDCardFile(files);

        // reset subscriptions and begin copying asynchronously
        subscriptions = new CompositeDisposable();
        // Announces the total file count and resets progress to zero before the first file is
        // processed.
        if (fileTransferCallbacks != null) {
            fileTransferCallbacks.showFileTransferProgress(files.size());
            fileTransferCallbacks.setFileTransferProgress(0, false);
        }
        //Do after 500 millisec
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs file 0 on an io thread and delivers its result on the main thread, where
                // the Handlers posted below can be created.
                subscriptions.add(transferFileObservable(files.get(0), 0, isExport, type, destPath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Transfer>() {
                            @Override
                            public void onSuccess(Transfer transfer) {
                                // Progress is next + 1, so it is both the number of files finished
                                // and the next index. With 3 files, progress 1 and 2 schedule
                                // indices 1 and 2, and progress 3 ends the chain.
                                if (transfer.getProgress() < files.size()) {
                                    if (fileTransferCallbacks != null) {
                                        fileTransferCallbacks.setFileTransferProgress(transfer.getProgress(), false);
                                    }
                                    //Do after 500 millisec
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Continues with index transfer.getProgress();
                                            // transferFile repeats this same success and error
                                            // handling for every later file.
                                            transferFile(files, transfer.getProgress(), isExport, type, destPath);
                                        }
                                    }, 500);
                                } else {
                                    // Marks progress as complete, then waits 1000 ms before hiding
                                    // it and reporting success.
                                    if (fileTransferCallbacks != null) {
                                        fileTransferCallbacks.setFileTransferProgress(transfer.getProgress(), true);
                                    }
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (fileTransferCallbacks != null) {
                                                fileTransferCallbacks.hideFileTransferProgress();
                                                fileTransferCallbacks.onFilesTransferredSuccessfully(isContainSDCardFile);
                                                subscriptions.dispose();
                                            }
                                        }
                                    }, 1000);
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                if (fileTransferCallbacks != null) {
                                    fileTransferCallbacks.hideFileTransferProgress();
                                    fileTransferCallbacks.onFilesTransferredFailed(e.getMessage());
                                }
                            }
                        }));
            }
        }, 500);
    }

    /**
     * Processes the file at index next. It is reached only from a posted Runnable after the
     * previous file succeeded, so files run strictly one after another.
     */
    private void transferFile(List<Files> files, int next, boolean isExport, int type, String destPath) {
        // Added to the same composite as the first step, so cancelTransfer covers it too.
        subscriptions.add(transferFileObservable(files.get(next), next, isExport, type, destPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Transfer>() {
                    @Override
                    public void onSuccess(Transfer transfer) {
                        if (transfer.getProgress() < files.size()) {
                            if (fileTransferCallbacks != null) {
                                fileTransferCallbacks.setFileTransferProgress(transfer.getProgress(), false);
                            }
                            //Do after 500 millisec
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    transferFile(files, transfer.getProgress(), isExport, type, destPath);
                                }
                            }, 500);
                        } else {
                            if (fileTransferCallbacks != null) {
                                fileTransferCallbacks.setFileTransferProgress(transfer.getProgress(), true);
                            }
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (fileTransferCallbacks != null) {
                                        fileTransferCallbacks.hideFileTransferProgress();
                                        fileTransferCallbacks.onFilesTransferredSuccessfully(isContainSDCardFile);
                                        subscriptions.dispose();
                                    }
                                }
                            }, 1000);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (fileTransferCallbacks != null) {
                            fileTransferCallbacks.hideFileTransferProgress();
                            fileTransferCallbacks.onFilesTransferredFailed(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Builds a Single that handles one file when subscribed. It picks the destination folder,
     * checks free space, then copies or moves the file and emits a Transfer with progress next +
     * 1, or an error. Nothing runs until subscription, which both callers place on
     * Schedulers.io().
     */
    private Single<Transfer> transferFileObservable(Files file, int next, boolean isExport, int type, String destPath) {
        return Single.create(e -> {
            try {
                String destinationFolder;
                // Import folders depend on destPath and export folders do not, so destPath is
                // ignored when isExport is true.
                if (!isExport) {
                    destinationFolder = type == 1 ? fileUtils.getImageImportFolderPath(destPath) : fileUtils.getVideoImportFolderPath(destPath);
                } else {
                    destinationFolder = type == 1 ? fileUtils.getImageExportFolderPath() : fileUtils.getVideoExportFolderPath();
                }
                // The substring keeps the leading slash: /storage/x/DCIM/a.mp4 gives /a.mp4, and
                // File(parent, child) resolves that to destinationFolder/a.mp4, keeping the
                // original name.
                String newFilePath = new File(destinationFolder, file.getFilePath().substring(file.getFilePath().lastIndexOf("/"))).getAbsolutePath();
                // SD card files go through copy and then delete instead of move, and the delete
                // uses the document tree rather than a plain path.
                if (file.isSDCard()) {
                    // Free bytes on the primary external storage directory are compared with this
                    // file's length. If the file is larger, the Single ends with an error before
                    // anything is copied.
                    long storageAvailable = FlashVaultApp.getInstance().getStorageInstance().getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath(), SizeUnit.B);
                    if (storageAvailable < new File(file.getFilePath()).length()) {
                        e.onError(new APIException((next + 1) + " file(s) have been transferred in to the vault as, you are running out of space, Please free up some space in your Internal Storage!"));
                        return;
                    }
                    // Copy SD Card File to Internal Storage Folder
                    boolean result = FlashVaultApp.getInstance().getStorageInstance().copy(file.getFilePath(), newFilePath);
                    // once copied, let's delete SD Card files as well
                    if (result && prefsUtils.getSDCardPath() != null) {
                        // The SD card source is deleted only after a successful copy and only when
                        // a tree URI is stored. onFileMoved fires only if that deletion succeeds,
                        // while the Transfer below depends on the copy result alone.
                        if (deleteSDCardFile(file, Uri.parse(prefsUtils.getSDCardPath())) && fileTransferCallbacks != null) {
                            fileTransferCallbacks.onFileMoved(file.getFilePath());
                        }
                    }
                    // Progress next + 1 tells the caller how many files are done and which index
                    // comes next.
                    Transfer transfer = new Transfer();
                    transfer.setProgress(next + 1);
                    transfer.setTransferred(result);
                    transfer.setMessage("File moved to vault!");
                    // A false result becomes an error, which stops the chain.
                    if (result) {
                        e.onSuccess(transfer);
                    } else {
                        e.onError(new APIException("File Transfer Failed!"));
                    }
                } else {
                    long storageAvailable = FlashVaultApp.getInstance().getStorageInstance()
                            .getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath(), SizeUnit.B);
                    if (storageAvailable < new File(file.getFilePath()).length()) {
                        e.onError(new APIException((next + 1) + " file(s) have been transferred in to the vault as, you are running out of space, Please free up some space in your Internal Storage!"));
                        return;
                    }
                    // Move the file using Storage
                    boolean result = FlashVaultApp.getInstance().getStorageInstance().move(file.getFilePath(), newFilePath);
                    if (result && fileTransferCallbacks != null) {
                        fileTransferCallbacks.onFileMoved(file.getFilePath());
                    }
                    Transfer transfer = new Transfer();
                    transfer.setProgress(next + 1);
                    transfer.setTransferred(result);
                    transfer.setMessage("File moved to vault!");
                    if (result) {
                        e.onSuccess(transfer);
                    } else {
                        e.onError(new APIException("File Transfer Failed!"));
                    }
                }
            } catch (Exception e1) {
                // Any exception thrown while preparing or moving the file is passed to the
                // subscriber as an error.
                e1.printStackTrace();
                e.onError(e1);
            }
        });

    }

    /**
     * Finds the file inside the granted document tree and deletes it, returning false when any
     * path segment is not found. Segments from index 3 on are walked down from the tree root:
     * /storage/card/DCIM/a.jpg splits into "", storage, card, DCIM and a.jpg, so DCIM and then
     * a.jpg are looked up.
     */
    private boolean deleteSDCardFile(Files file, Uri uri) {
        DocumentFile rootFile = DocumentFile.fromTreeUri(context, uri);
        File photoFile = new File(file.getFilePath());
        String sub[] = photoFile.getPath().split("\\/");
        for (int i = 3; i < sub.length; i++) {
            // Once a lookup fails, rootFile stays null and the remaining segments are skipped.
            if (rootFile != null) {
                rootFile = rootFile.findFile(sub[i]);
            }
        }
        if (rootFile != null) {
            return rootFile.delete();
        }
        return false;
    }

    /**
     * Deletes each path the same way as deleteSDCardFile, outside any transfer. A file that cannot
     * be found or deleted is skipped without a report, and only successful deletions reach
     * onFileMoved.
     */
    public void deleteSDCardFiles(List<String> files, Uri uri) {
        for (String path : files) {
            boolean deleted = false;
            // The tree root is fetched again for each path because the walk below overwrites
            // rootFile.
            DocumentFile rootFile = DocumentFile.fromTreeUri(context, uri);
            File photoFile = new File(path);
            String sub[] = photoFile.getPath().split("\\/");
            for (int i = 3; i < sub.length; i++) {
                if (rootFile != null) {
                    rootFile = rootFile.findFile(sub[i]);
                }
            }
            if (rootFile != null) {
                deleted = rootFile.delete();
            }
            if (deleted && fileTransferCallbacks != null) {
                fileTransferCallbacks.onFileMoved(path);
            }
        }
    }

    /**
     * Returns true as soon as one file is flagged as SD card; an empty list gives false.
     */
    private boolean checkIfContainsSDCardFile(List<Files> files) {
        boolean isExists = false;
        for (int i = 0; i <= files.size() - 1; i++) {
            if (files.get(i).isSDCard()) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Disposes every step added to the current composite and tells the listener. subscriptions is
     * only created in transferFiles, so a transfer must have been started first.
     */
    public void cancelTransfer() {
        subscriptions.dispose();
        if (fileTransferCallbacks != null) {
            fileTransferCallbacks.onFilesTransferredCancelled();
        }
    }

    /**
     * onFileMoved arrives on the io thread during a transfer; the other calls come from the main
     * thread or from the thread that called transferFiles.
     */
    public interface FileTransferCallbacks {
        /**
         * Receives the number of files before any of them is processed.
         */
        void showFileTransferProgress(int filesCount);

        /**
         * progress is the count of finished files, and isCompleted is true only once the last one
         * is done.
         */
        void setFileTransferProgress(int progress, boolean isCompleted);

        void hideFileTransferProgress();

        /**
         * The flag is true when at least one source file was on the SD card.
         */
        void onFilesTransferredSuccessfully(boolean isContainSDCardFile);

        /**
         * Receives the exception's message, which can be null for exceptions created without one.
         */
        void onFilesTransferredFailed(String errorMsg);

        void onFilesTransferredCancelled();

        /**
         * Called for each source file once it is gone from its original place, after a move or a
         * successful SD card deletion.
         */
        void onFileMoved(String filePath);
    }
}
