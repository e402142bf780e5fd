/*
 * Binds hot-search rows, each a map, to ItemHotSearchBinding views, with a single view type. The
 * "text" entry goes to the text view and the "heat" entry goes to the hot view, both through
 * BindingDataHelper.bindText.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemHotSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * 热搜适配器
 */
public class HotSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotSearchAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
    
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // This returns the binding class, not an instance, so creating the row view is left to
        // BaseAdapter.
        return ItemHotSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemHotSearchBinding itemBinding = (ItemHotSearchBinding) binding;
        BindingDataHelper.bindText(item, "text", itemBinding.text);
        BindingDataHelper.bindText(item, "heat", itemBinding.hot);
    }
	
	
}
