/*
 * Feeds a RecyclerView from one flat list of Files that mixes header and photo entries.
 * getItemViewType reads isHeader to pick a layout; headers show their title text, and photos load
 * their file path through the attached ImageUtils. The listener and ImageUtils are both attached
 * after construction, and until ImageUtils is attached, photo cells are bound without an image
 * load. The list only grows through addItems.
 */
package com.valvatec.flashvault.settings.intruder_selfie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.Files;
import com.valvatec.flashvault.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Intruder photos under date headers. Headers are view type 1, which the activity spans across
 * the grid. A photo tap reports the whole list, headers included, and the adapter position.
 */
public class IntrudersSelfieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values and onCreateViewHolder receives them back, so any span
     * lookup that tests for 1 depends on TYPE_HEADER keeping that value.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_HEADER = 1;

    private Context context;
    /**
     * Headers and photos share this list, so adapter positions index it directly and count header
     * rows.
     */
    private ArrayList<Files> beans;
    private OnViewClickedListener onViewClickedListener;
    private ImageUtils imageUtils;

    public IntrudersSelfieAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    public void addItems(ArrayList<Files> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list [header, photo, photo] yields types 1, 0, 0.
        return beans.get(position).isHeader() ? TYPE_HEADER : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(inflater.inflate(R.layout.raw_intruder_header, parent, false));
        return new ItemViewHolder(inflater.inflate(R.layout.raw_intruder_selfie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        Files bean = beans.get(position);
        // Branches on the holder class rather than the view type; the two agree because
        // onCreateViewHolder builds the holder from the type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtDate.setText(bean.getHeaderTitle());
        } else if (holder instanceof ItemViewHolder) {
            // No image load happens until attachImageUtils has been called.
            if (imageUtils != null)
                imageUtils.loadImageFromStorage(bean.getFilePath(), ((ItemViewHolder) holder).imgSelfie, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of using the bind-time position, so
                    // the reported index stays right after items shift. NO_POSITION means the
                    // holder is no longer tied to the data, and the tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (onViewClickedListener != null && pos != RecyclerView.NO_POSITION)
                        onViewClickedListener.openImage(beans, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface OnViewClickedListener {
        void openImage(ArrayList<Files> beans, int position);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;

        HeaderViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txt_intruder_date);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSelfie;

        ItemViewHolder(View view) {
            super(view);
            imgSelfie = view.findViewById(R.id.img_intruder_selfie);
        }
    }
}
