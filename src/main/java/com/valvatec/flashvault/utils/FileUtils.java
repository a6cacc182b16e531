/*
 * Builds the app's folder layout on external storage: a dot-prefixed import tree for images,
 * videos and intruder selfies, and a visible export tree for images and videos. The paths are
 * static and computed once when the class loads. The helpers create, test, rename or recursively
 * delete folders beneath them. Import-folder getters create the folder they return, while the
 * export and selfie getters only return the path.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    
    /**
     * The leading dot makes listings that skip dot-files leave this folder out.
     */
    private static final String HIDDEN_FOLDER = ".encrypted_fvdata";
    private static final String EXPORT_FOLDER = "FlashVault";
    
    private static final String IMAGE = "Images";
    private static final String VIDEO = "Videos";
    private static final String INTRUDERS_SELFIE = "Intruders Selfie";
    
    private Context context;
    
    /**
     * Computed once at class load from the external storage root, so a later change to that root
     * is not picked up.
     */
    public static final String IMAGE_IMPORT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + HIDDEN_FOLDER + File.separator + IMAGE;
    public static final String VIDEO_IMPORT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + HIDDEN_FOLDER + File.separator + VIDEO;
    public static final String INTRUDER_SELFIE_IMPORT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + HIDDEN_FOLDER + File.separator + INTRUDERS_SELFIE;
    
    public static final String IMAGE_EXPORT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + EXPORT_FOLDER + File.separator + IMAGE;
    public static final String VIDEO_EXPORT_PATH = Environment.getExternalStorageDirectory()
            + File.separator + EXPORT_FOLDER + File.separator + VIDEO;
    
    public FileUtils(Context context) {
        this.context = context;
    }
    
    public void createDefaultFolders() {
        // Each import tree starts with one default album: IMAGE_IMPORT_PATH/Pictures and
        // VIDEO_IMPORT_PATH/Videos.
        createFolder(IMAGE_IMPORT_PATH + File.separator + "Pictures");
        createFolder(VIDEO_IMPORT_PATH + File.separator + "Videos");
        createFolder(IMAGE_EXPORT_PATH);
        createFolder(VIDEO_EXPORT_PATH);
        createFolder(INTRUDER_SELFIE_IMPORT_PATH);
    }
    
    public void createFolder(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent folders. Its result is ignored, so a failed create
        // goes unnoticed.
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    
    public void renameFolder(String oldPath, String newPath) {
        File file = new File(oldPath);
        // The boolean from renameTo is dropped, so callers cannot tell whether the rename
        // happened.
        file.renameTo(new File(newPath));
    }
    
    /**
     * Checks for the folder without creating it, unlike getImageImportFolderPath.
     */
    public boolean isImageImportFolderPathExists(String folderPath) {
        File file = new File(IMAGE_IMPORT_PATH + File.separator + folderPath);
        return file.exists();
    }
    
    public boolean isVideoImportFolderPathExists(String folderPath) {
        File file = new File(VIDEO_IMPORT_PATH + File.separator + folderPath);
        return file.exists();
    }
    
    /**
     * folderPath names an album under the import tree. A missing album is created before its
     * absolute path is returned.
     */
    public String getImageImportFolderPath(String folderPath) {
        File file = new File(IMAGE_IMPORT_PATH + File.separator + folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    
    public String getVideoImportFolderPath(String folderPath) {
        File file = new File(VIDEO_IMPORT_PATH + File.separator + folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    
    /**
     * Does not create the folder; createDefaultFolders is what makes it.
     */
    public String getImageExportFolderPath() {
        File file = new File(IMAGE_EXPORT_PATH);
        return file.getAbsolutePath();
    }
    
    public String getVideoExportFolderPath() {
        File file = new File(VIDEO_EXPORT_PATH);
        return file.getAbsolutePath();
    }
    
    public String getIntrudersSelfieFolderPath() {
        File file = new File(INTRUDER_SELFIE_IMPORT_PATH);
        return file.getAbsolutePath();
    }
    
    /**
     * Deletes depth-first. For example, a dir holding file a and folder b with file c deletes a,
     * then c, then b, then dir. The first failed delete stops the walk and returns false, leaving
     * the remaining entries in place.
     */
    public boolean deleteFolder(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFolder(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty or this is a file so delete it
        return fileOrDirectory.delete();
    }
}
