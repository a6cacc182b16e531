/*
 * Connects an ImagesLockedActivity's view fields to the views in its layout, routes clicks on
 * seven views to the activity's single onViewClicked handler, and undoes all of this in unbind.
 * The constructor looks up each view by id under a root view. It fails at once, with a message
 * naming the field, if a view is missing or has the wrong type. It keeps its own reference to
 * every clickable view, so unbind can still remove the listeners after the activity's fields are
 * nulled. unbind works once; a second call throws.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.GridRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joaquimley.faboptions.FabOptions;

public class ImagesLockedActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ImagesLockedActivity target;

    /**
     * These per-view references exist because unbind nulls the activity's fields before it removes
     * the click listeners.
     */
    private View imgBackView;

    private View imgFilterView;

    private View chkSelectView;

    private View fabShareView;

    private View fabDeleteView;

    private View rlLockView;

    /**
     * Held only for unbind, because txt_allow has a click handler but no matching field on the
     * activity.
     */
    private View txtAllowView;

    @UiThread
    public ImagesLockedActivity_ViewBinding(ImagesLockedActivity target) {
        // Uses the window's decor view as the lookup root, so an id anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagesLockedActivity_ViewBinding(final ImagesLockedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text only feeds that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // Clickable views are fetched untyped first, so the same object can be cast into the
        // activity's field and also kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it after a handled one, so a burst of taps reaches onViewClicked once. All
        // seven views share that one handler, so it must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
        target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        imgFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chk_select, "field 'chkSelect' and method 'onViewClicked'");
        target.chkSelect = Utils.castView(view, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
        chkSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_share, "field 'fabShare' and method 'onViewClicked'");
        target.fabShare = Utils.castView(view, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
        fabShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_delete, "field 'fabDelete' and method 'onViewClicked'");
        target.fabDelete = Utils.castView(view, R.id.fab_delete, "field 'fabDelete'", FloatingActionButton.class);
        fabDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fabOptions = Utils.findRequiredViewAsType(source, R.id.fab_options, "field 'fabOptions'", FabOptions.class);
        view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onViewClicked'");
        target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
        rlLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
        // Only a listener is bound here; the view is never cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
        txtAllowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind fails
        // at the check below.
        ImagesLockedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields makes any later use of them fail with a
        // NullPointerException instead of acting on a view from a released layout.
        target.txtTitle = null;
        target.imgBack = null;
        target.imgFilter = null;
        target.recyclerView = null;
        target.viewAnimator = null;
        target.swipe = null;
        target.txtError = null;
        target.chkSelect = null;
        target.fabShare = null;
        target.fabDelete = null;
        target.fabOptions = null;
        target.rlLock = null;
        target.linearAction = null;
        target.adViewContainer = null;

        // Listeners are removed through the saved references because the activity's fields are
        // already null. Each anonymous listener holds the activity, so a listener left attached
        // would keep the activity reachable through its view.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgFilterView.setOnClickListener(null);
        imgFilterView = null;
        chkSelectView.setOnClickListener(null);
        chkSelectView = null;
        fabShareView.setOnClickListener(null);
        fabShareView = null;
        fabDeleteView.setOnClickListener(null);
        fabDeleteView = null;
        rlLockView.setOnClickListener(null);
        rlLockView = null;
        txtAllowView.setOnClickListener(null);
        txtAllowView = null;
    }
}
