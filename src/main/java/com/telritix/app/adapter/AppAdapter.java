/*
 * Shows app entries from String-to-Object maps in an ItemAppBinding row, with the name text in
 * txt1 and an image loaded through Glide into tp1. Every row uses view type 0, so one binding
 * class serves the whole list.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class AppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemAppBinding binding = (ItemAppBinding) viewBinding;
        BindingDataHelper.bindText(item, "name", binding.txt1);
        // The img value is turned into a string before loading, so a missing key becomes the text
        // "null". The request is center-cropped at immediate priority and wrapped by
        // CommonHelpers.fadeIn with 300 and true before it targets tp1.
        android.support.v4.media.CommonHelpers.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop()).priority(Priority.IMMEDIATE)).into(binding.tp1);
    }
}
