/*
 * Drives the locked-image screens under Robolectric over a fake phone folder that holds three
 * small PNGs, each told apart by its pixel width rather than its name. setUp writes the images
 * before each test and tearDown removes the phone, so every test starts from the same three files.
 * openTrips opens the folder list, taps the "Trips" row and builds the images screen from the
 * intent that tap started, keeping that intent and the folder screen in fields so a result can
 * later be handed back. widths reads the widths of the grid cells in order, so each test compares
 * orderings as plain lists.
 */
package com.valvatec.flashvault.images;

import static com.valvatec.flashvault.Ui.cell;
import static com.valvatec.flashvault.Ui.dialogText;
import static com.valvatec.flashvault.Ui.press;
import static com.valvatec.flashvault.Ui.row;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.Ui.sort;
import static com.valvatec.flashvault.images.MediaTestSupport.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.full_screen_images.FullScreenImagesActivity;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** D2, D5, D6: the images inside a vault folder. Images are told apart by their widths. */
@RunWith(RobolectricTestRunner.class)
public class VaultImagesTest {

    /**
     * Images directory inside the fake phone storage; every image path in the tests is built under
     * it.
     */
    private File vault;
    /**
     * Set by openTrips and used afterwards in d2, which passes the images screen's result back to
     * this folder list.
     */
    private ImageFoldersLockedActivity folders;
    /**
     * The intent the "Trips" tap started; the same intent must be given to receiveResult so the
     * folder screen matches the result to its request.
     */
    private Intent opened;

    @Before
    public void setUp() {
        vault = new File(MediaTestSupport.setUpPhone(), ".encrypted_fvdata/Images");
        // The tests' date orders follow this third value: newest-first gives 24, 32, 16 and
        // oldest-first gives 16, 32, 24, while their size orders follow width instead.
        image(new File(vault, "Trips/w24.png"), 24, 3_000_000L);
        image(new File(vault, "Trips/w32.png"), 32, 2_000_000L);
        image(new File(vault, "Trips/w16.png"), 16, 1_000_000L);
    }

    @After
    public void tearDown() {
        MediaTestSupport.tearDownPhone();
    }

    /**
     * Builds both screens in turn; the settle after the folder list starts lets it load its rows
     * before row looks up "Trips".
     */
    private ImagesLockedActivity openTrips() {
        folders = Robolectric.buildActivity(ImageFoldersLockedActivity.class).setup().get();
        settle();
        row(folders.findViewById(R.id.recyclerView), "Trips").performClick();
        // The images screen is built from this captured intent, so whatever the tap put in it is
        // how the folder reaches that screen.
        opened = shadowOf(folders).getNextStartedActivity();
        ImagesLockedActivity screen = Robolectric.buildActivity(ImagesLockedActivity.class, opened).setup().get();
        settle();
        return screen;
    }

    @Test
    public void d2_folderShowsNewestFirstSortsSelectsAllAndRefreshes() {
        ImagesLockedActivity screen = openTrips();
        // Default order is newest first by the third value given to image: 24 (3,000,000), 32
        // (2,000,000), 16 (1,000,000).
        assertEquals(List.of(24, 32, 16), widths(screen));

        sort(screen, R.string.size, R.id.relative_desc);
        assertEquals(List.of(32, 24, 16), widths(screen));

        // A long click enters selection mode, which is what makes the select-all checkbox visible.
        cell(screen, 0).performLongClick();
        settle();
        CheckBox all = screen.findViewById(R.id.chk_select);
        assertEquals(View.VISIBLE, all.getVisibility());
        press(all);
        // Checks all three cells, not just the long-clicked one, because select-all must mark
        // every image in the folder.
        for (int i = 0; i < 3; i++) assertTrue(((CheckBox) cell(screen, i).findViewById(R.id.chk_select)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_action).getVisibility());

        // Given the largest third value, so it should lead the newest-first order once the list is
        // reloaded.
        image(new File(vault, "Trips/w40.png"), 40, 4_000_000L);
        MediaTestSupport.pull(screen.findViewById(R.id.swipe));
        // The refresh drops the earlier size sort: the new image leads and the rest return to 24,
        // 32, 16. It also leaves selection mode, hiding the checkbox.
        assertEquals(List.of(40, 24, 32, 16), widths(screen));
        assertEquals(View.GONE, all.getVisibility());

        screen.onBackPressed();
        // Robolectric does not pass results back by itself, so the images screen's result code and
        // data are handed to the folder screen with the intent openTrips kept.
        shadowOf(folders).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        // The folder row's count shows 4 only if the returned result makes the list recount after
        // w40 was added.
        assertEquals("4", ((TextView) row(folders.findViewById(R.id.recyclerView), "Trips")
                .findViewById(R.id.txt_total_item_count)).getText().toString());
    }

    @Test
    public void d5_selectedImagesAreSharedUnhiddenAndDeleted() {
        ImagesLockedActivity screen = openTrips();
        // The long click selects cell 0 (w24) and enters selection mode; tapping cell 1's select
        // area then adds w32.
        cell(screen, 0).performLongClick();
        cell(screen, 1).findViewById(R.id.rl_select).performClick();
        press(screen.findViewById(R.id.fab_share));
        // The started intent wraps the send intent under EXTRA_INTENT, so the test unwraps it
        // before checking action, type and streams.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        // File URIs are listed in grid order, w24 then w32, matching the two selected cells.
        assertEquals(List.of(Uri.fromFile(new File(vault, "Trips/w24.png")), Uri.fromFile(new File(vault, "Trips/w32.png"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Moving the selected images out of the vault needs two OK presses: one to confirm, one to
        // dismiss the transferred message.
        press(screen.findViewById(R.id.rl_lock));
        press(R.id.txt_ok);
        assertEquals(screen.getString(R.string.file_transferred_msg), dialogText(R.id.txt));
        press(R.id.txt_ok);
        // vault is <root>/.encrypted_fvdata/Images, so two parents up is the phone root, where the
        // unhidden images are expected under FlashVault/Images.
        File unhidden = new File(vault.getParentFile().getParentFile(), "FlashVault/Images");
        assertTrue(new File(unhidden, "w24.png").exists() && new File(unhidden, "w32.png").exists());
        assertEquals(List.of(16), widths(screen));

        // Only w16 is left; selecting and deleting it empties the folder, and the animator then
        // shows its third child.
        cell(screen, 0).performLongClick();
        press(screen.findViewById(R.id.fab_delete));
        press(R.id.txt_ok);
        assertFalse(new File(vault, "Trips/w16.png").exists());
        assertEquals(2, ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild());
    }

    @Test
    public void d6_fullScreenPagesSharesDeletesAndTheGridForgetsTheDeletedImage() {
        ImagesLockedActivity screen = openTrips();
        // Cell 1 is w32 in newest-first order, so the pager opens at 2/3.
        cell(screen, 1).performClick();
        // A local intent that shadows the field; it is the request the grid screen must match when
        // the full-screen result comes back.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        FullScreenImagesActivity full = Robolectric.buildActivity(FullScreenImagesActivity.class, opened).setup().get();
        settle();
        TextView counter = full.findViewById(R.id.txt);
        assertEquals("2/3", counter.getText().toString());
        press(full.findViewById(R.id.img_right));
        assertEquals("3/3", counter.getText().toString());
        // Two steps left from 3/3 land on 1/3, which is w24, the image shared next.
        press(full.findViewById(R.id.img_left));
        press(full.findViewById(R.id.img_left));
        assertEquals("1/3", counter.getText().toString());
        press(full.findViewById(R.id.img_share));
        Intent send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(List.of(Uri.fromFile(new File(vault, "Trips/w24.png"))), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // One step right returns to 2/3, so the delete removes w32.
        press(full.findViewById(R.id.img_right));
        press(full.findViewById(R.id.img_delete));
        press(R.id.txt_ok);
        assertFalse(new File(vault, "Trips/w32.png").exists());
        // With two images left, the pager stays at the second position, which now holds w16, so
        // the counter reads 2/2.
        assertEquals("2/2", counter.getText().toString());
        press(full.findViewById(R.id.img_close));
        assertTrue(full.isFinishing());
        // The full-screen result is delivered by hand, as in d2; the grid must then drop w32 and
        // keep 24, 16.
        shadowOf(screen).receiveResult(opened, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        settle();
        assertEquals(List.of(24, 16), widths(screen));
    }

    @Test
    public void imagesSortByDateAndSizeEitherWayAndClearReloads() {
        ImagesLockedActivity screen = openTrips();
        // Oldest first by the third value gives 16, 32, 24; newest first below gives the reverse.
        sort(screen, R.string.date, R.id.relative_asc);
        assertEquals(List.of(16, 32, 24), widths(screen));
        sort(screen, R.string.date, R.id.relative_desc);
        assertEquals(List.of(24, 32, 16), widths(screen));
        sort(screen, R.string.size, R.id.relative_asc);
        // Size order follows width here, smallest first: 16, 24, 32.
        assertEquals(List.of(16, 24, 32), widths(screen));
        press(screen.findViewById(R.id.img_filter));
        // Clearing the filter reloads into the default newest-first order, 24, 32, 16, whatever
        // sort was chosen before.
        press(R.id.txt_clear);
        assertEquals(List.of(24, 32, 16), widths(screen));
    }

    /**
     * Returns the bitmap width of each child the RecyclerView has attached, in child order, after
     * calling row with an empty label; the cast requires each cover to hold a BitmapDrawable.
     */
    static List<Integer> widths(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        row(list, "");
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((BitmapDrawable) ((ImageView) list.getChildAt(i).findViewById(R.id.img_cover)).getDrawable()).getBitmap().getWidth());
        return out;
    }
}
