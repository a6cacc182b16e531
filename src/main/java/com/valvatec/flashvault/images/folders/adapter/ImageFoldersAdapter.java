/*
 * Shows folder rows in a RecyclerView backed by an in-memory list. Callers grow the list with
 * addItems or addItem, rename an entry with updateItem, remove one with deleteFolder and reorder
 * the list with filter. Each bind loads the cover through the ImageUtils given to
 * attachImageUtils, then sets the name, the item count and an SD-card label. Tapping a row sends
 * its name, its SD-card flag and its current adapter position to the registered listener, if there
 * is one.
 */
package com.valvatec.flashvault.images.folders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AspectImageView;
import com.valvatec.flashvault.utils.ImageUtils;
import com.flyco.labelview.LabelView;

import java.util.ArrayList;
import java.util.Collections;

public class ImageFoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Folders> beans;
    private OnViewClickedListener onViewClickedListener;
    private ImageUtils imageUtils;
    private int lastPosition = -1;

    public ImageFoldersAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener listener) {
        this.onViewClickedListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_folders, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        final Folders bean = beans.get(i);

        if (holder instanceof ItemViewHolder) {
            // imageUtils stays null until attachImageUtils is called, so binding a row before that
            // throws a NullPointerException.
            imageUtils.loadImageFromStorage(bean.getCoverImage(), ((ItemViewHolder) holder).imgCover, null);
            ((ItemViewHolder) holder).lbl.setVisibility(bean.isSDCard() ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).txtBucketName.setText(bean.getFolderName());
            ((ItemViewHolder) holder).txtTotalItemCount.setText(String.valueOf(bean.getTotalItemCount()));
            // A new listener is set on every bind so that it captures this row's bean. The
            // position is read at click time, so it reflects any moves since binding, and it can
            // be NO_POSITION (-1) while the item is being removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onNavigate(bean.getFolderName(), bean.isSDCard(), holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(ArrayList<Folders> folders) {
        beans.addAll(folders);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    /**
     * Appends a placeholder folder with no cover and zero items. Its modification time is now, so
     * a descending date sort puts it first.
     */
    public void addItem(String folderName) {
        Folders folders = new Folders();
        folders.setFolderName(folderName);
        folders.setCoverImage(null);
        folders.setTotalItemCount(0);
        folders.setFolderModified(System.currentTimeMillis());

        beans.add(folders);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index, or ArrayList.get throws.
     */
    public void updateItem(int position, String folderName) {
        beans.get(position).setFolderName(folderName);
        notifyItemChanged(position);
    }

    public void deleteFolder(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        // Marks the rows from the removed index onward as changed, so they rebind after shifting
        // up by one.
        notifyItemRangeChanged(position, beans.size());
    }

    /**
     * Sorts the list in place by date, photo count or folder name, matched against localized
     * string resources. A filterType equal to the desc string sorts descending, and any other
     * value sorts ascending. For example, counts 3, 10, 7 sorted by photo count with desc become
     * 10, 7, 3. An unmatched filterBy leaves the order as it is but still refreshes every row.
     */
    public void filter(String filterBy, String filterType) {
        if (filterBy.equals(context.getString(R.string.date))) {
            if (filterType.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, (obj1, obj2) -> Long.compare(obj2.getFolderModified(), obj1.getFolderModified()));
            } else {
                Collections.sort(beans, (obj1, obj2) -> Long.compare(obj1.getFolderModified(), obj2.getFolderModified()));
            }
        } else if (filterBy.equals(context.getString(R.string.total_photos))) {
            if (filterType.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, (obj1, obj2) -> Integer.compare(obj2.getTotalItemCount(), obj1.getTotalItemCount()));
            } else {
                Collections.sort(beans, (obj1, obj2) -> Integer.compare(obj1.getTotalItemCount(), obj2.getTotalItemCount()));
            }
        } else if (filterBy.equals(context.getString(R.string.folder_name))) {
            if (filterType.equals(context.getString(R.string.desc))) {
                // Names are compared ignoring case, so "beach" and "Beach" count as equal.
                // Collections.sort is stable, so equal names keep their previous relative order.
                Collections.sort(beans, (obj1, obj2) -> (obj2.getFolderName().compareToIgnoreCase(obj1.getFolderName())));
            } else {
                Collections.sort(beans, (obj1, obj2) -> (obj1.getFolderName().compareToIgnoreCase(obj2.getFolderName())));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is recycled only for
     * the same position. onCreateViewHolder ignores the type and inflates the same layout for
     * every row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The screen registers this through setOnViewClickedListener. position is the adapter position
     * at the moment of the click.
     */
    public interface OnViewClickedListener {
        void onNavigate(String folderName, boolean sdCardFolder, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.txt_bucket_name)
        TextView txtBucketName;
        @BindView(R.id.txt_total_item_count)
        TextView txtTotalItemCount;
        @BindView(R.id.lbl)
        LabelView lbl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching binding class, which
            // fails if any of the four ids is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
