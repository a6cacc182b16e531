/*
 * Shows a titled list of labels from the arguments, marks one as preselected and waits for a tap.
 * When the list adapter reports a tap, it forwards the label to the registered listener and
 * closes. The dialog registers itself as the adapter's listener. Selection therefore runs from the
 * adapter to onItemSelected here, then to the outer listener, then to dismiss.
 */
package com.valvatec.flashvault.dialogs.simple_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseDialogFragment;
import com.valvatec.flashvault.dialogs.simple_list.adapter.SimpleListAdapter;

import java.util.ArrayList;

/**
 * Dialog to pick a single item from a list; it closes once an item is selected.
 *
 */
public class SimpleListBottomSheetDialog extends BaseDialogFragment implements SimpleListAdapter.OnViewClickedListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Comes from the "object" argument. When it is null or empty no adapter is set and the list
     * stays blank.
     */
    private ArrayList<String> beans;
    private SimpleListBottomSheetDialog.OnViewClickedListener onViewClickedListener;
    private String selectedItem;

    public void setOnViewClickedListener(SimpleListBottomSheetDialog.OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_list_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read here, after onCreateView has bound txtTitle. The keys are "object", "title" and
        // "selected_item".
        Bundle bundle = getArguments();
        if (bundle != null) {
            beans = bundle.getStringArrayList("object");
            txtTitle.setText(bundle.getString("title"));
            selectedItem = bundle.getString("selected_item");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        if (beans != null && beans.size() > 0) {
            SimpleListAdapter adapter = new SimpleListAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // Registers this dialog so taps in the adapter reach onItemSelected below.
            // selectedItem lets the adapter mark the current choice.
            adapter.setOnViewClickedListener(this);
            adapter.addItems(beans, selectedItem);
        }
    }

    @Override
    public void onItemSelected(String item) {
        // Forwards first and then dismisses, so the dialog still closes when no listener is set.
        if(onViewClickedListener != null){
            onViewClickedListener.onItemSelected(item);
        }
        dismiss();
    }

    /**
     * Callback to get the selected item
     */
    public interface OnViewClickedListener {
        /**
         * item is the tapped label as passed on by the adapter.
         */
        void onItemSelected(String item);
    }
}
