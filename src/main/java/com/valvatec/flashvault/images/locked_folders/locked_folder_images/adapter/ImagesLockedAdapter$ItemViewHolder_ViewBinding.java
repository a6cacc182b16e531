/*
 * Looks up the cover image, checkbox and selection overlay of one grid item by id and stores them
 * on its ImagesLockedAdapter view holder. It fails at once if any view is missing or has the wrong
 * type. unbind clears the fields and can run only once.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.utils.AspectImageView;

public class ImagesLockedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ImagesLockedAdapter.ItemViewHolder target;

    @UiThread
    public ImagesLockedAdapter$ItemViewHolder_ViewBinding(ImagesLockedAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AspectImageView.class);
        target.chkSelect = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chkSelect'", CheckBox.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesLockedAdapter.ItemViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.chkSelect = null;
        target.rlSelect = null;
    }
}
