/*
 * Binds each game search result map into one row layout. The 标题 value becomes the title text, and
 * the 图片 value, turned to a string, is loaded by Glide with a centre crop into the image view.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemGameSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/**
 * Game search results: the "标题" entry under the picture from "图片".
 */
public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public GameSearchAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row uses the same layout, so a single view type, 0, is reported.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemGameSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemGameSearchBinding itemBinding = (ItemGameSearchBinding) binding;
        BindingDataHelper.bindText(item, "标题", itemBinding.title);
        // A missing 图片 key becomes the string "null", and Glide is then asked to load that string.
        Glide.with(context).load(String.valueOf(item.get("图片"))).centerCrop().into(itemBinding.image);
    }
}
