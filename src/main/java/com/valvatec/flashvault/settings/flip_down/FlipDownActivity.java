/*
 * Lets the user pick one installed app for the flip-down setting, saving the choice and an on/off
 * flag in the preferences from getPrefsUtils(). onCreate binds the views, injects the presenter
 * and attaches to it before Init reads the stored state. Turning the switch on or pulling to
 * refresh asks the presenter for installed apps, and the answer arrives in
 * onInstalledAppsLoadedSuccessfully or onInstalledAppsLoadFailed. In the ViewAnimator, child 0
 * shows while a load is pending, child 1 once apps are listed, and child 2 when the switch is off
 * or the load is empty or fails. Choosing an app reveals linearAction, and tapping rlApp saves
 * that app and closes the screen.
 */
package com.valvatec.flashvault.settings.flip_down;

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
import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.server.FlipDownApp;
import com.valvatec.flashvault.server.InstalledApp;
import com.valvatec.flashvault.settings.flip_down.adapter.FlipDownAdapter;
import com.valvatec.flashvault.settings.flip_down.contract.FlipDownContract;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import java.util.ArrayList;

import javax.inject.Inject;

public class FlipDownActivity extends BaseActivity implements FlipDownAdapter.OnViewClickedListener, FlipDownContract.View {

    /**
     * Filled in by ButterKnife.bind in onCreate, so none of these views can be used before that
     * call.
     */
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.switch_flip_down)
    LabeledSwitch switchFlipDown;
    @BindView(R.id.rl_app)
    RelativeLayout rlApp;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    /**
     * Replaced each time a non-empty list loads, and null until then.
     */
    private FlipDownAdapter adapter;

    /**
     * Written by the injector in onCreate, so it is null until that line runs.
     */
    @Inject
    FlipDownContract.Presenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_down);
        // Must come before Init, which uses every bound view.
        ButterKnife.bind(this);
        // Must come before attachView, or presenter would still be null.
        FlashVaultApp.getInstance().getComponent().inject(this);

        presenter.attachView(this);

        Init();
    }


    private void Init() {
        switchFlipDown.setOn(getPrefsUtils().isFlipDownOn());
        switchFlipDown.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // Turning the switch on saves nothing yet; the flag is only set to true when the
                // user taps rlApp.
                if (isOn) {
                    viewAnimator.setDisplayedChild(0);
                    getInstalledApps();
                } else {
                    // Turning it off clears both the flag and the stored app, and hides the action
                    // row.
                    getPrefsUtils().setFlipDownOn(false);
                    getPrefsUtils().setAppForFlipDown(null);
                    linearAction.setVisibility(View.GONE);
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });

        // Pull-to-refresh reloads the list; both result callbacks stop the spinner.
        swipe.setOnRefreshListener(this::getInstalledApps);
        // The grid has three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // check if there is a selected app for flip down view
        if (getPrefsUtils().isFlipDownOn()) {
            viewAnimator.setDisplayedChild(0);
            getInstalledApps();
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * Reattaches the view if the presenter reports none, so its result callbacks reach this
     * activity.
     */
    private void getInstalledApps() {
        if (!presenter.isViewAttached())
            presenter.attachView(this);

        presenter.getInstalledApps(getPackageManager());
    }

    @OnClick({R.id.img_back, R.id.rl_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Saves the adapter's current selection with the flag on, then leaves the screen.
            case R.id.rl_app:
                getPrefsUtils().setFlipDownOn(true);
                getPrefsUtils().setAppForFlipDown(adapter.getSelectedItem());
                onBackPressed();
                break;
        }
    }

    /**
     * Compares package strings with the stored app and marks each match, so a saved choice shows
     * as selected after a reload.
     */
    @Override
    public void onInstalledAppsLoadedSuccessfully(ArrayList<InstalledApp> list) {
        // handle list of installed apps which is obtained from presenter
        if (list != null && list.size() > 0) {
            FlipDownApp appForFlipDown = getPrefsUtils().getAppForFlipDown();
            if (appForFlipDown != null)
                for (InstalledApp ia : list)
                    if (ia.getAppPackage().equals(appForFlipDown.getAppPackage()))
                        ia.setSelected(true);

            // A fresh adapter is set on every load, so a refresh replaces the old items and
            // selection.
            adapter = new FlipDownAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.attachImageUtils(getImageUtils());
            adapter.setOnViewClickedListener(this);
            adapter.addItems(list);
            viewAnimator.setDisplayedChild(1);
        } else
            viewAnimator.setDisplayedChild(2);

        swipe.setRefreshing(false);
    }

    @Override
    public void onInstalledAppsLoadFailed(String message) {
        viewAnimator.setDisplayedChild(2);
        swipe.setRefreshing(false);
    }

    /**
     * Only the first pick after linearAction was hidden runs the fade; rlApp goes from alpha 0 to
     * 1 over 500 ms.
     */
    @Override
    public void onAppSelected() {
        // click on an app
        if (linearAction.getVisibility() != View.VISIBLE) {
            linearAction.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlApp, View.ALPHA, 0f, 1f);
            objectAnimator.setDuration(500);

            AnimatorSet animatorSetUp = new AnimatorSet();
            animatorSetUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animatorSetUp.playTogether(objectAnimator);
            animatorSetUp.start();
        }
    }
}
