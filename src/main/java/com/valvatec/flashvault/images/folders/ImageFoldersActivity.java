/*
 * Lists image folders in a two-column grid, lets the user sort or filter them, and opens one
 * folder's images in ImagesOfFolderActivity. The injected presenter does the loading through the
 * content resolver. It reports back through onImageFoldersLoadedSuccessfully or
 * onImageFoldersLoadFailed, which switch the ViewAnimator between children 1 and 2. Each load
 * first checks storage permission. Without it, child 3 is shown and its Allow button asks for the
 * permission; a refusal brings up a prompt that leads to system settings. Opening a folder may
 * first show an interstitial ad, and the ad callbacks then start the folder screen. isUpdated
 * records that a child screen reported a change, so that leaving sends RESULT_OK to the caller.
 */
package com.valvatec.flashvault.images.folders;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.dialogs.filter.FilterBottomSheetDialog;
import com.valvatec.flashvault.images.folders.adapter.ImageFoldersAdapter;
import com.valvatec.flashvault.images.folders.contract.ImageFoldersContract;
import com.valvatec.flashvault.images.folders.folder_images.ImagesOfFolderActivity;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImageFoldersActivity extends BaseActivity implements ImageFoldersContract.View, ImageFoldersAdapter.OnViewClickedListener, AdsUtils.AdsCallbacks {

    /**
     * Null until the component injects it in onCreate, so nothing may use it before that call.
     */
    @Inject
    ImageFoldersContract.Presenter presenter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;

    /**
     * Recreated on every non-empty load, so it stays null until the first such result.
     */
    private ImageFoldersAdapter adapter;
    /**
     * folderName and sdCard carry the tapped folder from onNavigate to whichever later ad callback
     * actually starts the folder screen.
     */
    private String folderName;
    private boolean sdCard;
    /**
     * Set when a child returns OK without asking to close; never reset, so every later back press
     * reports RESULT_OK.
     */
    private boolean isUpdated;
    /**
     * Current filter label and order, handed back to the dialog; both are cleared on each reload
     * because the new adapter starts unfiltered.
     */
    private String selectedItem;
    private String selectedOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folders);
        ButterKnife.bind(this);
        // Must come after bind and before attachView, because presenter is null until injected.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);

        txtTitle.setText(getString(R.string.folders));
        Init();
    }

    private void Init() {
        // Pull-to-refresh runs the same permission check and load as the first open.
        swipe.setOnRefreshListener(this::getImageFolders);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getImageFolders();
    }

    private void getImageFolders() {
        if (hasStoragePermission()) {
            selectedItem = null;
            selectedOrder = null;
            // Reattaches if an earlier detach left the presenter without a view, so its result
            // callbacks reach this activity.
            if (!presenter.isViewAttached())
                presenter.attachView(this);
            presenter.getImageFolders(getContentResolver());
        } else {
            // Child 3 holds the Allow button. The spinner is stopped here because no load will run
            // to stop it.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    @OnClick({R.id.img_back, R.id.img_filter, R.id.txt_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_filter:
                showFilterDialog();
                break;

            case R.id.txt_allow:
                // Below API 23 child 3 is never shown, since hasStoragePermission returns true
                // there, so no request is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                }
                break;
        }
    }

    private void showFilterDialog() {
        FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle bundle = new Bundle();
        // The current selection and order go back to the dialog; both are null after any reload.
        bundle.putStringArrayList("object", getFilterList());
        bundle.putString("title", getString(R.string.select_filter));
        bundle.putString("selected_item", selectedItem);
        bundle.putString("selected_order", selectedOrder);
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String selectedValue, String selectedOrder) {
                dialog.dismiss();
                ImageFoldersActivity.this.selectedItem = selectedValue;
                ImageFoldersActivity.this.selectedOrder = selectedOrder;
                // With no adapter yet, a chosen filter is only remembered for the dialog and
                // applied to nothing.
                if (adapter != null) {
                    adapter.filter(selectedValue, selectedOrder);
                }
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                // Switches to child 0 before reloading; getImageFolders then clears the stored
                // filter.
                viewAnimator.setDisplayedChild(0);
                getImageFolders();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    private ArrayList<String> getFilterList() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.total_photos));
        stringList.add(getString(R.string.date));
        stringList.add(getString(R.string.folder_name));
        return stringList;
    }

    @Override
    public void onImageFoldersLoadedSuccessfully(ArrayList<Folders> list) {
        // A null or empty list shows child 2, the same as a failure, but txtError keeps whatever
        // text it had before.
        if (list != null && list.size() > 0) {
            // A fresh adapter per load drops any filter applied to the old one, which matches the
            // cleared selection fields.
            adapter = new ImageFoldersAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(list);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        // Stops the pull-to-refresh spinner on both outcomes.
        swipe.setRefreshing(false);
    }

    @Override
    public void onImageFoldersLoadFailed(String error) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(error);
        swipe.setRefreshing(false);
    }

    @Override
    public void onNavigate(String folderName, boolean sdCard, int position) {
        this.folderName = folderName;
        this.sdCard = sdCard;
        getAdsUtils().setAdsCallbacks(this);
        // Only a tap whose position equals getAdAtPosition(5, true) shows an interstitial; any
        // other position opens the folder directly. Each of the four ad callbacks below opens it
        // too, so the folder screen is reached whichever one fires.
        if (getAdsUtils().getAdAtPosition(5, true) == position) {
            getAdsUtils().showInterstitialAd();
        } else {
            startImagesOfFolderActivity();
        }
    }

    private void startImagesOfFolderActivity() {
        // This activity's own "object" extra is forwarded as "import_folder", and UPDATE_LIST is
        // the request code that onActivityResult checks.
        startActivityForResult(new Intent(this, ImagesOfFolderActivity.class).putExtra("object", folderName)
                .putExtra("is_sdcard", sdCard)
                .putExtra("import_folder", getIntent().getStringExtra("object")), AppConstants.UPDATE_LIST);
    }

    @Override
    public void onAdPurchased(int adPosition) {
        startImagesOfFolderActivity();
    }

    @Override
    public void onAdLoadTurnedOff(int adPosition) {
        startImagesOfFolderActivity();
    }

    @Override
    public void onAdDismissed(int adPosition) {
        startImagesOfFolderActivity();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int adPosition) {
        startImagesOfFolderActivity();
    }

    private boolean hasStoragePermission() {
        // Before API 23 this is true. From API 23 both READ and WRITE must be granted, because &&
        // binds tighter than ||, so the expression reads A || (B && C).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the child sends "object" true, the OK result is passed up
        // and this screen closes. Otherwise the list reloads and the change is remembered for the
        // caller.
        if (requestCode == AppConstants.UPDATE_LIST && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("object", false)) {
                setResult(RESULT_OK);
                onBackPressed();
            } else {
                isUpdated = true;
                viewAnimator.setDisplayedChild(0);
                getImageFolders();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            // grantResults follows the order of the request array: index 0 is READ, index 1 is
            // WRITE.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Granted
                getImageFolders();
            } else {
                // Denied
                ConfirmationDialog dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setAlertTxt(getString(R.string.grant_prmission));
                dialog.setPositiveBtnTxt(getString(R.string.settings));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));
                // The positive button opens this app's system details page, where the user can
                // grant the permission by hand.
                dialog.setPositiveBtnClickListener(view -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                });
                dialog.setNagativeBtnClickListener(view -> dialog.dismiss());
                dialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller the folders changed; otherwise the result is left as it was.
        if (isUpdated) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter outlives this screen: it lets go of it and drops a load still running.
        presenter.detachView();
    }
}
