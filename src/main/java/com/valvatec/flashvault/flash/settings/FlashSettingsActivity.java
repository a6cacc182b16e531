/*
 * Settings screen that restores the stored auto-off period and the auto-on, vibrate and sound
 * switches into their controls, and writes each change back to preferences. The about row also
 * arms a launch gesture named by the stored vault launch type. That gesture is either repeated
 * taps counted on a background ClickHandler thread, or a two- or three-finger tap that Sensey
 * detects from touches fed in through dispatchTouchEvent. A matching gesture slides relativeVault
 * out of view. Sliding the go-to-vault button opens the PIN lock, the pattern lock or the main
 * screen, and then finishes this activity. On first visit a one-step tutorial highlights the about
 * row until its got-it button is pressed.
 */
package com.valvatec.flashvault.flash.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.FlashBaseActivity;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.dialogs.simple_list.SimpleListBottomSheetDialog;
import com.valvatec.flashvault.locks.pattern_lock.PatternLockActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.github.nisrulz.sensey.Sensey;
import com.github.nisrulz.sensey.TouchTypeDetector;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.jetbrains.annotations.NotNull;

public class FlashSettingsActivity extends FlashBaseActivity {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linear_vault)
    RelativeLayout linearVault;
    @BindView(R.id.switch_auto_on)
    LabeledSwitch switchAutoOn;
    @BindView(R.id.txt_auto_off)
    TextView txtAutoOff;
    @BindView(R.id.switch_vibrate_on)
    LabeledSwitch switchVibrateOn;
    @BindView(R.id.switch_sound_on)
    LabeledSwitch switchSoundOn;
    @BindView(R.id.linear_main_settings)
    LinearLayout linearMainSettings;
    @BindView(R.id.txt_about)
    TextView txtAbout;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.btn_go_to_vault)
    SlideToActView btnGoToVault;
    @BindView(R.id.relative_about)
    RelativeLayout relativeAbout;
    @BindView(R.id.relative_vault_area)
    RelativeLayout relativeVaultArea;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.relative_vault)
    RelativeLayout relativeVault;

    /**
     * Created only when the tutorial is shown; the got-it button reaches the visible showcase
     * through it.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;
    private int screenHeight, screenWidth;
    private ObjectAnimator translateAnimation;
    /**
     * Receives gestures from Sensey once detection has been started from the about row. Only the
     * finger count that matches the stored launch type calls showGoToVault; every other callback
     * does nothing.
     */
    TouchTypeDetector.TouchTypListener touchTypListener = new TouchTypeDetector.TouchTypListener() {
        @Override
        public void onTwoFingerSingleTap() {
            if (getPrefsUtils().getVaultLaunchType().equals(getString(R.string.on_two_finger_single_tap)))
                showGoToVault();
        }

        @Override
        public void onThreeFingerSingleTap() {
            if (getPrefsUtils().getVaultLaunchType().equals(getString(R.string.three_finger_single_tap)))
                showGoToVault();


        }

        @Override
        public void onDoubleTap() {

        }


        @Override
        public void onScroll(int scrollType) {

        }

        @Override
        public void onSingleTap() {

        }

        @Override
        public void onSwipe(int swipeType) {

        }

        @Override
        public void onLongPress() {
        }

    };

    //Handler for the multi-tap event
    private volatile ClickHandler handler;
    /**
     * Set only when a preset period is picked from the list, so that onBackPressed returns
     * RESULT_OK. Saving a custom period or confirming the reset dialog leaves it false.
     */
    private boolean isUpdated;
    @BindView(R.id.et_custom_period)
    EditText etCustomPeriod;
    @BindView(R.id.et_custom_period_type)
    EditText etCustomPeriodType;
    @BindView(R.id.el_custom_auto_off)
    ExpandableLayout elCustomAutoOff;
    @BindView(R.id.txt_save_custom_period)
    TextView txtSaveCustomPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_settings);
        // Binding must come before Init, which reads and configures the bound views.
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Prepares Sensey, reads the screen size and app version, restores each setting into its
     * control, wires the listeners, then schedules the tutorial.
     */
    private void Init() {
        //init sensey
        Sensey.getInstance().init(this);

        //Get screen size field
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        //get and set app version from apk info
        try {
            // If this lookup fails, only the version label is left unset; the rest of setup still
            // runs.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtAbout.setText("v" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored period that is not one of the presets is a custom one saved as the number, a
        // space and the unit. Splitting on the space gives the number in part 0 and the unit in
        // part 1, which refill the two fields, and the custom panel is opened. For example, a
        // number 45 saved with some unit puts 45 in the number field.
        if (!getAutoOffList().contains(getPrefsUtils().getAutoOffTime())) {
            elCustomAutoOff.setExpanded(true);
            txtAutoOff.setText(getString(R.string.custom));
            etCustomPeriod.setText(getPrefsUtils().getAutoOffTime().split(" ")[0]);
            // Places the cursor after the restored number.
            etCustomPeriod.setSelection(etCustomPeriod.getText().toString().length());
            etCustomPeriodType.setText(getPrefsUtils().getAutoOffTime().split(" ")[1]);
        } else {
            txtAutoOff.setText(getPrefsUtils().getAutoOffTime());
        }

        //Auto on
        switchAutoOn.setOn(getPrefsUtils().isAutoOn());
        //Vibrate
        switchVibrateOn.setOn(getPrefsUtils().isVibrateOn());
        //Sound
        switchSoundOn.setOn(getPrefsUtils().isSoundOn());
        //Auto on toggle
        switchAutoOn.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean on) {
                // Each switch writes its new state straight to preferences; there is no separate
                // save step.
                getPrefsUtils().setAuto(on);
            }
        });

        //Vibrate toggle
        switchVibrateOn.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean on) {
                getPrefsUtils().setVibrate(on);
            }
        });

        //Sound toggle
        switchSoundOn.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean on) {
                getPrefsUtils().setSound(on);
            }
        });

        //Slide button
        btnGoToVault.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NotNull SlideToActView slideToActView) {

                // The check mark appears only on API 26 and later; the next screen is started
                // either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imgCheck.setVisibility(View.VISIBLE);
                }

                startRevealActivity();
            }
        });

        // On a visit where the tutorial is still pending, the scroll view is moved to its bottom.
        // Posting defers the scroll until layout has measured the content.
        if (!getPrefsUtils().isFlashSettingsTutorialComplete())
            nestedScroll.post(new Runnable() {
                @Override
                public void run() {
                    nestedScroll.fullScroll(View.FOCUS_DOWN);
                }
            });

        // The tutorial starts one second later, after the posted scroll. showCaseView checks the
        // flag again itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCaseView();
            }
        }, 1000);
    }

    /**
     * One click handler for all listed views; the clicked view's id picks the action.
     */
    @OnClick({R.id.et_custom_period_type, R.id.img_back, R.id.relative_rate, R.id.relative_more_apps, R.id.relative_share, R.id.relative_contact_us, R.id.relative_about, R.id.txt_auto_off, R.id.txt_save_custom_period})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.et_custom_period_type:
                showCustomPeriodTypeDialog();
                break;
            case R.id.txt_save_custom_period:
                // Zero in any form is refused. Exactly "21" with the minute unit opens the reset
                // dialog instead of saving a period.
                if (etCustomPeriod.getText().toString().isEmpty())
                    Toast.makeText(this, getString(R.string.please_enter_custom_period), Toast.LENGTH_SHORT).show();
                else if (Integer.parseInt(etCustomPeriod.getText().toString()) == 0)
                    Toast.makeText(this, getString(R.string.please_enter_valid_custom_period), Toast.LENGTH_SHORT).show();
                else if (etCustomPeriod.getText().toString().equals("21") && etCustomPeriodType.getText().toString().equals(getString(R.string.min))) {
                    showVaultSettingsResetDialog();
                } else {
                    // The period is stored as number, space and unit, which is the form Init
                    // splits again when the screen next opens.
                    getPrefsUtils().setAutoOffTime(etCustomPeriod.getText().toString() + " " +
                            etCustomPeriodType.getText().toString());
                    Toast.makeText(this, getString(R.string.custom_period_set_successfully), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_auto_off:
                showTimePeriodDialog();
                break;
            case R.id.relative_contact_us:
                // Builds the message body from the kernel version, the build incremental, the
                // Android release, the API level, the device, and the model with its product. The
                // subject carries the release.
                String systemInfo = "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL
                        + ")";
                systemInfo += "\n OS API Level: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
                systemInfo += "\n Device: " + Build.DEVICE;
                systemInfo += "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                getHelperUtils().contactUs("Query from " + Build.VERSION.RELEASE, systemInfo);
                break;
            case R.id.relative_rate:
                getHelperUtils().rateIntent();
                break;
            case R.id.relative_more_apps:
                getHelperUtils().developerPageIntent("7060668985550726525");
                break;
            case R.id.relative_share:
                getHelperUtils().shareViaIntent(getString(R.string.share_content));
                break;
            case R.id.relative_about:
                // Besides the about action, this row arms the vault gesture chosen by the stored
                // launch type.
                String vaultLaunchType = getPrefsUtils().getVaultLaunchType();
                if (vaultLaunchType.equals(getString(R.string.tap))) {
                    // The first tap starts a ClickHandler thread with a count of 1. Each later tap
                    // within its waiting window adds one and restarts the window. When the thread
                    // finishes it sets handler back to null, so the next tap starts a fresh count.
                    if (handler == null) {
                        handler = new ClickHandler();
                        new Thread(handler).start();
                    } else {
                        handler.recordNewClick();
                    }
                } else if (vaultLaunchType.equals(getString(R.string.on_two_finger_single_tap))) {
                    //initialise the two finger single tap gesture
                    Sensey.getInstance().startTouchTypeDetection(FlashSettingsActivity.this, touchTypListener);
                } else if (vaultLaunchType.equals(getString(R.string.three_finger_single_tap))) {
                    // Touch detection starts only here, so two- or three-finger taps do nothing
                    // until the about row has been tapped once.
                    Sensey.getInstance().startTouchTypeDetection(FlashSettingsActivity.this, touchTypListener);

                }
                break;
        }
    }


    /**
     * Single-button dialog. Pressing OK sets auto-off to Never in both preferences and the label,
     * sets the launch type to tap with 3 taps required, and collapses the custom panel. It does
     * not set isUpdated.
     */
    private void showVaultSettingsResetDialog(){
        ConfirmationDialog dialog = new ConfirmationDialog(FlashSettingsActivity.this, R.style.DialogThme);
        dialog.setSingleBtn(true);
        dialog.setAlertTxt(getString(R.string.vault_launch_settings_reset_msg));
        dialog.setPositiveBtnTxt(getString(R.string.ok));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPrefsUtils().setAutoOffTime(getString(R.string.never));
                txtAutoOff.setText(getString(R.string.never));
                getPrefsUtils().setVaultLaunchType(getString(R.string.tap));
                getPrefsUtils().setNumberOfTap(3);
                elCustomAutoOff.collapse();
            }
        });
        dialog.show();
    }

    //Show case view for user to guide them
    public void showCaseView() {
        // Runs only while the tutorial flag is unset. Touches outside the hint do not close it,
        // and only the got-it button sets the flag, so the hint comes back on every visit until
        // that button is pressed.
        if (!getPrefsUtils().isFlashSettingsTutorialComplete()) {

            FancyShowCaseView gotItShowCase = new FancyShowCaseView.Builder(FlashSettingsActivity.this)
                    .delay(200)
                    .focusOn(relativeAbout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_top, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View view) {
                            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
                            TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
                            TextView txtSubmit = (TextView) view.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.open_secret_vault_hint_title));
                            txtContent.setText(getString(R.string.open_secret_vault_hint_content));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The queue field is assigned before the queue is shown, so
                                    // getCurrent here returns this showcase.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setFlashSettingsTutorialComplete(true);
                                }
                            });
                        }
                    })
                    .build();

            fancyShowCaseQueue = new FancyShowCaseQueue().add(gotItShowCase);
            fancyShowCaseQueue.show();

        }

    }

    /**
     * Picks the next screen from the stored protection type. A null type opens MainActivity, the
     * PIN type opens PinLockActivity, and any other value opens PatternLockActivity. Calling
     * finish afterwards means Back does not return to this screen.
     */
    private void startRevealActivity() {
        Intent intent;
        String passwordProtectionType = getPrefsUtils().getPasswordProtectionType();
        if (passwordProtectionType != null)
            if (passwordProtectionType.equals(getString(R.string.pin_protection))) {
                intent = new Intent(this, PinLockActivity.class);
            } else {
                intent = new Intent(this, PatternLockActivity.class);
            }
        else
            intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();
    }



    /**
     * Hands the bottom sheet the preset list, a title, and the current label as the selected item.
     */
    private void showTimePeriodDialog() {
        SimpleListBottomSheetDialog dialog = new SimpleListBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getAutoOffList());
        bundle.putString("title", getString(R.string.select_period));
        bundle.putString("selected_item", txtAutoOff.getText().toString());
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new SimpleListBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item) {
                txtAutoOff.setText(item);
                // Picking Custom only opens the custom panel; nothing is stored until its save
                // button is pressed. A preset is stored at once and marks the screen as updated.
                if (!item.equals(getString(R.string.custom))) {
                    getPrefsUtils().setAutoOffTime(item);
                    isUpdated = true;
                    elCustomAutoOff.collapse();
                } else elCustomAutoOff.expand();
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "AutoOff");
    }

    /**
     * Built from string resources on each call, in display order. Init uses it as the membership
     * test that tells a preset from a custom period.
     */
    private ArrayList<String> getAutoOffList() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.thirty_sec));
        strings.add(getString(R.string.one_min));
        strings.add(getString(R.string.five_min));
        strings.add(getString(R.string.ten_min));
        strings.add(getString(R.string.fifteen_min));
        strings.add(getString(R.string.thirty_min));
        strings.add(getString(R.string.one_hour));
        strings.add(getString(R.string.custom));
        strings.add(getString(R.string.never));
        return strings;
    }

    /**
     * Unit picker for the custom period. The choice is only written into the unit field; it is
     * saved later together with the number.
     */
    private void showCustomPeriodTypeDialog() {
        SimpleListBottomSheetDialog dialog = new SimpleListBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getCustomPeriodTypesList());
        bundle.putString("title", getString(R.string.select_type));
        bundle.putString("selected_item", etCustomPeriodType.getText().toString());
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new SimpleListBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item) {
                dialog.dismiss();
                etCustomPeriodType.setText(item);
            }
        });

        dialog.show(getSupportFragmentManager(), "CustomPeriodType");
    }

    /**
     * These texts become the part after the space in a saved custom period. The min entry is also
     * the unit that the reset check in onViewClicked compares against.
     */
    private ArrayList<String> getCustomPeriodTypesList() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.seconds));
        strings.add(getString(R.string.min));
        strings.add(getString(R.string.hour));
        return strings;
    }


    //method to show animation
    private void showGoToVault() {
        // Acts only while relativeVault is visible, so repeat gestures after it is hidden do
        // nothing. It scrolls to the bottom, slides relativeVault right by its own width over one
        // second, then sets it GONE so it stops taking layout space.
        if (relativeVault.getVisibility() == View.VISIBLE) {
            nestedScroll.post(new Runnable() {
                @Override
                public void run() {
                    nestedScroll.fullScroll(View.FOCUS_DOWN);
                }
            });
            translateAnimation = ObjectAnimator.ofFloat(relativeVault, View.TRANSLATION_X, relativeVault.getWidth());
            translateAnimation.setDuration(1000);
            translateAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    relativeVault.setVisibility(View.GONE);
                }
            });
            translateAnimation.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to Sensey first; without this the finger-tap detectors would receive no
        // events.
        Sensey.getInstance().setupDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 6 closes this screen through onBackPressed, so the
        // isUpdated result is still passed on.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            //Close activity on a successful result
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, picking any preset and then pressing Back returns RESULT_OK; otherwise no
        // result is set here.
        if (isUpdated) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup is chosen by the launch type stored now. Setting handler to null lets a later
        // tap start a new count, finger-tap detection is stopped for those types, and Sensey
        // itself is stopped in every case.
        String vaultLaunchType = getPrefsUtils().getVaultLaunchType();
        if (vaultLaunchType.equals(getString(R.string.tap))) {
            handler = null;
        } else if (vaultLaunchType.equals(getString(R.string.on_two_finger_single_tap))) {
            Sensey.getInstance().stopTouchTypeDetection();
        } else if (vaultLaunchType.equals(getString(R.string.three_finger_single_tap))) {
            Sensey.getInstance().stopTouchTypeDetection();
        }
        Sensey.getInstance().stop();
    }

    /**
     * Counts taps on the about row on its own thread. The count starts at 1 with the tap time
     * taken at construction. The thread waits until more than a second passes with no new tap,
     * then on the UI thread compares the count with the stored tap number. For example, three taps
     * less than a second apart give 3, which shows the animation when 3 are required, but four
     * taps do not.
     */
    class ClickHandler implements Runnable {
        private int count;
        /**
         * Volatile so that a tap time written on the UI thread is seen by the waiting loop on the
         * worker thread.
         */
        private volatile long lastSubmitTime;
        private final long WAIT_DELAY = 1000;

        {
            this.count = 1;
            this.lastSubmitTime = System.currentTimeMillis();
        }

        @Override
        public void run() {

            // Yields repeatedly until more than WAIT_DELAY ms have passed since the latest tap;
            // each recordNewClick pushes the end of the wait back.
            while (System.currentTimeMillis() - this.lastSubmitTime <= WAIT_DELAY) {
                Thread.yield();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The count must equal the setting exactly, so extra taps do not call
                    // showGoToVault.
                    if (count == getPrefsUtils().getNumberOfTap()) {
                        showGoToVault();
                    }


                }
            });

            // Clearing the activity's reference makes the next tap on the about row create a new
            // handler and start a new count.
            FlashSettingsActivity.this.handler = null;
        }

        /**
         * Called on the UI thread for each tap after the first; it raises the count and restarts
         * the one-second window.
         */
        public void recordNewClick() {
            this.count++;
            this.lastSubmitTime = System.currentTimeMillis();
        }
    }
}
