/*
 * Shows a non-cancelable dialog from the create_folder_dialog layout, with a folder-name field, a
 * title and OK/cancel buttons. Callers may preset a name, title and positive-button text and set
 * the listeners before showing, because onCreate applies all of them once. After that,
 * getFolderName reads the live field, so it returns whatever the user typed rather than the
 * preset.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvatec.flashvault.R;

public class CreateFolderDialog extends Dialog {

    private Context context;
    private EditText etFolderName;
    private String folderName, positiveBtnTxt, title;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    public CreateFolderDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CreateFolderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CreateFolderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.create_folder_dialog);
        etFolderName = (EditText) findViewById(R.id.et_folder_name);
        TextView txtOk = (TextView) findViewById(R.id.txt_ok);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        // A preset name fills the field with the cursor after its last character, so typing
        // appends. For example, for "Trips" the cursor goes to index 5. With no preset, the field
        // keeps the layout's initial content.
        if (folderName != null) {
            etFolderName.setText(folderName);
            etFolderName.setSelection(folderName.length());
        }
        // The title and button text fall back to the layout's text when null or empty.
        if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty())
            txtOk.setText(positiveBtnTxt);
        if (title != null && !title.isEmpty()) txtTitle.setText(title);
        // Listeners still null at this point leave their buttons without a click action. Nothing
        // here closes the dialog on a tap.
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This reads the EditText, not the folderName field, so it reflects the user's edits.
     * etFolderName is only assigned in onCreate, so calling this before the dialog is first shown
     * throws NullPointerException.
     */
    public String getFolderName() {
        return etFolderName.getText().toString();
    }

    /**
     * The value is only read as the field's initial text in onCreate. Setting it after the dialog
     * has been created does not change what the field shows.
     */
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    public void setPositiveBtnClickListener(View.OnClickListener okListener) {
        dismiss();
        this.okListener = okListener;
    }

    public void setNagetiveBtnClickListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}
