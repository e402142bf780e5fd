/*
 * Lists the entries of FirstActivity.video and opens VideoActivity for a tapped entry, passing its
 * "标题", "信息", "接口" and "图片" values as the extras name, sub, url and img. An entry whose "会员" value
 * is "开启" opens only when the "user" string in the "sp" preferences equals "true"; otherwise a
 * toast is shown and nothing opens. All setup happens in lazyLoad, and the other overrides are
 * empty.
 */
package com.telritix.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.telritix.app.activity.FirstActivity;
import com.telritix.app.activity.VideoActivity;
import com.telritix.app.adapter.YellowOneAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentYellowOneBinding;

import java.util.HashMap;

import toast.ToastHelper;

public class YellowOneFragment extends BaseFragment<FragmentYellowOneBinding> {


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentYellowOneBinding binding, FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {
        // Any exception while building the adapter is printed, and the list then stays empty.
        try {
            BaseAdapter<HashMap<String, Object>> adapter = new YellowOneAdapter(FirstActivity.video);
            adapter.setOnItemClickListener((v, map, pos) -> {
                Intent intent = null;
                // String.valueOf turns a missing key into "null", so such an entry counts as not
                // gated; the else on the next lines pairs with the inner if and the final else
                // with the outer one.
                if (String.valueOf(map.get("会员")).equals("开启"))
                    if (!context.getSharedPreferences("sp", Activity.MODE_PRIVATE)
                            .getString("user", "").equals("true"))
                    {
                        ToastHelper.makeText(context, "请开通会员后使用").show();
                        return;
                    }
                    else intent = new Intent();
                else{
                    intent = new Intent();
                }

                intent.setClass(context, VideoActivity.class);
                // A missing key is passed on as the text "null".
                intent.putExtra("name", String.valueOf(map.get("标题")));
                intent.putExtra("sub", String.valueOf(map.get("信息")));
                intent.putExtra("url", String.valueOf(map.get("接口")));
                intent.putExtra("img", String.valueOf(map.get("图片")));
                startActivity(intent);
            });
            binding.rv.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHidden() {

    }
}
