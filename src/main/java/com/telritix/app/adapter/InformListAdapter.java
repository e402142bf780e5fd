/*
 * Binds notice rows to ItemInformListBinding. The "name" and "date" entries go to text views
 * through BindingDataHelper.bindText, and Glide loads the "img" entry into the image view. Every
 * row uses view type 0.
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public InformListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
    
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemInformListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemInformListBinding itemBinding = (ItemInformListBinding) binding;
        BindingDataHelper.bindText(item, "name", itemBinding.name);
        BindingDataHelper.bindText(item, "date", itemBinding.date);

        // The Glide request is centre-cropped and given IMMEDIATE priority, then passed through
        // AppUtils.fadeIn(300, true, ...) before into(). The context used here is inherited from
        // BaseAdapter. A missing "img" becomes the string "null".
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.imageview1);

    }
	
	
}
