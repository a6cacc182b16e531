/*
 * Shows a list of Folders as grid rows with cover image, name, item count and a more button, and
 * reports row taps and more-button taps to an optional OnViewClickedListener. The adapter owns its
 * list. addItems and addItem append, updateItem renames, deleteFolder removes and filter reorders
 * in place, and each one notifies the RecyclerView afterwards. attachImageUtils must be called
 * before the first row is bound, because binding loads covers through imageUtils without a null
 * check.
 */
package com.valvatec.flashvault.videos.locked_folders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.Folders;
import com.valvatec.flashvault.utils.AspectImageView;
import com.valvatec.flashvault.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoFoldersLockedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ImageUtils imageUtils;
    private OnViewClickedListener onViewClickedListener;
    /**
     * Set in the constructor and never reassigned in this class, so it starts empty rather than
     * null.
     */
    private ArrayList<Folders> beans;

    public VideoFoldersLockedAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoFoldersLockedAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_video_folders_locked, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final Folders bean = beans.get(position);

        // Always true, since onCreateViewHolder only builds ItemViewHolder. The more button is
        // hidden when the folder name matches the videos string ignoring case, so that folder
        // never reaches onMore.
        if (holder instanceof VideoFoldersLockedAdapter.ItemViewHolder) {

            imageUtils.loadImageFromStorage(bean.getCoverImage(), ((ItemViewHolder) holder).imgCover, null);

            ((ItemViewHolder) holder).imgMore.setVisibility(bean.getFolderName().equalsIgnoreCase(context.getString(R.string.videos)) ? View.GONE : View.VISIBLE);

            ((ItemViewHolder) holder).txtBucketName.setText(bean.getFolderName());

            ((ItemViewHolder) holder).txtTotalItemCount.setText(String.valueOf(bean.getTotalItemCount()));

            // The position is read at tap time, not taken from the bind position, so it follows
            // later shifts from deleteFolder. It can be -1 if the row was removed before the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on a row are ignored.
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onNavigate(bean.getFolderName(), holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onMore(bean, holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * The id is the slot index, not the folder, so after a sort or delete the same id names a
     * different folder.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a row's view is never recycled into another
        // position. onCreateViewHolder ignores the type.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.txt_bucket_name)
        TextView txtBucketName;
        @BindView(R.id.txt_total_item_count)
        TextView txtTotalItemCount;
        @BindView(R.id.img_more)
        ImageView imgMore;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends without checking for duplicates and ignores the current sort order until filter runs
     * again.
     */
    public void addItems(ArrayList<Folders> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    /**
     * The new folder has no cover, zero items and the current time as modified time. It goes at
     * the end regardless of sorting.
     */
    public void addItem(String bucketName) {
        Folders bean = new Folders();
        bean.setFolderName(bucketName);
        bean.setCoverImage(null);
        bean.setTotalItemCount(0);
        bean.setFolderModified(System.currentTimeMillis());
        beans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Only the name changes. The position must be inside the list or get throws.
     */
    public void updateItem(int position, String bucketName) {
        Folders bean = beans.get(position);
        bean.setFolderName(bucketName);
        notifyItemChanged(position);
    }

    /**
     * After the removal, rows from position onward are rebound so that they redraw in their new
     * slots.
     */
    public void deleteFolder(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
    }

    /**
     * by and order are matched against string resources, so callers must pass those same strings.
     * An unmatched by leaves the order unchanged but still refreshes all rows.
     */
    public void filter(String by, String order) {
        if (by.equals(context.getString(R.string.date))) {
            if (order.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        // Long.compare avoids the overflow that subtracting two times could give.
                        // Example: modified times 5 and 9 in descending order put 9 first.
                        return Long.compare(obj2.getFolderModified(), obj1.getFolderModified());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        return Long.compare(obj1.getFolderModified(), obj2.getFolderModified());
                    }
                });
            }
        } else if (by.equals(context.getString(R.string.total_photos))) {
            if (order.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        // With counts 3 and 7, descending order puts 7 first and ascending order
                        // puts 3 first.
                        return Integer.compare(obj2.getTotalItemCount(), obj1.getTotalItemCount());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        return Integer.compare(obj1.getTotalItemCount(), obj2.getTotalItemCount());
                    }
                });
            }
        } else if (by.equals(context.getString(R.string.folder_name))) {
            if (order.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        // The comparison ignores case, so ascending order sorts "alpha" before
                        // "Beta" even though 'B' precedes 'a' in plain string order.
                        return obj2.getFolderName().compareToIgnoreCase(obj1.getFolderName());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders obj1, Folders obj2) {
                        return obj1.getFolderName().compareToIgnoreCase(obj2.getFolderName());
                    }
                });
            }
        }
        // Every row is refreshed because a sort can move any folder.
        notifyDataSetChanged();
    }

    /**
     * onMore receives the list's own Folders object, so changes the listener makes to it show on
     * the next bind.
     */
    public interface OnViewClickedListener {
        void onNavigate(String bucketName, int position);

        void onMore(Folders bean, int position);
    }
}
