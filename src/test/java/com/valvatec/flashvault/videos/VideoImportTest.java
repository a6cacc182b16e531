/*
 * Robolectric tests bring videos into the vault in four ways: moving phone videos out of gallery
 * buckets, recording with the camera, deleting SD-card originals once a folder grant is given, and
 * asking for camera permission first. setUp builds a fake phone with three indexed videos in two
 * buckets. The open helpers walk the screen chain the tests share: vault folders, the default
 * Videos folder, the gallery buckets, then one bucket. Each screen and the intent that started it
 * are kept in fields, so results can be handed back up the chain with receiveResult. tearDown
 * removes the fake phone after every test.
 */
package com.valvatec.flashvault.videos;

import static com.valvatec.flashvault.Ui.cell;
import static com.valvatec.flashvault.Ui.dialogText;
import static com.valvatec.flashvault.Ui.press;
import static com.valvatec.flashvault.Ui.rows;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.Ui.sort;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.valvatec.flashvault.videos.VideoUi.fabOption;
import static com.valvatec.flashvault.videos.VideoUi.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.MediaTestSupport;
import com.valvatec.flashvault.videos.folders.VideoFoldersActivity;
import com.valvatec.flashvault.videos.folders.folder_videos.VideosOfFolderActivity;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/** E3 hide from the gallery, E4 record into the vault, E7 SD-card originals. */
@RunWith(RobolectricTestRunner.class)
public class VideoImportTest {

    private File root;
    /**
     * The default vault folder that moved and recorded videos land in.
     */
    private File vault;
    private MediaTestSupport.MediaProvider media;
    private VideosLockedActivity locked;
    /**
     * Kept so the camera test can recreate the screen the way the system might.
     */
    private ActivityController<VideosLockedActivity> lockedScreen;
    private VideoFoldersActivity buckets;
    /**
     * The intents that started each screen, needed to route results back to the screen that
     * launched it.
     */
    private Intent toLocked, toBuckets, toBucket;

    @Before
    public void setUp() {
        root = MediaTestSupport.setUpPhone();
        vault = new File(root, ".encrypted_fvdata/Videos/Videos");
        media = MediaTestSupport.media();
        // Every file is 10 bytes. Modified times differ so that in Movies m2 (2_000_000) comes
        // before m1 (1_000_000) newest first, which is why hiding cell 0 moves m2.
        media.add(video(new File(root, "Camera/c.mp4"), 10, 5_000_000L), "Camera", 50);
        media.add(video(new File(root, "Movies/m1.mp4"), 10, 1_000_000L), "Movies", 10);
        media.add(video(new File(root, "Movies/m2.mp4"), 10, 2_000_000L), "Movies", 20);
    }

    @After
    public void tearDown() {
        MediaTestSupport.tearDownPhone();
    }

    /** Vault folders, tap the default Videos folder. */
    private void openVideosFolder() {
        // settle runs after setup so the folder grid is filled before cell reads it. Cell 0 is the
        // default Videos folder.
        VideoFoldersLockedActivity folders = Robolectric.buildActivity(VideoFoldersLockedActivity.class).setup().get();
        settle();
        press(cell(folders, 0));
        toLocked = shadowOf(folders).getNextStartedActivity();
        lockedScreen = Robolectric.buildActivity(VideosLockedActivity.class, toLocked).setup();
        locked = lockedScreen.get();
        settle();
    }

    /** ... then the gallery button: the phone's video buckets. */
    private void openBuckets() {
        openVideosFolder();
        fabOption(locked, R.id.itm_gallery);
        toBuckets = shadowOf(locked).getNextStartedActivity();
        buckets = Robolectric.buildActivity(VideoFoldersActivity.class, toBuckets).setup().get();
        settle();
    }

    /** ... then the bucket at the given cell. */
    private VideosOfFolderActivity openBucket(int index) {
        openBuckets();
        press(cell(buckets, index));
        toBucket = shadowOf(buckets).getNextStartedActivity();
        VideosOfFolderActivity a = Robolectric.buildActivity(VideosOfFolderActivity.class, toBucket).setup().get();
        settle();
        return a;
    }

    /**
     * Counts laid-out child views, which equals the item count only while every item fits on
     * screen, as with these short lists.
     */
    private static int cells(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount();
    }

    /** Long-press selects the cell's video, the lock button and "yes" move it into the vault. */
    private static void hide(VideosOfFolderActivity a, int index) {
        // The long-press starts selection with this cell selected. rl_lock then acts on that
        // selection, and txt_ok confirms the move.
        cell(a, index).performLongClick();
        settle();
        press(a.findViewById(R.id.rl_lock));
        press(R.id.txt_ok);
    }

    @Test
    public void e3_galleryVideosMoveIntoTheVaultFolderAndGoToVaultReturnsThere() {
        // Bucket 1 is Movies in the default order. The vault folder starts empty.
        VideosOfFolderActivity a = openBucket(1);
        assertEquals(0, cells(locked));
        assertEquals(Arrays.asList("Camera:1", "Movies:2"), rows(buckets));
        assertEquals(2, cells(a));

        hide(a, 0);
        assertTrue(new File(vault, "m2.mp4").exists());
        assertFalse(new File(root, "Movies/m2.mp4").exists());
        assertEquals(1, cells(a));
        assertEquals(a.getString(R.string.file_moved_to_vault), dialogText(R.id.txt));

        // OK finishes the bucket screen. Its result is passed by hand to the buckets screen, which
        // then finishes too, and that result goes to the vault folder, which reloads and shows the
        // moved video.
        press(R.id.txt_ok);
        assertTrue(a.isFinishing());
        shadowOf(buckets).receiveResult(toBucket, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(buckets.isFinishing());
        shadowOf(locked).receiveResult(toBuckets, shadowOf(buckets).getResultCode(), shadowOf(buckets).getResultIntent());
        settle();
        assertEquals(1, cells(locked));
    }

    @Test
    public void e3_bucketsSortByTotalVideos() {
        openBuckets();
        // Sorting by total videos descending puts Movies (2) first. Ascending matches the default
        // order.
        sort(buckets, R.string.total_videos, R.id.relative_desc);
        assertEquals(Arrays.asList("Movies:2", "Camera:1"), rows(buckets));
        sort(buckets, R.string.total_videos, R.id.relative_asc);
        assertEquals(Arrays.asList("Camera:1", "Movies:2"), rows(buckets));
    }

    @Test
    public void e4_recordingMovesIntoTheVaultFolder() {
        openVideosFolder();
        fabOption(locked, R.id.item_camera);
        Intent camera = shadowOf(locked).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at two minutes.
        assertEquals(120, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        // the camera app records into EXTRA_OUTPUT, a file in DCIM
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The app has already created the output file in DCIM before the camera launch. Writing 10
        // bytes into it plays the camera's part.
        String name = video(dcim.listFiles()[0], 10, 1_000_000L).getName();

        // the phone may recreate the screen while the camera app records
        locked = lockedScreen.recreate().get();
        settle();
        // The result arrives with request code 3 and no data intent, so the screen must find the
        // recording from the path it kept.
        locked.onActivityResult(3, Activity.RESULT_OK, null);
        settle();
        press(R.id.txt_ok);
        // The DCIM file is gone and the vault copy has the recorded 10 bytes.
        assertEquals(0, dcim.list().length);
        assertEquals(10, new File(vault, name).length());
        assertEquals(1, cells(locked));
    }

    @Test
    public void e7_sdCardOriginalsAreDeletedOnceTheCardIsGranted() throws Exception {
        File sd = MediaTestSupport.sdCard();
        // Both SD videos go in a third bucket, Card. Their newer times put s2 (7_000_000) before
        // s1 (6_000_000).
        media.add(video(new File(sd, "Movies/s1.mp4"), 10, 6_000_000L), "Card", 60)
                .add(video(new File(sd, "Movies/s2.mp4"), 10, 7_000_000L), "Card", 70);
        VideosOfFolderActivity a = openBucket(2);
        // Only the SD bucket's cell shows the lbl badge.
        assertEquals(View.VISIBLE, cell(buckets, 2).findViewById(R.id.lbl).getVisibility());
        assertEquals(View.GONE, cell(buckets, 1).findViewById(R.id.lbl).getVisibility());

        hide(a, 0);
        // Without a grant the copy reaches the vault but the SD original stays, and the dialog
        // uses the SD-card variant of the message.
        assertTrue(new File(vault, "s2.mp4").exists() && new File(sd, "Movies/s2.mp4").exists());
        assertEquals(a.getString(R.string.file_moved_to_vault_sdcard), dialogText(R.id.txt));
        press(R.id.txt_cancel);
        press(R.id.txt_ok);
        press(R.id.txt_ok);
        press(R.id.txt_ok);
        // After the dialog presses, the screen asks for a folder tree with
        // ACTION_OPEN_DOCUMENT_TREE.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Returning the SD card's tree URI lets the screen delete the left-behind original.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(MediaTestSupport.sdCardTree()));
        settle();
        assertFalse(new File(sd, "Movies/s2.mp4").exists());
        assertEquals(1, cells(a));

        // with the grant stored, the next SD video's original goes during the transfer
        hide(a, 0);
        assertTrue(new File(vault, "s1.mp4").exists());
        assertFalse(new File(sd, "Movies/s1.mp4").exists());
        // With the grant in place, the plain moved message is shown instead of the SD-card one.
        assertEquals(a.getString(R.string.file_moved_to_vault), dialogText(R.id.txt));
    }

    @Test
    public void e3_galleryRowsWhoseFileIsGoneAreNotShown() {
        // m2 stays indexed with its file deleted, and g.mp4 is indexed without ever being written.
        // Neither may appear, so Movies counts 1 and there is no Gone bucket.
        new File(root, "Movies/m2.mp4").delete();
        media.add(new File(root, "Gone/g.mp4"), "Gone", 30);
        VideosOfFolderActivity a = openBucket(1);
        assertEquals(Arrays.asList("Camera:1", "Movies:1"), rows(buckets));
        assertEquals(1, cells(a));
    }

    @Test
    public void e4_cameraAsksForCameraAndStorageFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openVideosFolder();
        fabOption(locked, R.id.item_camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(locked).getLastRequestedPermission();
        // The permission request uses code 7, and the result below is fed back with the same code.
        assertEquals(7, asked.requestCode);
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++)
            answers[i] = asked.requestedPermissions[i].equals(Manifest.permission.CAMERA) ? PERMISSION_DENIED : PERMISSION_GRANTED;

        locked.onRequestPermissionsResult(7, asked.requestedPermissions, answers);
        assertEquals(locked.getString(R.string.grant_prmission), dialogText(R.id.txt));
        press(R.id.txt_ok);
        // OK on the dialog opens the app's system settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(locked).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Arrays.fill(answers, PERMISSION_GRANTED);
        // With every permission granted, the same callback now launches the video camera.
        locked.onRequestPermissionsResult(7, asked.requestedPermissions, answers);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(locked).getNextStartedActivity().getAction());
    }
}
