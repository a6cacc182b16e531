/*
 * Shows a grid of image files and tracks which ones the user has selected for batch actions. Items
 * are Files beans held in one list, and each bean carries its own selected and editable flags.
 * onBindViewHolder reads those flags to draw the checkbox, its container and an SD-card label; the
 * bulk setters rewrite them and then refresh the whole list. After every tap or long press the
 * adapter recounts the selection and reports all, none or some to an optional
 * OnViewClickedListener. attachImageUtils must run before the first bind, because binding loads
 * each thumbnail through it.
 */
package com.valvatec.flashvault.images.folders.folder_images.adapter;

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
import com.flyco.labelview.LabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagesOfFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and afterwards only appended to, sorted or shrunk.
     */
    private ArrayList<Files> beans;
    private ImageUtils imageUtils;
    private OnViewClickedListener onViewClickedListener;

    public ImagesOfFolderAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_images_of_folder, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Selection state lives on the bean, not the holder, so a recycled holder shows the right
        // checkbox for whichever bean it is bound to next.
        final Files bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            imageUtils.loadImageFromStorage(bean.getFilePath(), ((ItemViewHolder) holder).imgCover, null);
            ((ItemViewHolder) holder).lbl.setVisibility(bean.isSDCard() ? View.VISIBLE : View.GONE);

            ((ItemViewHolder) holder).rlSelect.setVisibility(!bean.isEditable() ? View.GONE : View.VISIBLE);
            ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());

            ((ItemViewHolder) holder).rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).chkSelect.setChecked(bean.isSelected());
                    isAllItemsSelected();
                }
            });
            ((ItemViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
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
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends without clearing, so passing the same files twice lists them twice.
     */
    public void addItems(ArrayList<Files> files) {
        beans.addAll(files);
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
     * Returns every bean to the browsing state, neither editable nor selected, which hides all
     * selection areas on the next bind.
     */
    public void reInitializeItems() {
        for (Files bean : beans) {
            bean.setEditable(false);
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Paths come out in the current list order, so after filter they follow the chosen sort.
     */
    public List<String> getSelectedImagePaths() {
        List<String> paths = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                paths.add(bean.getFilePath());
        }
        return paths;
    }

    /**
     * Same loop as setItemsSelected and setItemsDeSelected, using the value passed in. None of
     * these three methods calls the listener.
     */
    public void setItemsSelected(boolean select) {
        for (Files bean : beans) {
            bean.setSelected(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts selected beans and reports exactly one of three states. Example: with 5 beans, 5
     * selected gives onAllItemSelected, 0 gives onAllItemDeSelected and 2 gives
     * onFewItemsSelected. With an empty list both counts are 0, so the first branch wins and
     * onAllItemSelected fires.
     */
    private void isAllItemsSelected() {
        List<Files> selectedFiles = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                selectedFiles.add(bean);
        }
        if (selectedFiles.size() == beans.size()) {
            if (onViewClickedListener != null) {
                onViewClickedListener.onAllItemSelected();
            }
        } else if (selectedFiles.size() == 0) {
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
        List<Files> selectedFiles = new ArrayList<>();
        for (Files bean : beans) {
            if (bean.isSelected())
                selectedFiles.add(bean);
        }
        return selectedFiles;
    }

    /**
     * Finds the first bean whose path equals filePath and removes it. It then tells the
     * RecyclerView which row went away and that rows from that index onward must rebind. When the
     * last bean is removed, the listener is asked to show the empty view.
     */
    public void removeItem(String filePath) {
        int index = 0;
        for (int i = 0; i <= beans.size() - 1; i++) {
            Files bean = beans.get(i);
            if (bean.getFilePath().equals(filePath)) {
                index = i;
                break;
            }
        }
        beans.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, beans.size());
        if (beans.size() == 0) {
            if (onViewClickedListener != null) {
                onViewClickedListener.setEmptyView();
            }
        }
    }

    /**
     * Sorts in place by last-modified time or by size, comparing the arguments against localized
     * string resources, so callers must pass those same strings. Example: descending by date with
     * times 100 and 200 puts the 200 file first, and any other order string sorts ascending. An
     * unrecognised filterBy leaves the order unchanged but still refreshes the list.
     */
    public void filter(String filterBy, String order) {
        if (filterBy.equals(context.getString(R.string.date))) {
            if (order.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Files>() {
                    @Override
                    public int compare(Files file1, Files file2) {
                        // Long.compare is used instead of subtraction, so large differences cannot
                        // overflow the int result.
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
        } else if (filterBy.equals(context.getString(R.string.size))) {
            if (order.equals(context.getString(R.string.desc))) {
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

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.chk_select)
        CheckBox chkSelect;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;
        @BindView(R.id.lbl)
        LabelView lbl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callbacks for the hosting screen. Every call site checks for null, so leaving the listener
     * unset simply silences them.
     */
    public interface OnViewClickedListener {
        void onFewItemsSelected();

        void onAllItemSelected();

        void onAllItemDeSelected();

        void setEmptyView();

        void onMultipleSelectionEnabled();
    }
}
