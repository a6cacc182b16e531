/*
 * Shows a non-cancelable progress dialog for moving files, with a message, a progress bar and a
 * cancel button. setMaxProgress and the cancel listener should be set before the first show,
 * because onCreate reads them once. After that, each setProgress call moves the bar and rewrites
 * the message from the moving_file string with the current position and the total.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvatec.flashvault.R;

public class FileTransferDialog extends Dialog {

    private Context context;
    private int maxProgress;
    private TextView txtMessage;
    private ProgressBar progressBar;
    private View.OnClickListener cancelListener = null;

    public FileTransferDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public FileTransferDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected FileTransferDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cannot close it, so the dialog stays up until the caller or the cancel
        // listener dismisses it.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.file_transfer_dialog);
        txtMessage = (TextView) findViewById(R.id.txt_message);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        // The bar's maximum is fixed here from maxProgress, but the message reads maxProgress
        // again on every update. For example, with max 5 at show time and a later
        // setMaxProgress(10), the bar still fills against 5 while the message reports a total of
        // 10.
        progressBar.setMax(maxProgress);
        txtCancel.setOnClickListener(cancelListener);
    }

    /**
     * progress is a 0-based index. Example: progress 2 with max 5 shows "3" of "5" while the bar
     * sits at 2/5. When isCompleted is true the message text is left unchanged.
     */
    public void setProgress(int progress, boolean isCompleted) {
        // progressBar and txtMessage are only assigned in onCreate, so calling this before the
        // dialog is first shown throws NullPointerException.
        progressBar.setProgress(progress);
        if (!isCompleted)
            txtMessage.setText(context.getString(R.string.moving_file, String.valueOf(progress + 1),
                    String.valueOf(maxProgress)));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * The listener is only attached in onCreate, so it must be set before the first show to reach
     * the cancel button.
     */
    public void setCancelBtnClickListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}
