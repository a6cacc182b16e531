/*
 * Screen that turns the intruder selfie setting on or off and shows the images in the intruder
 * selfie folder as a three-column grid grouped under date headers. Turning the switch on needs
 * storage and camera permission. If any is missing it asks for it, and the preference is stored
 * only from the permission result. If denied, the switch is reset and a dialog offers the app's
 * system settings. The folder is rescanned on the main thread at start, on swipe refresh and after
 * the full-screen viewer returns RESULT_OK. Tapping an image opens that viewer with a list of
 * paths that has no headers.
 */
package com.valvatec.flashvault.settings.intruder_selfie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.AppConstants;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.images.full_screen_images.FullScreenImagesActivity;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.settings.intruder_selfie.adapter.IntrudersSelfieAdapter;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class IntruderSelfieActivity extends BaseActivity implements IntrudersSelfieAdapter.OnViewClickedListener {

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.switch_intruder_selfie)
    LabeledSwitch switchIntruderSelfie;

    /**
     * Null until a scan finds at least one file, then replaced by a new adapter on each non-empty
     * scan.
     */
    private IntrudersSelfieAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_selfie);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // The switch starts from the stored preference.
        switchIntruderSelfie.setOn(getPrefsUtils().isIntruderSelfieOn());
        switchIntruderSelfie.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (isOn) {
                    // The preference is set to on only once all three permissions are held.
                    // Otherwise it is set in onRequestPermissionsResult under REQUEST_CODE_PERMISSION.
                    if (hasStorageNCameraPermission()) {
                        getFileUtils().createDefaultFolders();
                        getPrefsUtils().setIntruderSelfieOn(true);
                    } else {
                        // Below Android M hasStorageNCameraPermission is always true, so this
                        // branch only runs where requestPermissions exists.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                            requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                            }, AppConstants.REQUEST_CODE_PERMISSION);
                    }
                } else
                    getPrefsUtils().setIntruderSelfieOn(false);

            }
        });
        // getIntrudersSelfieList stops the refresh spinner itself, in both of its branches.
        swipe.setOnRefreshListener(() -> getIntrudersSelfieList());
        GridLayoutManager lLayout = new GridLayoutManager(this, 3);
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows whose view type is 1 take all three columns; every other row takes one
                // cell.
                if (adapter != null)
                    return adapter.getItemViewType(position) == 1 ? 3 : 1;
                else return position;
            }
        });
        recyclerView.setLayoutManager(lLayout);
        getIntrudersSelfieList();
    }

    private void getIntrudersSelfieList() {
        // Scans synchronously on the calling thread, which is the main thread for every caller
        // here.
        ArrayList<Files> beans = getIntrudersSelfieList(new File(getFileUtils().getIntrudersSelfieFolderPath()));
        // A header is only added together with a file, so a non-empty list holds at least one
        // file.
        if (beans.size() > 0) {
            adapter = new IntrudersSelfieAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnViewClickedListener(this);
            adapter.attachImageUtils(getImageUtils());
            adapter.addItems(beans);
            // Child 1 shows the grid and child 2 shows the empty state. When empty, the previous
            // adapter, if any, stays set on the grid.
            viewAnimator.setDisplayedChild(1);
        } else
            viewAnimator.setDisplayedChild(2);
        swipe.setRefreshing(false);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // img_back is the only view wired to this handler.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Walks subfolders recursively, keeping only their files. A null listing leaves the list
     * empty. A date header is inserted before the first file carrying each new date.
     */
    private ArrayList<Files> getIntrudersSelfieList(File dir) {
        ArrayList<Files> filesList = new ArrayList<>();
        // listFiles returns null when dir is not a readable directory, for example before the
        // folder exists.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    // The recursive call returns its own headers, so they are dropped here and the
                    // files are grouped again at this level.
                    for (Files files : getIntrudersSelfieList(file))
                        if (!files.isHeader()) filesList.add(files);
                } else {
                    String filePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    long fileSize = file.length();
                    filesList.add(new Files(filePath, lastModified, fileSize));
                }
            }
        }
        // Newest first, so each date's files follow one another under a single header.
        Collections.sort(filesList, (a, b) -> Long.compare(b.getFileLastModified(), a.getFileLastModified()));
        //getting dates of each file to separate them with header
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<Files> filesWithHeaders = new ArrayList<>();
        // Example: two files from one day and one newer file from a later day sort to newer, old1,
        // old2. They come out as [header later, newer, header earlier, old1, old2].
        for (int i = 0; i <= filesList.size() - 1; i++) {
            Files files = filesList.get(i);
            // Files whose times differ but fall on the same formatted date share one header.
            String date = getDateUtils().getDateFromMillis(files.getFileLastModified());
            if (!dates.contains(date)) {
                filesWithHeaders.add(new Files(true, date));
                dates.add(date);
            }
            filesWithHeaders.add(files);
        }
        return filesWithHeaders;
    }

    @Override
    public void openImage(ArrayList<Files> beans, int position) {
        ArrayList<String> intrunderSelfieList = new ArrayList<>();
        int subtract = 0;
        for (Files filesBean : beans) {
            if (filesBean.isHeader()) {
                if (beans.indexOf(filesBean) < position) subtract++;
                continue;
            }
            intrunderSelfieList.add(filesBean.getFilePath());
        }
        // UPDATE_LIST is matched in onActivityResult.
        startActivityForResult(new Intent(this, FullScreenImagesActivity.class).putExtra("object",
                intrunderSelfieList).
                putExtra("position", position - subtract), AppConstants.UPDATE_LIST);
    }

    /**
     * Below Android M the result is always true. From M on, all three of read storage, write
     * storage and camera must be granted, because && binds tighter than ||.
     */
    private boolean hasStorageNCameraPermission() {

        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the viewer means the files may have changed, so the folder is scanned
        // again. The scan switches to the empty view itself if nothing is left.
        if (requestCode == AppConstants.UPDATE_LIST && resultCode == RESULT_OK) {
            viewAnimator.setDisplayedChild(1);
            getIntrudersSelfieList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AppConstants.REQUEST_CODE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                    // Creates the folders before the setting is turned on, as in the
                    // already-granted path of the toggle.
                    getFileUtils().createDefaultFolders();
                    getPrefsUtils().setIntruderSelfieOn(true);

                } else {
                    // The preference was never set to on in this path, so the switch is put back
                    // to match it.
                    switchIntruderSelfie.setOn(false);
                    showPermissionDenialDialog();
                }
                break;
            }
        }
    }

    /**
     * The positive button opens this app's page in the system settings, where the permissions can
     * be granted by hand. The negative button only closes the dialog.
     */
    private void showPermissionDenialDialog() {
        final ConfirmationDialog dialog = new ConfirmationDialog(this, R.style.DialogThme);
        dialog.setAlertTxt(getString(R.string.grant_prmission));
        dialog.setPositiveBtnTxt(getString(R.string.settings));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a "package:" URI from this app's own package name, so the settings page
                // opened is this app's.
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
}
