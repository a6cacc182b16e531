package com.valvatec.flashvault.videos;

import static com.valvatec.flashvault.images.MediaTestSupport.settle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.MediaTestSupport;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Taps and reads on the video screens, and video files on the phone's storage. */
final class VideoUi {

    private VideoUi() {
    }

    /**
     * The phone of MediaTestSupport; and ButterKnife's click gate opened, in case an earlier test
     * stopped between a click and its re-enable.
     */
    static File setUpPhone() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return MediaTestSupport.setUpPhone();
    }

    /** A video file of the given size (bytes) with the given modified time. */
    static File video(File file, int size, long modified) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Folder cells of the screen's grid as "name:count". */
    static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.txt_bucket_name);
            TextView count = row.findViewById(R.id.txt_total_item_count);
            out.add(name.getText() + ":" + count.getText());
        }
        return out;
    }

    static View cell(Activity a, int index) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    /** Opens the FabOptions row (its toggle is the last child) and taps the item with the given id. */
    static void fabOption(Activity a, int id) {
        ViewGroup fab = a.findViewById(R.id.fab_options);
        click(fab.getChildAt(fab.getChildCount() - 1));
        click(a.findViewById(id));
    }

    /** Taps the clickable view that holds the given text under root, then lets the phone settle. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * A click, then the phone settles: ButterKnife ignores a click until the main looper has run
     * the previous one's re-enable.
     */
    static void click(View v) {
        v.performClick();
        settle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(Dialog d) {
        return ((TextView) d.findViewById(R.id.txt)).getText().toString();
    }

    /** Presses a dialog's positive (txt_ok) or negative (txt_cancel) button. */
    static void press(Dialog d, int button) {
        click(d.findViewById(button));
    }

    /** Opens the sort sheet, picks the label and order, applies. */
    static void sort(FragmentActivity a, String label, boolean descending) {
        click(a.findViewById(R.id.img_filter));
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Filter"))
                .getDialog().getWindow().getDecorView();
        tap(sheet, label);
        click(sheet.findViewById(descending ? R.id.relative_desc : R.id.relative_asc));
        click(sheet.findViewById(R.id.txt_apply));
    }
}
