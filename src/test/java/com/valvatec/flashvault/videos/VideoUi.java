package com.valvatec.flashvault.videos;

import static com.valvatec.flashvault.Ui.press;

import android.app.Activity;
import android.view.ViewGroup;

import com.valvatec.flashvault.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Video files on the phone's storage, and the video screens' option row. */
final class VideoUi {

    private VideoUi() {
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

    /** Opens the FabOptions row (its toggle is the last child) and taps the item with the given id. */
    static void fabOption(Activity a, int id) {
        ViewGroup fab = a.findViewById(R.id.fab_options);
        press(fab.getChildAt(fab.getChildCount() - 1));
        press(a.findViewById(id));
    }
}
