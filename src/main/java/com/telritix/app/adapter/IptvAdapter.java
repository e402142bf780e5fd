/*
 * Shows each row map as a button layout, ItemButtonBinding. Its text view gets the map's "name"
 * entry through BindingDataHelper.bindText.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IptvAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning a constant gives the adapter a single view type, so onCreateView ignores its
        // viewType argument and always returns the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemButtonBinding itemBinding = (ItemButtonBinding) binding;
        BindingDataHelper.bindText(item, "name", itemBinding.text);
    }
}
