/*
 * Lets the user pick one filter from a list passed in the arguments, plus an ascending or
 * descending order, then reports the pair to a listener. Views are bound in onCreateView.
 * onActivityCreated runs after that; it reads the arguments, presets the order checkboxes and
 * fills the list adapter. Clicks on clear, apply and the two order rows all go through
 * onViewClicked. It keeps selectedOrder in step with the checkboxes and checks both choices before
 * calling back.
 */
package com.valvatec.flashvault.dialogs.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseDialogFragment;
import com.valvatec.flashvault.dialogs.filter.adapter.FilterAdapter;

import java.util.ArrayList;

/**
 * Dialog to show list of filters
 */
public class FilterBottomSheetDialog extends BaseDialogFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_apply)
    TextView txtApply;
    @BindView(R.id.txt_asc)
    TextView txtAsc;
    @BindView(R.id.chk_asc)
    CheckBox chkAsc;
    @BindView(R.id.relative_asc)
    RelativeLayout relativeAsc;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.chk_desc)
    CheckBox chkDesc;
    @BindView(R.id.relative_desc)
    RelativeLayout relativeDesc;

    /**
     * Holds the localized asc or desc string, or null when neither box is checked, and apply will
     * not proceed while it is null.
     */
    private String selectedOrder;
    private String selectedItem;
    private FilterAdapter adapter;
    /**
     * These are the filter labels from the "object" argument. When the list is null or empty no
     * adapter is created, so apply always shows the select-filter toast.
     */
    private ArrayList<String> beans;
    private FilterBottomSheetDialog.OnViewClickedListener onViewClickedListener;

    public void setOnViewClickedListener(FilterBottomSheetDialog.OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The argument keys are "object" for the label list, "title", "selected_item" for the
        // preselected label and "selected_order".
        Bundle bundle = getArguments();
        if (bundle != null) {
            beans = bundle.getStringArrayList("object");
            txtTitle.setText(bundle.getString("title"));
            selectedItem = bundle.getString("selected_item");
            selectedOrder = bundle.getString("selected_order");

            if (selectedOrder != null) {
                // The order must equal the localized string to check a box. For example, a
                // selected_order equal to getString(R.string.desc) checks only chkDesc.
                chkAsc.setChecked(selectedOrder.equals(getString(R.string.asc)));
                chkDesc.setChecked(selectedOrder.equals(getString(R.string.desc)));
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        if (beans != null && beans.size() > 0) {
            adapter = new FilterAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // Passing selectedItem lets the adapter start with that label selected.
            adapter.addItems(beans, selectedItem);
        }
    }

    @OnClick({R.id.txt_clear, R.id.txt_apply, R.id.relative_asc, R.id.relative_desc})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.txt_clear:
                // Clear closes the dialog and calls onReset without looking at any selection.
                dismiss();
                if (onViewClickedListener != null) {
                    onViewClickedListener.onReset();
                }
                break;

            case R.id.txt_apply:
                // Checks run in order, a filter first and then an order. Only when both are
                // present does the dialog close and pass adapter.getSelectedItem() with the order.
                if (adapter == null || adapter.getSelectedItemCount() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_filter), Toast.LENGTH_SHORT).show();
                } else if (selectedOrder == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_order), Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onItemSelected(adapter.getSelectedItem(), selectedOrder);
                    }
                }
                break;

            case R.id.relative_asc:
                // Toggles the row's checkbox. If asc was checked it becomes unchecked and
                // selectedOrder becomes null; otherwise selectedOrder becomes the asc string. Desc
                // is always cleared, so at most one order is set.
                chkAsc.setChecked(!chkAsc.isChecked());
                selectedOrder = chkAsc.isChecked() ? getString(R.string.asc) : null;
                chkDesc.setChecked(false);
                break;

            case R.id.relative_desc:
                chkDesc.setChecked(!chkDesc.isChecked());
                selectedOrder = chkDesc.isChecked() ? getString(R.string.desc) : null;
                chkAsc.setChecked(false);
                break;

        }
    }

    /**
     * Callback to get selected filter for sorting
     */
    public interface OnViewClickedListener {
        void onReset();
        /**
         * item is the adapter's selected label and order is the localized asc or desc string.
         */
        void onItemSelected(String item, String order);
    }

}
