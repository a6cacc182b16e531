/*
 * Shows a rating prompt from the rate_dialog layout, with a title, message and one or two buttons.
 * The setters only store texts, single-button mode and click listeners. onCreate copies them into
 * the views once, so they must be set before the first show. Unlike the confirmation dialog, this
 * one is cancelable.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvatec.flashvault.R;

public class RateDialog extends Dialog {

    private Context context;
    private String title, alertTxt, positiveBtnTxt, negativeBtnTxt;
    private TextView txtTitle;
    private boolean isSingleBtn;
    private int header;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public RateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back key closes the dialog without either button's listener running.
        setCancelable(true);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.rate_dialog);
        TextView txtAlert = (TextView) findViewById(R.id.txt);
        View divider = findViewById(R.id.view);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtOk = (TextView) findViewById(R.id.txt_ok);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        // Single-button mode hides the cancel button and the divider view, so only the positive
        // button remains.
        if (isSingleBtn) {
            txtCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // A text that is null or empty keeps the layout's default. For example, never calling
        // setNegativeBtnTxt leaves the layout's cancel label in place.
        if (title != null && !title.isEmpty()) txtTitle.setText(title);
        if (alertTxt != null && !alertTxt.isEmpty()) txtAlert.setText(alertTxt);
        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty()) txtOk.setText(positiveBtnTxt);
        if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty()) txtCancel.setText(negativeBtnTxt);
        // A listener still null here leaves its button with no action on a tap. The dialog does
        // not dismiss itself on a tap, so the listener must do that.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);

    }

    /**
     * This String overload only stores the title for onCreate. The window title bar is turned off,
     * so the text shows in txtTitle.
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
