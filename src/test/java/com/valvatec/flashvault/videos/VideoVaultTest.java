/*
 * Tests the vault side of videos: the folder list reached from the home tile, one folder's grid,
 * and sharing, unhiding and deleting selected videos. setUp writes four videos into three vault
 * folders with chosen sizes and times, so every expected order can be traced from them. openVault
 * and openFolder follow the launched intents from screen to screen. names reads the grid order
 * from the list the player receives.
 */
package com.valvatec.flashvault.videos;

import static com.valvatec.flashvault.Ui.cell;
import static com.valvatec.flashvault.Ui.dialog;
import static com.valvatec.flashvault.Ui.dialogText;
import static com.valvatec.flashvault.Ui.press;
import static com.valvatec.flashvault.Ui.rows;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.Ui.sort;
import static com.valvatec.flashvault.videos.VideoUi.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.MediaTestSupport;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** E1 vault folders, E2 a vault folder, E5 unhide / share / delete. */
@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

    private File root;
    private File vault;
    private Intent folderIntent;

    @Before
    public void setUp() {
        root = MediaTestSupport.setUpPhone();
        vault = new File(root, ".encrypted_fvdata/Videos");
        video(new File(vault, "Videos/v.mp4"), 10, 3_000_000L);
        video(new File(vault, "Trips/t.mp4"), 10, 2_000_000L);
        // Clips gets a at 30 bytes and 1_000_000 and b at 20 bytes and 1_500_000. So b comes first
        // newest first, and a comes first by size descending.
        video(new File(vault, "Clips/a.mp4"), 30, 1_000_000L);
        video(new File(vault, "Clips/b.mp4"), 20, 1_500_000L);
    }

    @After
    public void tearDown() {
        MediaTestSupport.tearDownPhone();
    }

    /**
     * Starts from MainActivity's videos tile, so the home route is covered too.
     */
    private VideoFoldersLockedActivity openVault() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(home.findViewById(R.id.relative_videos));
        Intent next = shadowOf(home).getNextStartedActivity();
        VideoFoldersLockedActivity a = Robolectric.buildActivity(VideoFoldersLockedActivity.class, next).setup().get();
        settle();
        return a;
    }

    /** Opens the folder at the given grid cell, as a tap on it does. */
    private VideosLockedActivity openFolder(VideoFoldersLockedActivity folders, int index) {
        press(cell(folders, index));
        folderIntent = shadowOf(folders).getNextStartedActivity();
        VideosLockedActivity a = Robolectric.buildActivity(VideosLockedActivity.class, folderIntent).setup().get();
        settle();
        return a;
    }

    /** The folder's videos in grid order, as the player receives them on a tap. */
    private static List<String> names(VideosLockedActivity a) {
        // A tap on cell 0 sends the folder's whole path list in "object". The names therefore
        // follow grid order, not the tapped video.
        press(cell(a, 0));
        List<String> names = new ArrayList<>();
        for (String path : shadowOf(a).getNextStartedActivity().getStringArrayListExtra("object"))
            names.add(new File(path).getName());
        return names;
    }

    @Test
    public void e1_foldersListCreateRenameDeleteAndSortFromTheHomeTile() {
        VideoFoldersLockedActivity a = openVault();
        // oldest first, the default Videos folder pinned on top although it is the newest
        assertEquals(Arrays.asList("Videos:1", "Clips:2", "Trips:1"), rows(a));

        press(a.findViewById(R.id.fab_create_folder));
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.et_folder_name)).setText("Party");
        press(create.findViewById(R.id.txt_ok));
        assertTrue(new File(vault, "Party").isDirectory());
        // The new, empty folder appears last at index 3.
        assertEquals("Party:0", rows(a).get(3));

        // img_more on the folder's cell opens its menu, where the edit and delete items are picked
        // by text.
        press(cell(a, 3).findViewById(R.id.img_more));
        press(a.getString(R.string.edit));
        Dialog edit = dialog();
        assertEquals("Party", ((EditText) edit.findViewById(R.id.et_folder_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_folder_name)).setText("Fest");
        press(edit.findViewById(R.id.txt_ok));
        assertTrue(new File(vault, "Fest").isDirectory());
        assertFalse(new File(vault, "Party").exists());
        assertEquals("Fest:0", rows(a).get(3));

        press(cell(a, 3).findViewById(R.id.img_more));
        press(a.getString(R.string.delete));
        press(R.id.txt_ok);
        assertFalse(new File(vault, "Fest").exists());
        assertEquals(3, rows(a).size());

        // The sort uses the total_photos label on this screen. Descending puts Clips (2) first,
        // ahead of the two one-video folders.
        sort(a, R.string.total_photos, R.id.relative_desc);
        assertEquals(Arrays.asList("Clips:2", "Videos:1", "Trips:1"), rows(a));
    }

    @Test
    public void e1_defaultFolderHasNoActionsAndAFolderWithVideosIsNotDeleted() {
        VideoFoldersLockedActivity a = openVault();
        // The default folder at cell 0 hides img_more, so it cannot be renamed or deleted.
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.img_more).getVisibility());

        press(cell(a, 1).findViewById(R.id.img_more));
        press(a.getString(R.string.delete));
        // Clips holds two videos, so deleting it is refused with a message, and both files and the
        // list stay as they were.
        assertEquals(a.getString(R.string.can_not_delete_folder), dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertTrue(new File(vault, "Clips/a.mp4").exists());
        assertEquals(Arrays.asList("Videos:1", "Clips:2", "Trips:1"), rows(a));
    }

    @Test
    public void e2_folderShowsNewestFirstSortsSelectsAllAndRefreshes() {
        VideoFoldersLockedActivity folders = openVault();
        VideosLockedActivity a = openFolder(folders, 1);
        assertEquals("Clips", ((android.widget.TextView) a.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), names(a));

        sort(a, R.string.size, R.id.relative_desc);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(a));

        // The long-press starts selection and shows the select-all box. Pressing that box checks
        // both cells.
        cell(a, 0).performLongClick();
        settle();
        CheckBox all = a.findViewById(R.id.chk_select);
        assertEquals(View.VISIBLE, all.getVisibility());
        press(all);
        for (int i = 0; i < 2; i++)
            assertTrue(((CheckBox) cell(a, i).findViewById(R.id.chk_select)).isChecked());

        // c.mp4 at 2_000_000 is newer than b and a. The pull refresh lists it first and ends
        // selection mode.
        video(new File(vault, "Clips/c.mp4"), 10, 2_000_000L);
        MediaTestSupport.pull(a.findViewById(R.id.swipe));
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "a.mp4"), names(a));
        assertEquals(View.GONE, a.findViewById(R.id.chk_select).getVisibility());

        // leaving after a reload tells the folder list, which recounts
        press(a.findViewById(R.id.img_back));
        // The result is passed back with a null intent. The list reloads on the result code alone
        // and recounts Clips as 3.
        shadowOf(folders).receiveResult(folderIntent, shadowOf(a).getResultCode(), null);
        settle();
        assertEquals("Clips:3", rows(folders).get(1));
    }

    @Test
    public void e5_selectedVideosAreSharedUnhiddenAndDeleted() {
        VideosLockedActivity a = openFolder(openVault(), 1);
        cell(a, 0).performLongClick();
        settle();

        // After the long-press only b.mp4 in cell 0 is selected. Share starts a chooser wrapping
        // one ACTION_SEND_MULTIPLE with that file's URI.
        press(a.findViewById(R.id.fab_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Arrays.asList(Uri.fromFile(new File(vault, "Clips/b.mp4"))),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // In a vault folder rl_lock unhides the selection, moving b.mp4 out to FlashVault/Videos.
        press(a.findViewById(R.id.rl_lock));
        press(R.id.txt_ok);
        assertEquals(a.getString(R.string.file_transferred_msg), dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertTrue(new File(root, "FlashVault/Videos/b.mp4").exists());
        assertFalse(new File(vault, "Clips/b.mp4").exists());
        assertEquals(Arrays.asList("a.mp4"), names(a));

        cell(a, 0).performLongClick();
        settle();
        press(a.findViewById(R.id.fab_delete));
        press(R.id.txt_ok);
        assertFalse(new File(vault, "Clips/a.mp4").exists());
        // Once the last video is deleted, the animator shows its child 2.
        assertEquals(2, ((ViewAnimator) a.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }
}
