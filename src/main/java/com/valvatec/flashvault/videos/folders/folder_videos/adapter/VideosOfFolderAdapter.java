/*
 * Shows video Files entries in a grid and stores each item's selection and edit-mode flags on the
 * Files objects themselves. The host attaches ImageUtils and a listener, then adds items.
 * setItemsEditable switches every item to selection mode, with the overlay shown and the play icon
 * hidden; reInitializeItems switches them back. A long press toggles one item and turns on edit
 * mode for all items. A tap on an item's overlay toggles just that item. After either toggle,
 * isAllItemsSelected tells the listener whether all, none or some items are selected. filter
 * reorders the list in place by date or size.
 */
package com.valvatec.flashvault.videos.folders.folder_videos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AspectImageView;
import com.valvatec.flashvault.utils.ImageUtils;
import com.flyco.labelview.LabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideosOfFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Non-null from construction on. It holds the same Files objects passed to addItems, and the
     * selection methods change those objects in place.
     */
    private ArrayList<Files> beans;
    private OnViewClickedListener onViewClickedListener;
    /**
     * Must be set through attachImageUtils before the first bind, because onBindViewHolder calls
     * it without a null check.
     */
    private ImageUtils imageUtils;

    public VideosOfFolderAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; false lets RecyclerView attach the item
        // itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_videos_of_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Files bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            imageUtils.loadImageFromStorage(bean.getFilePath(), ((ItemViewHolder) holder).imgCover, null);
            ((ItemViewHolder) holder).lbl.setVisibility(bean.isSDCard() ? View.VISIBLE : View.GONE);

            ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isEditable() ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).imgPlay.setVisibility(bean.isEditable() ? View.GONE : View.VISIBLE);


            ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
            ((ItemViewHolder) holder).rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle writes to the Files object captured for this binding, so it
                    // survives a rebind. The checkbox is updated directly instead of notifying the
                    // adapter.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    isAllItemsSelected();
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Setting rlSelect visibility here is temporary. setItemsEditable then marks
                    // every item editable and rebinds them all, which shows the overlay on every
                    // item because rebinding reads it from isEditable.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    isAllItemsSelected();
                    setItemsEditable();
                    if (onViewClickedListener != null)
                        onViewClickedListener.onMultipleSelectionEnabled();
                    // Returning true consumes the long press, so no click event follows it.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder ignores viewType.
        return position;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the current list rather than replacing it; passing the same entries twice shows
     * them twice.
     */
    public void addItems(ArrayList<Files> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    public void setItemsEditable() {
        for (Files bean : beans) {
            bean.setEditable(true);
        }
        notifyDataSetChanged();
    }

    public void setItemsSelected() {
        for (Files bean : beans) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void setItemsDeSelected() {
        for (Files bean : beans) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void reInitializeItems() {
        for (Files bean : beans) {
            bean.setEditable(false);
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns paths in the list's current order, which depends on the last filter call.
     */
    public List<String> getSelectedVideoPaths() {
        List<String> paths = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                paths.add(bean.getFilePath());
        }
        return paths;
    }

    /**
     * Same as setItemsSelected() or setItemsDeSelected(), chosen by selected.
     */
    public void setItemsSelected(boolean selected) {
        for (Files bean : beans) {
            bean.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns nothing; it counts selected items and fires exactly one callback. Example: with 5
     * items and 2 selected, neither count matches, so onFewItemsSelected fires. With an empty
     * list, 0 equals 0 in the first test, so onAllItemSelected fires.
     */
    private void isAllItemsSelected() {
        List<Files> selected = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                selected.add(bean);
        }
        if (selected.size() == beans.size()) {
            if (onViewClickedListener != null)
                onViewClickedListener.onAllItemSelected();
        } else if (selected.size() == 0) {
            if (onViewClickedListener != null)
                onViewClickedListener.onAllItemDeSelected();
        } else {
            if (onViewClickedListener != null)
                onViewClickedListener.onFewItemsSelected();
        }
    }

    public List<Files> getSelectedItems() {
        List<Files> selected = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                selected.add(bean);
        }
        return selected;
    }

    /**
     * Removes the first entry whose path equals filePath. It then notifies the removal and a range
     * change, so the items after it rebind at their new positions.
     */
    public void removeItem(String filePath) {
        int position = 0;
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (beans.get(i).getFilePath().equals(filePath)) {
                position = i;
                break;
            }
        }
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());

        // When the last item is removed, the listener is asked to show its empty state.
        if (beans.size() == 0)
            if (onViewClickedListener != null)
                onViewClickedListener.setEmptyView();

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is sorted or an earlier item
        // is removed.
        return position;
    }

    /**
     * filterType and sortType are compared with localized string resources, so callers must pass
     * those same strings. Any other filterType leaves the order unchanged but still refreshes. Any
     * sortType other than desc sorts ascending. Example: size and desc turn sizes 30, 10, 20 into
     * 30, 20, 10. The sort is stable, so ties keep their order.
     */
    public void filter(String filterType, String sortType) {
        if (filterType.equals(context.getString(R.string.date))) {
            if (sortType.equals(context.getString(R.string.desc)))
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        // Swapping the arguments to Long.compare gives newest first, and avoids
                        // the overflow that subtracting two longs could cause.
                        return Long.compare(f2.getFileLastModified(), f1.getFileLastModified());
                    }
                });
            else
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f1.getFileLastModified(), f2.getFileLastModified());
                    }
                });
        } else if (filterType.equals(context.getString(R.string.size))) {
            if (sortType.equals(context.getString(R.string.desc)))
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f2.getFileSize(), f1.getFileSize());
                    }
                });
            else
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f1.getFileSize(), f2.getFileSize());
                    }
                });
        }

        notifyDataSetChanged();

    }

    /**
     * ButterKnife.bind fills these fields through the matching ItemViewHolder binding class, so
     * the fields must stay non-private.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.chk_select)
        CheckBox chkSelect;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;
        @BindView(R.id.lbl)
        LabelView lbl;
        @BindView(R.id.img_play)
        ImageView imgPlay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every call site checks for null first, so the adapter works without a listener.
     */
    public interface OnViewClickedListener {
        void setEmptyView();

        void onMultipleSelectionEnabled();

        void onAllItemSelected();

        void onFewItemsSelected();

        void onAllItemDeSelected();
    }
}
