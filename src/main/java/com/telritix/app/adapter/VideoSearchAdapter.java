/*
 * Binds search result rows to ItemVideoSearchBinding. Glide loads the "img" entry into imageview1,
 * and the "name", "name1" and "name2" entries fill textview1 to textview3. One view type serves
 * every row.
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemVideoSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSearchAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemVideoSearchBinding itemBinding = (ItemVideoSearchBinding) binding;
        // The request is centre-cropped, runs at IMMEDIATE priority and is wrapped by
        // AppUtils.fadeIn. A missing "img" becomes the model "null".
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.imageview1);
        // The text entries are cast, not converted. A null or missing entry leaves the view empty,
        // and a value that is not a CharSequence, such as a number, throws ClassCastException.
        itemBinding.textview1.setText((CharSequence) item.get("name"));
        itemBinding.textview2.setText((CharSequence) item.get("name1"));
        itemBinding.textview3.setText((CharSequence) item.get("name2"));
    }
}
