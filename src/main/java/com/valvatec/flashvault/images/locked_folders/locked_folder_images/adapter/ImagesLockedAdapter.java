/*
 * Shows a list of Files as a grid of thumbnails and keeps each item's selection state for a
 * multi-select mode. Each Files object carries editable and selected flags that the adapter
 * changes in place. A tap opens the item through the listener. A long press turns on selection for
 * every item. Each single toggle recounts the selection and reports all, none or some to the
 * listener. attachImageUtils must run before items are bound, because binding loads every
 * thumbnail through it.
 */
package com.valvatec.flashvault.images.locked_folders.locked_folder_images.adapter;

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
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.AspectImageView;
import com.valvatec.flashvault.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagesLockedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Owned list: addItems appends to it and filter sorts it in place. openImage hands out this
     * same list, so the listener sees later changes to it.
     */
    private ArrayList<Files> beans;
    /**
     * Null until attachImageUtils runs, and onBindViewHolder dereferences it without a check.
     */
    private ImageUtils imageUtils;
    private OnViewClickedListener onViewClickedListener;

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public ImagesLockedAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the grid itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.raw_locked_image, viewGroup, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Files bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // The selection overlay that holds the checkbox is shown only while the item is
            // editable, which every item becomes after a long press.
            imageUtils.loadImageFromStorage(bean.getFilePath(), ((ItemViewHolder) holder).imgCover, null);
            ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isEditable() ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());

            // Opens the image at the position captured at bind time, even in selection mode, and
            // passes the listener the whole list rather than this one item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.openImage(beans, position);
                    }
                }
            });

            ((ItemViewHolder) holder).rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles only this item and repaints its checkbox directly instead of
                    // rebinding, then recounts the selection.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    isAllItemsSelected();
                }
            });

            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press toggles this item and then marks every item editable.
                    // setItemsEditable's full refresh rebinds all items, so the overlay visibility
                    // set just below is replaced by the editable rule at the next bind.
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    ((ItemViewHolder) holder).rlSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    isAllItemsSelected();
                    setItemsEditable();
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onMultipleSelectionEnabled();
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also open the image.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.beans == null ? 0 : this.beans.size();
    }

    @Override
    public long getItemId(int i) {
        // Item ids are positions, so they do not follow an item through sorting or removal.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets its own view type, so a recycled holder is reused only for the same
        // position.
        return i;
    }

    /**
     * Appends without clearing, so adding the same files twice shows each of them twice.
     */
    public void addItems(ArrayList<Files> arrayList) {
        this.beans.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    public void setItemsEditable() {
        for (Files item : beans) {
            item.setEditable(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Same effect as setItemsSelected(true). Neither method calls the listener's selection
     * callbacks.
     */
    public void setItemsSelected() {
        for (Files item : beans) {
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void setItemsDeSelected() {
        for (Files item : beans) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves selection mode by clearing both flags on every item, so overlays hide and checkboxes
     * reset at the next bind.
     */
    public void reInitializeItems() {
        for (Files item : beans) {
            item.setEditable(false);
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns paths in current list order, which follows the last filter call.
     */
    public List<String> getSelectedImagePaths() {
        List<String> list = new ArrayList<>();
        for (Files item : this.beans) {
            if (item.isSelected()) list.add(item.getFilePath());
        }
        return list;
    }

    public List<Files> getSelectedItems() {
        List<Files> list = new ArrayList<>();
        for (Files item : this.beans) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        return list;
    }

    public void setItemsSelected(boolean isSelected) {
        for (Files item : beans) {
            item.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the selected items and calls one callback at most. With 5 items: 5 selected calls
     * onAllItemSelected, 0 calls onAllItemDeSelected, and 2 calls onFewItemsSelected. An empty
     * list compares 0 with 0, so it reports all items selected.
     */
    private void isAllItemsSelected() {
        List<Files> selectedItems = new ArrayList<>();
        for (Files file : beans) {
            if (file.isSelected()) {
                selectedItems.add(file);
            }
        }

        if (selectedItems.size() == beans.size()) {
            if (onViewClickedListener != null) {
                onViewClickedListener.onAllItemSelected();
            }
        } else {
            if (selectedItems.size() == 0) {
                if (onViewClickedListener != null) {
                    onViewClickedListener.onAllItemDeSelected();
                }
            } else {
                if (onViewClickedListener != null) {
                    onViewClickedListener.onFewItemsSelected();
                }
            }
        }
    }

    public void removeItem(String filePath) {
        int index = -1;
        // Linear scan for the first item whose path equals filePath. An unknown path returns below
        // without changing the list or calling the listener.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (beans.get(i).getFilePath().equals(filePath)) {
                index = i;
                break;
            }
        }

        if (index == -1) return;

        beans.remove(index);
        // notifyItemRemoved animates the gap. The range change then rebinds the items from index
        // onward, so their click listeners capture their new, shifted positions.
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, beans.size());

        // The listener hears only about the list becoming empty; the selection callbacks are not
        // run again after a removal.
        if (beans.size() == 0) {
            if (onViewClickedListener != null) {
                onViewClickedListener.setEmptyView();
            }
        }
    }

    /**
     * Sorts in place by last-modified time or by size, comparing filterVal and orderVal with
     * localized resource strings, so callers must pass those same strings. Any order other than
     * the desc string sorts ascending. A filter value matching neither string leaves the order as
     * it was but still refreshes. Collections.sort is stable, so ties keep their current order.
     */
    public void filter(String filterVal, String orderVal) {
        if (filterVal.equals(context.getString(R.string.date))) {
            if (orderVal.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files file1, Files file2) {
                        // The arguments are swapped for descending order, so the newest file comes
                        // first. Long.compare avoids the overflow that subtracting two longs into
                        // an int could cause.
                        return Long.compare(file2.getFileLastModified(), file1.getFileLastModified());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files file1, Files file2) {
                        return Long.compare(file1.getFileLastModified(), file2.getFileLastModified());
                    }
                });
            }
        } else if (filterVal.equals(context.getString(R.string.size))) {
            if (orderVal.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files file1, Files file2) {
                        return Long.compare(file2.getFileSize(), file1.getFileSize());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files file1, Files file2) {
                        return Long.compare(file1.getFileSize(), file2.getFileSize());
                    }
                });
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the three views of one grid cell; ButterKnife fills the annotated fields in the
     * constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;

        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;

        @BindView(R.id.chk_select)
        CheckBox chkSelect;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callbacks from the adapter to its screen. Every call site checks for a null listener, so the
     * adapter works without one set.
     */
    public interface OnViewClickedListener {
        void openImage(ArrayList<Files> filesList, int position);

        void onMultipleSelectionEnabled();

        void onAllItemSelected();

        void onAllItemDeSelected();

        void onFewItemsSelected();

        void setEmptyView();
    }
}
