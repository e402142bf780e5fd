/*
 * Binds each event map into one row layout by copying its year and title values into their text
 * views through BindingDataHelper.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * Rows of the day's events in history: the year and the title.
 */
public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HistoryAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A single layout serves every row, so the view type is always 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // BaseAdapter inflates this class through its static inflate method by reflection, so the
        // class returned here must be a generated binding.
        return ItemHistoryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemHistoryBinding binding = (ItemHistoryBinding) viewBinding;
        BindingDataHelper.bindText(item, "year", binding.year);
        BindingDataHelper.bindText(item, "title", binding.title);
    }
}
