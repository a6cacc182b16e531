/*
 * Bottom-sheet dialog base that fills its four helper fields from the application's dependency
 * graph in onCreate and exposes them through getters. It also implements the progress half of
 * BaseContract.View: showProgress builds and shows a LoadingDialog over the host activity, and
 * hideProgress dismisses it if one is up.
 */
package com.valvatec.flashvault.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.dialogs.LoadingDialog;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

public class BaseDialogFragment extends BottomSheetDialogFragment implements BaseContract.View {

    @Inject public PrefsUtils prefsUtils;
    @Inject public HelperUtils helperUtils;
    @Inject public ImageUtils imageUtils;
    @Inject public DateUtils dateUtils;
    /**
     * Null until the first showProgress call, which is why hideProgress checks it before
     * dismissing.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the injected fields and their getters return null in any
        // callback before this one, such as onAttach.
        FlashVaultApp.getInstance().getComponent().inject(this);
    }

    public PrefsUtils getPrefsUtils() {
        return prefsUtils;
    }

    public HelperUtils getHelperUtils() {
        return helperUtils;
    }

    public ImageUtils getImageUtils() {
        return imageUtils;
    }

    public DateUtils getDateUtils() {
        return dateUtils;
    }

    @Override
    public void showProgress() {
        // Uses getActivity() as the dialog's context, so call this only while the fragment is
        // attached.
        mLoadingDialog = new LoadingDialog(getActivity(), R.style.DialogThme);
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }
}
