/*
 * Shows a list of installed apps, each with icon and name, and keeps at most one of them selected
 * through taps. Tapping an unselected row tells the listener, marks that row, clears every other
 * row's flag and rebinds all rows, so the checkbox and highlight follow the flags. getSelectedItem
 * copies the first selected row into a FlipDownApp for the caller. Rows are appended with addItems
 * and never removed.
 */
package com.valvatec.flashvault.settings.flip_down.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.FlipDownApp;
import com.valvatec.flashvault.server.InstalledApp;
import com.valvatec.flashvault.utils.ImageUtils;

import java.util.ArrayList;

public class FlipDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty in the constructor and is only ever appended to.
     */
    private ArrayList<InstalledApp> beans;
    private OnViewClickedListener onViewClickedListener;
    private ImageUtils imageUtils;

    public FlipDownAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, so every row inflates the same layout.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final InstalledApp bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.imgAppIcon.setImageDrawable(bean.getAppIcon());
            itemViewHolder.txtAppName.setText(bean.getAppName());
            // The highlight is shown and the box checked only for the selected row, so a rebind
            // after deselectOthers hides them on all other rows.
            itemViewHolder.rlSelect.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
            itemViewHolder.chkSelect.setChecked(bean.isSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing, so a tap can never
                    // leave the list with no selection.
                    if (!bean.isSelected()) {
                        // The listener runs before any flag changes, while the previous selection
                        // is still in place.
                        if (onViewClickedListener != null)
                            onViewClickedListener.onAppSelected();

                        // Only reached when the flag is false, so this always sets it to true.
                        bean.setSelected(!bean.isSelected());
                        itemViewHolder.chkSelect.setChecked(bean.isSelected());
                        // The holder's current adapter position is passed rather than the bound
                        // position, so the row just tapped is the one spared.
                        deselectOthers(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Clears the flag of every row except pos, then rebinds all rows. Example: four rows with row
     * 1 selected and a tap on row 3 leaves only row 3 flagged, and the rebind unchecks row 1.
     */
    private void deselectOthers(int pos) {
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i != pos) {
                beans.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This method return the object which is selected by user
     * @return FlipDownApp object which is selected
     */
    public FlipDownApp getSelectedItem() {
        // Scans from the top and returns a new FlipDownApp holding the name and package of the
        // first flagged row. Returns null when the list is empty or no row has been tapped.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (beans.get(i).isSelected()) {
                FlipDownApp app = new FlipDownApp();
                app.setAppName(beans.get(i).getAppName());
                app.setAppPackage(beans.get(i).getAppPackage());
                return app;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the position as id gives each row an id that changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }


    /**
     * Adds to the current rows rather than replacing them, so passing the same list twice shows
     * each app twice.
     */
    public void addItems(ArrayList<InstalledApp> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void attachImageUtils(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }

    /**
     * Called once each time a previously unselected row is tapped.
     */
    public interface OnViewClickedListener {
        void onAppSelected();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_icon)
        ImageView imgAppIcon;
        @BindView(R.id.txt_app_name)
        TextView txtAppName;
        @BindView(R.id.chk_select)
        CheckBox chkSelect;
        @BindView(R.id.rl_select)
        RelativeLayout rlSelect;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the four fields from this row's view before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
