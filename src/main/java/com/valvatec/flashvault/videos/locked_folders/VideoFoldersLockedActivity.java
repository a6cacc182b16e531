/*
 * Shows the locked video folders as a two-column grid and lets the user create, rename, delete,
 * filter and open them. Loading goes through getVideoFolders, which checks storage permission,
 * creates the default folders and asks the injected presenter for the folders under the video
 * import path. The presenter answers through the View callbacks, which build the adapter and
 * switch the ViewAnimator between its children. Opening a folder may first show an interstitial
 * ad, and every ad callback then starts the folder's video screen for a result that triggers a
 * reload. The dialog field holds the current confirmation dialog so that onStop can dismiss it.
 */
package com.valvatec.flashvault.videos.locked_folders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.adapter.MoreAdapter;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.dialogs.CreateFolderDialog;
import com.valvatec.flashvault.dialogs.filter.FilterBottomSheetDialog;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.videos.locked_folders.adapter.VideoFoldersLockedAdapter;
import com.valvatec.flashvault.videos.locked_folders.contract.VideoFoldersLockedContract;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.VideosLockedActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import org.jetbrains.annotations.NotNull;

/**
 * Acts in three roles: presenter view (attachView), adapter click listener
 * (setOnViewClickedListener) and ad callback receiver (setAdsCallbacks). Each of these hooks is
 * wired to this same instance at runtime.
 */
public class VideoFoldersLockedActivity extends BaseActivity implements VideoFoldersLockedContract.View, VideoFoldersLockedAdapter.OnViewClickedListener, AdsUtils.AdsCallbacks {

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.fab_create_folder)
    FloatingActionButton fabCreateFolder;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * Left package-visible so the members injector in this package can assign it directly.
     */
    @Inject
    VideoFoldersLockedContract.Presenter presenter;

    /**
     * Null until the first load returns a non-empty list, so every use below checks for null
     * first.
     */
    private VideoFoldersLockedAdapter adapter;
    /**
     * Holds whichever ConfirmationDialog was built last (delete prompt, cannot-delete notice or
     * permission prompt), so onStop can dismiss it.
     */
    private ConfirmationDialog dialog;
    /**
     * The last filter choice. It is passed back into the filter sheet so the sheet shows it, and
     * it is cleared on every permitted reload.
     */
    private String selectedItem, selectedOrder;
    /**
     * Assigned only when showCaseView builds the tutorial. The got-it click handler reads it to
     * hide the current view.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;
    /**
     * Saved by onNavigate so that whichever ad callback fires later still opens the tapped folder.
     */
    private String folderName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_folders_locked);
        // Views must be bound before Init touches swipe and recyclerView.
        ButterKnife.bind(this);
        // Injection has to come before attachView, because presenter stays null until the
        // component fills it.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        txtTitle.setText(getString(R.string.folders));
        // Runs last because it starts the first load, which needs both the bound views and the
        // attached presenter.
        Init();
    }

    private void Init() {
        // Pull-to-refresh reloads from disk. Every path of a load (no permission, success,
        // failure) ends with setRefreshing(false), which stops the spinner.
        swipe.setOnRefreshListener(() -> {
            getVideoFolders();
        });
        // Two columns, so the grid fills row by row: folder three starts the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getVideoFolders();
    }

    public void showCaseView() {
        // The tutorial repeats after every successful load until the user taps got it, which
        // records completion in prefs.
        if (!getPrefsUtils().isCreateFolderTutorialComplete()) {
            // With closeOnTouch(false), tapping outside does not close the highlight around the
            // create button. Only the got-it text in the custom view does.
            FancyShowCaseView create = new FancyShowCaseView.Builder(this)
                    .delay(200)
                    .focusOn(fabCreateFolder)
                    .focusShape(FocusShape.CIRCLE)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View inflatedView) {
                            TextView txtTitle = (TextView) inflatedView.findViewById(R.id.txt_title);
                            TextView txtContent = (TextView) inflatedView.findViewById(R.id.txt_content);
                            TextView txtSubmit = (TextView) inflatedView.findViewById(R.id.txt_submit);

                            txtTitle.setText(getString(R.string.create_folder_hint_title));
                            txtContent.setText(getString(R.string.create_folder_hint_content));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The view is hidden first and completion stored after, so
                                    // later loads skip the tutorial.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setCreateFolderTutorialComplete(true);
                                }
                            });
                        }
                    })
                    .build();

            // The queue holds just this one view. The field keeps it so the click handler above
            // can reach it.
            fancyShowCaseQueue = new FancyShowCaseQueue().add(create);
            fancyShowCaseQueue.show();
        }
    }

    private void getVideoFolders() {
        if (hasStoragePermission()) {
            // A reload rebuilds the list without a filter, so the stored choice is cleared to
            // match what is shown.
            selectedItem = null;
            selectedOrder = null;

            // Reattaches if the presenter has no view, so the load results reach these callbacks.
            if (!presenter.isViewAttached()) {
                presenter.attachView(this);
            }
            // Create defaults folder if not exists
            getFileUtils().createDefaultFolders();
            // Get locked folders
            presenter.getVideoFoldersLocked(FileUtils.VIDEO_IMPORT_PATH);
        } else {
            // Child index 3 is shown when storage permission is missing, and the spinner is
            // stopped because no load will report back.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    /**
     * One ButterKnife handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.fab_create_folder, R.id.img_filter, R.id.txt_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_create_folder:
                // When user clicks on fab create folder, show create folder dialog
                CreateFolderDialog dialog = new CreateFolderDialog(this, R.style.DialogThme);
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: empty name, more than 15 characters (a
                        // 16-character name is rejected), then an existing import folder with that
                        // name. Only a name that passes all three is created.
                        if (dialog.getFolderName().isEmpty()) {
                            Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.please_enter_folder_name), Toast.LENGTH_SHORT).show();
                        } else if (dialog.getFolderName().length() > 15) {
                            Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.words_limit_excceded), Toast.LENGTH_SHORT).show();
                        } else if (getFileUtils().isVideoImportFolderPathExists(dialog.getFolderName())) {
                            Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.folder_name_already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // Create folder
                            getFileUtils()
                                    .createFolder(getFileUtils().getVideoImportFolderPath(dialog.getFolderName()));
                            // Add created folder into adapter
                            if (adapter != null) {
                                // Appends only when a list already exists. If the empty state is
                                // showing (adapter null), the folder is on disk but appears only
                                // after the next reload.
                                adapter.addItem(dialog.getFolderName());
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setNagetiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.img_filter:
                showFilterDialog();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_allow:
                // Asks for both storage permissions at once. The answer arrives in
                // onRequestPermissionsResult with REQUEST_CODE_PERMISSION.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            AppConstants.REQUEST_CODE_PERMISSION);
                }
                break;
        }
    }

    private void showFilterDialog() {
        // Passes three values to the sheet: the filter labels, a title and the current selection,
        // under the keys object, title, selected_item and selected_order.
        final FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getFilterList());
        bundle.putString("title", getString(R.string.select_filter));
        bundle.putString("selected_item", selectedItem);
        bundle.putString("selected_order", selectedOrder);
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item, String order) {
                // Saves the choice for the next time the sheet opens, then filters the existing
                // adapter in place without touching disk.
                dialog.dismiss();
                selectedItem = item;
                selectedOrder = order;
                if (adapter != null) {
                    // Filter items
                    adapter.filter(item, order);
                }
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                // Resets to child 0 and reloads from disk. The reload also clears the stored
                // selection.
                viewAnimator.setDisplayedChild(0);
                // Get locked folders
                getVideoFolders();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    /**
     * These localized labels are the filter keys handed to adapter.filter, in this order: total
     * count, date, folder name.
     */
    private ArrayList<String> getFilterList() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.total_photos));
        items.add(getString(R.string.date));
        items.add(getString(R.string.folder_name));
        return items;
    }

    @Override
    public void onVideoFoldersLockedLoadedSuccessfully(ArrayList<Folders> folders) {
        // A null and an empty result both lead to child 2, the same child the failure path uses.
        if (folders != null && folders.size() > 0) {
            // Each load builds a new adapter, which drops any filter applied to the previous one.
            adapter = new VideoFoldersLockedAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(folders);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        swipe.setRefreshing(false);
        // Runs after every successful load, including an empty one, so the create-folder tutorial
        // can appear over the empty state.
        showCaseView();
    }

    @Override
    public void onVideoFoldersLockedLoadFailed(String message) {
        // The error message goes into txtError on the same child as the empty state.
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    @Override
    public void onMore(Folders folder, int position) {
        // Builds a bottom sheet whose list is filled from getActions. The item chosen there
        // decides between renaming and deleting the folder at position.
        View view = LayoutInflater.from(this).inflate(R.layout.more_dialog, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        MoreAdapter moreAdapter = new MoreAdapter(this);
        moreAdapter.setOnViewClickedListener(new MoreAdapter.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item) {
                bottomSheetDialog.dismiss();
                // The choice is matched against the same localized strings that getActions
                // supplied.
                if (item.equals(getString(R.string.edit))) {
                    final CreateFolderDialog dialog = new CreateFolderDialog(VideoFoldersLockedActivity.this, R.style.DialogThme);
                    dialog.setTitle(getString(R.string.edit_folder));
                    dialog.setFolderName(folder.getFolderName());
                    dialog.setPositiveBtnTxt(getString(R.string.edit));
                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same validation order and messages as creating a folder.
                            if (dialog.getFolderName().isEmpty()) {
                                Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.please_enter_folder_name), Toast.LENGTH_SHORT).show();
                            } else if (dialog.getFolderName().length() > 15) {
                                Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.words_limit_excceded), Toast.LENGTH_SHORT).show();
                            } else if (getFileUtils().isVideoImportFolderPathExists(dialog.getFolderName())) {
                                Toast.makeText(VideoFoldersLockedActivity.this, getString(R.string.folder_name_already_exists), Toast.LENGTH_SHORT).show();
                            } else {
                                // Renames on disk from the old import path to the new one, then
                                // updates the adapter row at position without reloading.
                                getFileUtils()
                                        .renameFolder(
                                                getFileUtils()
                                                        .getVideoImportFolderPath(folder.getFolderName()),
                                                getFileUtils()
                                                        .getVideoImportFolderPath(dialog.getFolderName()));
                                if (adapter != null) {
                                    adapter.updateItem(position, dialog.getFolderName());
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNagetiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (item.equals(getString(R.string.delete))) {
                    // Deletion is offered only for a folder with zero items. Any other count gets
                    // a one-button notice instead.
                    if (folder.getTotalItemCount() == 0) {
                        // Assigned to the field, not a local, so onStop can dismiss it and the
                        // click handlers below can reach it through
                        // VideoFoldersLockedActivity.this.dialog.
                        dialog = new ConfirmationDialog(VideoFoldersLockedActivity.this, R.style.DialogThme);
                        dialog.setAlertTxt(getString(R.string.sure_to_delete));
                        dialog.setPositiveBtnTxt(getString(R.string.yes));
                        dialog.setNegativeBtnTxt(getString(R.string.no));
                        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoFoldersLockedActivity.this.dialog.dismiss();
                                File folderToDelete = new File(getFileUtils().getVideoImportFolderPath(folder.getFolderName()));
                                // The row is removed only when the disk delete returns true and
                                // the adapter still has items. A failed delete leaves the list as
                                // it was.
                                if (getFileUtils().deleteFolder(folderToDelete)) {
                                    if (adapter != null && adapter.getItemCount() > 0) {
                                        adapter.deleteFolder(position);
                                    }
                                }
                            }
                        });
                        dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoFoldersLockedActivity.this.dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        dialog = new ConfirmationDialog(VideoFoldersLockedActivity.this, R.style.DialogThme);
                        dialog.setAlertTxt(getString(R.string.can_not_delete_folder));
                        dialog.setSingleBtn(true);
                        dialog.setPositiveBtnTxt(getString(R.string.dismiss));
                        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoFoldersLockedActivity.this.dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        recyclerView.setAdapter(moreAdapter);
        moreAdapter.addItems(getActions());
        bottomSheetDialog.show();
    }

    /**
     * The order here is the order in the sheet, and onMore matches these exact strings.
     */
    private List<String> getActions() {
        List<String> actions = new ArrayList<>();
        actions.add(getString(R.string.edit));
        actions.add(getString(R.string.delete));
        return actions;
    }

    @Override
    public void onNavigate(String folderName, int position) {
        // Stored before any ad runs, because the ad callbacks take only an ad position, not the
        // folder.
        this.folderName = folderName;
        getAdsUtils().setAdsCallbacks(this);
        // An interstitial is shown only when the tapped position equals the position that
        // getAdAtPosition returns for these arguments. Any other tap opens the folder at once.
        if (getAdsUtils().getAdAtPosition(5, true) == position) {
            getAdsUtils().showInterstitialAd();
        } else {
            startVideosOfLockedFolderActivity();
        }
    }

    /**
     * Method used to start videos activity of particular locked folder
     */
    private void startVideosOfLockedFolderActivity() {
        // Opened for UPDATE_LIST so that onActivityResult can reload the folders when the video
        // screen reports changes.
        startActivityForResult(
                new Intent(this, VideosLockedActivity.class).putExtra("object", folderName),
                AppConstants.UPDATE_LIST);
    }

    /**
     * This and the three callbacks below all open the saved folder, so the folder opens whatever
     * the ad outcome.
     */
    @Override
    public void onAdPurchased(int adPosition) {
        startVideosOfLockedFolderActivity();
    }

    @Override
    public void onAdLoadTurnedOff(int adPosition) {
        startVideosOfLockedFolderActivity();
    }

    @Override
    public void onAdDismissed(int adPosition) {
        startVideosOfLockedFolderActivity();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int adPosition) {
        startVideosOfLockedFolderActivity();
    }

    /**
     * Both read and write storage permissions must be granted. Below API 23 permissions are
     * granted at install, so the check is skipped.
     */
    private boolean hasStoragePermission() {
        // If system version < M, return true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // If system version is >= M
        // READ and WRITE permissions are already grant, return true
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the folder screen's request and only when it returned RESULT_OK. A
        // cancel leaves the list untouched.
        if (requestCode == AppConstants.UPDATE_LIST) {
            if (resultCode == RESULT_OK) {
                // Switches to child 0 before the reload replaces it with the result.
                viewAnimator.setDisplayedChild(0);
                getVideoFolders();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            // Results follow the order of the request: index 0 is read and index 1 is write, and
            // both must be granted to reload.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getVideoFolders();
            } else {
                // On denial the dialog offers the app's system settings page, where the user can
                // grant the permissions by hand.
                dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setAlertTxt(getString(R.string.grant_prmission));
                dialog.setPositiveBtnTxt(getString(R.string.settings));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI makes the settings intent open this app's details page.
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
    protected void onStop() {
        super.onStop();
        // Only the dialog held in the field is closed here. Dialogs kept in locals, such as the
        // create and edit dialogs, are left open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter outlives this screen: it lets go of it and drops a load still running.
        presenter.detachView();
    }
}
