package com.telritix.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.activity.FirstActivity;
import com.telritix.app.adapter.YellowTwoAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentYellowTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ListItemClickListener;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import http.HttpRequest;
import json.JsonMapper;
import json.JsonFormatException;

public class YellowTwoFragment extends BaseFragment<FragmentYellowTwoBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentYellowTwoBinding binding, FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {
        if (!AppUtils.isFastClick()) {
            AppUtils.showLoading(context);
            HttpRequest request = new HttpRequest();
            request.url = String.valueOf(FirstActivity.config.get("福利直播"));
            request.build().enqueue(new HttpCallback(1) {

                @Override
                public final void onSuccess(Object _param1) {
                    String _response = (String) _param1;

                    AppUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> urlmap;
                        urlmap = new JsonMapper().fromJson(_response, new MapTypeToken3().getType());
                        ArrayList<HashMap<String, Object>> anilist = new JsonMapper().fromJson(new JsonMapper().toJson(urlmap.get("pingtai")), new ListTypeToken1().getType());


                        AutoTransition buua = new AutoTransition();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), buua);

                        BaseAdapter adapter = new YellowTwoAdapter(anilist);
                        adapter.setOnItemClickListener(new ListItemClickListener(this, anilist, 2));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        AppUtils.showMessage(context, "", e.toString());
                    }
                }

                @Override
                public final void onError(Exception _param1) {
                    AppUtils.loadingDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHidden() {

    }
}
