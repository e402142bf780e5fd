/*
 * Binds privilege rows to ItemQqPrivilegeBinding. The "name" entry becomes the title, and
 * "ExpireTime" is shown after a fixed expiry label. Two Glide requests load the "smallIcon" and
 * "levelIcon" entries into separate image views. All rows share view type 0.
 */
package com.telritix.app.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.AppUtils;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemQqPrivilegeBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class QqPrivilegeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public QqPrivilegeAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemQqPrivilegeBinding.class;
    }

    /**
     * The lint suppression covers the concatenated literal that is passed to setText for the
     * subtitle.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemQqPrivilegeBinding itemBinding = (ItemQqPrivilegeBinding) binding;
        BindingDataHelper.bindText(item, "name", itemBinding.title);
        // String concatenation does not throw here. A missing "ExpireTime" is written as "null"
        // after the label.
        itemBinding.subtitle.setText("到期时间：" + item.get("ExpireTime"));
        // Both icon requests use the same centre-crop, IMMEDIATE priority and fadeIn(300, true,
        // ...) wrapping. A missing key is requested as the string "null".
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("smallIcon"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.icon);
        AppUtils.fadeIn(300, true, Glide.with(context).load(String.valueOf(item.get("levelIcon"))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.level);
    }
}
