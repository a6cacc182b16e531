/*
 * Lists the locked image folders in a two-column grid and lets the user create, rename, delete,
 * filter and open them. Loading needs storage permission; the presenter reports back through
 * onImageFoldersLockedLoadedSuccessfully or onImageFoldersLockedLoadFailed, and each success
 * builds a fresh adapter. Create, rename and delete change the disk through FileUtils first and
 * then mirror the change into the adapter without a reload. Opening a folder may first show an
 * interstitial ad, and every ad callback ends by starting ImagesLockedActivity, whose RESULT_OK
 * triggers a full reload. The ViewAnimator switches between a loading view (0), the grid (1), an
 * empty or error view (2) and a missing-permission view (3).
 */
package com.valvatec.flashvault.images.locked_folders;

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
import com.valvatec.flashvault.images.locked_folders.adapter.ImageFoldersLockedAdapter;
import com.valvatec.flashvault.images.locked_folders.contract.ImageFoldersLockedContract;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.ImagesLockedActivity;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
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

public class ImageFoldersLockedActivity extends BaseActivity implements ImageFoldersLockedContract.View, ImageFoldersLockedAdapter.OnViewClickedListener, AdsUtils.AdsCallbacks {

    @Inject
    ImageFoldersLockedContract.Presenter presenter;


    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;


    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;


    @BindView(R.id.txt_error)
    TextView txtError;


    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.fab_create_folder)
    FloatingActionButton fabCreateFolder;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    /**
     * Rebuilt on every successful load and null until the first non-empty one, which is why
     * callers check it before use.
     */
    private ImageFoldersLockedAdapter adapter;
    /**
     * Holds only the most recent ConfirmationDialog so onStop can dismiss it; each new
     * confirmation replaces the reference.
     */
    private ConfirmationDialog dialog;

    /**
     * Kept in a field because the ad callbacks carry only the ad position, not the folder to open.
     */
    private String folderName;
    private FancyShowCaseQueue fancyShowCaseQueue;
    /**
     * The filter choice currently applied, handed back to the filter dialog so it can show it;
     * null means unfiltered.
     */
    private String selectedItem, selectedOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        // Views must be bound before the title is set and Init touches the swipe layout and grid.
        ButterKnife.bind(this);
        // Injection must come before attachView, since the presenter field stays null until the
        // component fills it.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        txtTitle.setText(getString(R.string.folders));
        Init();
    }

    private void Init() {
        // Pull-to-refresh runs the same permission-checked load as the first one.
        swipe.setOnRefreshListener(this::getImageFolders);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getImageFolders();
    }


    public void showCaseView() {
        // The tutorial keeps reappearing, since showCaseView runs after every successful load,
        // until the user taps the got-it button, the only place the flag is set.
        if (!getPrefsUtils().isCreateFolderTutorialComplete()) {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView
                    .Builder(this)
                    .delay(200)
                    .focusOn(fabCreateFolder)
                    .focusShape(FocusShape.CIRCLE)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View view) {
                            TextView txtTitle, txtContent;
                            TextView txtSubmit;
                            txtTitle = view.findViewById(R.id.txt_title);
                            txtContent = view.findViewById(R.id.txt_content);
                            txtSubmit = view.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.create_folder_hint_title));
                            txtContent.setText(getString(R.string.create_folder_hint_content));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Hides through the queue field, which is assigned below
                                    // before the hint is shown, so it is set by the time the
                                    // button can be tapped.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setCreateFolderTutorialComplete(true);
                                }
                            });

                        }
                    })
                    .build();

            fancyShowCaseQueue = new FancyShowCaseQueue().add(fancyShowCaseView);
            fancyShowCaseQueue.show();
        }
    }

    private void getImageFolders() {
        if (hasStoragePermission()) {
            // A reload returns the unfiltered list, so the remembered filter is cleared to match.
            selectedItem = null;
            selectedOrder = null;
            // Re-attaches when the presenter has no view so its callbacks still reach this screen.
            if (!presenter.isViewAttached())
                presenter.attachView(this);
            // Default folders are made first so the import path exists before the presenter reads
            // it.
            getFileUtils().createDefaultFolders();
            presenter.getImageFoldersLocked(FileUtils.IMAGE_IMPORT_PATH);
        } else {
            // Without permission the missing-permission view is shown and any running refresh
            // spinner is stopped.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    @OnClick({R.id.fab_create_folder, R.id.img_back, R.id.img_filter, R.id.txt_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_create_folder:
                CreateFolderDialog dialog = new CreateFolderDialog(ImageFoldersLockedActivity.this, R.style.DialogThme);
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order empty, longer than 15 characters, then already on
                        // disk; a 16-character name stops at the second with a toast, and the
                        // dialog stays open until a name passes all three.
                        if (dialog.getFolderName().isEmpty()) {
                            Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.please_enter_folder_name), Toast.LENGTH_SHORT).show();
                        } else if (dialog.getFolderName().length() > 15) {
                            Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.words_limit_excceded), Toast.LENGTH_SHORT).show();
                        } else if (getFileUtils().isImageImportFolderPathExists(dialog.getFolderName())) {
                            Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.folder_name_already_exists), Toast.LENGTH_SHORT).show();
                        } else {
                            // The folder is made on disk first and only then added to the list, so
                            // a reload would show it too.
                            getFileUtils().createFolder(getFileUtils().getImageImportFolderPath(dialog.getFolderName()));
                            if (adapter != null) {
                                adapter.addItem(dialog.getFolderName());
                            }
                            dialog.dismiss();
                        }
                    }
                });


                dialog.setNagetiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;


            case R.id.img_back:
                onBackPressed();
                break;


            case R.id.img_filter:
                showFilterDialog();
                break;

            case R.id.txt_allow:
                // Runtime requests exist only from API 23; below that hasStoragePermission already
                // returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                }
                break;

        }
    }

    private void showFilterDialog() {
        // The dialog receives the filter labels, its title and the current selection through its
        // arguments bundle.
        FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("object", getFilterList());
        args.putString("title", getString(R.string.select_filter));
        args.putString("selected_item", selectedItem);
        args.putString("selected_order", selectedOrder);
        dialog.setArguments(args);

        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item, String order) {
                dialog.dismiss();
                selectedItem = item;
                selectedOrder = order;
                if (adapter != null)
                    adapter.filter(item, order);
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                viewAnimator.setDisplayedChild(0);
                getImageFolders();
            }
        });

        dialog.show(getSupportFragmentManager(), "Filter");
    }

    /**
     * The order here sets the order of options in the filter dialog; the chosen label is what
     * reaches adapter.filter.
     */
    private ArrayList<String> getFilterList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.total_photos));
        list.add(getString(R.string.date));
        list.add(getString(R.string.folder_name));
        return list;
    }


    @Override
    public void onImageFoldersLockedLoadedSuccessfully(ArrayList<Folders> foldersList) {
        // A null or empty result shows view 2; otherwise a new adapter replaces the old one, so no
        // earlier filter or edit carries over.
        if (foldersList != null && foldersList.size() > 0) {
            adapter = new ImageFoldersLockedAdapter(ImageFoldersLockedActivity.this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(ImageFoldersLockedActivity.this);
            adapter.addItems(foldersList);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
        swipe.setRefreshing(false);
        // Called after every successful load, so a first-time user sees the create-folder hint
        // once the grid or empty view is up.
        showCaseView();
    }

    @Override
    public void onImageFoldersLockedLoadFailed(String message) {
        // Failure reuses the empty view and puts the presenter's message in its text.
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    @Override
    public void onMore(Folders folder, int position) {
        // Opens a bottom sheet listing the edit and delete actions; the chosen label is compared
        // with the same string resources getActions used, so both must stay in sync.
        View view = LayoutInflater.from(ImageFoldersLockedActivity.this).inflate(R.layout.more_dialog, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ImageFoldersLockedActivity.this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ImageFoldersLockedActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(ImageFoldersLockedActivity.this, DividerItemDecoration.VERTICAL));
        MoreAdapter adapter = new MoreAdapter(ImageFoldersLockedActivity.this);
        adapter.setOnViewClickedListener(new MoreAdapter.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item) {
                bottomSheetDialog.dismiss();
                // Renaming reuses the create dialog with its title, text and button changed, and
                // applies the same three checks to the new name.
                if (item.equals(getString(R.string.edit))) {
                    CreateFolderDialog dialog = new CreateFolderDialog(ImageFoldersLockedActivity.this, R.style.DialogThme);
                    dialog.setTitle(getString(R.string.edit_folder));
                    dialog.setFolderName(folder.getFolderName());
                    dialog.setPositiveBtnTxt(getString(R.string.edit));
                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.getFolderName().isEmpty()) {
                                Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.please_enter_folder_name), Toast.LENGTH_SHORT).show();
                            } else if (dialog.getFolderName().length() > 15) {
                                Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.words_limit_excceded), Toast.LENGTH_SHORT).show();
                            } else if (getFileUtils().isImageImportFolderPathExists(dialog.getFolderName())) {
                                Toast.makeText(ImageFoldersLockedActivity.this, getString(R.string.folder_name_already_exists), Toast.LENGTH_SHORT).show();
                            } else {
                                // The folder is renamed on disk from the old name's path to the
                                // new one, and only the adapter row at the tapped position is
                                // updated.
                                getFileUtils().renameFolder(getFileUtils().getImageImportFolderPath(folder.getFolderName()), getFileUtils().getImageImportFolderPath(dialog.getFolderName()));
                                if (ImageFoldersLockedActivity.this.adapter != null) {
                                    ImageFoldersLockedActivity.this.adapter.updateItem(position, dialog.getFolderName());
                                }
                                dialog.dismiss();
                            }
                        }
                    });


                    dialog.setNagetiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else if (item.equals(getString(R.string.delete))) {
                    // Only an empty folder may be deleted; a folder with any items gets a
                    // single-button notice instead.
                    if (folder.getTotalItemCount() == 0) {
                        // Assigned to the field, not a local, so onStop can dismiss it and the
                        // button listeners close this same dialog.
                        dialog = new ConfirmationDialog(ImageFoldersLockedActivity.this, R.style.DialogThme);
                        dialog.setAlertTxt(getString(R.string.sure_to_delete));
                        dialog.setPositiveBtnTxt(getString(R.string.yes));
                        dialog.setNegativeBtnTxt(getString(R.string.no));

                        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                File folderToDelete = new File(getFileUtils().getImageImportFolderPath(folder.getFolderName()));
                                // The row is removed only if deleteFolder reports success, so a
                                // failed delete leaves the list unchanged.
                                if (getFileUtils().deleteFolder(folderToDelete)) {
                                    if (ImageFoldersLockedActivity.this.adapter != null && ImageFoldersLockedActivity.this.adapter.getItemCount() > 0)
                                        ImageFoldersLockedActivity.this.adapter.deleteFolder(position);
                                }
                            }
                        });
                        dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        dialog = new ConfirmationDialog(ImageFoldersLockedActivity.this, R.style.DialogThme);
                        dialog.setAlertTxt(getString(R.string.can_not_delete_folder));
                        dialog.setSingleBtn(true);
                        dialog.setPositiveBtnTxt(getString(R.string.dismiss));
                        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }

                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The sheet's adapter is filled before the sheet is shown, so it opens with both actions
        // present.
        adapter.addItems(getActions());
        bottomSheetDialog.show();
    }


    private List<String> getActions() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.edit));
        list.add(getString(R.string.delete));
        return list;
    }

    @Override
    public void onNavigate(String folderName, int position) {
        this.folderName = folderName;
        getAdsUtils().setAdsCallbacks(this);
        // When the tapped position equals the position AdsUtils reports, an interstitial is shown
        // and opening waits for an ad callback; any other position opens the folder at once.
        if (getAdsUtils().getAdAtPosition(5, true) == position) {
            getAdsUtils().showInterstitialAd();
        } else {
            startImagesOfLockedFolderActivity();
        }
    }

    private void startImagesOfLockedFolderActivity() {
        Intent in = new Intent(this, ImagesLockedActivity.class);
        in.putExtra("object", folderName);
        // Started for a result so a RESULT_OK on return can trigger a reload in onActivityResult.
        startActivityForResult(in, AppConstants.UPDATE_LIST);
    }


    /**
     * Every ad outcome, whether purchased, turned off, dismissed or not loaded, opens the
     * remembered folder, so navigation never stops at the ad.
     */
    @Override
    public void onAdPurchased(int adPosition) {
        startImagesOfLockedFolderActivity();
    }

    @Override
    public void onAdLoadTurnedOff(int adPosition) {
        startImagesOfLockedFolderActivity();
    }

    @Override
    public void onAdDismissed(int adPosition) {
        startImagesOfLockedFolderActivity();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int adPosition) {
        startImagesOfLockedFolderActivity();
    }

    /**
     * Below API 23 permissions are granted at install, so no check is needed; from API 23 both
     * read and write must be granted.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the folder screen reloads, since its changes can alter folder
        // counts and dates.
        if (requestCode == AppConstants.UPDATE_LIST && resultCode == RESULT_OK) {
            viewAnimator.setDisplayedChild(0);
            getImageFolders();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION) {
            // The results follow the request order, read at index 0 and write at index 1, and both
            // must be granted to load.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getImageFolders();
            } else {
                // On refusal, a confirmation offers to open this app's system settings page, where
                // the permission can be granted by hand.
                dialog = new ConfirmationDialog(ImageFoldersLockedActivity.this, R.style.DialogThme);
                dialog.setAlertTxt(getString(R.string.grant_prmission));
                dialog.setPositiveBtnTxt(getString(R.string.settings));
                dialog.setNegativeBtnTxt(getString(R.string.cancel));

                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app rather than the
                        // general app list.
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(i);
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
        // Only the confirmation held in the field is closed here; create-folder dialogs are local
        // variables and are not reached.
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
