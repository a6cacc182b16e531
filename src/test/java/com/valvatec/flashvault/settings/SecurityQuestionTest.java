/*
 * Robolectric tests drive the security question screen along three routes: set before the first
 * PIN from vault settings, edited later, and asked from a PIN or pattern lock when the code is
 * forgotten. Each test starts a screen with start, follows the intent that screen launched with
 * next, and starts the next screen from that intent. Saved values are checked through prefs. The
 * answer helper fills the form the same way in every test, so the tests differ only in route and
 * in what is expected after submit.
 */
package com.valvatec.flashvault.settings;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.pick;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.locks.LockUi.deliver;
import static com.valvatec.flashvault.locks.LockUi.idle;
import static com.valvatec.flashvault.locks.LockUi.next;
import static com.valvatec.flashvault.locks.LockUi.start;
import static com.valvatec.flashvault.locks.LockUi.str;
import static com.valvatec.flashvault.locks.LockUi.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.locks.pattern_lock.PatternLockActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;
import com.valvatec.flashvault.settings.pin.PinActivity;
import com.valvatec.flashvault.settings.security.SecurityQuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B6: the security question is set, changed, and asked when a code is forgotten. */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    /**
     * Follows the user's order: the question field is tapped, the question text is picked from the
     * list titled "Questions", the answer is typed, and submit is pressed last so the save sees
     * both values.
     */
    static void answer(SecurityQuestionsActivity screen, String question, String answer) {
        click(screen.findViewById(R.id.et_question));
        pick(screen, "Questions", question);
        ((EditText) screen.findViewById(R.id.et_answer)).setText(answer);
        click(screen.findViewById(R.id.txt_submit));
    }

    @Test
    public void questionIsSetBeforeTheFirstPinAndChangedFromVaultSettings() {
        VaultSettingsActivity vault = start(VaultSettingsActivity.class);
        // With no question stored, turning on PIN protection leads to the question screen first.
        // idle(200) runs before next reads the launched intent, so a launch posted with a short
        // delay is not missed.
        click(vault.findViewById(R.id.relative_pin_protection));
        idle(200);
        SecurityQuestionsActivity question = start(SecurityQuestionsActivity.class, next(vault, SecurityQuestionsActivity.class));
        answer(question, str(R.string.que_two), "Blue");
        assertTrue(prefs().isSecurityQuestionSet());
        assertEquals(str(R.string.que_two), prefs().getSecurityQuestion());
        assertEquals("Blue", prefs().getSecurityAnswer());
        // Saving goes on to PinActivity with set_up_new_pin true, so a PIN is only created after a
        // question exists.
        assertTrue(next(question, PinActivity.class).getBooleanExtra("set_up_new_pin", false));

        // The same vault screen is reused for the edit. This time the stored question and answer
        // come back prefilled, and saving replaces them. The screen then finishes instead of going
        // on to PinActivity.
        click(vault.findViewById(R.id.relative_security_question));
        question = start(SecurityQuestionsActivity.class, next(vault, SecurityQuestionsActivity.class));
        assertEquals(str(R.string.que_two), ((TextView) question.findViewById(R.id.et_question)).getText().toString());
        assertEquals("Blue", ((TextView) question.findViewById(R.id.et_answer)).getText().toString());
        answer(question, str(R.string.que_three), "Paris");
        assertEquals(str(R.string.que_three), prefs().getSecurityQuestion());
        assertEquals("Paris", prefs().getSecurityAnswer());
        assertTrue(question.isFinishing());
    }

    @Test
    public void forgottenPinIsReplacedAfterTheRightAnswer() {
        // A stored PIN, question and answer make the lock open as an unlock screen for an already
        // protected vault.
        prefs().setPin("1234");
        prefs().setSecurityQuestion(str(R.string.que_one));
        prefs().setSecurityAnswer("Rex");
        PinLockActivity lock = start(PinLockActivity.class);
        click(lock.findViewById(R.id.txt_forgot_pin));
        Intent sent = next(lock, SecurityQuestionsActivity.class);
        SecurityQuestionsActivity question = start(SecurityQuestionsActivity.class, sent);
        // The hint text shows the question screen was opened for a forgotten code, from the intent
        // the lock sent.
        assertEquals(str(R.string.forgot_protection_security_question_hint), ((TextView) question.findViewById(R.id.txt_msg)).getText().toString());
        answer(question, str(R.string.que_one), "Rex");

        Intent setUp = next(question, PinActivity.class);
        PinActivity pin = start(PinActivity.class, setUp);
        // Typed twice: once to enter the new PIN and once to confirm it.
        typePin(pin, R.id.pin_lock_view, "9876");
        typePin(pin, R.id.pin_lock_view, "9876");
        // deliver returns PinActivity's result to the question screen for the setUp request, after
        // which the question screen must finish.
        deliver(pin, question, setUp);
        assertTrue(question.isFinishing());

        // The original lock must now accept 9876, not 1234. next expects a MainActivity launch
        // after idle(400).
        typePin(lock, R.id.pin_lock_view, "9876");
        idle(400);
        next(lock, MainActivity.class);
    }

    @Test
    public void wrongAnswerIsRefused() {
        prefs().setPattern("0124");
        prefs().setSecurityQuestion(str(R.string.que_four));
        prefs().setSecurityAnswer("Rex");
        PatternLockActivity lock = start(PatternLockActivity.class);
        click(lock.findViewById(R.id.txt_forgot_pattern));
        SecurityQuestionsActivity question = start(SecurityQuestionsActivity.class, next(lock, SecurityQuestionsActivity.class));
        // "rex" differs from the stored "Rex" only in case, so this checks a case-sensitive match.
        // The expected outcome is a toast, no launch, the screen left open and the pattern
        // unchanged.
        answer(question, str(R.string.que_four), "rex");
        assertEquals(str(R.string.security_answer_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());
        assertFalse(question.isFinishing());
        assertEquals("0124", prefs().getPattern());
    }
}
