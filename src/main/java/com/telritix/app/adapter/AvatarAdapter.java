/*
 * Shows avatar images in a grid from String-to-Object maps, reusing the two-column wallpaper item
 * layout. Each row loads its thumb URL through Glide into the image view; no text or click
 * handling is bound, and all rows share view type 0.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarAdapter(ArrayList<HashMap<String, Object>> arr) {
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
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding) viewBinding;
        // The thumb value is turned into a string first, so a missing key asks Glide to load the
        // text "null". The load is center-cropped at immediate priority and wrapped by
        // CommonHelpers.fadeIn with 300 and true.
        android.support.v4.media.CommonHelpers.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) Glide.with(context).load(String.valueOf(item.get("thumb"))).centerCrop()).priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
