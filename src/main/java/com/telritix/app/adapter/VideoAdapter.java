/*
 * Binds video rows to ItemVideoBinding. The "title" entry goes to txt1 through
 * BindingDataHelper.bindText, and Glide loads the "img" entry into tp1, centre-cropped at
 * IMMEDIATE priority and wrapped by AppUtils.fadeIn. There is a single view type.
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class VideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
    
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemVideoBinding itemBinding = (ItemVideoBinding) binding;

        BindingDataHelper.bindText(item, "title", itemBinding.txt1);

        // The image model is String.valueOf of the entry, so a missing "img" is requested as
        // "null". The context is the one held by BaseAdapter.
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.tp1);
    }
}
