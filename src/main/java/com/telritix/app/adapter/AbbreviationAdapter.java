/*
 * Shows a list of String-to-Object maps with one button-style row layout each, putting the map's
 * name value into the row's text view. It uses a single view type, so every row inflates
 * ItemButtonBinding and BaseAdapter hands that binding back to onBindView.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemButtonBinding binding = (ItemButtonBinding) viewBinding;
        // The cast holds because onCreateView returns ItemButtonBinding for the only view type, 0.
        BindingDataHelper.bindText(item, "name", binding.text);
    }
}
