/*
 * Feeds a list of Wallpapers into a RecyclerView and keeps a single-choice selection over it.
 * Items arrive through addItems, and each row loads its image through the attached ImageUtils,
 * either from a drawable or from storage. A tap on an unselected row marks it, clears every other
 * row and rebinds the whole list. The host learns of each new pick through OnViewClickedListener
 * and reads the result with getSelectedItem. attachImageUtils must be called before rows are
 * bound, since onBindViewHolder uses imageUtils unchecked.
 */
package com.valvatec.flashvault.settings.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.Wallpapers;
import com.valvatec.flashvault.utils.AspectImageView;
import com.valvatec.flashvault.utils.ImageUtils;

import java.util.ArrayList;

public class WallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Wallpapers> beans;
    private OnViewClickedListener onViewClickedListener;
    private ImageUtils imageUtils;

    public WallpapersAdapter(Context context) {
        this.context = context;
        // The list starts empty and only grows through addItems.
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_wallpapers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Wallpapers bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The overlay and the checkbox both mirror the bean's flag, so the rebind after
            // deselectOthers hides the overlay on rows that were cleared.
            itemViewHolder.rlSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
            itemViewHolder.chkSelect.setChecked(bean.isSelected());
            if (bean.isResource())
                imageUtils.loadImageFromDrawable(bean.getResourcePath(), itemViewHolder.imgCover, null);
            else imageUtils.loadImageFromStorage(bean.getLocalPath(), itemViewHolder.imgCover, null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already selected row does nothing, so a pick cannot be undone by
                    // a tap; the listener is told before the flag is set.
                    if (!bean.isSelected()) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onWallpaperSelected();
                        }
                        bean.setSelected(!bean.isSelected());
                        itemViewHolder.chkSelect.setChecked(bean.isSelected());
                        // indexOf finds the bean's current position; deselectOthers keeps that
                        // index, clears the rest and redraws every row.
                        deselectOthers(beans.indexOf(bean));
                    }
                }
            });
        }
    }

    private void deselectOthers(int selectedPosition) {
        // With eight items and row 3 tapped, indexes 0 to 2 and 4 to 7 are cleared.
        for (int index = 0; index <= beans.size() - 1; index++) {
            if (index != selectedPosition)
                beans.get(index).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public Wallpapers getSelectedItem() {
        // Returns the first selected bean in list order, or null when none is selected or the list
        // is empty.
        for (int index = 0; index <= beans.size() - 1; index++) {
            if (beans.get(index).isSelected())
                return beans.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(ArrayList<Wallpapers> beans) {
        // Appends rather than replaces, so calling addItems twice on one adapter lists each
        // wallpaper twice.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is only
        // reused for the same position.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.chk_select)
        CheckBox chkSelect;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnViewClickedListener {
        void onWallpaperSelected();
    }
}
