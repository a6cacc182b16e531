/*
 * Drives the vault's image folder list: loading, creating, renaming and deleting folders, the
 * checks on folder names, sorting through the filter sheet, and the storage permission prompt.
 * Each test starts from emptied external storage with two images in the vault folder Trips; the
 * list also shows an empty Pictures folder that the tests never make. Rows are compared as name
 * and image count, such as "Trips:2". The helpers name and more reach the folder-name dialog and a
 * row's menu.
 */
package com.valvatec.flashvault.images;

import static com.valvatec.flashvault.Ui.dialog;
import static com.valvatec.flashvault.Ui.dialogText;
import static com.valvatec.flashvault.Ui.press;
import static com.valvatec.flashvault.Ui.row;
import static com.valvatec.flashvault.Ui.rows;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.Ui.sort;
import static com.valvatec.flashvault.images.MediaTestSupport.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.dialogs.filter.FilterBottomSheetDialog;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** D1: the vault's image folders. */
@RunWith(RobolectricTestRunner.class)
public class VaultFoldersTest {

    private File vault;

    @Before
    public void setUp() {
        // The vault's image folders sit under the external root that setUpPhone empties for each
        // test.
        vault = new File(MediaTestSupport.setUpPhone(), ".encrypted_fvdata/Images");
        // Trips holds a 16-wide image and a newer 24-wide one, so the cover can show which image
        // was picked.
        image(new File(vault, "Trips/a.png"), 16, 1_000_000L);
        image(new File(vault, "Trips/b.png"), 24, 2_000_000L);
    }

    @After
    public void tearDown() {
        MediaTestSupport.tearDownPhone();
    }

    private ImageFoldersLockedActivity folders() {
        ImageFoldersLockedActivity screen = Robolectric.buildActivity(ImageFoldersLockedActivity.class).setup().get();
        settle();
        return screen;
    }

    @Test
    public void d1_listCreateRenameDeleteSortFromTheHomeTile() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(home.findViewById(R.id.relative_images));
        // The folder screen is built from the intent the home tile started, so this also checks
        // that the tile opens it.
        ImageFoldersLockedActivity screen = Robolectric.buildActivity(ImageFoldersLockedActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("Pictures:0", "Trips:2"), rows(screen));
        ImageView cover = row(list, "Trips").findViewById(R.id.img_cover);
        // A width of 24 means the cover is b.png, the newer of the two images.
        assertEquals(24, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
        // The empty Pictures folder has no menu button.
        assertEquals(View.GONE, row(list, "Pictures").findViewById(R.id.img_more).getVisibility());

        press(screen.findViewById(R.id.fab_create_folder));
        name().setText("Work");
        press(R.id.txt_ok);
        assertTrue(new File(vault, "Work").isDirectory());
        // A new folder is appended after the loaded ones.
        assertEquals(List.of("Pictures:0", "Trips:2", "Work:0"), rows(screen));

        more(screen, "Work", R.string.edit);
        assertEquals("Work", name().getText().toString());
        name().setText("Job");
        press(R.id.txt_ok);
        assertTrue(new File(vault, "Job").isDirectory() && !new File(vault, "Work").exists());
        // A renamed folder keeps its place in the list.
        assertEquals(List.of("Pictures:0", "Trips:2", "Job:0"), rows(screen));

        sort(screen, R.string.folder_name, R.id.relative_desc);
        // Sorting by name descending gives Trips, Pictures, Job.
        assertEquals(List.of("Trips:2", "Pictures:0", "Job:0"), rows(screen));

        more(screen, "Job", R.string.delete);
        press(R.id.txt_ok);
        assertFalse(new File(vault, "Job").exists());
        assertEquals(List.of("Trips:2", "Pictures:0"), rows(screen));
    }

    @Test
    public void folderNamesMustBeFilledShortAndNewAndOnlyEmptyFoldersDelete() {
        ImageFoldersLockedActivity screen = folders();
        press(screen.findViewById(R.id.fab_create_folder));
        // Each refused name is paired with the name of the string resource its toast must show: an
        // empty name, a 16-character name and the name of an existing folder.
        String[][] refused = {{"", "please_enter_folder_name"}, {"sixteen-letters!", "words_limit_excceded"},
                {"Trips", "folder_name_already_exists"}};
        for (String[] c : refused) {
            name().setText(c[0]);
            press(R.id.txt_ok);
            // The message id is looked up by resource name so the table can hold plain strings.
            int message = screen.getResources().getIdentifier(c[1], "string", screen.getPackageName());
            assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused names left a folder behind on disk.
        assertEquals(List.of("Pictures", "Trips"), List.of(vault.list()).stream().sorted().toList());
        // Fifteen characters are accepted where sixteen were refused, so fifteen is the longest
        // name allowed.
        name().setText("fifteen-letters");
        press(R.id.txt_ok);
        assertTrue(new File(vault, "fifteen-letters").isDirectory());

        // Renaming to an existing name is refused with the same toast and leaves the folder as it
        // was.
        more(screen, "fifteen-letters", R.string.edit);
        name().setText("Trips");
        press(R.id.txt_ok);
        assertEquals(screen.getString(R.string.folder_name_already_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(vault, "fifteen-letters").isDirectory());

        // Trips still holds images, so deleting it is refused and its two files and the list stay
        // as they were.
        more(screen, "Trips", R.string.delete);
        assertEquals(screen.getString(R.string.can_not_delete_folder), dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertEquals(2, new File(vault, "Trips").list().length);
        assertEquals(List.of("Pictures:0", "Trips:2", "fifteen-letters:0"), rows(screen));
    }

    @Test
    public void foldersSortByCountDateAndNameEitherWayAndClearReloads() {
        // alps gets the newest modified time and city the oldest, so sorting by date puts them at
        // opposite ends.
        image(new File(vault, "alps/a.png"), 16, 3_000_000L);
        image(new File(vault, "city/a.png"), 16, 500_000L);
        ImageFoldersLockedActivity screen = folders();
        // The load order, which clearing the sort must bring back.
        List<String> loaded = List.of("Pictures:0", "city:1", "Trips:2", "alps:1");
        assertEquals(loaded, rows(screen));

        // Applying with nothing selected, and then with a field but no order, each shows its own
        // toast.
        press(screen.findViewById(R.id.img_filter));
        press(R.id.txt_apply);
        assertEquals(screen.getString(R.string.please_select_filter), ShadowToast.getTextOfLatestToast());
        row(dialog().findViewById(R.id.recyclerView), screen.getString(R.string.date)).performClick();
        press(R.id.txt_apply);
        assertEquals(screen.getString(R.string.please_select_order), ShadowToast.getTextOfLatestToast());
        press(R.id.relative_asc);
        press(R.id.txt_apply);
        // Ascending by date puts city, Trips and alps in order of their image times, with the
        // empty Pictures last.
        assertEquals(List.of("city:1", "Trips:2", "alps:1", "Pictures:0"), rows(screen));

        // By count descending, Trips (2) comes first and Pictures (0) last; the order of the two
        // folders with one image is left unchecked.
        sort(screen, R.string.total_photos, R.id.relative_desc);
        assertEquals("Trips:2", rows(screen).get(0));
        assertEquals("Pictures:0", rows(screen).get(3));
        sort(screen, R.string.folder_name, R.id.relative_asc);
        // Ascending by name ignores case: alps and city come before Pictures and Trips, where a
        // plain ordinal order would put the capitals first.
        assertEquals(List.of("alps:1", "city:1", "Pictures:0", "Trips:2"), rows(screen));

        press(screen.findViewById(R.id.img_filter));
        press(R.id.txt_clear);
        // Clearing the sort reloads the folders in their original order.
        assertEquals(loaded, rows(screen));

        // a sheet opened without a list has nothing to apply
        new FilterBottomSheetDialog().show(screen.getSupportFragmentManager(), "empty");
        settle();
        press(R.id.txt_apply);
        assertEquals(screen.getString(R.string.please_select_filter), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageTheAllowPromptAsksAndTheGrantLoads() {
        // With read access denied, the screen opens on its fourth child, the allow prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
        ImageFoldersLockedActivity screen = folders();
        assertEquals(3, ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild());
        press(screen.findViewById(R.id.txt_allow));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The allow button asks for read and write storage, in that order.
        assertEquals(List.of(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), List.of(asked));
        // Read is denied (-1) and write granted (0) under request code 5, which brings up the
        // grant dialog; its OK button opens the app's settings page.
        screen.onRequestPermissionsResult(5, asked, new int[]{-1, 0});
        assertEquals(screen.getString(R.string.grant_prmission), dialogText(R.id.txt));
        press(R.id.txt_ok);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Once read is granted, the same result with both granted loads the folders.
        screen.onRequestPermissionsResult(5, asked, new int[]{0, 0});
        settle();
        assertEquals(List.of("Pictures:0", "Trips:2"), rows(screen));
    }

    private static EditText name() {
        // The name field of the dialog that is open now, used both for create and for rename.
        return dialog().findViewById(R.id.et_folder_name);
    }

    private static void more(Activity screen, String folder, int action) {
        // Opens the named folder's menu, then presses the action by its visible text.
        press(row(screen.findViewById(R.id.recyclerView), folder).findViewById(R.id.img_more));
        press(screen.getString(action));
    }
}
