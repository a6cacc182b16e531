/*
 * Shows video folders in a RecyclerView, one row per Folders bean, and reports a tapped row
 * through an optional listener with the folder's name, SD-card flag and current position. The
 * beans list is the only state shared between binding and the mutators; each mutator changes the
 * list and then notifies the adapter so rows rebind. attachImageUtils must be called before the
 * first row is bound, because binding loads cover images through it. filter reorders the list in
 * place by date, video count or name, using labels taken from string resources.
 */
package com.valvatec.flashvault.videos.folders.adapter;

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
import java.util.Comparator;

public class VideoFoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Folders> beans;
    private ImageUtils imageUtils;
    private OnViewClickedListener onViewClickedListener;
    private int lastPosition = -1;

    public VideoFoldersAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, so the type number chosen by getItemViewType
        // never changes which layout is used.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_video_folders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Folders bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // imageUtils is set only by attachImageUtils; binding before that call dereferences a
            // null field. addItem leaves the cover null, so this is also called with a null path.
            imageUtils.loadImageFromStorage(bean.getCoverImage(), viewHolder.imgCover, null);
            // The SD-card label is shown or hidden on every bind, so a recycled row never keeps
            // the flag of an earlier folder.
            viewHolder.lbl.setVisibility(bean.isSDCard() ? View.VISIBLE : View.GONE);
            viewHolder.txtBucketName.setText(bean.getFolderName());
            viewHolder.txtTotalItemCount.setText(String.valueOf(bean.getTotalItemCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after earlier rows are deleted or the list is
                    // reordered.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onNavigate(bean.getFolderName(),
                                bean.isSDCard(), holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    public void addItems(ArrayList<Folders> folders) {
        // Folders are appended as given, with no check for duplicates and no re-sort, even if
        // filter was applied before.
        beans.addAll(folders);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    /**
     * A folder created here starts with no cover, zero items and the current time as its modified
     * stamp, and is appended at the end whatever the current sort order.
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
     * Only the name changes and only that row rebinds; the list is not re-sorted by the new name.
     * An index outside the list throws.
     */
    public void updateItem(int adapterPosition, String folderName) {
        beans.get(adapterPosition).setFolderName(folderName);
        notifyItemChanged(adapterPosition);
    }

    public void deleteFolder(int adapterPosition) {
        // Removing shifts later beans down one index; the range notification rebinds from the
        // removed index on, so those rows show the bean now at their index.
        beans.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, beans.size());
    }

    /**
     * type and direction are matched against localized strings, so callers must pass those same
     * resource strings. Any direction other than desc sorts ascending, and an unknown type leaves
     * the order unchanged but still refreshes every row.
     */
    public void filter(String type, String direction) {
        if (type.equals(context.getString(R.string.date))) {
            if (direction.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        // Arguments are swapped for descending order: modified times 5, 9, 2 sort
                        // to 9, 5, 2.
                        return Long.compare(folders2.getFolderModified(), folders.getFolderModified());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        return Long.compare(folders.getFolderModified(), folders2.getFolderModified());
                    }
                });
            }
        } else if (type.equals(context.getString(R.string.total_videos))) {
            if (direction.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        // With counts 3, 10 and 1, descending gives 10, 3, 1; Collections.sort is
                        // stable, so folders with equal counts keep their previous relative order.
                        return Integer.compare(folders2.getTotalItemCount(), folders.getTotalItemCount());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        return Integer.compare(folders.getTotalItemCount(), folders2.getTotalItemCount());
                    }
                });
            }
        } else if (type.equals(context.getString(R.string.folder_name))) {
            if (direction.equals(context.getString(R.string.desc))) {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        // Name comparison ignores case, so ascending puts "apple" before "Banana",
                        // and descending reverses that.
                        return folders2.getFolderName().compareToIgnoreCase(folders.getFolderName());
                    }
                });
            } else {
                Collections.sort(beans, new Comparator<Folders>() {
                    @Override
                    public int compare(Folders folders, Folders folders2) {
                        return folders.getFolderName().compareToIgnoreCase(folders2.getFolderName());
                    }
                });
            }
        }
        notifyDataSetChanged();
    }

    /**
     * onNavigate receives the folder name, whether it is on the SD card, and the row's position in
     * the adapter at click time.
     */
    public static interface OnViewClickedListener {
        void onNavigate(String folderName, boolean isSDCard, int position);
    }

    /**
     * Binding happens in the constructor, so all four fields are set before onBindViewHolder uses
     * them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;
        @BindView(R.id.txt_bucket_name)
        TextView txtBucketName;
        @BindView(R.id.txt_total_item_count)
        TextView txtTotalItemCount;
        @BindView(R.id.lbl)
        LabelView lbl;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
