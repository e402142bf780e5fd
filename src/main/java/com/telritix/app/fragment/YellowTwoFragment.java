/*
 * Fetches JSON from the address stored under "福利直播" in FirstActivity.config, reads its "pingtai"
 * array into a list of maps and shows it with YellowTwoAdapter. A loading dialog is shown before
 * the request and dismissed in both onSuccess and onError. Taps are handled by
 * ListItemClickListener, which gets the same list and the value 2. onInitView, onShow and onHidden
 * do nothing.
 */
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
        // When AppUtils.isFastClick reports true, nothing loads and no dialog appears.
        if (!AppUtils.isFastClick()) {
            AppUtils.showLoading(context);
            HttpRequest request = new HttpRequest();
            // If the key is absent, String.valueOf yields the text "null" as the URL.
            request.url = String.valueOf(FirstActivity.config.get("福利直播"));
            request.build().enqueue(new HttpCallback(1) {

                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;

                    // The dialog is dismissed before parsing, so a parse failure does not leave it
                    // open.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> responseMap;
                        responseMap = new JsonMapper().fromJson(response, new LivePlatformResponseType().getType());
                        // The "pingtai" value is written back to JSON and read again with the list
                        // type, which turns the generically parsed value into typed maps.
                        ArrayList<HashMap<String, Object>> platforms = new JsonMapper().fromJson(new JsonMapper().toJson(responseMap.get("pingtai")), new LivePlatformListType().getType());


                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                        BaseAdapter adapter = new YellowTwoAdapter(platforms);
                        adapter.setOnItemClickListener(new ListItemClickListener(this, platforms, 2));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonFormatException e) {
                        // A parse failure is printed and also shown to the user as a message with
                        // an empty title and the exception text.
                        e.printStackTrace();
                        AppUtils.showMessage(context, "", e.toString());
                    }
                }

                @Override
                public final void onError(Exception error) {
                    // On a network error only the dialog closes; the list stays empty and no retry
                    // happens until lazyLoad runs again.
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
