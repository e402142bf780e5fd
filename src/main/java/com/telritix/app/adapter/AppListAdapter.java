/*
 * Binds app list rows from String-to-Object maps: name, size and description text, a VIP or free
 * badge, a slanted corner label, and an icon loaded by Glide. The row's button opens
 * AppDetailsActivity for that app's appid. Badge and label follow string checks on the mem and
 * date values, so any value type works there once it is turned into a string.
 */
package com.telritix.app.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.telritix.app.activity.AppDetailsActivity;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {


    public AppListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        BindingDataHelper.bindText(item, "name", binding.name);
        // Unlike content, size is cast rather than converted, so its value must be a CharSequence
        // or null.
        binding.size.setText((CharSequence) item.get("size"));
        binding.content.setText(String.valueOf(item.get("content")));

        // Only the exact string "true" gives the red VIP badge; false, a missing key ("null") or
        // any other text falls through to the green free badge.
        if (String.valueOf(item.get("mem")).equals("true")) {
            binding.vipCard.setCardBackgroundColor(0xFFF44336);
            binding.vip.setText("VIP");

        } else {
            binding.vipCard.setCardBackgroundColor(0xFF4CAF50);
            binding.vip.setText("免费");

        }

        // The "true[" check runs first, so a date value such as "true[true" gets the red 今日 label,
        // not the orange 置顶 label. Only values with neither substring hide the label.
        if (String.valueOf(item.get("date")).contains("true[")) {
            binding.st.setVisibility(View.VISIBLE);
            binding.st.setText("今日");
            // postInvalidate is called after both the text and the background color change, so the
            // slanted view redraws with each new value.
            binding.st.postInvalidate();
            binding.st.setSlantedBackgroundColor(0xFFF44336);
            binding.st.postInvalidate();

        } else {
            if (String.valueOf(item.get("date")).contains("[true")) {
                binding.st.setVisibility(View.VISIBLE);
                binding.st.setText("置顶");
                binding.st.postInvalidate();
                binding.st.setSlantedBackgroundColor(0xFFFF9800);
                binding.st.postInvalidate();

            } else {
                // GONE must be set here because recycled rows may still show a label from an
                // earlier item.
                binding.st.setVisibility(View.GONE);

            }
        }
        android.support.v4.media.CommonHelpers.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop()).priority(Priority.IMMEDIATE)).into(binding.imageview1);

        // The lambda captures this row's item, so a recycled view gets a new listener with the
        // current appid on each bind.
        binding.materialbutton1.setOnClickListener(v -> {
            Intent appDetails = new Intent(context, AppDetailsActivity.class);
            appDetails.putExtra("appid", String.valueOf(item.get("appid")));
            context.startActivity(appDetails);
        });
    }
}
