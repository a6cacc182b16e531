/*
 * Shows a list of image paths as swipeable full-screen pages with a page counter, and lets the
 * user step through, share or delete the current image. The caller passes the paths under "object"
 * and the start index under "position"; onCreate reads them, then setView fills the pager. Clicks
 * from the bound buttons go to onViewClicked, and a confirmed delete removes both the file and its
 * page. isUpdated is set by any delete and becomes RESULT_OK when the screen closes, so the caller
 * can tell that the set changed.
 */
package com.valvatec.flashvault.images.full_screen_images;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.dialogs.ConfirmationDialog;
import com.valvatec.flashvault.images.full_screen_images.adapter.FullScreenImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class FullScreenImagesActivity extends BaseActivity {

    private ArrayList<String> imageList;
    private int position;
    private FullScreenImagePagerAdapter adapter;
    /**
     * Set once any file has been deleted; read only in onBackPressed.
     */
    private boolean isUpdated;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt)
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_images);
        ButterKnife.bind(this);

        imageList = getIntent().getStringArrayListExtra("object");
        position = getIntent().getIntExtra("position", 0);

        setView();
    }

    private void setView() {

        // With no list or an empty one, the pager gets no adapter and the counter keeps its layout
        // text.
        if (imageList != null && imageList.size() > 0) {
            adapter = new FullScreenImagePagerAdapter(this);
            viewPager.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.addItems(imageList);

            viewPager.setCurrentItem(position);
            // The counter is one-based: starting at position 2 with five images shows "3/5".
            txt.setText((position + 1) + "/" + imageList.size());
        }
        // The listener keeps the counter in step with both swipes and the arrow buttons, since
        // setCurrentItem also fires onPageSelected when the page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                txt.setText((i + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.img_close, R.id.img_left, R.id.img_right, R.id.img_share, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;
            case R.id.img_left:
                // ViewPager clamps the target index to its page range, so pressing left on the
                // first page or right on the last leaves the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.img_right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.img_share:

                // Shares only the current page's image, as a one-element list of file Uris under
                // EXTRA_STREAM, through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/*");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                imageUris.add(Uri.fromFile(new File(imageList.get(viewPager.getCurrentItem()))));
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));

                break;
            case R.id.img_delete:

                ConfirmationDialog deleteFileDialog = new ConfirmationDialog(FullScreenImagesActivity.this, R.style.DialogThme);
                deleteFileDialog.setTitle(getString(R.string.delete_file));
                deleteFileDialog.setAlertTxt(getString(R.string.delete_file_msg));
                deleteFileDialog.setPositiveBtnTxt(getString(R.string.yes));
                deleteFileDialog.setNegativeBtnTxt(getString(R.string.no));
                // Only the positive button acts. It dismisses the dialog first, then flags the
                // change, then deletes the file at the current index.
                deleteFileDialog.setPositiveBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteFileDialog.dismiss();
                        isUpdated = true;
                        FlashVaultApp.getInstance().getStorageInstance().deleteFile(imageList.get(viewPager.getCurrentItem()));

                        // When more than one page remains, the current page is removed and the
                        // counter is rebuilt from the pager's new index. Deleting the last
                        // remaining image closes the screen instead, going through onBackPressed
                        // so that RESULT_OK is set.
                        if (adapter != null && adapter.getCount() > 1) {
                            adapter.removeItem(viewPager.getCurrentItem());
                            txt.setText((viewPager.getCurrentItem() + 1) + "/" + imageList.size());
                        } else {
                            onBackPressed();
                        }
                    }
                });
                deleteFileDialog.setNagativeBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteFileDialog.dismiss();
                    }
                });
                deleteFileDialog.show();


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only after a delete; otherwise the result stays at its default, which
        // the caller sees as canceled.
        if (isUpdated) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
