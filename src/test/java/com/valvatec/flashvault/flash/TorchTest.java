/*
 * Drives the launcher's FlashActivity through a Phone object, clicking views and checking the
 * torch state that Phone reports for each camera, along with the power button's look. Each test
 * builds its own Phone, with or without a back flash, and launches the activity from it. tearDown
 * closes that Phone after every test. The tests cover toggling the back torch, a device with no
 * back flash, the camera permission request, and switching between torch and screen-light modes.
 */
package com.valvatec.flashvault.flash;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.flash.Phone.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.valvatec.flashvault.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2 torch on/off and A3 screen light, on the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    /**
     * Assigned first thing in every test, before launch, because tearDown calls close on it
     * without a null check.
     */
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        phone.close();
    }

    /**
     * Checks both signs of the button's state together, the content description and the drawable
     * resource it was created from, so a view that updates only one of them fails.
     */
    private static void assertButton(FlashActivity a, boolean on) {
        ImageView button = view(a, R.id.img_flash_btn);
        assertEquals(a.getString(on ? R.string.flash_on : R.string.flash_off), button.getContentDescription());
        assertEquals(on ? R.drawable.ic_power_on : R.drawable.ic_power_off,
                shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void powerButtonTurnsTheBackTorchOnAndOff() throws Exception {
        phone = new Phone(true);
        FlashActivity a = phone.launch();
        assertButton(a, false);

        // On a device with a back flash, the click lights only the back torch, and FRONT stays
        // off.
        click(view(a, R.id.img_flash_back));
        assertTrue(phone.torch(Phone.BACK));
        assertFalse(phone.torch(Phone.FRONT));
        assertButton(a, true);

        click(view(a, R.id.img_flash_back));
        assertFalse(phone.torch(Phone.BACK));
        assertButton(a, false);
    }

    @Test
    public void withoutABackFlashTheButtonStaysOff() throws Exception {
        phone = new Phone(false);
        FlashActivity a = phone.launch();
        // With no back flash the click lights neither torch (checked here through FRONT), and the
        // button keeps its off state.
        click(view(a, R.id.img_flash_back));
        assertFalse(phone.torch(Phone.FRONT));
        assertButton(a, false);
    }

    @Test
    public void cameraPermissionIsAskedFirstAndARefusalLeavesTheTorchOff() throws Exception {
        phone = new Phone(true);
        // Denied before launch, so the first click asks for the permission instead of lighting the
        // torch.
        shadowOf(phone.app).denyPermissions(Manifest.permission.CAMERA);
        FlashActivity a = phone.launch();

        click(view(a, R.id.img_flash_back));
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered by hand with request code 1. A denial must show the
        // allow-permissions toast and keep the back torch off.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.please_allow_permissions), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.torch(Phone.BACK));

        // A later grant on the same request code lights the torch and flips the button with no
        // further click.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(phone.torch(Phone.BACK));
        assertButton(a, true);
    }

    @Test
    public void screenLightShowsTheBrightOverlayAndThePowerButtonWorksInBothModes() throws Exception {
        phone = new Phone(true);
        // Set before launch to a value below full brightness, so the window override of 1f checked
        // in screen mode stands apart from the system setting.
        Settings.System.putInt(phone.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        FlashActivity a = phone.launch();
        View overlay = view(a, R.id.rl_display);
        RadioButton screen = view(a, R.id.rb_screen_light), torch = view(a, R.id.rb_torch_light);
        click(view(a, R.id.img_flash_back));
        assertTrue(phone.torch(Phone.BACK));

        // Switching to screen light turns the back torch off and resets the button. It shows the
        // overlay and forces window brightness to 1f, compared with zero tolerance.
        click(screen);
        assertTrue(screen.isChecked());
        assertFalse(phone.torch(Phone.BACK));
        assertButton(a, false);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);

        // In screen mode the overlay has its own power button that hides it, and the main power
        // button shows it again, so both buttons toggle the same overlay.
        click(view(a, R.id.img_flash_back_screen_light));
        assertEquals(View.GONE, overlay.getVisibility());
        click(view(a, R.id.img_flash_back));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(view(a, R.id.img_flash_back_screen_light));
        assertEquals(View.GONE, overlay.getVisibility());

        // Back in torch mode, the back torch relights without a click and the overlay stays
        // hidden. The main button then turns the torch off.
        click(torch);
        assertTrue(torch.isChecked());
        assertTrue(phone.torch(Phone.BACK));
        assertEquals(View.GONE, overlay.getVisibility());
        click(view(a, R.id.img_flash_back));
        assertFalse(phone.torch(Phone.BACK));
    }
}
