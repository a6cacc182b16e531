/*
 * Links five views of one grid-item layout to the fields of an ItemViewHolder, and clears those
 * fields on unbind. Every lookup is required and type-checked, so the item layout must contain all
 * five ids with matching widget types or construction throws. No click listeners are set here; the
 * adapter sets them when it binds each item.
 */
package com.valvatec.flashvault.videos.folders.folder_videos.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;
import com.flyco.labelview.LabelView;

public class VideosOfFolderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private VideosOfFolderAdapter.ItemViewHolder target;

    @UiThread
    public VideosOfFolderAdapter$ItemViewHolder_ViewBinding(VideosOfFolderAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
        target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        target.lbl = Utils.findRequiredViewAsType(source, R.id.lbl, "field 'lbl'", LabelView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideosOfFolderAdapter.ItemViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.chkSelect = null;
        target.rlSelect = null;
        target.lbl = null;
        target.imgPlay = null;
    }
}
