/*
 * Shows a non-cancelable alert built from the confirmation_dialog layout, with a header, title,
 * message and one or two buttons. Callers set texts, header background, single-button mode and
 * click listeners through the setters, which only store values. onCreate copies that state into
 * the inflated views once, so the setters must run before the dialog is first shown to have any
 * effect. A text left null or empty keeps whatever the layout already displays.
 */
package com.valvatec.flashvault.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvatec.flashvault.R;

public class ConfirmationDialog extends Dialog {

    private Context context;
    private String title, alertTxt, positiveBtnTxt, negativeBtnTxt;
    private TextView txtTitle;
    private boolean isSingleBtn;
    private int header;
    /**
     * Both listeners start as null, and onCreate attaches whatever is set at that moment. Nothing
     * in this class closes the dialog on a tap, so a listener has to dismiss it itself, and a
     * button with a null listener does nothing when tapped.
     */
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public ConfirmationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ConfirmationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ConfirmationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cannot close the dialog, so closing is left to the button listeners or the
        // caller.
        setCancelable(false);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.confirmation_dialog);

        RelativeLayout mHeader = (RelativeLayout) findViewById(R.id.header);
        TextView txtAlert = (TextView) findViewById(R.id.txt);
        View divider = findViewById(R.id.view);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtOk = (TextView) findViewById(R.id.txt_ok);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        // Single-button mode hides the cancel button together with the divider view, leaving only
        // the positive button.
        if (isSingleBtn) {
            txtCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // header is 0 when setHeader was never called, and that selects dialog_header_back. Any
        // other value is used directly as a drawable resource id.
        mHeader.setBackgroundResource(header == 0 ? R.drawable.dialog_header_back : header);
        // Each text is applied only when non-null and non-empty. For example, never calling
        // setPositiveBtnTxt keeps the layout's own label on the OK button.
        if (title != null && !title.isEmpty()) txtTitle.setText(title);
        if (alertTxt != null && !alertTxt.isEmpty()) txtAlert.setText(alertTxt);
        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty()) txtOk.setText(positiveBtnTxt);
        if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty()) txtCancel.setText(negativeBtnTxt);
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);

    }

    /**
     * This overload takes a String and only stores the text for onCreate. The window's own title
     * bar is turned off, so the title shows in txtTitle instead.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public void setAlertTxt(String alertTxt) {
        this.alertTxt = alertTxt;
    }

    public void setSingleBtn(boolean singleBtn) {
        isSingleBtn = singleBtn;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnClickListener(View.OnClickListener okListener) {
        dismiss();
        this.okListener = okListener;
    }

    public void setNagativeBtnClickListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}
