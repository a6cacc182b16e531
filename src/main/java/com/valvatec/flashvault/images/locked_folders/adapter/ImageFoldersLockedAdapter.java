/*
 * Adapter that shows image folders as rows and keeps its own list of Folders in step with folder
 * actions. onBindViewHolder loads covers through ImageUtils, so attachImageUtils must be called
 * before rows are bound. A listener set with setOnViewClickedListener receives row taps and taps
 * on the more icon. addItems, addItem, updateItem, deleteFolder and filter change the list in
 * place and then notify the RecyclerView, and filter reorders it by date, photo count or name.
 */
package com.valvatec.flashvault.images.locked_folders.adapter;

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

public class ImageFoldersLockedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to resolve the string resources that folder names and filter keys
     * are compared with.
     */
    private Context context;
    /**
     * Created empty in the constructor; later calls only append to it, edit it, remove from it or
     * reorder it.
     */
    private ArrayList<Folders> beans;

    private OnViewClickedListener onViewClickedListener;
    private ImageUtils imageUtils;

    public ImageFoldersLockedAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; attachToRoot is false because RecyclerView
        // adds the view to its parent itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_images, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Held final so the click listeners below refer to this row's folder even after the holder
        // is rebound elsewhere.
        final Folders bean = beans.get(position);

        // onCreateViewHolder only builds ItemViewHolder, so this check passes for every holder
        // this adapter creates.
        if (holder instanceof ItemViewHolder) {
            // Throws a NullPointerException if attachImageUtils was never called. The lines that
            // follow hide the more icon for the folder whose name matches the pictures string,
            // ignoring case, and show the name and item count.
            imageUtils.loadImageFromStorage(bean.getCoverImage(), ((ItemViewHolder) holder).imgCover, null);
            ((ItemViewHolder) holder).imgMore.setVisibility(bean.getFolderName().equalsIgnoreCase(context.getString(R.string.pictures)) ? View.GONE : View.VISIBLE);
            ((ItemViewHolder) holder).txtBucketName.setText(bean.getFolderName());
            ((ItemViewHolder) holder).txtTotalItemCount.setText(String.valueOf(bean.getTotalItemCount()));


            // The position is read at click time through getAdapterPosition, so it follows later
            // moves and removals; it can be -1 if the row is already gone.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onNavigate(bean.getFolderName(), holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        // Passes the whole Folders object, so the listener can read its cover,
                        // count and date as well as its name.
                        onViewClickedListener.onMore(bean, holder.getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * Ids equal positions, so after filter reorders the rows a given folder's id changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends without clearing: calling it twice with the same three folders leaves six rows.
     */
    public void addItems(ArrayList<Folders> items) {
        this.beans.addAll(items);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    /**
     * The new folder has no cover, a count of 0 and the current time, and goes at the end whatever
     * order filter last applied.
     */
    public void addItem(String folderName) {
        Folders folder = new Folders();
        folder.setFolderName(folderName);
        folder.setCoverImage(null);
        folder.setTotalItemCount(0);
        folder.setFolderModified(System.currentTimeMillis());
        this.beans.add(folder);
        notifyDataSetChanged();
    }

    /**
     * Only renames; an out-of-range position throws from get before any notify.
     */
    public void updateItem(int adapterPosition, String folderName) {
        Folders folder = this.beans.get(adapterPosition);
        folder.setFolderName(folderName);
        notifyItemChanged(adapterPosition);
    }

    /**
     * After the removal, the rows from position onward are also marked changed so that they rebind
     * with their shifted positions.
     */
    public void deleteFolder(int position) {
        this.beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
    }

    // Any order other than descending sorts ascending.
    public void filter(String filterby, String orderby) {
        // The keys are matched against localized string resources, so callers must pass those
        // exact texts. For example, date with desc puts the newest modified time first, using
        // Long.compare instead of subtraction so large timestamps can't overflow.
        if (filterby.equals(context.getString(R.string.date)) && orderby.equals(context.getString(R.string.desc))) {
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    return Long.compare(folders2.getFolderModified(), folders1.getFolderModified());
                }
            });
        } else if (filterby.equals(context.getString(R.string.date))) {
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    return Long.compare(folders1.getFolderModified(), folders2.getFolderModified());
                }
            });
        } else if (filterby.equals(context.getString(R.string.total_photos)) && orderby.equals(context.getString(R.string.desc))) {
            // Counts 3, 10 and 0 in descending order become 10, 3, 0.
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    return Integer.compare(folders2.getTotalItemCount(), folders1.getTotalItemCount());
                }
            });
        } else if (filterby.equals(context.getString(R.string.total_photos))) {
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    return Integer.compare(folders1.getTotalItemCount(), folders2.getTotalItemCount());
                }
            });
        } else if (filterby.equals(context.getString(R.string.folder_name)) && orderby.equals(context.getString(R.string.desc))) {
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    // Ignores case: names beach, Alps and cats sort descending as cats, beach,
                    // Alps.
                    return folders2.getFolderName().compareToIgnoreCase(folders1.getFolderName());
                }
            });
        } else if (filterby.equals(context.getString(R.string.folder_name))) {
            Collections.sort(this.beans, new Comparator<Folders>() {
                public int compare(Folders folders1, Folders folders2) {
                    return folders1.getFolderName().compareToIgnoreCase(folders2.getFolderName());
                }
            });
        }
        // Runs even when filterby matches no key; the order is then left as it was and the rows
        // are redrawn.
        notifyDataSetChanged();
    }

    /**
     * Callbacks from a row: onNavigate gets only the folder name and position, while onMore gets
     * the folder object itself.
     */
    public interface OnViewClickedListener {
        void onNavigate(String bucketName, int position);

        void onMore(Folders folder, int position);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by the generated binding.
     */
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
            // Looks up the generated binding for this class and runs it on the row view, filling
            // the four fields before the first bind.
            ButterKnife.bind(this, view);
        }
    }
}
