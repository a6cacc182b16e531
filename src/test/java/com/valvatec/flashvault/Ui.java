package com.valvatec.flashvault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.utils.PrefsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers of every screen: the app's prefs, the main looper, taps, dialogs, lists and sheets. */
public final class Ui {

    private Ui() {
    }

    public static PrefsUtils prefs() {
        return new PrefsUtils(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void elapse(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Runs the main looper through posted work and the transfer's 0.5 s / 1 s delays. */
    public static void settle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap, then the looper's due work (ButterKnife drops a second click until its re-enable runs). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap, then the phone settles (ButterKnife takes one tap per looper turn). */
    public static void press(View view) {
        view.performClick();
        settle();
    }

    /** Presses view id (a button: txt_ok, txt_cancel, ...) in the dialog shown last. */
    public static void press(int id) {
        press(dialog().findViewById(id));
    }

    /** Presses the row showing text in the list of the dialog (a bottom sheet) shown last. */
    public static void press(String text) {
        press(row(dialog().findViewById(R.id.recyclerView), text));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of TextView id in the dialog shown last. */
    public static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** The first TextView under root showing exactly text (a key, a list row), or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the row showing text in the list dialog shown under tag. */
    public static void pick(FragmentActivity activity, String tag, String text) {
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        View row = findText(dialog.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    /** The row of a list showing text (laid out first), or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** The cell at position of the screen's list (laid out first). */
    public static View cell(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        row(list, "");
        return list.getChildAt(position);
    }

    /** Folder cells of the screen's list (laid out first) as "name:count". */
    public static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        row(list, "");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.txt_bucket_name)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.txt_total_item_count)).getText());
        }
        return out;
    }

    /** Sorts a list screen from its filter sheet: a criterion (string id), then an order row's id. */
    public static void sort(Activity screen, int criterion, int orderRow) {
        press(screen.findViewById(R.id.img_filter));
        row(dialog().findViewById(R.id.recyclerView), screen.getString(criterion)).performClick();
        press(orderRow);
        press(R.id.txt_apply);
    }
}
