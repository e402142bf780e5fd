/*
 * Binds rows to ItemVideoDetailsBinding, whose text view gets the "name" entry through
 * BindingDataHelper.bindText. All rows use view type 0.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemVideoDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class VideoDetailsAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoDetailsAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }


    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoDetailsBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemVideoDetailsBinding itemBinding = (ItemVideoDetailsBinding) binding;
        // No click handling is set here. bindText receives the map and the key, so how a missing
        // "name" is shown is left to BindingDataHelper.
        BindingDataHelper.bindText(item, "name", itemBinding.text);
    }
}
