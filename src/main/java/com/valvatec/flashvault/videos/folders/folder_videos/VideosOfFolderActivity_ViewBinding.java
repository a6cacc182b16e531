/*
 * Links the activity's layout views to its fields and routes clicks from five views to the
 * activity's single onViewClicked method; unbind undoes both. The constructor looks up each id
 * under source, which is the window's decor view in the one-argument form. It keeps a reference to
 * every view that got a listener so unbind can detach it later. Between construction and the first
 * unbind, target is non-null; unbind nulls it, and any later unbind throws.
 */
package com.valvatec.flashvault.videos.folders.folder_videos;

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

public class VideosOfFolderActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live; null means unbind has already run.
     */
    private VideosOfFolderActivity target;
    /**
     * These five views carry listeners that capture target. They are held only so unbind can
     * remove those listeners.
     */
    private View chkSelectListenerView;
    private View rlLockListenerView;
    private View imgFilterListenerView;
    private View imgBackListenerView;
    private View txtAllowListenerView;

    @UiThread
    public VideosOfFolderActivity_ViewBinding(VideosOfFolderActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideosOfFolderActivity_ViewBinding(final VideosOfFolderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the given field text, when
        // the id is absent; castView does the same on a type mismatch. Layout ids and field types
        // must therefore stay in step.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
        target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        imgFilterListenerView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked once. All five views share
        // onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackListenerView = view;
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
        chkSelectListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onViewClicked'");
        target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
        rlLockListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linearAction'", LinearLayout.class);
        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", LinearLayout.class);
        // txt_allow gets a click handler but no field on the activity, so txtAllowListenerView is
        // the only reference to it.
        view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onViewClicked'");
        txtAllowListenerView = view;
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
        VideosOfFolderActivity target = this.target;
        // Nulling target right after this check makes a second unbind fail here, before it touches
        // the already-cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views once the bindings are
        // released.
        target.txtTitle = null;
        target.imgFilter = null;
        target.imgBack = null;
        target.recyclerView = null;
        target.viewAnimator = null;
        target.swipe = null;
        target.txtError = null;
        target.chkSelect = null;
        target.rlLock = null;
        target.linearAction = null;
        target.adViewContainer = null;

        // Each anonymous listener captures target, so it is removed; otherwise later clicks would
        // still call onViewClicked.
        chkSelectListenerView.setOnClickListener(null);
        chkSelectListenerView = null;
        rlLockListenerView.setOnClickListener(null);
        rlLockListenerView = null;
        imgFilterListenerView.setOnClickListener(null);
        imgFilterListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;
        txtAllowListenerView.setOnClickListener(null);
        txtAllowListenerView = null;
    }
}
