/*
 * Shows a two-column grid of eight built-in wallpapers, marks the one already stored in
 * preferences, and saves the user's new pick. Init wires pull-to-refresh and the grid, then
 * getWallPapers builds a fresh adapter, fills it from getWallPapersList and switches the
 * ViewAnimator to its second child. Tapping an unselected tile calls back into
 * onWallpaperSelected, which reveals the action bar. Tapping rlWallpaper then writes
 * adapter.getSelectedItem() to preferences and leaves the screen.
 */
package com.valvatec.flashvault.settings.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.valvatec.flashvault.server.Wallpapers;
import com.valvatec.flashvault.settings.wallpaper.adapter.WallpapersAdapter;
import com.valvatec.flashvault.utils.GridRecyclerView;

import java.util.ArrayList;

public class WallPapersActivity extends BaseActivity implements WallpapersAdapter.OnViewClickedListener {

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rl_wallpaper)
    RelativeLayout rlWallpaper;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;

    private WallpapersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);
        // Binding has to follow setContentView, since the bound views only exist once the layout
        // is inflated, and it has to precede Init, which uses them.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // Each refresh reruns getWallPapers, which builds a new adapter and a new list, so the
        // selection comes again from preferences and taps made before the refresh are dropped.
        swipe.setOnRefreshListener(() -> getWallPapers());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getWallPapers();
    }

    private void getWallPapers() {
        adapter = new WallpapersAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.attachImageUtils(getImageUtils());
        adapter.setOnViewClickedListener(this);
        adapter.addItems(getWallPapersList());
        // Child 1 of the ViewAnimator is shown once the items are added, and setRefreshing(false)
        // ends the spinner started by a pull.
        viewAnimator.setDisplayedChild(1);
        swipe.setRefreshing(false);
    }

    @OnClick({R.id.img_back, R.id.rl_wallpaper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_wallpaper:
                // getSelectedItem returns null when no tile is selected, so this call can pass
                // null to setWallpaper.
                getPrefsUtils().setWallpaper(adapter.getSelectedItem());
                onBackPressed();
                break;
        }
    }

    private ArrayList<Wallpapers> getWallPapersList() {
        ArrayList<Wallpapers> beans = new ArrayList<>();

        beans.add(new Wallpapers(R.drawable.lock_wallpaper_one, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_two, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_three, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_four, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_five, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_six, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_seven, true));
        beans.add(new Wallpapers(R.drawable.lock_wallpaper_eight, true));

        // A stored resource wallpaper is matched by its resource value and any other by its local
        // path, and each match found is marked selected.
        Wallpapers selectedWallpaper = getPrefsUtils().getWallpaper();
        if (selectedWallpaper != null) {
            if (selectedWallpaper.isResource()) {
                for (Wallpapers wallpaper : beans) {
                    if (wallpaper.getResourcePath() == selectedWallpaper.getResourcePath())
                        wallpaper.setSelected(true);
                }
            } else {
                for (Wallpapers wallpapers : beans) {
                    if (wallpapers.getLocalPath().equals(selectedWallpaper.getLocalPath()))
                        wallpapers.setSelected(true);
                }
            }
        }
        return beans;
    }

    @Override
    public void onWallpaperSelected() {
        // Only the first selection animates; once linearAction is visible, later picks skip this
        // block.
        if (linearAction.getVisibility() != View.VISIBLE) {
            linearAction.setVisibility(View.VISIBLE);
            // Fades rlWallpaper from fully transparent to opaque over 500 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlWallpaper, View.ALPHA, 0.0f, 1.0f);
            objectAnimator.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.playTogether(objectAnimator);
            animatorSet.start();
        }
    }
}
