/*
 * Lists the videos in one locked folder, named by the "object" intent extra, in a three-column
 * grid, and lets the user add, share, delete or move them out. The presenter loads the folder and
 * calls back with a list or an error; each load builds a fresh adapter, whose callbacks switch
 * between browse mode and multi-selection mode, where an animated action panel replaces the add
 * menu. Camera captures and moves out of the folder go through the shared transfer helper, whose
 * callbacks end in a reload, while the folder picker and player trigger a reload by returning
 * RESULT_OK. refreshView resets filter and selection, reloads, and marks the screen as changed so
 * Back returns RESULT_OK to the caller.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos;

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
import android.os.Environment;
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
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.valvatec.flashvault.videos.folders.VideoFoldersActivity;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.adapter.VideosLockedAdapter;
import com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.contract.VideosLockedContract;
import com.valvatec.flashvault.videos.player.VideoPlayerActivity;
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
 * Acts as the presenter's view, the adapter's click and selection listener, and the listener for
 * file transfers and ads, so results from all those helpers arrive back on the methods below.
 */
public class VideosLockedActivity extends BaseActivity implements VideosLockedContract.View, VideosLockedAdapter.OnViewClickedListener, TransferFileUtils.FileTransferCallbacks, AdsUtils.AdsCallbacks {

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.chk_select)
    CheckBox chkSelect;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    @BindView(R.id.fab_options)
    FabOptions fabOptions;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.fab_delete)
    FloatingActionButton fabDelete;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Its children are switched by index: 0 when a reload starts, 1 once videos are listed, 2 for
     * an empty folder or a load error, 3 when storage permission is missing.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.adViewContainer)
    LinearLayout adViewContainer;
    @BindView(R.id.txt_error)
    TextView txtError;

    @Inject
    VideosLockedContract.Presenter presenter;

    /**
     * Holds only the most recently built confirmation dialog; each new dialog replaces it, and
     * onStop dismisses whichever one it points to.
     */
    private ConfirmationDialog dialog;
    /**
     * Records the state last asked of showControlPanel, set before the animation runs, so callers
     * can skip a redundant show or hide and the hide animation's end handler can tell whether a
     * show came in meanwhile.
     */
    private boolean isControlPanelVisible;
    private VideosLockedAdapter adapter;
    /**
     * Target file for the camera capture; it is set before the camera starts and read back when
     * its result returns.
     */
    private File videoFile;
    /**
     * Full display width in pixels, used as the slide distance so the share and delete buttons
     * start and end fully off screen.
     */
    private int screenWidth;
    /**
     * Current filter name and sort order, passed to the filter dialog so it can show what is
     * active; both go back to null on refreshView.
     */
    private String selectedItem, selectedOrder;
    /**
     * Becomes true on the first refreshView and is never reset, so Back then reports RESULT_OK to
     * the caller.
     */
    private boolean isUpdated;

    /**
     * Kept as a field so the tutorial's own button can reach and hide the view currently on
     * screen.
     */
    private FancyShowCaseQueue fancyShowCaseQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_locked);
        ButterKnife.bind(this);
        // A recording in progress keeps its file across recreation.
        if (savedInstanceState != null)
            videoFile = (File) savedInstanceState.getSerializable("picture_path");
        // Injection must come before attachView, since the presenter field is null until then.
        FlashVaultApp.getInstance().getComponent().inject(this);
        presenter.attachView(this);

        // The transfer helper gets the preference and file helpers before any transfer can start,
        // and reports to this screen through its callbacks.
        getTransferFileUtils().attachPrefUtils(getPrefsUtils());
        getTransferFileUtils().attachFileUtils(getFileUtils());
        getTransferFileUtils().setFileTransferCallbacks(this);
        getAdsUtils().setAdsCallbacks(this);

        getAdsUtils().showBannerAd(adViewContainer);

        // The folder name in the "object" extra is used both as the title and to resolve the
        // folder path to load.
        txtTitle.setText(getIntent().getStringExtra("object"));
        Init();
    }

    private void Init() {

        // The width is measured once here; showControlPanel relies on it being set before the
        // first selection.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two FAB menu items: the camera item records a new video once camera and
                // storage permission are confirmed, and the gallery item opens the folder picker
                // for the same folder, which reloads this list when it returns RESULT_OK.
                if (v.getId() == R.id.item_camera) {
                    if (hasCameraAndStoragePermission())
                        cameraIntent();
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE}, AppConstants.CAMERA_AND_STORAGE_PERMISSION_REQUEST_CODE);
                    }
                } else if (v.getId() == R.id.itm_gallery) {
                    startActivityForResult(new Intent(VideosLockedActivity.this, VideoFoldersActivity.class)
                            .putExtra("object", getIntent().getStringExtra("object")), AppConstants.UPDATE_LIST);
                }
            }
        });

        // Pull to refresh does a full refreshView, so it also clears any filter and leaves
        // selection mode.
        swipe.setOnRefreshListener(() -> refreshView());

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The first load runs straight away; without storage permission it shows the permission
        // child instead.
        getLockedVideos();
    }

    /**
     * Shows the one-time hint that points at the add menu. It is called after every successful
     * load and returns at once when the preference says the tutorial was completed, which happens
     * only when the user taps the hint's button, since touching elsewhere does not close it.
     */
    public void showCaseView() {
        if (getPrefsUtils().isHideFilesTutorialComplete())
            return;
        FancyShowCaseView centerView = new FancyShowCaseView.Builder(VideosLockedActivity.this)
                .delay(200)
                .focusOn(fabOptions)
                .focusShape(FocusShape.CIRCLE)
                .closeOnTouch(false)
                .customView(R.layout.view_hint_center, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NotNull View view) {
                        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
                        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
                        TextView txtSubmit = (TextView) view.findViewById(R.id.txt_submit);

                        txtTitle.setText(getString(R.string.hide_files_hint_title, getString(R.string.videos)));
                        txtContent.setText(getString(R.string.hide_files_hint_content, getString(R.string.videos)));
                        txtSubmit.setText(getString(R.string.got_it));

                        txtSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the current view of the queue, then records completion so
                                // later loads skip the hint.
                                fancyShowCaseQueue.getCurrent().hide();
                                getPrefsUtils().setHideFilesTutorialComplete(true);
                            }
                        });

                    }
                })
                .build();

        fancyShowCaseQueue = new FancyShowCaseQueue().add(centerView);
        fancyShowCaseQueue.show();
    }

    /**
     * Loads only with read and write storage permission. The presenter is reattached if it was
     * detached, and the default folders are created before the folder path is resolved and handed
     * to the presenter, which replies through onLockedVideosLoadedSuccessfully or
     * onLockedVideosLoadFailed.
     */
    private void getLockedVideos() {
        if (hasStoragePermission()) {
            if (!presenter.isViewAttached())
                presenter.attachView(this);
            getFileUtils().createDefaultFolders();
            presenter.getLockedVideos(getFileUtils().getVideoImportFolderPath(getIntent().getStringExtra("object")));
        } else {
            // Without permission the spinner is stopped here, because no presenter callback will
            // come to stop it.
            viewAnimator.setDisplayedChild(3);
            swipe.setRefreshing(false);
        }
    }

    /**
     * One handler for the toolbar, the permission button, the select-all box and the action panel,
     * switched on the clicked view's id.
     */
    @OnClick({R.id.txt_allow, R.id.img_back, R.id.chk_select, R.id.rl_lock, R.id.fab_share, R.id.fab_delete
            , R.id.img_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.txt_allow:
                // Runtime requests exist only from API 23; below that storage access is granted at
                // install, so hasStoragePermission already holds true there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.REQUEST_CODE_PERMISSION);
                break;

            case R.id.fab_share:
                if (adapter != null && adapter.getSelectedVideoPaths().size() != 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("video/*");
                    ArrayList<Uri> videoUris = new ArrayList<Uri>();
                    for (String videoPath : adapter.getSelectedVideoPaths()) {
                        videoUris.add(Uri.fromFile(new File(videoPath)));
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                } else {
                    Toast.makeText(this, getString(R.string.select_at_least_one_file), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fab_delete:
                if (adapter != null && adapter.getSelectedVideoPaths().size() != 0) {
                    dialog = new ConfirmationDialog(this, R.style.DialogThme);
                    dialog.setCancelable(false);
                    dialog.setTitle(getString(R.string.delete_files));
                    dialog.setAlertTxt(getString(R.string.delete_files_msg));
                    dialog.setPositiveBtnTxt(getString(R.string.yes));
                    dialog.setNegativeBtnTxt(getString(R.string.no));
                    dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each selected file is deleted through the app's storage instance,
                            // then refreshView reloads the folder and leaves selection mode.
                            dialog.dismiss();
                            for (String currentPath : adapter.getSelectedVideoPaths())
                                FlashVaultApp.getInstance().getStorageInstance().deleteFile(currentPath);
                            refreshView();
                        }
                    });
                    dialog.setNagativeBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.select_at_least_one_file), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_lock:
                // Moving files out asks for confirmation first; the transfer helper then reports
                // back through onFileMoved and the transferred, failed or cancelled callbacks.
                List<Files> files = adapter.getSelectedItems();

                if (files.size() == 0) {
                    Toast.makeText(this, getString(R.string.select_at_least_one_file), Toast.LENGTH_SHORT).show();
                    // Returns rather than breaks, which has the same effect since nothing follows
                    // the switch.
                    return;
                }

                dialog = new ConfirmationDialog(this, R.style.DialogThme);
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.move_files));
                dialog.setAlertTxt(getString(R.string.move_files_msg));
                dialog.setPositiveBtnTxt(getString(R.string.yes));
                dialog.setNegativeBtnTxt(getString(R.string.no));
                dialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getTransferFileUtils().transferFiles(files, true, 2, null);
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

                // The back icon's content description doubles as the mode flag: "back" in browse
                // mode, "close" while selecting, in which case the tap leaves selection mode
                // through refreshView.
                if (imgBack.getContentDescription().equals(getString(R.string.back))) {
                    onBackPressed();
                } else {
                    refreshView();
                }

                break;

            case R.id.chk_select:
                // The box's checked state after the tap decides whether every item is selected or
                // cleared, and the panel follows through the same callbacks the adapter uses.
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
        }
    }

    /**
     * Opens the filter sheet with the date and size choices. Choosing one sorts the current
     * adapter in place without reloading; reset goes through refreshView, which also clears the
     * stored choice.
     */
    private void showFilterDialog() {
        final FilterBottomSheetDialog dialog = new FilterBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("object", getFilterList());
        bundle.putString("title", getString(R.string.select_filter));
        bundle.putString("selected_item", selectedItem);
        bundle.putString("selected_order", selectedOrder);
        dialog.setArguments(bundle);
        dialog.setOnViewClickedListener(new FilterBottomSheetDialog.OnViewClickedListener() {
            @Override
            public void onItemSelected(String filterName, String order) {
                dialog.dismiss();
                selectedItem = filterName;
                selectedOrder = order;
                if (adapter != null)
                    adapter.filter(filterName, order);
            }

            @Override
            public void onReset() {
                dialog.dismiss();
                refreshView();
            }
        });
        dialog.show(getSupportFragmentManager(), "Filter");
    }

    private ArrayList<String> getFilterList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.date));
        list.add(getString(R.string.size));
        return list;
    }

    /**
     * Returns the screen to browse mode and reloads: the toolbar and panel are reset, the filter
     * is forgotten, the animator goes to its first child and the load starts; isUpdated is set so
     * the caller also refreshes on Back.
     */
    private void refreshView() {
        isUpdated = true;
        imgFilter.setVisibility(View.VISIBLE);
        chkSelect.setVisibility(View.GONE);
        showControlPanel(false);
        imgBack.setImageResource(R.drawable.ic_back_arrow);
        imgBack.setContentDescription(getString(R.string.back));
        selectedItem = null;
        selectedOrder = null;
        viewAnimator.setDisplayedChild(0);
        getLockedVideos();
    }

    /**
     * Each successful load builds a new adapter, so earlier selection and filter are gone. An
     * empty or null list shows child 2 and hides the panel if it was up; in both cases the spinner
     * stops and the tutorial is offered.
     */
    @Override
    public void onLockedVideosLoadedSuccessfully(ArrayList<Files> files) {
        if (files == null || files.size() <= 0) {
            viewAnimator.setDisplayedChild(2);
            chkSelect.setChecked(false);
            if (isControlPanelVisible)
                showControlPanel(false);
        } else {
            adapter = new VideosLockedAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(files);
            viewAnimator.setDisplayedChild(1);
        }

        swipe.setRefreshing(false);
        showCaseView();

    }

    /**
     * A load error reuses the empty child and puts the presenter's message in its text.
     */
    @Override
    public void onLockedVideosLoadFailed(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
        swipe.setRefreshing(false);
    }

    /**
     * After a transfer the OK button shows an interstitial rather than reloading; the reload
     * happens in whichever ad callback follows, all of which call refreshView. The callbacks are
     * registered again first so that result comes back to this screen.
     */
    @Override
    public void onFilesTransferredSuccessfully(boolean isContainSDCardFile) {
        dialog = new ConfirmationDialog(VideosLockedActivity.this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setSingleBtn(true);
        dialog.setTitle(getString(R.string.file_transferred));
        dialog.setAlertTxt(getString(R.string.file_transferred_msg));
        dialog.setPositiveBtnTxt(getString(R.string.ok));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getAdsUtils().setAdsCallbacks(VideosLockedActivity.this);
                getAdsUtils().showInterstitialAd();
            }
        });
        dialog.show();
    }

    /**
     * On failure the message from the helper, or from the exception caught in onActivityResult, is
     * shown, and OK reloads the list directly.
     */
    @Override
    public void onFilesTransferredFailed(String message) {
        dialog = new ConfirmationDialog(VideosLockedActivity.this, R.style.DialogThme);
        dialog.setCancelable(false);
        dialog.setSingleBtn(true);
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

    @Override
    public void onFilesTransferredCancelled() {
        refreshView();
    }

    /**
     * Wrapped in runOnUiThread so the adapter is changed on the main thread whatever thread
     * reports the move; it is skipped while no adapter exists yet.
     */
    @Override
    public void onFileMoved(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null)
                    adapter.removeItem(path);
            }
        });
    }

    /**
     * Called when the adapter enters multi-selection: the back icon becomes a close icon, which
     * onViewClicked reads as the mode, filtering is hidden, and the select-all box and action
     * panel appear.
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
     * The three selection callbacks keep the select-all box and panel in step: all selected checks
     * it, none selected unchecks it and hides the panel, some selected unchecks it but keeps the
     * panel. The visibility checks stop the panel animation from restarting on each change.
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

    @Override
    public void onFewItemsSelected() {
        chkSelect.setChecked(false);
        if (!isControlPanelVisible)
            showControlPanel(true);
    }

    /**
     * Same reset as an empty load, for when the list becomes empty without a new load.
     */
    @Override
    public void setEmptyView() {
        chkSelect.setChecked(false);
        if (isControlPanelVisible)
            showControlPanel(false);
        viewAnimator.setDisplayedChild(2);
    }

    /**
     * The player gets a plain list of paths plus the tapped index, which lines up because the
     * paths are copied in the same order; it is started with UPDATE_LIST so RESULT_OK from it
     * reloads this folder.
     */
    @Override
    public void openVideo(ArrayList<Files> files, int position) {
        ArrayList<String> videoPaths = new ArrayList<>();
        for (Files currentFile : files)
            videoPaths.add(currentFile.getFilePath());
        startActivityForResult(new Intent(this, VideoPlayerActivity.class)
                .putExtra("object", videoPaths)
                .putExtra("position", position), AppConstants.UPDATE_LIST);
    }


    /**
     * Names the capture after the current time, formatted as year, month, day, an underscore, then
     * hours, minutes, seconds, so recordings started in different seconds get distinct names in
     * the public DCIM folder. The duration extra caps recording at 120 seconds.
     */
    private void cameraIntent() {
        String time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/video" + time_stamp + ".mp4");
        Uri videoUri = Uri.fromFile(videoFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // videoFile is kept in a field, and saved with the instance state, because the result
        // handler for code 3 reads it to find the capture.
        startActivityForResult(cameraIntent, AppConstants.CAMERA_INTENT_REQUEST_CODE);
    }

    /**
     * Swaps the add menu for the share, delete and move panel, or back, over 500 ms. Showing makes
     * the panel visible first so its buttons can be seen sliding in from the screen edges, and
     * removes the add menu only when the fade ends.
     */
    private void showControlPanel(boolean show) {
        isControlPanelVisible = show;
        if (show) {
            linearAction.setVisibility(View.VISIBLE);
            ObjectAnimator fabOptionsAlpha = ObjectAnimator.ofFloat(fabOptions, View.ALPHA, 1f, 0f);
            fabOptionsAlpha.setDuration(500);
            ObjectAnimator lockFilesAlpha = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 0f, 1f);
            lockFilesAlpha.setDuration(500);
            ObjectAnimator fabShareSlideIn = ObjectAnimator.ofFloat(fabShare, View.TRANSLATION_X, -screenWidth, 0f);
            fabShareSlideIn.setDuration(500);
            ObjectAnimator fabDeleteSlideIn = ObjectAnimator.ofFloat(fabDelete, View.TRANSLATION_X, screenWidth, 0f);
            fabDeleteSlideIn.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fabOptions.setVisibility(View.GONE);
                }
            });
            animatorSet.playTogether(fabOptionsAlpha, lockFilesAlpha, fabShareSlideIn, fabDeleteSlideIn);
            animatorSet.start();
        } else {
            ObjectAnimator lockFilesAlpha = ObjectAnimator.ofFloat(rlLock, View.ALPHA, 1f, 0f);
            lockFilesAlpha.setDuration(500);
            ObjectAnimator fabShareSlideOut = ObjectAnimator.ofFloat(fabShare, View.TRANSLATION_X, 0f, -screenWidth);
            fabShareSlideOut.setDuration(500);
            ObjectAnimator fabDeleteSlideOut = ObjectAnimator.ofFloat(fabDelete, View.TRANSLATION_X, 0f, screenWidth);
            fabDeleteSlideOut.setDuration(500);
            ObjectAnimator fabOptionsAlpha = ObjectAnimator.ofFloat(fabOptions, View.ALPHA, 0f, 1f);
            fabOptionsAlpha.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If a show was requested while this hide ran, the panel must stay up, so the
                    // end handler does nothing.
                    if (isControlPanelVisible) return;
                    linearAction.setVisibility(View.INVISIBLE);
                    fabOptions.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.playTogether(lockFilesAlpha, fabShareSlideOut, fabDeleteSlideOut, fabOptionsAlpha);
            animatorSet.start();
        }
    }


    /**
     * Below API 23 the three values stay 0, which equals PERMISSION_GRANTED, so the check passes
     * on versions where permissions are granted at install.
     */
    private boolean hasCameraAndStoragePermission() {
        int cameraPermission = 0;
        int externalStoragePermission = 0;
        int externalStorageWritePermission = 0;

        if (Build.VERSION.SDK_INT >= 23) {
            cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            externalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            externalStorageWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return cameraPermission == PackageManager.PERMISSION_GRANTED
                && externalStoragePermission == PackageManager.PERMISSION_GRANTED
                && externalStorageWritePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same rule as above, for read and write storage only.
     */
    private boolean hasStoragePermission() {
        int externalStoragePermission = 0;
        int externalStorageWritePermission = 0;

        if (Build.VERSION.SDK_INT >= 23) {
            externalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            externalStorageWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return externalStoragePermission == PackageManager.PERMISSION_GRANTED
                && externalStorageWritePermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Each ad outcome, whether purchased, failed, dismissed or switched off, ends by reloading the
     * list, which is how the list is refreshed after a successful transfer.
     */
    @Override
    public void onAdPurchased(int requestCode) {
        refreshView();
    }

    @Override
    public void onAdStillLoadingORFailedToLoad(int requestCode) {
        refreshView();
    }

    @Override
    public void onAdDismissed(int requestCode) {
        refreshView();
    }

    @Override
    public void onAdLoadTurnedOff(int requestCode) {
        refreshView();
    }

    /**
     * The key is the one onCreate reads back; the saved file is null when no recording was
     * started.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("picture_path", videoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // video captured with the camera: move it into the locked folder
            case AppConstants.CAMERA_INTENT_REQUEST_CODE:
                // Any exception here is logged and reported like a failed transfer.
                if (resultCode == RESULT_OK) {
                    try {
                        // The capture is wrapped as a single Files entry stamped with the current
                        // time and passed with this folder's name, so it reports through the same
                        // callbacks as other transfers.
                        String capturePath = videoFile.getAbsolutePath();
                        List<Files> filesList = new ArrayList<>();
                        filesList.add(new Files(capturePath, System.currentTimeMillis(), false));
                        getTransferFileUtils().transferFiles(filesList, false, 2,
                                getIntent().getStringExtra("object"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFilesTransferredFailed(e.getMessage());
                    }
                }
                break;

            // Both the folder picker and the player are started with this code, and either one
            // returning RESULT_OK reloads the list.
            case AppConstants.UPDATE_LIST:
                if (resultCode == RESULT_OK) {
                    refreshView();
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are read by position in the order the permissions were requested: read then
        // write for the storage request, and camera, read, write for the camera request. Any
        // denial leads to the dialog that links to the app's settings.
        switch (requestCode) {
            case AppConstants.REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    getLockedVideos();
                else
                    showPermissionDenialDialog();
                break;

            case AppConstants.CAMERA_AND_STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                )
                    cameraIntent();
                else
                    showPermissionDenialDialog();
                break;
        }
    }

    /**
     * Offers to open this app's system details page, addressed by its package name, where the user
     * can grant the permission by hand.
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
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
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
     * Dismisses only the dialog held in the field, so it is not left showing while the screen is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Reports RESULT_OK only if this screen reloaded at least once, so the caller can refresh its
     * own view of the folders.
     */
    @Override
    public void onBackPressed() {
        if (isUpdated)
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
