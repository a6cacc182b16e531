/*
 * Lists the videos of one folder, named by the "object" extra, in a three-column grid, lets the
 * user select several and moves them into the vault. Loading goes through the injected presenter,
 * which answers through onVideosOfFoldersLoadedSuccessfully or onVideosOfFoldersLoadFailed. The
 * ViewAnimator shows child 1 for the grid and child 2 for the empty or error text; child 0 is set
 * before each reload, and child 3 appears when storage permission is missing. The adapter reports
 * selection changes back through the listener methods, which sync the select-all checkbox and the
 * fading action panel. Transfers run through TransferFileUtils, whose callbacks open result
 * dialogs, and every ad outcome ends in goToVault.
 */
package com.valvatec.flashvault.videos.folders.folder_videos;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import com.valvatec.flashvault.dialogs.SDCardHintDialog;
import com.valvatec.flashvault.dialogs.filter.FilterBottomSheetDialog;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.folders.folder_videos.adapter.VideosOfFolderAdapter;
import com.valvatec.flashvault.videos.folders.folder_videos.contract.VideosOfFolderContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view, the adapter's click listener, the transfer callback target and
 * the ad callback target, so every asynchronous result comes back to this activity.
 */
public class VideosOfFolderActivity extends BaseActivity implements VideosOfFolderContract.View, VideosOfFolderAdapter.OnViewClickedListener, TransferFileUtils.FileTransferCallbacks, AdsUtils.AdsCallbacks {

    /**
     * Filled by the app component in onCreate; it is null until then, so attachView must come
     * after the inject call.
     */
    @Inject
    VideosOfFolderContract.Presenter presenter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.chk_select)
    CheckBox chkSelect;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.adViewContainer)
    LinearLayout adViewContainer;

    /**
     * A new adapter is built on each non-empty load, so it is null until the first one;
     * showFilterDialog checks for that.
     */
    private VideosOfFolderAdapter adapter;
    /**
     * Set at the start of showControlPanel, before the fade runs, so the fade-out end listener can
     * tell whether a later show request overtook it.
     */
    private boolean isControlPanelVisible;
    private int screenWidth;
    /**
     * Holds the most recent ConfirmationDialog; the click listeners and onStop act on whatever
     * this field holds when they run.
     */
    private ConfirmationDialog dialog;
    private FancyShowCaseQueue fancyShowCaseQueue;
    /**
     * Last filter key and order chosen in the sheet, passed back in so it opens preselected;
     * refreshView clears both.
     */
    private String selectedItem;
    private String selectedOrder;
    /**
     * Set by refreshView after any reload that follows a transfer, cancel, filter reset or swipe,
     * so onBackPressed reports RESULT_OK to the caller.
     */
    private boolean isUpdated;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_of_folder);
        // Views must be bound before anything below touches them, and the presenter must be
        // injected before attachView uses it.
        ButterKnife.bind(this);
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        // TransferFileUtils needs the prefs and file helpers before transferFiles runs, and this
        // activity registers for its results.
        getTransferFileUtils().attachPrefUtils(getPrefsUtils());
        getTransferFileUtils().attachFileUtils(getFileUtils());
        getTransferFileUtils().setFileTransferCallbacks(this);

        // Set ads callback (For show full screen ad)
        getAdsUtils().setAdsCallbacks(this);
        // Show banner ad
        getAdsUtils().showBannerAd(adViewContainer);

        // The same extra is passed to the presenter as the folder to load, so the title and the
        // content always match.
        txtTitle.setText(getIntent().getStringExtra("object"));
        Init();
    }

    /**
     * Sets up pull-to-refresh and the three-column grid, then starts the first load.
     */
    private void Init() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // A swipe goes through refreshView, so it also leaves selection mode and clears the
        // filter.
        swipe.setOnRefreshListener(() ->
                refreshView());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        getVideosOfFolderVideos();
    }

    /**
     * Called after every successful load result, including empty ones, but shows the hint only
     * until the user taps its button, which stores the completed flag in prefs.
     */
    public void showCaseView() {
        if (!getPrefsUtils().isSelectFilesTutorialComplete()) {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                    .delay(200).closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View view) {
                            TextView txtTitle = view.findViewById(R.id.txt_title);
                            TextView txtContent = view.findViewById(R.id.txt_content);
                            TextView txtSubmit = view.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.select_files_hint_title, getString(R.string.videos)));
                            txtContent.setText(getString(R.string.select_files_hint_content, getString(R.string.videos)));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The queue holds only this one view, so getCurrent is the
                                    // hint being shown.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setSelectFilesTutorialComplete(true);
                                }
                            });

                        }
                    }).build();

            // Kept in a field so the button listener inside the inflated view can reach the queue
            // to hide it.
            fancyShowCaseQueue = new FancyShowCaseQueue().add(fancyShowCaseView);
            fancyShowCaseQueue.show();
        }

    }


    /**
     * Without permission, nothing is queried: child 3 is shown and the swipe spinner is stopped so
     * it does not keep turning.
     */
    private void getVideosOfFolderVideos() {
        if (hasStoragePermission()) {
            // The presenter may have been detached, so it is attached again before each query.
            if (!presenter.isViewAttached()) {
                presenter.attachView(this);
            }
            // The default folders are created before the query, once storage access is known to be
            // granted.
            getFileUtils().createDefaultFolders();
            presenter.getVideosOfFolders(getContentResolver(), getIntent().getStringExtra("object"));
        } else {
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    /**
     * One handler serves all five views and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_lock, R.id.txt_allow, R.id.chk_select, R.id.img_back, R.id.img_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chk_select:
                // The checkbox has already toggled when this runs; after changing the adapter, the
                // activity calls its own listener methods to sync the panel.
                if (chkSelect.isChecked()) {
                    adapter.setItemsSelected();
                    onAllItemSelected();
                } else {
                    adapter.setItemsDeSelected();
                    onAllItemDeSelected();
                }
                break;
            case R.id.img_filter:
                showFilterDialog();
                break;
            case R.id.img_back:
                // imgBack doubles as a close button: onMultipleSelectionEnabled changes its
                // description to close, and refreshView restores back, so in close mode a tap
                // leaves selection by reloading.
                if (imgBack.getContentDescription().equals(getString(R.string.back))) {
                    onBackPressed();
                } else {
                    refreshView();
                }
                break;
            case R.id.txt_allow:
                // Runtime permission requests exist only from API 23; below it,
                // hasStoragePermission returns true and nothing is requested here.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                }
                break;
            case R.id.rl_lock:
                // The selection is read when the dialog opens and captured by the listener, so
                // later selection changes do not alter what gets transferred.
                List<Files> files = adapter.getSelectedItems();
                // An empty selection only shows a toast and returns, without opening the dialog.
                if (files.size() == 0) {
                    Toast.makeText(this, getString(R.string.select_at_least_one_file), Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setTitle(getString(R.string.move_files));
                dialog.setAlertTxt(getString(R.string.move_files_to_vault_msg));
                dialog.setPositiveBtnTxt(getString(R.string.yes));
                dialog.setNegativeBtnTxt(getString(R.string.no));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getTransferFileUtils().transferFiles(files, false, 2, getIntent().getStringExtra("import_folder"));
                    }
                });
                dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Each load replaces the adapter with a fresh one, so any earlier selection and filter on the
     * old adapter are dropped.
     */
    @Override
    public void onVideosOfFoldersLoadedSuccessfully(ArrayList<Files> files) {
        if (files != null && files.size() > 0) {
            adapter = new VideosOfFolderAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(files);
            viewAnimator.setDisplayedChild(1);
        } else {
            // A null or empty list shows the empty child, unchecks select-all and hides the panel
            // if it is visible.
            viewAnimator.setDisplayedChild(2);
            chkSelect.setChecked(false);
            if (isControlPanelVisible) {
                showControlPanel(false);
            }
        }
        swipe.setRefreshing(false);
        showCaseView();
    }

    @Override
    public void onVideosOfFoldersLoadFailed(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);

    }

    @Override
    public void onFilesTransferredSuccessfully(boolean isAskDeleteFiles) {
        if (isAskDeleteFiles) {
            if (getPrefsUtils().getSDCardPath() != null) {
                showFileTransferredDialog();
            } else {
                dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.file_transferred));
                dialog.setAlertTxt(getString(R.string.file_moved_to_vault_sdcard));
                dialog.setPositiveBtnTxt(getString(R.string.delete_manually));
                dialog.setNegativeBtnTxt(getString(R.string.access_sdcard));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the same result as goToVault but skips the interstitial ad.
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("object", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showSDCardHintDialog();
                    }
                });
                dialog.show();
            }
        } else {
            showFileTransferredDialog();
        }
    }

    @Override
    public void onFilesTransferredFailed(String message) {
        dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setSingleBtn(true);
        dialog.setHeader(R.drawable.dialog_header_back_failed);
        dialog.setTitle(getString(R.string.file_transferred));
        dialog.setAlertTxt(message);
        dialog.setPositiveBtnTxt(getString(R.string.ok));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show();
    }

    /**
     * "Go to vault" first tries an interstitial ad, and the ad callbacks then call goToVault;
     * cancel stays here and reloads.
     */
    private void showFileTransferredDialog() {
        dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.file_transferred));
        dialog.setAlertTxt(getString(R.string.file_moved_to_vault));
        dialog.setPositiveBtnTxt(getString(R.string.go_to_vault));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getAdsUtils().showInterstitialAd();
            }
        });
        dialog.setNagativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show();
    }

    /**
     * Returns RESULT_OK with "object" set to true, which differs from the back-press result, then
     * finishes.
     */
    private void goToVault() {
        Intent intent = new Intent();
        intent.putExtra("object", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The local dialog shadows the field, so onStop does not close this one. The positive button
     * steps through pages 0 and 1, and from any later page it opens the system folder-tree picker,
     * whose result arrives in onActivityResult.
     */
    private void showSDCardHintDialog() {
        SDCardHintDialog dialog = new SDCardHintDialog(this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.attachImageUtils(getImageUtils());
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.getCurrentItem() == 0) {
                    dialog.goToNext();
                } else if (dialog.getCurrentItem() == 1) {
                    dialog.goToNext();
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    startActivityForResult(intent, AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE);
                }
            }
        });
        dialog.setNegativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show();
    }

    @Override
    public void onFilesTransferredCancelled() {
        refreshView();
    }

    @Override
    public void onFileMoved(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.removeItem(path);
            }
        });
    }

    @Override
    public void onMultipleSelectionEnabled() {
        imgBack.setImageResource(R.drawable.close);
        imgBack.setContentDescription(getString(R.string.close));
        imgFilter.setVisibility(View.GONE);
        chkSelect.setVisibility(View.VISIBLE);
        showControlPanel(true);
    }

    @Override
    public void onAllItemSelected() {
        chkSelect.setChecked(true);
        if (!isControlPanelVisible) {
            showControlPanel(true);
        }
    }

    @Override
    public void onAllItemDeSelected() {
        chkSelect.setChecked(false);
        if (isControlPanelVisible) {
            showControlPanel(false);
        }
    }

    @Override
    public void onFewItemsSelected() {
        chkSelect.setChecked(false);
        if (!isControlPanelVisible) {
            showControlPanel(true);
        }
    }

    @Override
    public void setEmptyView() {
        viewAnimator.setDisplayedChild(2);
        chkSelect.setChecked(false);
        if (isControlPanelVisible) {
            showControlPanel(false);
        }
    }

    /**
     * Fades rlLock over 500 ms. On show, linearAction becomes visible at once; on hide, it turns
     * INVISIBLE only when the fade ends and the flag is still false, so a hide followed quickly by
     * a show leaves it visible.
     */
    private void showControlPanel(final boolean show) {
        isControlPanelVisible = show;
        if (show) {
            linearAction.setVisibility(View.VISIBLE);
            ObjectAnimator lockFilesAlpha = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 0f, 1f);
            lockFilesAlpha.setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            set.playTogether(lockFilesAlpha);
            set.start();
        } else {
            ObjectAnimator lockFilesAlpha = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 1f, 0f);
            lockFilesAlpha.setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isControlPanelVisible)
                        linearAction.setVisibility(View.INVISIBLE);
                }
            });
            set.playTogether(lockFilesAlpha);
            set.start();
        }
    }

    private boolean hasStoragePermission() {
        // Runtime checks exist only from API 23, so older versions count as granted; because &&
        // binds tighter than ||, from API 23 both read and write must be granted.
        return Build.VERSION.SDK_INT < 23 ||
                ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AppConstants.UPDATE_LIST:
                if (resultCode == RESULT_OK) {
                    viewAnimator.setDisplayedChild(0);
                    getVideosOfFolderVideos();
                }
                break;
            case AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE:
                if (resultCode == RESULT_OK) {
                    Uri sdCardUri = data.getData();
                    getPrefsUtils().setSDCardPath(sdCardUri.toString());
                    getTransferFileUtils().deleteSDCardFiles(adapter.getSelectedVideoPaths(), sdCardUri);
                    refreshView();
                }
                break;
        }
    }

    /**
     * The sheet receives the options and the current choice; choosing filters the loaded adapter
     * in memory without a reload, while reset reloads and clears the choice.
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
            public void onItemSelected(String selectedItem, String selectedOrder) {
                dialog.dismiss();
                VideosOfFolderActivity.this.selectedItem = selectedItem;
                VideosOfFolderActivity.this.selectedOrder = selectedOrder;
                if (adapter != null) {
                    adapter.filter(selectedItem, selectedOrder);
                }
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    /**
     * Builds the two localized options, date then size, that the filter sheet offers.
     */
    private ArrayList<String> getFilterList() {
        ArrayList<String> filters = new ArrayList<>();
        filters.add(getString(R.string.date));
        filters.add(getString(R.string.size));
        return filters;
    }

    /**
     * Leaves selection mode, clears the filter, marks the screen as updated for onBackPressed,
     * shows child 0 and reloads.
     */
    private void refreshView() {
        imgBack.setImageResource(R.drawable.ic_back_arrow);
        imgBack.setContentDescription(getString(R.string.back));
        imgFilter.setVisibility(View.VISIBLE);
        chkSelect.setVisibility(View.GONE);
        showControlPanel(false);
        selectedItem = null;
        selectedOrder = null;
        isUpdated = true;
        viewAnimator.setDisplayedChild(0);
        getVideosOfFolderVideos();
    }

    /**
     * Each ad outcome, including failure or ads being off, ends in goToVault, so the user reaches
     * the vault whatever the ad does.
     */
    @Override
    public void onAdPurchased(int whichAd) {
        goToVault();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int whichAd) {
        goToVault();
    }

    @Override
    public void onAdDismissed(int whichAd) {
        goToVault();
    }

    @Override
    public void onAdLoadTurnedOff(int whichAd) {
        goToVault();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getVideosOfFolderVideos();
            } else {
                showPermissionDenialDialog();
            }
        }
    }

    /**
     * The positive button opens this app's system settings page, where the user can grant storage
     * access by hand.
     */
    private void showPermissionDenialDialog() {
        dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setAlertTxt(getString(R.string.grant_prmission));
        dialog.setPositiveBtnTxt(getString(R.string.settings));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent appSettingsIntent = new Intent();
                appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(appSettingsIntent);
            }
        });
        dialog.setNagativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdated) {
            setResult(RESULT_OK);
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
