/*
 * Lists the device's video folders in a two-column grid and lets the user sort them or open one.
 * An injected presenter loads the folders once storage permission is granted. The ViewAnimator
 * shows child 0 before a reload, 1 for the list, 2 for an empty or failed load and 3 when
 * permission is missing. Tapping a folder may first show an interstitial ad; every ad outcome then
 * opens VideosOfFolderActivity, and that screen's result decides whether this one reloads or
 * closes as well.
 */
package com.valvatec.flashvault.videos.folders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.videos.folders.adapter.VideoFoldersAdapter;
import com.valvatec.flashvault.videos.folders.contract.VideoFoldersContract;
import com.valvatec.flashvault.videos.folders.folder_videos.VideosOfFolderActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class VideoFoldersActivity extends BaseActivity implements VideoFoldersContract.View,
        VideoFoldersAdapter.OnViewClickedListener, AdsUtils.AdsCallbacks {

    @Inject
    VideoFoldersContract.Presenter presenter;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    private VideoFoldersAdapter adapter;

    /**
     * The current sort choice from the filter dialog, passed back to it so it opens with the
     * choice marked. It is cleared on every reload because the new adapter starts unsorted.
     */
    private String selectedItem;
    private String selectedOrder;

    /**
     * The folder name and SD card flag of the last tapped folder are held here because the ad
     * callbacks that open the next screen do not receive them.
     */
    private String folderName;
    /**
     * Set once a child screen reports a change, so onBackPressed passes RESULT_OK on to whoever
     * opened this screen.
     */
    private boolean isUpdated;
    private boolean sdCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_folders);
        ButterKnife.bind(this);
        // Injection has to come before attachView on the next line, since it fills the presenter
        // field.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        txtTitle.setText(getString(R.string.folders));
        Init();
    }

    private void Init() {

        // Setup SwipeRefresh
        swipe.setOnRefreshListener(this::getVideoFolders);

        // Setup your Layout Manager
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Loads once at start; pull-to-refresh repeats the same call.
        getVideoFolders();
    }

    /**
     * Reattaches the presenter if it is no longer attached to this view, then loads through the
     * content resolver. Without permission, it shows child 3 and stops the spinner.
     */
    private void getVideoFolders() {
        if (hasStoragePermission()) {
            selectedItem = null;
            selectedOrder = null;
            if (!presenter.isViewAttached())
                presenter.attachView(this);
            presenter.getVideoFolders(getContentResolver());
        } else {
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    @OnClick({R.id.img_back, R.id.img_filter, R.id.txt_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_filter:
                showFilterDialog();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_allow:
                // Below Android M, hasStoragePermission already returns true, so there is nothing
                // to request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                break;

        }

    }

    /**
     * Passes the three sort names and the current selection to the bottom sheet. Choosing one
     * sorts the existing adapter in place, while reset reloads from the presenter.
     */
    private void showFilterDialog() {
        FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getFilterList());
        bundle.putString("title", getString(R.string.select_filter));
        bundle.putString("selected_item", selectedItem);
        bundle.putString("selected_order", selectedOrder);
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String title, String order) {
                dialog.dismiss();
                selectedItem = title;
                selectedOrder = order;
                // The adapter stays null until the first non-empty load; until then the choice is
                // only remembered.
                if (adapter != null) {
                    adapter.filter(title, order);
                }
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                viewAnimator.setDisplayedChild(0);
                getVideoFolders();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    /**
     * The chosen string from this list is what the adapter receives as its title argument.
     */
    private ArrayList<String> getFilterList() {
        ArrayList<String> filters = new ArrayList<>();
        filters.add(getString(R.string.total_videos));
        filters.add(getString(R.string.date));
        filters.add(getString(R.string.folder_name));
        return filters;
    }

    /**
     * A new adapter is built on each successful load, which is why getVideoFolders clears the sort
     * choices.
     */
    @Override
    public void onVideoFoldersLoadedSuccessfully(ArrayList<Folders> folders) {
        if (folders != null && folders.size() > 0) {
            adapter = new VideoFoldersAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(folders);
            viewAnimator.setDisplayedChild(1);
        } else {
            // A null or empty result shows child 2 without changing the error text.
            viewAnimator.setDisplayedChild(2);
        }
        // Stops the refresh spinner in every outcome.
        swipe.setRefreshing(false);
    }

    @Override
    public void onVideoFoldersLoadFailed(String msg) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(msg);
        swipe.setRefreshing(false);
    }

    @Override
    public void onNavigate(String folderName, boolean isSdcard, int position) {
        this.folderName = folderName;
        this.sdCard = isSdcard;
        // Default AdsUtils Callbacks
        getAdsUtils().setAdsCallbacks(this);

        // Show InterstitialAd
        if (getAdsUtils().getAdAtPosition(5, true) == position) {
            getAdsUtils().showInterstitialAd();
        } else {
            startVideosOfFolderActivity();
        }
    }

    private void startVideosOfFolderActivity() {
        // Forwards this screen's own object extra as import_folder and waits for a result under
        // UPDATE_LIST.
        startActivityForResult(new Intent(this, VideosOfFolderActivity.class).putExtra("object", folderName).putExtra("is_sdcard", sdCard).putExtra("import_folder", getIntent().getStringExtra("object")), AppConstants.UPDATE_LIST);
    }

    /**
     * All four ad outcomes lead to the same launch, so the folder opens whatever happens with the
     * ad.
     */
    @Override
    public void onAdPurchased(int requestFrom) {
        startVideosOfFolderActivity();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int requestFrom) {
        startVideosOfFolderActivity();
    }

    @Override
    public void onAdDismissed(int requestFrom) {
        startVideosOfFolderActivity();
    }

    @Override
    public void onAdLoadTurnedOff(int requestFrom) {
        startVideosOfFolderActivity();
    }

    private boolean hasStoragePermission() {
        // Both read and write permission are required; below Android M the check returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the folder screen matter; a cancelled return leaves the list as it
        // is.
        if (requestCode == AppConstants.UPDATE_LIST && resultCode == Activity.RESULT_OK) {
            // A true object extra closes this screen too and passes RESULT_OK upward; otherwise
            // the list is reloaded and marked as updated.
            if (data != null && data.getBooleanExtra("object", false)) {
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } else {
                isUpdated = true;
                viewAnimator.setDisplayedChild(0);
                getVideoFolders();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            // Reloads only when both requested permissions, read first and write second, were
            // granted.
            if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED && grantResults[1] == PERMISSION_GRANTED) {
                getVideoFolders();
            } else {
                // A denial offers a shortcut to this app's system settings page, where the
                // permissions can be turned on by hand.
                final ConfirmationDialog dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setAlertTxt(getString(R.string.grant_prmission));
                dialog.setPositiveBtnTxt(getString(R.string.settings));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only when a child screen changed something during this visit.
        if(isUpdated){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter outlives this screen: it lets go of it and drops a load still running.
        presenter.detachView();
    }
}
