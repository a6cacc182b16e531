/*
 * Drives one screen that switches between a camera torch and a full-brightness screen light, with
 * an optional auto-off timer. onCreate binds views, injects dependencies and wires the presenter
 * before calling Init, which registers this activity for FlashUtils callbacks, applies the auto-on
 * and auto-off preferences and attaches the click handlers. Every light control goes through
 * checkPermissionAndDoAction, which may first ask for the camera permission before doAction runs.
 * Torch state is kept in the content description of imgFlashBtn: onFlashOn and onFlashOff write it
 * and doAction reads it. The auto-off CountDownTimer in cTimer is started, replaced and cancelled
 * from those callbacks, from the settings result and from onDestroy.
 */
package com.valvatec.flashvault.flash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.FlashBaseActivity;
import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.flash.contract.FlashContract;
import com.valvatec.flashvault.flash.settings.FlashSettingsActivity;
import com.valvatec.flashvault.utils.FlashUtils;
import com.thekhaeng.pushdownanim.PushDownAnim;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

/**
 * Implements FlashUtils.FlashCallbacks so torch changes come back as onFlashOn and onFlashOff, and
 * FlashContract.View so the presenter attached in onCreate can address it.
 */
public class FlashActivity extends FlashBaseActivity implements FlashUtils.FlashCallbacks, FlashContract.View {
    @BindView(R.id.rl_display)
    RelativeLayout rlDisplay;
    @BindView(R.id.img_flash_back)
    ImageView imgFlashBack;
    @BindView(R.id.img_flash_btn)
    ImageView imgFlashBtn;
    @BindView(R.id.img_flash_back_screen_light)
    ImageView imgFlashBackScreenLight;
    @BindView(R.id.img_flash_btn_screen_light)
    ImageView imgFlashBtnScreenLight;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    /**
     * doAction checks only rbTorchLight.isChecked(), so any state where the torch button is
     * unchecked is treated as screen-light mode.
     */
    @BindView(R.id.rb_screen_light)
    RadioButton rbScreenLight;
    @BindView(R.id.rb_torch_light)
    RadioButton rbTorchLight;

    @Inject
    FlashUtils flashUtils;
    @Inject
    FlashContract.Presenter presenter;
    @Inject
    Retrofit retrofit;

    /**
     * Holds the single pending auto-off countdown; it stays null until startTimer first runs,
     * which is why cancelTimer checks for null.
     */
    private CountDownTimer cTimer;
    /**
     * Assigned in showCaseView and read by the hint's submit button to hide the view on screen.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;
    @BindView(R.id.img_settings)
    ImageView imgSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        ButterKnife.bind(this);
        // Injection has to come before the presenter calls below, since presenter, retrofit and
        // flashUtils stay null until the component fills them.
        FlashVaultApp.getInstance().getComponent().inject(this);

        presenter.attachView(this);
        presenter.attachApiInterface(retrofit);
        presenter.attachPrefUtils(getPrefsUtils());
        presenter.getAdDetails();

        // Init runs only after injection and presenter wiring, because it uses flashUtils and the
        // preferences.
        Init();
    }

    private void Init() {
        // Registering the callbacks before any flash action lets even the auto-on toggle below
        // update imgFlashBtn through onFlashOn.
        flashUtils.setOnFlashCallbacks(this);
        flashUtils.attachPrefUtils(getPrefsUtils());

        // With auto-on enabled the light is toggled at startup through the same permission path as
        // a tap.
        if (getPrefsUtils().isAutoOn()) {
            checkPermissionAndDoAction();
        }

        // The countdown may start here while the torch is off; its onFinish turns the flash off
        // only when isFlashOn is true, so an idle countdown does nothing.
        if (!getPrefsUtils().getAutoOffTime().equals(getString(R.string.never)))
            startTimer();

        // Both back images and both radio buttons share one handler. A radio button updates its
        // checked state before its click listener runs, so tapping a mode button toggles the light
        // in the newly picked mode.
        PushDownAnim.setPushDownAnimTo(imgFlashBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndDoAction();
            }
        });

        PushDownAnim.setPushDownAnimTo(imgFlashBackScreenLight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndDoAction();
            }
        });

        PushDownAnim.setPushDownAnimTo(rbScreenLight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndDoAction();
            }
        });

        PushDownAnim.setPushDownAnimTo(rbTorchLight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndDoAction();
            }
        });

        // The tutorial is set up last, after every listener exists, because its button clicks
        // imgSettings.
        showCaseView();
    }

    @OnClick(R.id.img_settings)
    public void onViewClicked() {
        // Request code 6 is matched in onActivityResult, which re-applies the auto-off setting on
        // return.
        startActivityForResult(new Intent(this, FlashSettingsActivity.class), 6);
    }

    private void checkPermissionAndDoAction() {
        // Before API 23 the permission is granted at install time, so the action runs at once. On
        // newer versions a denied CAMERA permission leads to a request, and doAction is deferred
        // to onRequestPermissionsResult. This check applies in screen-light mode too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConstants.CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                doAction();
            }
        } else {
            doAction();
        }
    }

    private void doAction() {
        // The content description stands for torch state: flash_off means the torch is off, so
        // this tap turns it on, and any other value turns it off.
        if (rbTorchLight.isChecked()) {
            if (imgFlashBtn.getContentDescription().equals(getString(R.string.flash_off)))
                flashUtils.turnFlashlightOn();
            else {
                flashUtils.turnFlashlightOff();
            }
        } else {
            // Entering screen-light mode first turns the torch off if the description says it is
            // on.
            if (imgFlashBtn.getContentDescription().equals(getString(R.string.flash_on))) {
                flashUtils.turnFlashlightOff();
            }

            // Sets this window's brightness to full with BRIGHTNESS_OVERRIDE_FULL rather than
            // changing the system setting. Any exception is only logged, and the visibility toggle
            // below still runs.
            try {
                int currentBrightness = Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The visibility of rlDisplay is the screen-light on/off state and flips on each call.
            if (rlDisplay.getVisibility() == View.VISIBLE) rlDisplay.setVisibility(View.GONE);
            else rlDisplay.setVisibility(View.VISIBLE);

            // Sound and vibration follow their preferences and, in this method, happen only in
            // screen-light mode.
            if (prefsUtils.isSoundOn())
                flashUtils.playSound();
            if (prefsUtils.isVibrateOn()) {
                flashUtils.vibrate();
            }
        }
    }

    /**
     * Writes the description that doAction reads back, then restarts the auto-off countdown unless
     * the setting is never.
     */
    @Override
    public void onFlashOn() {
        imgFlashBtn.setImageResource(R.drawable.ic_power_on);
        imgFlashBtn.setContentDescription(getString(R.string.flash_on));
        if (!getPrefsUtils().getAutoOffTime().equals(getString(R.string.never)))
            startTimer();
    }

    /**
     * Restores the flash_off description so the next torch tap turns the light on, and stops the
     * countdown.
     */
    @Override
    public void onFlashOff() {
        imgFlashBtn.setImageResource(R.drawable.ic_power_off);
        imgFlashBtn.setContentDescription(getString(R.string.flash_off));
        if (!getPrefsUtils().getAutoOffTime().equals(getString(R.string.never)))
            cancelTimer();
    }

    /**
     * Turns the stored auto-off label into milliseconds and then replaces any running countdown.
     * Fixed labels are matched against string resources first. Otherwise the value is a number and
     * a unit separated by a space: "2 " plus the hour string gives 2*60*60*1000 = 7,200,000 ms,
     * "45 " plus the min string gives 2,700,000 ms, and any other unit is read as seconds, so "90
     * x" gives 90,000 ms.
     */
    private void startTimer() {
        long timeMillis = 0;
        if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.thirty_sec)))
            timeMillis = 30 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.one_min)))
            timeMillis = 60 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.five_min)))
            timeMillis = 5 * 60 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.ten_min)))
            timeMillis = 10 * 60 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.fifteen_min)))
            timeMillis = 15 * 60 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.thirty_min)))
            timeMillis = 30 * 60 * 1000;
        else if (getPrefsUtils().getAutoOffTime().equals(getString(R.string.one_hour)))
            timeMillis = 60 * 60 * 1000;
        else {
            // The code needs at least two parts after the split and a numeric first part.
            String[] timings = getPrefsUtils().getAutoOffTime().split(" ");
            if (timings[1].trim().equals(getString(R.string.hour))) {
                timeMillis = (Long.parseLong(timings[0].trim()) * 60 * 60) * 1000;
            } else if (timings[1].trim().equals(getString(R.string.min))) {
                timeMillis = (Long.parseLong(timings[0].trim()) * 60) * 1000;
            } else {
                timeMillis = Long.parseLong(timings[0].trim()) * 1000;
            }
        }

        // Stop any running timer so it can't turn the flash off with a stale duration
        cancelTimer();
        // Ticks come every second but onTick does nothing; only onFinish acts.
        cTimer = new CountDownTimer(timeMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // not required
            }

            public void onFinish() {
                // Turns the torch off only if it is still on when the countdown ends.
                if (flashUtils.isFlashOn())
                    flashUtils.turnFlashlightOff();
            }
        };
        cTimer.start();
    }

    /**
     * Does nothing before the first startTimer; a cancelled timer object stays in cTimer until
     * startTimer replaces it.
     */
    private void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    public void showCaseView() {
        // The hint shows only until the preference marks the home tutorial complete; after the
        // submit button sets it, later launches skip the hint.
        if (!getPrefsUtils().isHomeTutorialComplete()) {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(FlashActivity.this)
                    .delay(200)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View view) {
                            TextView txtTitle, txtContent, txtSubmit;
                            txtTitle = (TextView) view.findViewById(R.id.txt_title);
                            txtContent = (TextView) view.findViewById(R.id.txt_content);
                            txtSubmit = (TextView) view.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.home_hint_title));
                            txtContent.setText(getString(R.string.home_hint_content));
                            txtSubmit.setText(getString(R.string.lets_go));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // fancyShowCaseQueue is assigned below before show() is
                                    // called, so it is set by the time this button can be tapped.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setHomeTutorialComplete(true);
                                    // Going through performClick triggers the bound settings
                                    // click, so the tutorial leads straight into
                                    // FlashSettingsActivity.
                                    imgSettings.performClick();
                                }
                            });
                        }
                    })
                    .build();

            fancyShowCaseQueue = new FancyShowCaseQueue()
                    .add(fancyShowCaseView);
            fancyShowCaseQueue.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the settings screen re-applies auto-off. A value other than never
        // restarts the countdown with the new duration while the torch is on, and never cancels
        // it.
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                if (!getPrefsUtils().getAutoOffTime().equals(getString(R.string.never))) {
                    if (flashUtils.isFlashOn())
                        startTimer();
                } else {
                    cancelTimer();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AppConstants.CAMERA_PERMISSION_REQUEST_CODE: {
                // Empty results count as denied and show the toast instead of running the action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doAction();
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_permissions), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and turns the torch off so the light does not outlive the screen.
        if (!getPrefsUtils().getAutoOffTime().equals(getString(R.string.never)))
            cancelTimer();
        if (flashUtils.isFlashOn()) {
            flashUtils.turnFlashlightOff();
        }
    }
}
