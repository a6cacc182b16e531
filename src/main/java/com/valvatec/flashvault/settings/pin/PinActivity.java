/*
 * Lets the user set up a new PIN or change the stored one, then tells the caller whether a PIN was
 * saved. Init chooses the flow from the boolean extra "set_up_new_pin" and links the PIN pad to
 * its indicator dots. Every later step runs in the onComplete callback half a second after a full
 * PIN is entered. As with the pattern screen, the change flow's step is read from txtMsg's text,
 * enteredPin holds the first entry until it is confirmed, and onBackPressed always returns
 * RESULT_OK with isUpdated as the "object" extra.
 */
package com.valvatec.flashvault.settings.pin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class PinActivity extends BaseActivity {

    @BindView(R.id.pin_lock_view)
    PinLockView pinLockView;
    @BindView(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * First entry of the new PIN awaiting confirmation; null until that entry is made.
     */
    private String enteredPin;
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        if (getIntent().getBooleanExtra("set_up_new_pin", false)) {
            txtMsg.setText(getString(R.string.enter_pin));
            txtTitle.setText(getString(R.string.setup_pin));
        } else {
            txtMsg.setText(getString(R.string.enter_old_pin));
            txtTitle.setText(getString(R.string.change_pin));
        }
        // Lets the dots show how many digits have been typed and clear when the pad is reset.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(final String pin) {
                // The 500 ms delay keeps the full dot row visible before the PIN is checked and
                // the pad is reset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getIntent().getBooleanExtra("set_up_new_pin", false)) {
                            // Set-up confirmation: a mismatch only resets the pad and shakes the
                            // dots, with no toast, and enteredPin stays as the value to match.
                            if (enteredPin != null) {
                                if (!pin.equals(enteredPin)) {
                                    pinLockView.resetPinLockView();
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(findViewById(R.id.indicator_dots));
                                } else {
                                    Toast.makeText(PinActivity.this, getString(R.string.pin_set_successfully), Toast.LENGTH_LONG).show();
                                    // The PIN and the PIN protection type are saved, and isUpdated
                                    // is set before leaving so the caller receives true.
                                    getPrefsUtils().setPin(pin);
                                    getPrefsUtils().setPasswordProtectionType(getString(R.string.pin_protection));
                                    isUpdated = true;
                                    onBackPressed();
                                }
                            } else {
                                pinLockView.resetPinLockView();
                                txtMsg.setText(getString(R.string.re_enter_pin));
                                enteredPin = pin;
                            }
                        } else {
                            // Old-PIN step: the entry must equal the stored PIN; on a match only
                            // the prompt changes and nothing is saved yet.
                            if (txtMsg.getText().toString().equals(getString(R.string.enter_old_pin))) {
                                if (!pin.equals(getPrefsUtils().getPin())) {
                                    pinLockView.resetPinLockView();
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(findViewById(R.id.indicator_dots));
                                } else {
                                    pinLockView.resetPinLockView();
                                    txtMsg.setText(getString(R.string.enter_new_pin));
                                }
                            } else if (txtMsg.getText().toString().equals(getString(R.string.enter_new_pin))) {
                                pinLockView.resetPinLockView();
                                txtMsg.setText(getString(R.string.re_enter_new_pin));
                                enteredPin = pin;
                            } else if (!pin.equals(enteredPin)) {
                                pinLockView.resetPinLockView();
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.indicator_dots));
                            } else {
                                Toast.makeText(PinActivity.this, getString(R.string.pin_reset_successfully), Toast.LENGTH_LONG).show();
                                getPrefsUtils().setPin(pin);
                                getPrefsUtils().setPasswordProtectionType(getString(R.string.pin_protection));
                                isUpdated = true;
                                onBackPressed();
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }
        });
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * For example, backing out after the old PIN was accepted but before confirmation returns
     * RESULT_OK with object=false.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("object", isUpdated);
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }
}
