/*
 * RecyclerView adapter that shows locked video files as a grid and manages a selection mode over
 * them. Each Files entry carries its own editable and selected flags, which binding reads and
 * clicks flip. After each change the adapter reports the all/none/some selection state to an
 * OnViewClickedListener. The host adds items and attaches ImageUtils, then reads selected paths or
 * items, removes entries by path, sorts, or resets the flags with reInitializeItems.
 */
package com.valvatec.flashvault.videos.locked_folders.locked_folder_videos.adapter;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideosLockedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through attachImageUtils. onBindViewHolder uses it without a check, so it must be
     * attached before the first item is bound.
     */
    private ImageUtils imageUtils;
    private Context context;
    /**
     * The live list is handed to openVideo and changed by addItems, removeItem and filter. The
     * flags on its entries are the only selection state.
     */
    private ArrayList<Files> beans;
    private OnViewClickedListener onViewClickedListener;

    public VideosLockedAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }


    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    /**
     * Ids equal positions, so they change when filter reorders the list or removeItem shifts
     * entries.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position. onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_locked_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Files bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // After loading the cover from the file path, editable rows show the selection overlay
            // and hide the play icon, and other rows do the reverse.
            imageUtils.loadImageFromStorage(bean.getFilePath(), ((ItemViewHolder) holder).imgCover, null);

            ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isEditable() ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).imgPlay.setVisibility(bean.isEditable() ? View.GONE : View.VISIBLE);

            ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
            // position is captured at bind time, which is why removeItem re-notifies the rows
            // after the removed one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.openVideo(beans, position);
                    }
                }
            });
            ((ItemViewHolder) holder).rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this entry and updates its checkbox in place without rebinding,
                    // then recomputes the all/none/some state.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    isAllItemsSelected();
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Toggles this entry, then marks every entry editable and rebinds all rows so
                    // every overlay appears. The listener hears the selection state before
                    // onMultipleSelectionEnabled. Returning true consumes the long press, so the
                    // plain click listener does not also open the video.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    isAllItemsSelected();
                    setItemsEditable();
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onMultipleSelectionEnabled();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without checking for duplicates, so passing the same list twice shows each file
     * twice.
     */
    public void addItems(ArrayList<Files> list) {
        beans.addAll(list);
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

    /**
     * Leaves selection mode by clearing both flags on every entry, so each row shows the play icon
     * again.
     */
    public void reInitializeItems() {

        for (Files bean : beans) {
            bean.setEditable(false);
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Paths come back in the current list order, so after filter they follow the chosen sort.
     */
    public List<String> getSelectedVideoPaths() {

        List<String> paths = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected()) {
                paths.add(bean.getFilePath());
            }
        }
        return paths;
    }

    public void setItemsSelected(boolean status) {
        for (Files bean : beans) {
            bean.setSelected(status);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the selected entries and reports exactly one of three states. With 4 entries, 4
     * selected gives onAllItemSelected, 0 gives onAllItemDeSelected, and 2 gives
     * onFewItemsSelected. An empty list matches the first test (0 == 0) and reports all selected.
     */
    private void isAllItemsSelected() {
        List<Files> beanList = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected()) {
                beanList.add(bean);
            }
        }
        if (beanList.size() == beans.size()) {
            if (onViewClickedListener != null) {
                onViewClickedListener.onAllItemSelected();
            }
        } else if (beanList.size() == 0) {

            if (onViewClickedListener != null) {
                onViewClickedListener.onAllItemDeSelected();
            }
        } else {
            if (onViewClickedListener != null) {
                onViewClickedListener.onFewItemsSelected();
            }
        }
    }

    public List<Files> getSelectedItems() {
        List<Files> selectedItems = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected()) {
                selectedItems.add(bean);
            }
        }
        return selectedItems;
    }

    /**
     * Removes the first entry whose path equals originalPath, found by a linear scan.
     */
    public void removeItem(String originalPath) {
        int pos = 0;
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (beans.get(i).getFilePath().equals(originalPath)) {
                pos = i;
                break;
            }
        }
        beans.remove(pos);
        // The range update starts at pos and counts the remaining size, so rows that shifted
        // rebind and capture new positions. For example, with 5 entries, removing index 1 calls
        // notifyItemRangeChanged(1, 4).
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, beans.size());
        // When the last entry goes, the listener is asked to show its empty state.
        if (beans.size() == 0) {
            if (onViewClickedListener != null) {
                onViewClickedListener.setEmptyView();
            }
        }
    }

    /**
     * Sorts the live list in place by last-modified time or by size, matching filterBy and orderBy
     * against localized string resources. Any orderBy other than desc sorts ascending, and an
     * unmatched filterBy keeps the order but still rebinds.
     */
    public void filter(String filterBy, String orderBy) {
        if (filterBy.equals(context.getString(R.string.date))) {
            if (orderBy.equals(context.getString(R.string.desc))) {
                // Collections.sort is stable, so entries with equal keys keep their previous
                // relative order.
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        // Long.compare avoids the overflow that subtracting two longs and
                        // narrowing to int could cause. The arguments are swapped to give
                        // descending order.
                        return Long.compare(f2.getFileLastModified(), f1.getFileLastModified());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f1.getFileLastModified(), f2.getFileLastModified());
                    }
                });
            }
        } else if (filterBy.equals(context.getString(R.string.size))) {
            if (orderBy.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f2.getFileSize(), f1.getFileSize());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files f1, Files f2) {
                        return Long.compare(f1.getFileSize(), f2.getFileSize());
                    }
                });
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Implemented by the host screen. Every call to it is skipped while no listener is set.
     */
    public interface OnViewClickedListener {
        void onMultipleSelectionEnabled();

        void onAllItemSelected();

        void onAllItemDeSelected();

        void onFewItemsSelected();

        void setEmptyView();

        void openVideo(ArrayList<Files> beans, int position);
    }


    /**
     * A non-static inner class. ButterKnife.bind fills its four annotated fields from the inflated
     * row through the generated binding.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.chk_select)
        CheckBox chkSelect;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;
        @BindView(R.id.img_play)
        ImageView imgPlay;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
