/*
 * Covers intruder selfies. With the setting on, a wrong PIN makes the lock screen capture one
 * still, from the front camera. The gallery groups existing selfies under date headers and opens
 * the tapped one full screen. RecordingSession replaces Robolectric's capture session so that each
 * capture only records its camera id in a static list. emptyFolder clears that list and the selfie
 * folder before each test, since both can carry entries from an earlier test.
 */
package com.valvatec.flashvault.settings;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.locks.LockUi.idle;
import static com.valvatec.flashvault.locks.LockUi.start;
import static com.valvatec.flashvault.locks.LockUi.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.TextureView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.images.full_screen_images.FullScreenImagesActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;
import com.valvatec.flashvault.settings.intruder_selfie.IntruderSelfieActivity;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** B7: a wrong code takes a front-camera picture; the gallery lists them by date and opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IntruderSelfieTest.RecordingSession.class)
public class IntruderSelfieTest {

    /** Robolectric's capture session, also noting the camera of each still capture it is handed. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class RecordingSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Static, so tests can read it without the shadow instance; each entry is the id of the
         * device a capture was requested on.
         */
        static final List<String> stills = new ArrayList<>();
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // The callback is never called, so a capture here writes no image; the returned 1
            // stands for the capture sequence id.
            stills.add(session.getDevice().getId());
            return 1;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fixed path that lasts across tests, hence the emptying in emptyFolder.
     */
    private final File folder = new File(FileUtils.INTRUDER_SELFIE_IMPORT_PATH);

    @Before
    public void emptyFolder() {
        File[] old = folder.listFiles();
        // listFiles returns null when the folder does not exist yet, which leaves nothing to
        // delete.
        if (old != null) for (File f : old) f.delete();
        RecordingSession.stills.clear();
    }

    @Test
    public void wrongPinMakesTheFrontCameraTakeAStill() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Adds a back and a front camera whose ids embed their facing constant, so the final
        // assertion can name the front one.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            ((ShadowCameraCharacteristics) Shadow.extract(camera)).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("cam" + facing, camera);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        IntruderSelfieActivity settings = start(IntruderSelfieActivity.class);
        click(settings.findViewById(R.id.switch_intruder_selfie));
        // Turning the switch on sets the preference and must also create the selfie folder.
        assertTrue(prefs().isIntruderSelfieOn());
        assertTrue(folder.isDirectory());

        prefs().setPin("1234");
        PinLockActivity lock = start(PinLockActivity.class);
        // Robolectric draws no hardware layer, so the preview view never gets its surface: hand
        // it one and report it, as the display would.
        TextureView preview = lock.findViewById(R.id.textureView);
        SurfaceTexture texture = new SurfaceTexture(false);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 480);
        idle(100);
        // Opening the preview alone must not capture anything; only a wrong code should.
        assertEquals(0, RecordingSession.stills.size());

        typePin(lock, R.id.pin_lock_view, "4321");
        // "4321" is not the stored "1234". Exactly one capture is expected, and it comes from the
        // front camera, never the back.
        assertEquals(Arrays.asList("cam" + CameraCharacteristics.LENS_FACING_FRONT), RecordingSession.stills);
    }

    @Test
    public void galleryListsSelfiesUnderDatesAndOpensTheTappedOne() throws Exception {
        // One day is 86,400,000 ms.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        folder.mkdirs();
        for (int i = 0; i < 4; i++)
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "IMG_2024010" + i + "_101010.jpg"));
        // the folder lists the two dates in turn: today, three days ago, today, three days ago
        File[] listed = folder.listFiles();
        for (int i = 0; i < listed.length; i++) listed[i].setLastModified(now - (i % 2) * 3 * day);

        IntruderSelfieActivity gallery = start(IntruderSelfieActivity.class);
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        // Six items: four photos plus one header for each of the two dates.
        assertEquals(6, list.getAdapter().getItemCount());
        DateUtils dates = new DateUtils(app);
        // Positions 0 and 3 are headers: 0, today, above two photos at 1 and 2; 3, three days ago,
        // above 4 and 5. So header * day gives each header's offset (0 and 3 days).
        for (int header : new int[]{0, 3}) {
            // View type 1 marks a date header.
            assertEquals(1, list.getAdapter().getItemViewType(header));
            assertEquals(dates.getDateFromMillis(now - header * day),
                    ((TextView) list.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.txt_intruder_date)).getText().toString());
        }

        // Position 4 is the first photo under the older header. In the photo-only list passed on,
        // which skips both headers, it sits at index 4 - 2 = 2.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(FullScreenImagesActivity.class.getName(), opened.intent.getComponent().getClassName());
        ArrayList<String> photos = opened.intent.getStringArrayListExtra("object");
        assertEquals(4, photos.size());
        assertEquals(2, opened.intent.getIntExtra("position", -1));
        // The photo at the passed index must carry the older date, proving the index maps back to
        // the tapped cell.
        assertEquals(dates.getDateFromMillis(now - 3 * day), dates.getDateFromMillis(new File(photos.get(2)).lastModified()));
    }
}
