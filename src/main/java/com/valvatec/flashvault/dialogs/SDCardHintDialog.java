/*
 * Shows a non-cancelable, paged hint dialog. A ViewPager filled by SdCardHintAdapter shows the
 * SD-card hint pages, and the positive button's label follows the current page. Callers attach
 * ImageUtils and the listeners before the first show, because onCreate builds the adapter and
 * wires the buttons only once. Afterwards the positive listener can use getCurrentItem and
 * goToNext to step through the pages.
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
import androidx.viewpager.widget.ViewPager;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.dialogs.adapter.SdCardHintAdapter;
import com.valvatec.flashvault.utils.ImageUtils;

public class SDCardHintDialog extends Dialog {

    private Context context;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;
    private ViewPager viewpager;
    private ImageUtils imageUtils;

    public SDCardHintDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SDCardHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SDCardHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.sdcard_hint_dialog);
        TextView txtOk = (TextView) findViewById(R.id.txt_ok);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        // viewpager stays null until onCreate runs, so getCurrentItem and goToNext throw
        // NullPointerException if called before the dialog is first shown.
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The last hint page turns the positive button into a confirmation.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 label the button with the next string, and page 2 with got_it. Any
                // other position leaves the label as it was.
                if (position == 0) txtOk.setText(context.getString(R.string.next));
                else if (position == 1) txtOk.setText(context.getString(R.string.next));
                else if (position == 2) txtOk.setText(context.getString(R.string.got_it));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // imageUtils is read only here. If it is attached after the dialog has been created it
        // never reaches the adapter, and if it is never attached the adapter receives null.
        SdCardHintAdapter adapter = new SdCardHintAdapter(context, imageUtils);
        viewpager.setAdapter(adapter);
        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);
    }

    public int getCurrentItem() {
        return viewpager.getCurrentItem();
    }

    /**
     * Advances one page. For example, from page 1 this selects page 2, which fires onPageSelected
     * and switches the button to got_it. On the last page ViewPager clamps the index, so the page
     * stays where it is.
     */
    public void goToNext() {
        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
    }

    /**
     * This must be called before the first show, since the adapter takes the value in onCreate.
     */
    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    public void setPositiveBtnClickListener(View.OnClickListener okListener) {
        dismiss();
        this.okListener = okListener;
    }

    public void setNegativeBtnClickListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}
