/*
 * Connects the views of SecurityQuestionsActivity to its fields and routes clicks on the question
 * field, the submit text and the back image to onViewClicked. The one-argument constructor binds
 * against the activity's decor view. unbind clears the fields and listeners and may run only once.
 */
package com.valvatec.flashvault.settings.security;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;

public class SecurityQuestionsActivity_ViewBinding implements Unbinder {
  private SecurityQuestionsActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the other two view
   * fields.
   */
  private View view7f0800b6;

  private View view7f0801ff;

  private View view7f0800e6;

  @UiThread
  public SecurityQuestionsActivity_ViewBinding(SecurityQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityQuestionsActivity_ViewBinding(final SecurityQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.et_question, "field 'etQuestion' and method 'onViewClicked'");
    target.etQuestion = Utils.castView(view, R.id.et_question, "field 'etQuestion'", EditText.class);
    view7f0800b6 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // submit does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    // The activity has no field for the back image, so the view is kept here only for unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityQuestionsActivity target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestion = null;
    target.etAnswer = null;
    target.txtSubmit = null;
    target.txtMsg = null;

    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
