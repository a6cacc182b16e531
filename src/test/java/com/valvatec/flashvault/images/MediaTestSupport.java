package com.valvatec.flashvault.images;

import static com.valvatec.flashvault.Ui.settle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valvatec.flashvault.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The phone for the media tests: external storage, the media database, an SD card's documents
 * provider, permissions and the background threads.
 */
public final class MediaTestSupport {

    private MediaTestSupport() {
    }

    /**
     * FileUtils fixes its paths from the first test's external storage; this points external storage
     * (and DCIM) back at that root, emptied, grants storage and camera, and runs io work inline.
     */
    public static File setUpPhone() {
        File root = new File(FileUtils.IMAGE_IMPORT_PATH).getParentFile().getParentFile();
        delete(root);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ButterKnife drops clicks until the looper runs its re-enable post, which a test may never run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return root;
    }

    private static final List<File> cards = new ArrayList<>();

    public static void tearDownPhone() {
        RxJavaPlugins.reset();
        for (File card : cards) delete(card);
        cards.clear();
    }

    /** Writes a noisy PNG of the given width (its size grows with it) and sets its modified time. */
    public static File image(File file, int width, long modified) {
        file.getParentFile().mkdirs();
        java.util.Random noise = new java.util.Random(width);
        Bitmap bitmap = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) for (int y = 0; y < 8; y++) bitmap.setPixel(x, y, noise.nextInt());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * A pull to refresh: the refresh listener the layout calls once a pull is released (its spinner
     * animation, which ends in that call, needs a drawn window that Robolectric does not draw).
     */
    public static void pull(View swipe) {
        try {
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    public static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /**
     * Activity.setResult(int) as Android has it: it also drops the data set before, which
     * Robolectric's own shadow keeps. Use with @Config(shadows = PhoneActivityResult.class).
     */
    @Implements(Activity.class)
    public static class PhoneActivityResult extends ShadowActivity {
        @Implementation
        @Override
        protected void setResult(int resultCode) {
            setResult(resultCode, null);
        }
    }

    /** A provider that answers queries and calls only. */
    abstract static class QueryOnly extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The media database: image rows (path, bucket, dates) answered from a MatrixCursor. */
    public static MediaProvider media() {
        return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    public static class MediaProvider extends QueryOnly {
        private final List<Object[]> rows = new ArrayList<>();
        private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DATE_ADDED};

        public MediaProvider add(File file, String bucket, long dateAdded) {
            rows.add(new Object[]{rows.size() + 1, file.getAbsolutePath(), bucket, file.lastModified() / 1000, dateAdded});
            return this;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> found = new ArrayList<>();
            for (Object[] row : rows)
                if (selection == null || row[column(selection.split("=")[0].trim())].equals(args[0])) found.add(row);
            if (sortOrder != null) {
                int col = column(sortOrder.split(" ")[0]);
                found.sort((a, b) -> Long.compare((Long) a[col], (Long) b[col]));
                if (sortOrder.endsWith("DESC")) java.util.Collections.reverse(found);
            }
            String[] cols = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(cols);
            for (Object[] row : found) {
                Object[] values = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) values[i] = row[column(cols[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        /** A file written outside the media database (the camera's target) gets a row and a uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"scan_file".equals(method)) return super.call(method, arg, extras);
            File file = new File(arg);
            add(file, file.getParentFile().getName(), System.currentTimeMillis() / 1000);
            Bundle out = new Bundle();
            out.putParcelable(android.content.Intent.EXTRA_STREAM,
                    android.content.ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), rows.size()));
            return out;
        }

        /** The file a media uri stands for (where a camera app writes through it). */
        public File file(Uri uri) {
            return new File((String) rows.get((int) android.content.ContentUris.parseId(uri) - 1)[1]);
        }

        private static int column(String name) {
            return java.util.Arrays.asList(COLUMNS).indexOf(name);
        }
    }

    /**
     * A removable card at /tmp/&lt;name&gt; (so its paths look like /storage/XXXX-XXXX/...: two
     * segments above the card's folders) and the system documents provider that grants it.
     */
    public static File sdCard() throws IOException {
        File card = Files.createTempDirectory(Paths.get("/tmp"), "SDCARD").toFile();
        cards.add(card);
        Robolectric.setupContentProvider(SdCardDocuments.class, SdCardDocuments.AUTHORITY).root = card;
        return card;
    }

    public static Uri sdCardTree() {
        return DocumentsContract.buildTreeDocumentUri(SdCardDocuments.AUTHORITY, "SD:");
    }

    /** Documents "SD:relative/path" of the card's folder: children, display names and delete. */
    public static class SdCardDocuments extends QueryOnly {
        static final String AUTHORITY = "com.android.externalstorage.documents";
        File root;

        private File file(String documentId) {
            return new File(root, documentId.substring(3));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String id = uri.getPathSegments().get(3);
            List<String> ids = new ArrayList<>();
            if (uri.getPathSegments().size() > 4) {
                String[] names = file(id).list();
                if (names != null) for (String n : names) ids.add((id.endsWith(":") ? id : id + "/") + n);
            } else {
                ids.add(id);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String child : ids) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    values[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? file(child).getName() : child;
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("android:deleteDocument".equals(method)) {
                Uri uri = extras.getParcelable("uri");
                if (!file(DocumentsContract.getDocumentId(uri)).delete()) throw new IllegalStateException("not deleted");
                return new Bundle();
            }
            return super.call(method, arg, extras);
        }
    }
}
