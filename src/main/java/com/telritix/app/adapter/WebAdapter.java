/*
 * Shows each website map as a row of the shared button layout, whose text is the map's 名称 value
 * set through BindingDataHelper. Taps reach BaseAdapter's item listener.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * Website rows showing the "名称" entry in the shared button layout.
 */
public class WebAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WebAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // All rows share the button layout, so a single view type, 0, is used.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // BaseAdapter inflates this reused button layout once per row holder.
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        BindingDataHelper.bindText(item, "名称", ((ItemButtonBinding) binding).text);
    }
}
