/*
 * Binds rows of one text and one image from string-keyed maps, reading whichever two keys the
 * adapter was built with. Subclasses reuse it by passing their own keys. The text is set through
 * BindingDataHelper. The image value, as a string, is loaded by Glide with a centre crop and
 * passed through AppUtils.fadeIn.
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

/** Rows of a text and a picture: 福利视频 rows ("标题", "图片"), or the given keys. */
public class YellowOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Both keys are fixed at construction and read on every bind.
     */
    private final String textKey;
    private final String imageKey;

    public YellowOneAdapter(ArrayList<HashMap<String, Object>> arr) {
        this(arr, "标题", "图片");
    }

    public YellowOneAdapter(ArrayList<HashMap<String, Object>> arr, String textKey, String imageKey) {
        super(arr);
        this.textKey = textKey;
        this.imageKey = imageKey;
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
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        ItemLiveListBinding itemBinding = (ItemLiveListBinding) binding;
        BindingDataHelper.bindText(item, textKey, itemBinding.text);
        // A row that lacks the image key loads the string "null".
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get(imageKey))).centerCrop()).into(itemBinding.image);
    }
}
