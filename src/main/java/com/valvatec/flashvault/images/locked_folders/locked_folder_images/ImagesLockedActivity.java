/*
 * Shows the images stored in one locked folder, named by the intent extra "object", in a
 * three-column grid, and lets the user add, share, delete or move them out. Loading goes through
 * the injected presenter, which answers through the load callbacks; each non-empty answer builds a
 * new adapter. The adapter reports selection changes back, and these drive the header and an
 * animated action panel. The camera and folder-picker paths end in the transfer utility or an
 * UPDATE_LIST result, and both lead back to refreshView. The fields shared across these paths are
 * the current dialog, the capture file, the filter choice and the isUpdated flag.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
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
import com.valvatec.flashvault.dialogs.filter.FilterBottomSheetDialog;
import com.valvatec.flashvault.images.folders.ImageFoldersActivity;
import com.valvatec.flashvault.images.full_screen_images.FullScreenImagesActivity;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.adapter.ImagesLockedAdapter;
import com.valvatec.flashvault.images.locked_folders.locked_folder_images.contract.ImagesLockedContract;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joaquimley.faboptions.FabOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's view, the adapter's click listener, and the receiver of file-transfer
 * and ad callbacks; onCreate registers it for each of these.
 */
public class ImagesLockedActivity extends BaseActivity implements ImagesLockedContract.View,
        ImagesLockedAdapter.OnViewClickedListener,
        TransferFileUtils.FileTransferCallbacks, AdsUtils.AdsCallbacks {

    /**
     * Set by the injection call in onCreate, so it is null until then; it must be injected before
     * attachView runs.
     */
    @Inject ImagesLockedContract.Presenter presenter;

    /**
     * Menu with the camera and gallery items; it fades out whenever the selection panel is shown.
     */
    @BindView(R.id.fab_options) FabOptions fabOptions;

    @BindView(R.id.recyclerView)GridRecyclerView recyclerView;

    /**
     * Child 0 is shown on refresh before reloading, 1 when images load, 2 on an empty list or a
     * load error, and 3 when storage permission is missing.
     */
    @BindView(R.id.viewAnimator) ViewAnimator viewAnimator;
    @BindView(R.id.txt_error) TextView txtError;
    @BindView(R.id.txt_title) TextView txtTitle;

    /**
     * Pull-to-refresh calls refreshView; each load result and the no-permission branch turn its
     * spinner off.
     */
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;

    /**
     * Select-all box, visible only in multi-selection mode; the adapter's callbacks keep its
     * checked state in step with the selection.
     */
    @BindView(R.id.chk_select) CheckBox chkSelect;
    /**
     * Doubles as back and close: onViewClicked reads its content description, not its icon, to
     * decide which action to take.
     */
    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.img_filter) ImageView imgFilter;

    @BindView(R.id.adViewContainer) LinearLayout adViewContainer;
    @BindView(R.id.linear_action) LinearLayout linearAction;
    /**
     * Faded in with the action panel; tapping it asks whether to move the selected files out.
     */
    @BindView(R.id.rl_lock) RelativeLayout rlLock;

    @BindView(R.id.fab_share) FloatingActionButton fabShare;
    @BindView(R.id.fab_delete) FloatingActionButton fabDelete;

    /**
     * Set at the very start of showControlPanel, before any animation runs, so the end of a hide
     * animation can tell whether the panel was shown again meanwhile.
     */
    private boolean isControlPanelVisible;
    /**
     * Width of the display in pixels, used as the off-screen distance the share and delete buttons
     * slide from.
     */
    private int screenWidth;

    /**
     * Null until the first non-empty load, then replaced on each such load, so selection and
     * filter state in it do not survive a reload.
     */
    private ImagesLockedAdapter adapter;
    /**
     * Target file of the current camera capture, set in cameraIntent and read when the result
     * arrives.
     */
    private File picturePath;
    /**
     * Set by every refreshView; on back it makes this screen return RESULT_OK.
     */
    private boolean isUpdated;

    /**
     * Only the most recent dialog is held here; its button listeners read the field when clicked,
     * and onStop dismisses whichever one it holds.
     */
    private ConfirmationDialog dialog;

    /**
     * Queue for the tutorial hint; its "got it" button hides the queue's current view.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;

    /**
     * Last filter and order picked, passed back into the filter dialog so it opens with them
     * selected; refreshView clears both.
     */
    private String selectedItem;
    private String selectedOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_locked);
        ButterKnife.bind(this);
        // A camera capture in progress keeps its file across recreation.
        if (savedInstanceState != null)
            picturePath = (File) savedInstanceState.getSerializable("picture_path");
        // Injection has to come before attachView, since presenter is null until then.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);
        // Wires the transfer utility to the shared prefs and file helpers, and routes its results
        // here, before any transfer can start.
        getTransferFileUtils().attachPrefUtils(getPrefsUtils());
        getTransferFileUtils().attachFileUtils(getFileUtils());
        getTransferFileUtils().setFileTransferCallbacks(this);
        // Ad results come back here, and each one ends in refreshView.
        getAdsUtils().setAdsCallbacks(this);
        getAdsUtils().showBannerAd(adViewContainer);
        // The folder name is kept in the intent, and the loading, gallery and camera paths read it
        // again from there.
        txtTitle.setText(getIntent().getStringExtra("object"));
        Init();
    }

    private void Init(){
        // Reads the display width once, for the slide animations in showControlPanel.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera needs camera and storage permission; when any is missing, the three
                // are requested together, and onRequestPermissionsResult launches the camera once
                // all are granted.
                if (v.getId() == R.id.item_camera) {
                    if (hasCameraAndStoragePermission()){
                        cameraIntent();
                    }else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, AppConstants.CAMERA_AND_STORAGE_PERMISSION_REQUEST_CODE );
                    }
                } else if (v.getId() == R.id.itm_gallery) {
                    // Opens the folder picker for this same folder; an UPDATE_LIST result with
                    // RESULT_OK reloads the grid.
                    startActivityForResult(new Intent(ImagesLockedActivity.this,
                            ImageFoldersActivity.class).putExtra("object",
                            getIntent().getStringExtra("object")), AppConstants.UPDATE_LIST);
                }

            }
        });
        swipe.setOnRefreshListener(this::refreshView);

        // Three columns per row; every load swaps in a new adapter, but the layout manager stays.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getLockedImages();
    }

    /**
     * Called after each successful load; while the tutorial flag is unset it builds a new hint
     * focused on the camera/gallery menu.
     */
    public void showCaseView() {
        if (!getPrefsUtils().isHideFilesTutorialComplete()){
            FancyShowCaseView view = new FancyShowCaseView.Builder(this)
                    .delay(200)
                    .focusOn(fabOptions)
                    .focusShape(FocusShape.CIRCLE)
                    .closeOnTouch(false)
                    .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NotNull View view) {
                            final TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
                            final TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
                            final TextView txtSubmit = (TextView) view.findViewById(R.id.txt_submit);
                            txtTitle.setText(getString(R.string.hide_files_hint_title,
                                    getString(R.string.images)));
                            txtContent.setText(getString(R.string.hide_files_hint_content,
                                    getString(R.string.images)));
                            txtSubmit.setText(getString(R.string.got_it));
                            txtSubmit.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // Hides the hint and stores the flag, so later loads skip the
                                    // tutorial.
                                    fancyShowCaseQueue.getCurrent().hide();
                                    getPrefsUtils().setHideFilesTutorialComplete(true);
                                }
                            });
                        }
                    }).build();

            fancyShowCaseQueue = new FancyShowCaseQueue().add(view);
            fancyShowCaseQueue.show();
        }
    }

    /**
     * Loads only with storage permission; without it, the permission child is shown and the
     * spinner stopped, so a refresh cannot stay spinning.
     */
    private void getLockedImages(){
        if (hasStoragePermission()){
            // The presenter may have been detached, so it is attached again before it is asked to
            // load.
            if (!presenter.isViewAttached())
                presenter.attachView(this);
            // Default folders are created before the import path is resolved, so the path points
            // to an existing folder.
            getFileUtils().createDefaultFolders();
            presenter.getLockedImages(
                    getFileUtils().getImageImportFolderPath(getIntent().getStringExtra("object")));
        }else {
            // Child 3 holds the allow button, which asks for storage permission again through
            // onViewClicked.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    @OnClick({R.id.txt_allow, R.id.img_filter, R.id.img_back, R.id.chk_select, R.id.rl_lock,
            R.id.fab_share, R.id.fab_delete} )
    public void  onViewClicked(View view){
        switch (view.getId()) {
            case R.id.txt_allow:
                // Runtime requests exist only from Android M on; below it hasStoragePermission
                // already returns true, so this button is not reached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                break;
            case R.id.img_filter:
                showFilterDialog();
                break;
            case R.id.img_back:
                // The description is "back" outside selection mode and "close" inside it; close
                // leaves selection mode by reloading instead of finishing.
                if (imgBack.getContentDescription().equals(getString(R.string.back)))
                    onBackPressed();
                else
                    refreshView();
                break;
            case R.id.chk_select:
                // The checkbox has already toggled when the click arrives, so its new state
                // decides whether everything is selected or cleared.
                if (chkSelect.isChecked()){
                    adapter.setItemsSelected();
                    onAllItemSelected();
                }
                else {
                    adapter.setItemsDeSelected();
                    onAllItemDeSelected();
                }
                break;
            case R.id.rl_lock:
                // An empty selection only shows a toast; otherwise the user confirms before the
                // move.
                List<Files> files = adapter.getSelectedItems();
                if (files.size() == 0) {
                    Toast.makeText(this, getString(R.string.select_at_least_one_file),
                            Toast.LENGTH_SHORT).show();
                }else {
                    dialog = new ConfirmationDialog(this, R.style.DialogThme);
                    dialog.setCancelable(false);
                    dialog.setTitle(getString(R.string.move_files));
                    dialog.setAlertTxt(getString(R.string.move_files_msg));
                    dialog.setPositiveBtnTxt(getString(R.string.yes));
                    dialog.setNegativeBtnTxt(getString(R.string.no));

                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Moves the selection with the boolean true and no folder name, where
                            // the camera path uses false and this folder; the result arrives in
                            // the transfer callbacks.
                            getTransferFileUtils().transferFiles(files, true,
                                    1, null);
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
                break;
            case R.id.fab_share:
                // Needs at least one selected path; with no adapter yet it shows the same toast.
                if (adapter == null || adapter.getSelectedImagePaths().size() == 0)
                    Toast.makeText(this, getString(R.string.select_at_least_one_file),
                            Toast.LENGTH_SHORT).show();
                else{
                    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("image/*");
                    List<Uri> fileUrls = new ArrayList<>();
                    for (String path : adapter.getSelectedImagePaths()) {
                        fileUrls.add(Uri.fromFile(new File(path)));
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            (ArrayList<? extends Parcelable>) fileUrls);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
                }
                break;
            case R.id.fab_delete:
                if (adapter == null || adapter.getSelectedImagePaths().size() == 0)
                    Toast.makeText(this, getString(R.string.select_at_least_one_file),
                            Toast.LENGTH_SHORT).show();
                else{
                    dialog = new ConfirmationDialog(this, R.style.DialogThme);
                    dialog.setCancelable(false);
                    dialog.setTitle(getString(R.string.delete_files));
                    dialog.setAlertTxt(getString(R.string.delete_files_msg));
                    dialog.setPositiveBtnTxt(getString(R.string.yes));
                    dialog.setNegativeBtnTxt(getString(R.string.no));

                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The selection is read when the user confirms, not when the dialog
                            // opened; each path is deleted through the shared storage instance,
                            // and then the list reloads.
                            for (String itm : adapter.getSelectedImagePaths())
                                FlashVaultApp.getInstance()
                                        .getStorageInstance().deleteFile(itm);
                            refreshView();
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
                break;
            default:break;
        }
    }


    /**
     * Opens the sort sheet with the two filter names and the current choice; a pick sorts the
     * loaded adapter in place, and reset reloads from storage.
     */
    private void showFilterDialog(){
        FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getFilterList());
        bundle.putString("title",  getString(R.string.select_filter));
        bundle.putString("selected_item", selectedItem);
        bundle.putString("selected_order", selectedOrder);
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener(){
            @Override
            public void onItemSelected(String item, String order) {
                dialog.dismiss();
                selectedItem = item;
                selectedOrder = order;
                // Sorting applies to the images already in the adapter, without a reload; before
                // the first non-empty load there is nothing to sort.
                if (adapter != null)
                    adapter.filter(item, order);
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                // Reset reloads, and refreshView also clears selectedItem and selectedOrder.
                refreshView();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    /**
     * The order of this list is the order shown in the filter sheet: date, then size.
     */
    private ArrayList<String> getFilterList(){
        ArrayList<String> filterList = new ArrayList<>();
        filterList.add(getString(R.string.date));
        filterList.add(getString(R.string.size));
        return filterList;
    }

    /**
     * Returns the header to normal mode, undoing each change made in onMultipleSelectionEnabled,
     * clears the filter, shows child 0 and reloads. It always plays the hide animation, even if
     * the panel is already hidden.
     */
    private void refreshView(){
        isUpdated = true;
        imgFilter.setVisibility(View.VISIBLE);
        chkSelect.setVisibility(View.GONE);
        showControlPanel(false);
        imgBack.setImageResource(R.drawable.ic_back_arrow);
        imgBack.setContentDescription(getString(R.string.back));
        selectedItem = null;
        selectedOrder = null;
        viewAnimator.setDisplayedChild(0);
        getLockedImages();
    }

    /**
     * A null or empty list counts as empty: child 2 is shown, and selection mode is left if it was
     * on.
     */
    @Override
    public void onLockedImagesLoadedSuccessfully(ArrayList<Files> imagesList) {
        if (imagesList != null && imagesList.size() > 0){
            // A new adapter for every load, so earlier selection and sorting are dropped.
            adapter = new ImagesLockedAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(imagesList);
            viewAnimator.setDisplayedChild(1);
        }else {
            viewAnimator.setDisplayedChild(2);
            chkSelect.setChecked(false);
            if (isControlPanelVisible)
                showControlPanel(false);
        }
        swipe.setRefreshing(false);
        // The tutorial check runs only on this success path, not on a failed load.
        showCaseView();
    }

    /**
     * Uses the same child as an empty folder, with the presenter's message as the text.
     */
    @Override
    public void onLockedImagesLoadFailed(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    /**
     * Does not reload by itself: after OK it asks for an interstitial, and whichever ad callback
     * follows calls refreshView.
     */
    @Override
    public void onFilesTransferredSuccessfully(boolean isContainSDCardFile) {
        dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setSingleBtn(true);
        dialog.setTitle(getString(R.string.file_transferred));
        dialog.setAlertTxt(getString(R.string.file_transferred_msg));
        dialog.setPositiveBtnTxt(getString(R.string.ok));

        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Callbacks are set again before the ad is shown, so its outcome reaches this
                // screen.
                getAdsUtils().setAdsCallbacks(ImagesLockedActivity.this);
                getAdsUtils().showInterstitialAd();
            }
        });
        dialog.show();
    }

    /**
     * Keeps the success title but shows the failure message; OK reloads the list directly.
     */
    @Override
    public void onFilesTransferredFailed(String message) {
        dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setSingleBtn(true);
        dialog.setTitle(getString(R.string.file_transferred));
        dialog.setAlertTxt(message);
        dialog.setPositiveBtnTxt(getString(R.string.ok));

        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Updates the adapter on the UI thread, whatever thread the transfer reports from, and does
     * nothing before an adapter exists.
     */
    @Override
    public void onFileMoved(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null)
                    adapter.removeItem(filePath);
            }
        });
    }

    /**
     * Switches the header to selection mode: a close icon and description, no filter, a visible
     * select-all box and the action panel.
     */
    @Override
    public void onMultipleSelectionEnabled() {
        imgBack.setImageResource(R.drawable.close);
        imgBack.setContentDescription(getString(R.string.close));
        imgFilter.setVisibility(View.GONE);
        chkSelect.setVisibility(View.VISIBLE);
        showControlPanel(true);
    }

    /**
     * The visibility check keeps a repeat call from playing the show animation again.
     */
    @Override
    public void onAllItemSelected() {
        chkSelect.setChecked(true);
        if (!isControlPanelVisible)
            showControlPanel(true);
    }

    @Override
    public void onAllItemDeSelected() {
        chkSelect.setChecked(false);
        if (isControlPanelVisible)
            showControlPanel(false);
    }

    /**
     * A partial selection unchecks select-all but keeps the panel open.
     */
    @Override
    public void onFewItemsSelected() {
        chkSelect.setChecked(false);
        if (!isControlPanelVisible)
            showControlPanel(true);
    }

    /**
     * Called when the adapter runs out of items, for instance after the last one is removed; it
     * leaves selection mode and shows the empty child.
     */
    @Override
    public void setEmptyView() {
        chkSelect.setChecked(false);
        if (isControlPanelVisible)
            showControlPanel(false);
        viewAnimator.setDisplayedChild(2);
    }

    /**
     * Only the file paths and the tapped position are passed; RESULT_OK under UPDATE_LIST reloads
     * the grid.
     */
    @Override
    public void openImage(ArrayList<Files> images, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (Files itm : images)
            list.add(itm.getFilePath());
        startActivityForResult(new Intent(this, FullScreenImagesActivity.class)
                .putExtra("object", list)
        .putExtra("position", position), AppConstants.UPDATE_LIST);
    }

    /**
     * Names the capture photo_<yyyyMMdd>_<HHmmss>.jpg in the public DCIM folder, with second
     * resolution, and stores it in picturePath before launching so the result can find it.
     */
    private void cameraIntent() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        picturePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/photo_" + timeStamp +".jpg");
        Uri uriSavedImage= Uri.fromFile(picturePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra( MediaStore.EXTRA_OUTPUT, uriSavedImage );
        startActivityForResult(intent, AppConstants.CAMERA_INTENT_REQUEST_CODE);
    }

    /**
     * Plays four 500 ms animations together. Showing fades the menu out and the lock in, and
     * slides share in from the left and delete in from the right; hiding reverses each of these.
     * With a width of 1080, share starts at -1080 px and delete at +1080 px.
     */
    private void showControlPanel(boolean isVisible){
        isControlPanelVisible = isVisible;
        if (isVisible) {
            linearAction.setVisibility(View.VISIBLE);
            ObjectAnimator fadeOutOptions =  ObjectAnimator.ofFloat(fabOptions, View.ALPHA,1f, 0f);
            fadeOutOptions.setDuration(500);

            ObjectAnimator fadeInLock =  ObjectAnimator.ofFloat(rlLock, View.ALPHA,0f, 1f);
            fadeInLock.setDuration(500);

            ObjectAnimator translationXRight =  ObjectAnimator.ofFloat(fabShare,
                    View.TRANSLATION_X,-screenWidth, 0f);
            translationXRight.setDuration(500);

            ObjectAnimator translationXLeft =  ObjectAnimator.ofFloat(fabDelete,
                    View.TRANSLATION_X,screenWidth, 0f);
            translationXLeft.setDuration(500);

            AnimatorSet showControlsSet = new AnimatorSet();
            showControlsSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The menu is removed from layout only after it has finished fading, so it
                    // cannot take taps while the panel is up.
                    fabOptions.setVisibility(View.GONE);
                }
            });
            showControlsSet.playTogether(fadeOutOptions, fadeInLock, translationXRight, translationXLeft);
            showControlsSet.start();
        }else {
            ObjectAnimator fadeOutLock =  ObjectAnimator.ofFloat(rlLock, View.ALPHA,1f, 0f);
            fadeOutLock.setDuration(500);

            ObjectAnimator translationXRight =  ObjectAnimator.ofFloat(fabShare,
                    View.TRANSLATION_X, 0f, -screenWidth);
            translationXRight.setDuration(500);

            ObjectAnimator translationXLeft =  ObjectAnimator.ofFloat(fabDelete,
                    View.TRANSLATION_X, 0f, screenWidth);
            translationXLeft.setDuration(500);

            ObjectAnimator fadeInOptions =  ObjectAnimator.ofFloat(fabOptions, View.ALPHA,0f, 1f);
            fadeInOptions.setDuration(500);
            AnimatorSet hideControlsSet = new AnimatorSet();

            hideControlsSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If the panel was shown again during this animation, the flag is true again,
                    // so the panel is kept and the menu stays hidden.
                    if (isControlPanelVisible) return;
                    linearAction.setVisibility(View.INVISIBLE);
                    fabOptions.setVisibility(View.VISIBLE);
                }
            });
            hideControlsSet.playTogether(fadeOutLock, translationXRight,
                    translationXLeft, fadeInOptions);
            hideControlsSet.start();
        }
    }

    /**
     * From Android M on, all three permissions must be granted; below M it returns true, since
     * permissions are granted at install.
     */
    private boolean hasCameraAndStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return true;
    }

    /**
     * Same check as above without the camera; it gates every load in getLockedImages.
     */
    private boolean hasStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return true;
    }


    /**
     * Each of the four ad outcomes (purchase, still loading or failed, dismissed, turned off)
     * reloads the list, and this is how a successful transfer gets refreshed.
     */
    @Override
    public void onAdPurchased(int adType) {
        refreshView();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int adType) {
        refreshView();
    }

    @Override
    public void onAdDismissed(int adType) {
        refreshView();
    }

    @Override
    public void onAdLoadTurnedOff(int adType) {
        refreshView();
    }

    /**
     * Saves the capture file, which may be null, so the camera result can find it after the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("picture_path", picturePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK goes on; a cancelled capture leaves picturePath set but does nothing.
            case AppConstants.CAMERA_INTENT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                       // picturePath is kept from cameraIntent() to this result, across a
                       // recreation too. A failure is reported like a failed transfer.
                        List<Files> list = new ArrayList<>();
                        // Wraps the new photo as a single Files entry stamped with the current
                        // time.
                        list.add(new Files(picturePath.getAbsolutePath(), System.currentTimeMillis(), false));
                        // Sends the photo into this folder using the boolean false and the folder
                        // name, where the move-out path uses true and no folder.
                        getTransferFileUtils().transferFiles(list, false,
                                1, getIntent().getStringExtra("object"));
                    }catch (Exception e){
                        e.printStackTrace();
                        onFilesTransferredFailed(e.getMessage());
                    }
                }
                break;
            // Both the folder picker and the full-screen viewer return here; only RESULT_OK
            // triggers a reload.
            case AppConstants.UPDATE_LIST:
                if (resultCode == RESULT_OK)
                    refreshView();
                break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_PERMISSION){
            // Result indexes follow the request order: read then write for the storage request.
            // Any denial opens the settings prompt.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                getLockedImages();
            else
                showPermissionDenialDialog();
        }else if (requestCode == AppConstants.CAMERA_AND_STORAGE_PERMISSION_REQUEST_CODE){
            // The camera request order is camera, write, read, so all three results must be
            // granted before the camera opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED)
                cameraIntent();
            else
                showPermissionDenialDialog();
        }
    }

    /**
     * Offers to open this app's details page in system settings, where permissions can be granted
     * by hand.
     */
    private void showPermissionDenialDialog(){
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
                // A package: Uri with this app's own package name picks its details page.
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




    /**
     * Returns RESULT_OK if the list was reloaded here, so the caller can update.
     */
    @Override
    public void onBackPressed() {
        if (isUpdated)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog that is still up when the screen stops; the field holds only the
        // latest dialog.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter outlives this screen: it lets go of it and drops a load still running.
        presenter.detachView();
    }
}
