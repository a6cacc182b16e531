package com.valvatec.flashvault.home;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.idle;
import static com.valvatec.flashvault.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.locked_folders.ImageFoldersLockedActivity;
import com.valvatec.flashvault.server.AdDetails;
import com.valvatec.flashvault.settings.VaultSettingsActivity;
import com.valvatec.flashvault.videos.locked_folders.VideoFoldersLockedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** C1: the three home tiles open their screens, with ads off and with ads on (no ad ever loads). */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    static final int[] TILES = {R.id.relative_images, R.id.relative_videos, R.id.relative_settings};
    static final Class<?>[] SCREENS = {ImageFoldersLockedActivity.class, VideoFoldersLockedActivity.class, VaultSettingsActivity.class};

    /** What the ads server's answer leaves in prefs (FlashPresenter): ads on, network chosen by is_google. */
    static void serverTurnsAdsOn(int isGoogle) {
        AdDetails details = new AdDetails();
        AdDetails.ResultBean result = new AdDetails.ResultBean();
        result.setIsGoogle(isGoogle);
        result.setTag(1);
        result.setGoogleInterstitial("g-inter");
        result.setGoogleBanner("g-banner");
        result.setFbInterstitial("fb-inter");
        result.setFbBanner("fb-banner");
        details.setResult(result);
        details.setSuccess(true);
        prefs().saveAdDetails(details);
        prefs().setShowAds(true);
    }

    /** Taps a tile and returns the one screen that opened. */
    static Intent tap(Activity home, int tile) {
        click(home.findViewById(tile));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNull("one tap opens one screen", shadowOf(home).getNextStartedActivity());
        return next;
    }

    @Test
    public void tilesOpenTheirScreensWithAdsOff() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (int i = 0; i < 3; i++) {
            Intent next = tap(home, TILES[i]);
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // The screen the tile opened starts.
            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), next).setup().get();
            idle();
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void tilesOpenTheirScreensWhenTheAdSlotHitsButNoAdLoads() {
        for (int isGoogle : new int[]{1, 0}) {
            serverTurnsAdsOn(isGoogle);
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            for (int i = 0; i < 3; i++) {
                // The ad slot is random (1..3): tap until it has hit this tile once; every tap must open the tile's screen.
                boolean slotHit = false;
                for (int taps = 0; taps < 80 && !slotHit; taps++) {
                    assertEquals(SCREENS[i].getName(), tap(home, TILES[i]).getComponent().getClassName());
                    slotHit = (int) ReflectionHelpers.getField(home.getAdsUtils(), "adPosition") == i + 1;
                }
                assertTrue("the ad slot hit tile " + (i + 1), slotHit);
            }
        }
    }
}
