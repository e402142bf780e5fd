/*
 * Binds live-list rows to ItemLiveListBinding. The "title" entry goes to the text view and the
 * "img" entry is loaded into the image view. The image request is centre-cropped, runs at Glide's
 * IMMEDIATE priority and goes through AppUtils.fadeIn before into().
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * 直播列表适配器
 */
public class LiveListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LiveListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
    
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLiveListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemLiveListBinding itemBinding = (ItemLiveListBinding) binding;
        BindingDataHelper.bindText(item, "title", itemBinding.text);
        // String.valueOf makes a missing "img" the string "null", and Glide then receives that as
        // the model. The context comes from BaseAdapter.
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.image);
    }
}
