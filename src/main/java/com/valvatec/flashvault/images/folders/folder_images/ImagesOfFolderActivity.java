/*
 * Shows the images of one folder, named by the "object" intent extra, in a three-column grid and
 * lets the user select some and move them into the vault. Loading goes through the injected
 * presenter, which answers through onImagesOfFoldersLoadedSuccessfully or
 * onImagesOfFoldersLoadFailed. The adapter reports selection changes through the listener
 * callbacks, which drive the select-all box and the fading lock panel. Moving is handed to the
 * transfer utility, whose callbacks open result dialogs; a finished move can lead through an
 * interstitial ad to goToVault, which returns RESULT_OK with a true "object" extra. Storage
 * permission is checked before every load.
 */
package com.valvatec.flashvault.images.folders.folder_images;

import android.Manifest;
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
import com.valvatec.flashvault.images.folders.folder_images.adapter.ImagesOfFolderAdapter;
import com.valvatec.flashvault.images.folders.folder_images.contract.ImagesOfFolderContract;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.utils.TransferFileUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import org.jetbrains.annotations.NotNull;

public class ImagesOfFolderActivity extends BaseActivity implements ImagesOfFolderContract.View, ImagesOfFolderAdapter.OnViewClickedListener,
        TransferFileUtils.FileTransferCallbacks, AdsUtils.AdsCallbacks{

    @Inject
    ImagesOfFolderContract.Presenter presenter;

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.img_filter)
    ImageView imgFilter;

    @BindView(R.id.chk_select)
    CheckBox chkSelect;

    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;

    @BindView(R.id.txt_error)
    TextView txtError;

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(R.id.linear_action)
    LinearLayout linearAction;

    @BindView(R.id.adViewContainer)
    LinearLayout adViewContainer;

    /**
     * Holds the state last requested from showControlPanel. Callers check it so a fade is not
     * replayed, and the fade-out end listener reads it to tell whether a show came in meanwhile.
     */
    private boolean isControlPanelVisible;
    /**
     * Set by refreshView and never cleared here, so once any refresh has run, onBackPressed
     * reports RESULT_OK.
     */
    private boolean isUpdated;
    /**
     * Replaced by a new adapter on every load that returns images, which drops earlier selections;
     * stays null until the first such load.
     */
    private ImagesOfFolderAdapter adapter;
    /**
     * Holds the latest ConfirmationDialog so its own click listeners can dismiss it and onStop can
     * close it; each new dialog overwrites the reference.
     */
    private ConfirmationDialog dialog;
    private int screenWidth;
    /**
     * Last filter choice, passed back to the filter sheet so it can preselect it; refreshView
     * resets both to null.
     */
    private String selectedItem,selectedOrder;
    /**
     * Kept as a field because the "got it" handler inside the custom view needs it to hide the
     * current showcase.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_of_folder);
        ButterKnife.bind(this);

        // Injection must come before attachView, since presenter is an injected field and is null
        // until then.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        // The transfer utility needs the prefs and file utilities and this callback wired in
        // before any transfer starts from the lock button.
        getTransferFileUtils().attachPrefUtils(getPrefsUtils());
        getTransferFileUtils().attachFileUtils(getFileUtils());
        getTransferFileUtils().setFileTransferCallbacks(this);
        getAdsUtils().setAdsCallbacks(this);
        getAdsUtils().showBannerAd(adViewContainer);

        // The same "object" extra is later passed to the presenter as the folder to load.
        txtTitle.setText(getIntent().getStringExtra("object"));

        Init();
    }

    private void Init()
    {
        // Fills screenWidth from the current display metrics, in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        /** Set up layout Refresh listener*/
        swipe.setOnRefreshListener(() -> refreshView());

        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getImagesOfFolder();
    }

    /**
     * Runs after every load that reaches the list or empty state, so the tutorial keeps appearing
     * until its preference is set.
     */
    public void showCaseView(){
        if(!getPrefsUtils().isSelectFilesTutorialComplete())
        {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(this)
                    .delay(200)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View customView) {
                            TextView txtTitle = customView.findViewById(R.id.txt_title);
                            TextView txtContent = customView.findViewById(R.id.txt_content);
                            TextView txtSubmit = customView.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.select_files_hint_title, getString(R.string.images)));
                            txtContent.setText(getString(R.string.select_files_hint_content, getString(R.string.images)));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // closeOnTouch(false) means only this button closes the
                                    // showcase; the preference is written here, so later loads
                                    // skip it.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setSelectFilesTutorialComplete(true);
                                }
                            });
                        }
                    })
                    .build();

            fancyShowCaseQueue = new FancyShowCaseQueue()
                    .add(fancyShowCaseView);
            fancyShowCaseQueue.show();
        }
    }

    /**
     * Every load starts with the select-all box hidden and the panel faded out, so no selection
     * mode survives a reload.
     */
    private void getImagesOfFolder()
    {
        chkSelect.setVisibility(View.GONE);
        showControlPanel(false);
        if(hasStoragePermission())
        {
            // Reattaches in case the presenter was detached while this screen still lives.
            if(!presenter.isViewAttached())
                presenter.attachView(this);
            getFileUtils().createDefaultFolders();
            // Results do not return here; they arrive later through the two onImagesOfFolders
            // callbacks.
            presenter.getImagesOfFolders(getContentResolver(),getIntent().getStringExtra("object"));
        }
        else
        {
            // Without permission no callback will come, so the spinner is stopped here and child
            // 3, the permission state, is shown.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    /**
     * ButterKnife routes clicks on all five views here.
     */
    @OnClick({R.id.chk_select,R.id.rl_lock,R.id.img_back,R.id.img_filter,R.id.txt_allow})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.chk_select:
                // isChecked already holds the state after the click, so checked means the user
                // just ticked select-all.
                if(chkSelect.isChecked())
                {
                    adapter.setItemsSelected();
                    onAllItemSelected();
                }
                else
                {
                    adapter.setItemsDeSelected();
                    onAllItemDeSelected();
                }
                break;

            case R.id.rl_lock:
                // Final so the positive-button listener can use the same list after the dialog
                // closes.
                final List<Files> files = adapter.getSelectedItems();
                if(files.size() == 0)
                {
                    Toast.makeText(this,getString(R.string.select_at_least_one_file),Toast.LENGTH_SHORT).show();
                    return;
                }

                dialog = new ConfirmationDialog(this,R.style.DialogThme);
                dialog.setTitle(getString(R.string.move_files));
                dialog.setAlertTxt(getString(R.string.move_files_to_vault_msg));
                dialog.setPositiveBtnTxt(getString(R.string.yes));
                dialog.setNegativeBtnTxt(getString(R.string.no));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Outcome arrives through onFilesTransferredSuccessfully,
                        // onFilesTransferredFailed or onFilesTransferredCancelled; the target
                        // folder comes from the "import_folder" extra.
                        getTransferFileUtils().transferFiles(files,false,1,getIntent().getStringExtra("import_folder"));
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

            case R.id.img_back:
                // The content description acts as a mode flag: "back" in normal mode, "close"
                // after onMultipleSelectionEnabled. Close leaves selection mode through
                // refreshView, which also reloads.
                if(imgBack.getContentDescription().equals(getString(R.string.back)))
                    onBackPressed();
                else
                    refreshView();
                break;

            case R.id.img_filter:
                showFilterDialog();
                break;

            case R.id.txt_allow:
                // Below M permissions are granted at install and hasStoragePermission already
                // returns true, so only M and later need a runtime request.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},AppConstants.REQUEST_CODE_PERMISSION);
                break;
        }
    }

    /**
     * An empty or null list falls to the empty state, exactly as setEmptyView does.
     */
    @Override
    public void onImagesOfFoldersLoadedSuccessfully(ArrayList<Files> filesArrayList) {
        if(filesArrayList != null && filesArrayList.size() > 0)
        {
            adapter = new ImagesOfFolderAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(filesArrayList);
            // Child 1 holds the grid.
            viewAnimator.setDisplayedChild(1);
        }
        else
        {
            viewAnimator.setDisplayedChild(2);
            chkSelect.setChecked(false);
            if(isControlPanelVisible)
                showControlPanel(false);
        }
        swipe.setRefreshing(false);
        showCaseView();
    }

    /**
     * Failure reuses the empty state, child 2, with the presenter's message as its text.
     */
    @Override
    public void onImagesOfFoldersLoadFailed(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    /**
     * When SD card files were moved and an SD card path is stored, the normal result dialog
     * follows. Without a stored path, the user chooses between deleting the originals by hand and
     * granting tree access.
     */
    @Override
    public void onFilesTransferredSuccessfully(boolean isContainSDCardFile) {
        if(isContainSDCardFile)
        {
            if(getPrefsUtils().getSDCardPath() != null)
            {
                showFileTransferredDialog();
            }
            else
            {
                dialog = new ConfirmationDialog(this,R.style.DialogThme);
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.file_transferred));
                dialog.setAlertTxt(getString(R.string.file_moved_to_vault_sdcard));
                dialog.setPositiveBtnTxt(getString(R.string.delete_manually));
                dialog.setNegativeBtnTxt(getString(R.string.access_sdcard));
                // Deleting by hand ends the screen with the same RESULT_OK and true "object" extra
                // that goToVault sets.
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("object",true);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
                dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Granting access goes through the hint pages and then the document tree
                        // picker.
                        showSDCardHintDialog();
                    }
                });
                dialog.show();
            }

        }
        else
        {
            showFileTransferredDialog();
        }
    }

    /**
     * One-button dialog; OK reloads, so the grid again shows the files still on disk.
     */
    @Override
    public void onFilesTransferredFailed(String message) {
        dialog = new ConfirmationDialog(this,R.style.DialogThme);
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
     * "Go to vault" only starts the interstitial. Each of the four ad callbacks then calls
     * goToVault, so the screen finishes whichever way the ad flow ends.
     */
    private void showFileTransferredDialog()
    {
        dialog = new ConfirmationDialog(this,R.style.DialogThme);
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

    private void goToVault()
    {
        Intent intent = new Intent();
        intent.putExtra("object",true);
        setResult(RESULT_OK,intent);
        // finish, not onBackPressed: its setResult(RESULT_OK) would drop the "object" extra.
        finish();
    }

    /**
     * Pages 0 and 1 only advance; a press on any later page closes the hint and opens the document
     * tree picker, whose result is handled under REQUEST_CODE_OPEN_DOCUMENT_TREE.
     */
    private void showSDCardHintDialog()
    {
        final SDCardHintDialog dialog = new SDCardHintDialog(this,R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.attachImageUtils(getImageUtils());
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.getCurrentItem() == 0)
                {
                    dialog.goToNext();
                }
                else if(dialog.getCurrentItem() == 1)
                {
                    dialog.goToNext();
                }
                else
                {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    startActivityForResult(intent,AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE);
                }
            }
        });
        dialog.setNegativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining leaves the SD card originals in place and reloads the list.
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
    public void onFileMoved(String path) {
        // Posted to the UI thread because the adapter changes views, which must happen on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.removeItem(path);
            }
        });
    }

    /**
     * Selection mode: close icon and "close" description for img_back, filter hidden, select-all
     * box shown, lock panel faded in.
     */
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
        // The guard keeps a panel that is already shown from fading in again on each selection
        // change.
        if(!isControlPanelVisible)
            showControlPanel(true);
    }

    @Override
    public void onAllItemDeSelected() {
        chkSelect.setChecked(false);
        if(isControlPanelVisible)
            showControlPanel(false);
    }

    /**
     * Some but not all items selected: select-all unticked, yet the panel stays available for
     * locking.
     */
    @Override
    public void onFewItemsSelected() {
        chkSelect.setChecked(false);
        if(!isControlPanelVisible)
            showControlPanel(true);
    }

    /**
     * Same empty state as a load that returns no images.
     */
    @Override
    public void setEmptyView() {
        viewAnimator.setDisplayedChild(2);
        chkSelect.setChecked(false);
        if(isControlPanelVisible)
            showControlPanel(false);
    }

    /**
     * Fades rlLock over 500 ms. Showing makes linearAction visible before the fade; hiding sets it
     * INVISIBLE only when the fade ends.
     */
    private void showControlPanel(final boolean isVisible)
    {
        isControlPanelVisible = isVisible;
        if(isVisible)
        {
            linearAction.setVisibility(View.VISIBLE);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 0, 1);
            alphaAnimator.setDuration(500);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.playTogether(alphaAnimator);
            animatorSet.start();
        }
        else
        {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 1, 0);
            alphaAnimator.setDuration(500);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If a show was requested during the fade-out, the flag is true again and the
                    // panel stays visible. Example: hide, then show 200 ms later; at the 500 ms
                    // end the flag is true, so nothing is hidden.
                    if (!isControlPanelVisible)
                        linearAction.setVisibility(View.INVISIBLE);
                }
            });
            animatorSet.playTogether(alphaAnimator);
            animatorSet.start();
        }
    }

    /**
     * Both read and write access must be granted; either one missing counts as no permission.
     */
    private boolean hasStoragePermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                return true;
            else
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case AppConstants.UPDATE_LIST:
                if(resultCode == RESULT_OK)
                {
                    // A RESULT_OK from UPDATE_LIST shows the loading child and reloads, since
                    // files may have changed elsewhere.
                    viewAnimator.setDisplayedChild(0);
                    getImagesOfFolder();
                }
                break;

            case AppConstants.REQUEST_CODE_OPEN_DOCUMENT_TREE:
                if (resultCode == RESULT_OK) {
                    Uri treeUri = data.getData();
                    // Stored as a string so later transfers find a path and skip the access
                    // prompt.
                    getPrefsUtils().setSDCardPath(treeUri.toString());
                    // Deletes the originals of the images still selected in the adapter through
                    // the granted tree, then reloads.
                    getTransferFileUtils().deleteSDCardFiles(adapter.getSelectedImagePaths(),treeUri);
                    refreshView();
                }
                break;
        }
    }

    /**
     * Picking an option filters the current adapter in place and keeps the choice for the next
     * opening; reset reloads from the presenter and clears the choice.
     */
    private void showFilterDialog()
    {
        FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("object",getFilterList());
        args.putString("title",getString(R.string.select_filter));
        args.putString("selected_item",selectedItem);
        args.putString("selected_order",selectedOrder);
        dialog.setArguments(args);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String item, String order) {
                dialog.dismiss();
                selectedItem = item;
                selectedOrder = order;
                // Adapter is null until a load has returned images, so a filter chosen before that
                // is only remembered.
                if(adapter != null)
                    adapter.filter(item, order);
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    private ArrayList<String> getFilterList()
    {
        // Offered in this order: date, then size.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.date));
        arrayList.add(getString(R.string.size));
        return arrayList;
    }

    /**
     * Returns to normal mode, clears the filter choice, marks the screen updated for
     * onBackPressed, shows the loading child 0 and reloads.
     */
    private void refreshView()
    {
        imgBack.setImageResource(R.drawable.ic_back_arrow);
        imgBack.setContentDescription(getString(R.string.back));
        imgFilter.setVisibility(View.VISIBLE);
        chkSelect.setVisibility(View.GONE);
        showControlPanel(false);
        selectedItem = null;
        selectedOrder = null;
        isUpdated = true;
        viewAnimator.setDisplayedChild(0);
        getImagesOfFolder();
    }

    /**
     * All four ad outcomes end the same way, in goToVault.
     */
    @Override
    public void onAdPurchased(int id) {
        goToVault();
    }

    @Override
    public void onAdLoadTurnedOff(int id) {
        goToVault();
    }

    @Override
    public void onAdDismissed(int id) {
        goToVault();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int id) {
        goToVault();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults follows the request order, read then write; both must be granted before
        // loading.
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getImagesOfFolder();
            } else
                showPermissionDenialDialog();
        }
    }

    /**
     * Settings opens this package's app details page, where permissions can be granted by hand.
     */
    private void showPermissionDenialDialog()
    {
        dialog = new ConfirmationDialog(this,R.style.DialogThme);
        dialog.setAlertTxt(getString(R.string.grant_prmission));
        dialog.setPositiveBtnTxt(getString(R.string.settings));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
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

    /**
     * Only the dialog held in the dialog field is closed here; the SD card hint and filter sheet
     * are held in locals.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(dialog != null)
        {
            if(dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Reports RESULT_OK to the starting screen when a refresh has happened since this screen
     * opened.
     */
    @Override
    public void onBackPressed() {
        // setResult(int) clears any data intent set earlier.
        if(isUpdated)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter outlives this screen: it lets go of it and drops a load still running.
        presenter.detachView();
    }
}
