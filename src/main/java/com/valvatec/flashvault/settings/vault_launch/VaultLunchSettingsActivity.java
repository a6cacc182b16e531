/*
 * Lets the user choose how the vault is launched: a tap gesture with a configurable count, a
 * two-finger single tap, or a three-finger single tap. The choice is stored in preferences as the
 * text of the matching string resource, so the comparisons depend on those three strings staying
 * distinct. Init reads the stored type to tick a checkbox on start. Each row click writes a new
 * type and calls setView, which ticks that row and enables or dims the tap-count control. The tap
 * count is edited inside the expandable layout and saved separately.
 */
package com.valvatec.flashvault.settings.vault_launch;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VaultLunchSettingsActivity extends BaseActivity {
    @BindView(R.id.txt_change_number_of_tap)
    TextView txtChangeNumberOfTap;
    @BindView(R.id.relative_tap)
    RelativeLayout relativeTap;
    @BindView(R.id.et_number_of_tap)
    EditText etNumberOfTap;
    @BindView(R.id.txt_save_number_of_tap)
    TextView txtSaveNumberOfTap;
    @BindView(R.id.el_tap)
    ExpandableLayout elTap;
    @BindView(R.id.relative_on_two_finger_single_tap)
    RelativeLayout relativeOnTwoFingerSingleTap;
    @BindView(R.id.relative_on_three_finger_single_tap)
    RelativeLayout relativeOnThreeFingerSingleTap;
    @BindView(R.id.txt_tap_hint)
    TextView txtTapHint;
    @BindView(R.id.txt_two_fingers)
    TextView txtTwoFingers;
    @BindView(R.id.txt_three_fingers)
    TextView txtThreeFingers;
    @BindView(R.id.chk_tap)
    CheckBox chkTap;
    @BindView(R.id.chk_on_two_finger_single_tap)
    CheckBox chkOnTwoFingerSingleTap;
    @BindView(R.id.chk_on_three_finger_single_tap)
    CheckBox chkOnThreeFingerSingleTap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_launch_settings);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Runs once after binding. Unlike setView, it only ticks the matching checkbox and, for tap,
     * enables the count control and fills in the count; other views keep their layout state.
     */
    private void Init() {
        SpannableString spannableString = new SpannableString(getString(R.string.tap_hint));
        // Colors and bolds characters 21 through 25 (end 26 is exclusive). The hint string must be
        // at least 26 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 21, 26, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 21, 26, 0);
        txtTapHint.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(getString(R.string.on_two_finger_single_tap_hint));
        // The two-finger hint here and the three-finger hint below use the same span range,
        // characters 16 through 20.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 16, 21, 0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 16, 21, 0);
        txtTwoFingers.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(getString(R.string.three_finger_single_tap_msg));
        spannableString3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 16, 21, 0);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 16, 21, 0);
        txtThreeFingers.setText(spannableString3);

        // If the stored type matches none of the three strings, no checkbox is ticked.
        String vaultLaunchType = getPrefsUtils().getVaultLaunchType();
        if (vaultLaunchType.equals(getString(R.string.tap))) {
            chkTap.setChecked(true);
            txtChangeNumberOfTap.setAlpha(1f);
            txtChangeNumberOfTap.setEnabled(true);
            // The count field is filled only in tap mode; in the other modes it starts empty.
            etNumberOfTap.setText(String.valueOf(getPrefsUtils().getNumberOfTap()));
            etNumberOfTap.setSelection(etNumberOfTap.getText().toString().length());
        } else if (vaultLaunchType.equals(getString(R.string.on_two_finger_single_tap))) {
            chkOnTwoFingerSingleTap.setChecked(true);
        } else if (vaultLaunchType.equals(getString(R.string.three_finger_single_tap))) {
            chkOnThreeFingerSingleTap.setChecked(true);
        }
    }

    @OnClick({R.id.txt_change_number_of_tap, R.id.img_back,
            R.id.relative_tap, R.id.txt_save_number_of_tap,
            R.id.relative_on_three_finger_single_tap, R.id.relative_on_two_finger_single_tap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_change_number_of_tap:
                // Toggles the expandable count editor. The control is enabled only while tap mode
                // is active.
                if (elTap.isExpanded()) {
                    elTap.collapse();
                } else {
                    elTap.expand();
                }

                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.relative_tap:
                // The preference is written first and setView then re-reads it, so the checkboxes
                // reflect what was stored.
                getPrefsUtils().setVaultLaunchType(getString(R.string.tap));
                setView();
                break;
            case R.id.txt_save_number_of_tap:
                // Empty input and zero are rejected. For example, "3" is stored as 3 and the
                // editor closes, while "0" or "00" shows a toast and leaves the editor open.
                if (etNumberOfTap.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.please_enter_number_of_tap), Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(etNumberOfTap.getText().toString()) == 0) {
                    Toast.makeText(this, getString(R.string.please_enter_valid_number_of_tap), Toast.LENGTH_SHORT).show();
                } else {
                    int numberOfTap = Integer.parseInt(etNumberOfTap.getText().toString());
                    getPrefsUtils().setNumberOfTap(numberOfTap);
                    elTap.collapse();
                }
                break;
            case R.id.relative_on_two_finger_single_tap:
                getPrefsUtils().setVaultLaunchType(getString(R.string.on_two_finger_single_tap));
                setView();
                break;
            case R.id.relative_on_three_finger_single_tap:
                getPrefsUtils().setVaultLaunchType(getString(R.string.three_finger_single_tap));
                setView();
                break;
        }
    }

    private void setView() {
        // Each branch ticks one checkbox and clears the other two. The two finger modes also dim
        // the count control to alpha 0.5, disable it and close its editor; the tap branch enables
        // it but leaves the editor as it is.
        String vaultLaunchType = getPrefsUtils().getVaultLaunchType();
        if (vaultLaunchType.equals(getString(R.string.tap))) {
            chkTap.setChecked(true);
            chkOnTwoFingerSingleTap.setChecked(false);
            chkOnThreeFingerSingleTap.setChecked(false);
            txtChangeNumberOfTap.setAlpha(1f);
            txtChangeNumberOfTap.setEnabled(true);
        } else if (vaultLaunchType.equals(getString(R.string.on_two_finger_single_tap))) {
            chkOnTwoFingerSingleTap.setChecked(true);
            chkTap.setChecked(false);
            chkOnThreeFingerSingleTap.setChecked(false);
            txtChangeNumberOfTap.setAlpha(.5f);
            txtChangeNumberOfTap.setEnabled(false);
            elTap.collapse();
        } else if (vaultLaunchType.equals(getString(R.string.three_finger_single_tap))) {
            chkOnThreeFingerSingleTap.setChecked(true);
            chkTap.setChecked(false);
            chkOnTwoFingerSingleTap.setChecked(false);
            txtChangeNumberOfTap.setAlpha(.5f);
            txtChangeNumberOfTap.setEnabled(false);
            elTap.collapse();
        }
    }
}
