/*
 * Lets the user pick a security question and type its answer, then either saves both or, in the
 * forgot flow, checks the typed answer against the stored one. Three boolean intent extras steer
 * it: change_security_question prefills the fields from preferences and returns right after
 * saving; forgot limits the question list to the stored question and compares instead of saving;
 * is_pin picks whether the PIN or the pattern screen opens next. That screen is started with
 * AppConstants.UPDATE. When it reports object=true, isUpdated is set and onBackPressed hands it
 * back to the caller under the object extra.
 */
package com.valvatec.flashvault.settings.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.dialogs.simple_list.SimpleListBottomSheetDialog;
import com.valvatec.flashvault.settings.pattern.PatternActivity;
import com.valvatec.flashvault.settings.pin.PinActivity;

import java.util.ArrayList;

public class SecurityQuestionsActivity extends BaseActivity {
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    /**
     * Set only when the PIN or pattern screen reports success; onBackPressed sends it back so the
     * caller can tell whether the protection was replaced.
     */
    private boolean isUpdated;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("change_security_question",false)){
            etQuestion.setText(getPrefsUtils().getSecurityQuestion());
            etAnswer.setText(getPrefsUtils().getSecurityAnswer());
            // Places the cursor after the prefilled answer so typing continues at its end.
            etAnswer.setSelection(etAnswer.getText().toString().length());
        }
        // In the forgot flow only the hint text changes here; the fields stay empty unless
        // change_security_question is also set.
        if (getIntent().getBooleanExtra("forgot",false)){
            txtMsg.setText(getString(R.string.forgot_protection_security_question_hint));
        }
    }

    @OnClick({R.id.et_question, R.id.txt_submit,R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_question:
                showQuestionsDialog();
                break;
            case R.id.txt_submit:
                // Checks run in order: question, then answer, then the forgot branch. The first
                // failing check shows a toast and nothing is stored.
                if (etQuestion.getText().toString().isEmpty()){
                    Toast.makeText(this, getString(R.string.please_select_question), Toast.LENGTH_SHORT).show();
                }else if (etAnswer.getText().toString().isEmpty()){
                    Toast.makeText(this, getString(R.string.please_enter_answer), Toast.LENGTH_SHORT).show();
                }else if (getIntent().getBooleanExtra("forgot",false)){
                    // Exact, case-sensitive match via String.equals; a stored "Rex" against a
                    // typed "rex" fails. This branch never writes to preferences.
                    if (!getPrefsUtils().getSecurityAnswer().equals(etAnswer.getText().toString())){
                        Toast.makeText(this, getString(R.string.security_answer_wrong), Toast.LENGTH_SHORT).show();
                    }else {
                        if (getIntent().getBooleanExtra("is_pin",false)){
                            startActivityForResult(new Intent(this, PinActivity.class).putExtra("set_up_new_pin",true),AppConstants.UPDATE);
                        }else {
                            startActivityForResult(new Intent(this, PatternActivity.class).putExtra("set_up_new_pattern",true),AppConstants.UPDATE);
                        }
                    }
                }
                 else {
                    // Question, answer and the set flag are written before any navigation, so they
                    // persist even if the user leaves the next screen without finishing it.
                    getPrefsUtils().setSecurityQuestion(etQuestion.getText().toString());
                    getPrefsUtils().setSecurityAnswer(etAnswer.getText().toString());
                    getPrefsUtils().setSecurityQuestionSet(true);

                    // When only the question is being changed, return at once; isUpdated is still
                    // false at this point.
                    if (getIntent().getBooleanExtra("change_security_question",false)){
                        onBackPressed();
                    }else {
                        if (getIntent().getBooleanExtra("is_pin",false)){
                            startActivityForResult(new Intent(this, PinActivity.class).putExtra("set_up_new_pin",true),AppConstants.UPDATE);
                        }else {
                            startActivityForResult(new Intent(this, PatternActivity.class).putExtra("set_up_new_pattern",true),AppConstants.UPDATE);
                        }
                    }
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    private void showQuestionsDialog() {
        SimpleListBottomSheetDialog dialog = new SimpleListBottomSheetDialog();
        Bundle bundle = new Bundle();
        // The dialog reads these keys: the list under object, the title, and selected_item holding
        // the current question, which is an empty string if none has been chosen yet.
        bundle.putStringArrayList("object", getQuestionsList());
        bundle.putString("title", getString(R.string.select_question));
        bundle.putString("selected_item", etQuestion.getText().toString());
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new SimpleListBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item) {
                etQuestion.setText(item);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "Questions");
    }

    private ArrayList<String> getQuestionsList() {
        ArrayList<String> questions = new ArrayList<>();
        // In the forgot flow the list holds a single entry, the stored question, so the user can
        // only pick the question set earlier.
        if (getIntent().getBooleanExtra("forgot",false)){
            questions.add(getPrefsUtils().getSecurityQuestion());
        }else {
            questions.add(getString(R.string.que_one));
            questions.add(getString(R.string.que_two));
            questions.add(getString(R.string.que_three));
            questions.add(getString(R.string.que_four));
        }
        return questions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored unless it comes from the PIN or pattern screen with RESULT_OK and
        // a data intent; a cancelled screen leaves this activity open.
        if (requestCode==AppConstants.UPDATE  && resultCode == RESULT_OK && data != null){
            // Return to the caller only when the child screen reports object=true.
            if (data.getBooleanExtra("object",false)){
                this.isUpdated = true;
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit goes through here, including the back arrow and the return after saving, and
        // each reports RESULT_OK. Callers must therefore read the object extra rather than the
        // result code.
        Intent intent = new Intent();
        intent.putExtra("object",isUpdated);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }
}
