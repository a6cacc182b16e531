/*
 * Tests the video player opened from a vault folder: which video plays first, and how Next,
 * Previous and the end of a video move through the folder. setUp writes three clips with falling
 * modified times so the grid shows c, b, a. play opens the folder screen, taps a cell and starts
 * the player from the intent that tap launched. The helpers read the player's app_video_box by
 * child position: 0 the VideoView, 1 the title, 2 the controls row.
 */
package com.valvatec.flashvault.videos;

import static com.valvatec.flashvault.Ui.cell;
import static com.valvatec.flashvault.Ui.settle;
import static com.valvatec.flashvault.videos.VideoUi.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.Ui;
import com.valvatec.flashvault.images.MediaTestSupport;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;
import com.valvatec.flashvault.videos.player.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** E6: a tapped hidden video plays; previous, next and the end of a video move through the folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private File folder;
    private VideoPlayerActivity player;

    @Before
    public void setUp() {
        folder = new File(MediaTestSupport.setUpPhone(), ".encrypted_fvdata/Videos/Clips");
        // Times 3_000_000, 2_000_000 and 1_000_000 make c newest, so it sits in cell 0 and a in
        // cell 2.
        video(new File(folder, "c.mp4"), 10, 3_000_000L);
        video(new File(folder, "b.mp4"), 10, 2_000_000L);
        video(new File(folder, "a.mp4"), 10, 1_000_000L);
    }

    @After
    public void tearDown() {
        MediaTestSupport.tearDownPhone();
    }

    /** The Clips folder's screen, a tap on the video at the given cell (newest first: c, b, a). */
    private void play(int index) {
        // The "object" extra names the vault folder the screen lists.
        VideosLockedActivity clips = Robolectric.buildActivity(VideosLockedActivity.class,
                new Intent().putExtra("object", "Clips")).setup().get();
        settle();
        Ui.press(cell(clips, index));
        Intent next = shadowOf(clips).getNextStartedActivity();
        player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        settle();
    }

    private ViewGroup box() {
        return player.findViewById(R.id.app_video_box);
    }

    private ShadowVideoView shadowVideo() {
        return shadowOf((VideoView) box().getChildAt(0));
    }

    /** "name.mp4 (shown title)" of what is playing. */
    private String playing() {
        // A player that has stopped makes this fail, so every check through playing also checks
        // that playback is running.
        assertTrue(((VideoView) box().getChildAt(0)).isPlaying());
        return new File(shadowVideo().getVideoPath()).getName() + " (" + ((TextView) box().getChildAt(1)).getText() + ")";
    }

    /** The player's button with the given content description (its controls may be hidden). */
    private View button(String description) {
        ViewGroup controls = (ViewGroup) box().getChildAt(2);
        for (int i = 0; i < controls.getChildCount(); i++)
            if (description.contentEquals(controls.getChildAt(i).getContentDescription())) return controls.getChildAt(i);
        throw new AssertionError("no " + description);
    }

    /** A tap on the picture shows the hidden controls, then the button is pressed. */
    private void press(String description) {
        // Controls hidden by the player are shown by clicking the video first, because pressing a
        // hidden button would not reach it.
        if (box().getChildAt(2).getVisibility() != View.VISIBLE) box().getChildAt(0).performClick();
        Ui.press(button(description));
    }

    @Test
    public void e6_tappedVideoPlaysAndPreviousNextAndItsEndMoveThroughTheFolder() {
        // Cell 1 is b. Next moves one cell down the grid to a, two Previous presses go back to c,
        // and the end of c plays b, just as Next would.
        play(1);
        assertEquals("b.mp4 (b.mp4)", playing());

        press("Next");
        assertEquals("a.mp4 (a.mp4)", playing());
        press("Previous");
        press("Previous");
        assertEquals("c.mp4 (c.mp4)", playing());

        shadowVideo().getOnCompletionListener().onCompletion(null);
        assertEquals("b.mp4 (b.mp4)", playing());
    }

    @Test
    public void e6_noPreviousAtTheFirstVideoNoNextAtTheLastAndTheLastEndsThere() {
        play(2);
        assertEquals("a.mp4 (a.mp4)", playing());
        assertEquals(View.VISIBLE, button("Previous").getVisibility());

        // At a, the last video, the end keeps a loaded and makes Next INVISIBLE. playing is not
        // used here because playback has stopped.
        shadowVideo().getOnCompletionListener().onCompletion(null);
        assertEquals("a.mp4", new File(shadowVideo().getVideoPath()).getName());
        assertEquals(View.INVISIBLE, button("Next").getVisibility());

        press("Previous");
        press("Previous");
        assertEquals("c.mp4 (c.mp4)", playing());
        // At c, the first video, Previous is INVISIBLE and Next is shown.
        assertEquals(View.INVISIBLE, button("Previous").getVisibility());
        assertEquals(View.VISIBLE, button("Next").getVisibility());
    }
}
