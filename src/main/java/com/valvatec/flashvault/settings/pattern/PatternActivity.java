/*
 * Lets the user set up a new unlock pattern or change the stored one, then tells the caller
 * whether a pattern was saved. onCreate binds the views, and Init picks the set-up or change flow
 * from the boolean intent extra "set_up_new_pattern". Every later step runs in the pattern view's
 * onComplete callback, half a second after a drawing is finished. The current step of the change
 * flow is held only in the text shown in txtMsg, and enteredPattern keeps the first drawing until
 * a matching one confirms it. onBackPressed puts isUpdated into the result, so success and the
 * back button both return RESULT_OK with that flag.
 */
package com.valvatec.flashvault.settings.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public class PatternActivity extends BaseActivity {

    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * First drawing of the new pattern, waiting to be confirmed by a second, equal drawing; null
     * until that first drawing is made.
     */
    private String enteredPattern;
    /**
     * Set to true only right before a pattern is saved and the screen closes; it is returned to
     * the caller as the "object" extra.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // The extra defaults to false, so an intent without it opens the change flow, which first
        // asks for the old pattern.
        if (getIntent().getBooleanExtra("set_up_new_pattern",false)) {
            txtMsg.setText(getString(R.string.draw_pattern));
            txtTitle.setText(getString(R.string.setup_pattern));
        }else{
            txtMsg.setText(getString(R.string.draw_old_pattern));
            txtTitle.setText(getString(R.string.change_pattern));
        }
        // Only onComplete acts; the start, progress and clear callbacks are left empty.
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(final List<PatternLockView.Dot> pattern) {
                // The 500 ms delay leaves the finished drawing on screen briefly before it is
                // checked and possibly cleared; the Handler posts the check back to the thread
                // that delivered onComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Converts the dot list into the library's string form, the same form that
                        // is saved and compared with the stored pattern.
                        String newPattern = PatternLockUtils.patternToString(patternLockView, pattern);
                        if (getIntent().getBooleanExtra("set_up_new_pattern",false)) {
                            // Second drawing in set-up: a mismatch shakes the view and keeps
                            // enteredPattern, so the user retries only the confirmation, not the
                            // first drawing.
                            if (enteredPattern != null) {
                                if (!newPattern.equals(enteredPattern)) {
                                    patternLockView.clearPattern();
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(findViewById(R.id.pattern_lock_view));
                                    Toast.makeText(PatternActivity.this, getString(R.string.pattern_not_match), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PatternActivity.this, getString(R.string.pattern_set_successfully), Toast.LENGTH_LONG).show();
                                    // The pattern and the pattern protection type are stored, and
                                    // isUpdated is set before onBackPressed so the returned extra
                                    // is true.
                                    getPrefsUtils().setPattern(newPattern);
                                    getPrefsUtils().setPasswordProtectionType(getString(R.string.pattern_protection));
                                    isUpdated = true;
                                    onBackPressed();
                                }
                            } else {
                                patternLockView.clearPattern();
                                txtMsg.setText(getString(R.string.re_draw_pattern));
                                enteredPattern = newPattern;
                            }
                        }else{
                            // The change flow has three steps told apart only by the text in
                            // txtMsg: old pattern, new pattern, then confirmation; the text set in
                            // each branch is what moves the flow to its next step.
                            if (txtMsg.getText().toString().equals(getString(R.string.draw_old_pattern))) {
                                // A wrong old pattern leaves the text unchanged, so the next
                                // drawing is again checked against the stored pattern.
                                if (!newPattern.equals(getPrefsUtils().getPattern())) {
                                    patternLockView.clearPattern();
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(findViewById(R.id.pattern_lock_view));
                                    Toast.makeText(PatternActivity.this, getString(R.string.old_pattern_not_match), Toast.LENGTH_SHORT).show();
                                } else {
                                    patternLockView.clearPattern();
                                    txtMsg.setText(getString(R.string.draw_new_pattern));
                                }
                            } else if (txtMsg.getText().toString().equals(getString(R.string.draw_new_pattern))) {
                                // The first new drawing is remembered and the prompt moves to the
                                // confirmation step.
                                patternLockView.clearPattern();
                                txtMsg.setText(getString(R.string.re_draw_pattern));
                                enteredPattern = newPattern;
                            } else if (!newPattern.equals(enteredPattern)) {
                                patternLockView.clearPattern();
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.pattern_lock_view));
                                Toast.makeText(PatternActivity.this, getString(R.string.pattern_not_match), Toast.LENGTH_SHORT).show();
                            } else  {
                                Toast.makeText(PatternActivity.this, getString(R.string.pattern_reset_successfully), Toast.LENGTH_LONG).show();
                                getPrefsUtils().setPattern(newPattern);
                                getPrefsUtils().setPasswordProtectionType(getString(R.string.pattern_protection));
                                isUpdated = true;
                                onBackPressed();
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onCleared() {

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
     * Each exit, including the system back button, returns RESULT_OK, so callers must read the
     * "object" boolean; for example, leaving after only the old pattern was accepted returns
     * object=false.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("object", isUpdated);
        setResult(RESULT_OK,returnIntent);
        super.onBackPressed();
    }
}
