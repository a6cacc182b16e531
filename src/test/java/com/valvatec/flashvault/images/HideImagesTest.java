/*
 * Drives the import of images into the vault folder Trips from three sources: the gallery, the
 * camera and an SD card. Each test starts from an emptied external storage that holds three Camera
 * images and a media database that lists them. Screens are chained by hand: open builds the
 * activity that the last screen started, and returnResult later delivers the finished screen's
 * result to the screen that started it. The PhoneActivityResult shadow is installed so that
 * setResult(int) drops any data set earlier.
 */
package com.valvatec.flashvault.images;

import static com.valvatec.flashvault.Ui.cell;
import static com.valvatec.flashvault.Ui.dialog;
import static com.valvatec.flashvault.Ui.dialogText;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.Ui.press;
import static com.valvatec.flashvault.Ui.row;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.images.MediaTestSupport.image;
import static com.valvatec.flashvault.images.VaultImagesTest.widths;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.folders.ImageFoldersActivity;
import com.valvatec.flashvault.images.folders.folder_images.ImagesOfFolderActivity;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** D3, D4, D7: images brought into a vault folder from the gallery, the camera and the SD card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaTestSupport.PhoneActivityResult.class)
public class HideImagesTest {

    private File ext, trips, camera;
    private MediaTestSupport.MediaProvider media;

    @Before
    public void setUp() {
        // The root returned here is the emptied external storage, so every path below is rebuilt
        // fresh for each test.
        ext = MediaTestSupport.setUpPhone();
        trips = new File(ext, ".encrypted_fvdata/Images/Trips");
        camera = new File(ext, "DCIM/Camera");
        // Widths 16, 24 and 32 tell the images apart in widths(), and their modified times and
        // date-added values rise in that order; the gallery test expects them back as 32, 24, 16.
        media = MediaTestSupport.media()
                .add(image(new File(camera, "g16.png"), 16, 1_000_000L), "Camera", 1)
                .add(image(new File(camera, "g24.png"), 24, 2_000_000L), "Camera", 2)
                .add(image(new File(camera, "g32.png"), 32, 3_000_000L), "Camera", 3);
    }

    @After
    public void tearDown() {
        // Restores the RxJava io scheduler and deletes every SD card folder made during the test.
        MediaTestSupport.tearDownPhone();
    }

    private ImagesLockedActivity vaultFolder() {
        // The "object" extra names the vault folder the screen shows.
        ImagesLockedActivity screen = Robolectric.buildActivity(ImagesLockedActivity.class,
                new Intent().putExtra("object", "Trips")).setup().get();
        settle();
        return screen;
    }

    /** Starts what the activity started last, as Android would. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peeks rather than takes, so the started intent stays queued and returnResult can take it
        // later to pair the result with the request.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity done = shadowOf(from);
        // A result is handed back only once the screen has finished, which is when Android would
        // deliver it.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivity(), done.getResultCode(), done.getResultIntent());
        settle();
    }

    /**
     * The long click on the first cell starts selection, and the others are added through their
     * select view; for example hide(gallery, 0, 1) selects the two newest images before the lock
     * button is pressed and its dialog confirmed.
     */
    private static void hide(Activity gallery, int... cells) {
        cell(gallery, cells[0]).performLongClick();
        for (int i = 1; i < cells.length; i++) cell(gallery, cells[i]).findViewById(R.id.rl_select).performClick();
        press(gallery.findViewById(R.id.rl_lock));
        dialog().findViewById(R.id.txt_ok).performClick();
    }

    @Test
    public void d3_hideFromTheGalleryInTwoBatchesThenGoToTheVault() {
        ImagesLockedActivity vault = vaultFolder();
        press(vault.findViewById(R.id.itm_gallery));
        ImageFoldersActivity buckets = open(vault, ImageFoldersActivity.class);
        assertEquals("3", ((TextView) row(buckets.findViewById(R.id.recyclerView), "Camera")
                .findViewById(R.id.txt_total_item_count)).getText().toString());
        row(buckets.findViewById(R.id.recyclerView), "Camera").performClick();
        ImagesOfFolderActivity gallery = open(buckets, ImagesOfFolderActivity.class);
        assertEquals(List.of(32, 24, 16), widths(gallery));

        // Cells 0 and 1 are g32 and g24, so the progress dialog shows the first of two files and
        // its bar has a maximum of 2 until settle finishes the moves.
        hide(gallery, 0, 1);
        Dialog progress = dialog();
        assertEquals(gallery.getString(R.string.moving_file, "1", "2"), ((TextView) progress.findViewById(R.id.txt_message)).getText().toString());
        assertEquals(2, ((ProgressBar) progress.findViewById(R.id.progressBar)).getMax());
        settle();
        assertFalse(progress.isShowing());
        assertTrue(new File(trips, "g32.png").exists() && new File(trips, "g24.png").exists());
        assertFalse(new File(camera, "g32.png").exists() || new File(camera, "g24.png").exists());
        assertEquals(gallery.getString(R.string.file_moved_to_vault), dialogText(R.id.txt));
        press(R.id.txt_cancel);
        // Only g16 is left in the gallery once the two moved files are dropped from it.
        assertEquals(List.of(16), widths(gallery));

        // The second batch moves g16; its results are then passed back through the bucket list to
        // the vault, which must now show all three images.
        hide(gallery, 0);
        settle();
        press(R.id.txt_ok);
        returnResult(gallery, buckets);
        returnResult(buckets, vault);
        assertEquals(Set.of(32, 24, 16), new HashSet<>(widths(vault)));
    }

    @Test
    public void d4_aCameraPhotoGoesIntoTheVaultFolder() {
        ImagesLockedActivity vault = vaultFolder();
        press(vault.findViewById(R.id.item_camera));
        // Taking the capture intent here lets the same intent be answered as the camera's result
        // below.
        Intent capture = shadowOf(vault).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output uri carries a media row id, and the provider maps it back to the file path
        // the camera should write.
        File photo = media.file(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(new File(ext, "DCIM"), photo.getParentFile());
        // The test writes the photo itself, standing in for the camera app, before reporting
        // success.
        image(photo, 40, System.currentTimeMillis());
        shadowOf(vault).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        assertEquals(vault.getString(R.string.file_transferred_msg), dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertFalse(photo.exists());
        assertTrue(new File(trips, photo.getName()).exists());
        assertEquals(List.of(40), widths(vault));
    }

    @Test
    public void d7_sdCardOriginalsAreDeletedOnceTheCardIsGranted() throws Exception {
        // Registers a documents provider for a new card folder under /tmp; the two images added
        // below live on that card.
        File sd = MediaTestSupport.sdCard();
        media.add(image(new File(sd, "DCIM/s40.png"), 40, 4_000_000L), "Card", 4)
                .add(image(new File(sd, "DCIM/s48.png"), 48, 5_000_000L), "Card", 5);
        ImagesLockedActivity vault = vaultFolder();
        press(vault.findViewById(R.id.itm_gallery));
        ImageFoldersActivity buckets = open(vault, ImageFoldersActivity.class);
        View card = row(buckets.findViewById(R.id.recyclerView), "Card");
        assertEquals(View.VISIBLE, card.findViewById(R.id.lbl).getVisibility());
        card.performClick();
        ImagesOfFolderActivity gallery = open(buckets, ImagesOfFolderActivity.class);

        // Newest first, cell 0 is s48 and cell 1 is s40; without a granted card, s40 is copied
        // into the vault but its original stays on the card.
        hide(gallery, 1);
        settle();
        assertTrue(new File(trips, "s40.png").exists() && new File(sd, "DCIM/s40.png").exists());
        assertEquals(gallery.getString(R.string.file_moved_to_vault_sdcard), dialogText(R.id.txt));
        // These presses step through the card dialogs until the one whose OK button reads got_it,
        // which opens the system folder picker.
        press(R.id.txt_cancel);
        press(R.id.txt_ok);
        press(R.id.txt_ok);
        assertEquals(gallery.getString(R.string.got_it), dialogText(R.id.txt_ok));
        press(R.id.txt_ok);
        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Granting the "SD:" tree lets the app delete s40 through the documents provider, after
        // which only s48 is left in the gallery.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(MediaTestSupport.sdCardTree()));
        settle();
        assertFalse(new File(sd, "DCIM/s40.png").exists());
        assertEquals(List.of(48), widths(gallery));

        // With the card already granted, s48 is moved and its original deleted straight away, and
        // the plain moved message is shown.
        hide(gallery, 0);
        settle();
        assertTrue(new File(trips, "s48.png").exists());
        assertFalse(new File(sd, "DCIM/s48.png").exists());
        assertEquals(gallery.getString(R.string.file_moved_to_vault), dialogText(R.id.txt));
    }

    @Test
    public void aFailedSdCardCopyKeepsTheOriginal() throws Exception {
        File sd = MediaTestSupport.sdCard();
        media.add(image(new File(sd, "DCIM/s40.png"), 40, 4_000_000L), "Card", 4);
        // Setting the card path up front skips the grant prompts, and the directory made at the
        // target name makes the copy of s40 fail.
        prefs().setSDCardPath(MediaTestSupport.sdCardTree().toString());
        assertTrue(new File(trips, "s40.png").mkdirs());
        ImagesOfFolderActivity gallery = Robolectric.buildActivity(ImagesOfFolderActivity.class,
                new Intent().putExtra("object", "Card").putExtra("import_folder", "Trips")).setup().get();
        settle();
        hide(gallery, 0);
        settle();
        assertEquals("File Transfer Failed!", dialogText(R.id.txt));
        assertTrue(new File(sd, "DCIM/s40.png").exists());
    }

    @Test
    public void aFailedMoveStopsTheBatchAndIsReported() {
        ImagesOfFolderActivity gallery = Robolectric.buildActivity(ImagesOfFolderActivity.class,
                new Intent().putExtra("object", "Camera").putExtra("import_folder", "Trips")).setup().get();
        settle();
        // Deleting g24 makes the second of the three moves fail: g32 is already in the vault, g16
        // is never moved, and the gallery keeps only g16.
        assertTrue(new File(camera, "g24.png").delete());
        hide(gallery, 0, 1, 2);
        settle();
        assertEquals("File Transfer Failed!", dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertEquals(List.of("g32.png"), List.of(trips.list()));
        assertEquals(List.of(16), widths(gallery));
    }
}
