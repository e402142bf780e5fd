/*
 * Binds each wallpaper map to one image row. Its img value, as a string, is loaded by Glide with a
 * centre crop and passed through AppUtils.fadeIn with 300 and true before going into the image
 * view.
 */
package com.telritix.app.adapter;

import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Picture rows: the "img" picture. */
public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        // A missing img key becomes the string "null" through String.valueOf, and that string is
        // what gets loaded.
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop()).into(((ItemWallpaperTwoBinding) binding).image);
    }
}
