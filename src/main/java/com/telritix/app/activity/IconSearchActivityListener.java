package com.telritix.app.activity;

import com.google.gson.JsonParser;
import com.telritix.app.adapter.IconSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.effects.ActivityHolder;
import app.image.effects.AppUtils;
import app.imageloader.ResultCallback;
import json.JsonMapper;
import json.TypeToken;
import toast.ToastHelper;

/** The icon search's answer: its "list" rows fill the grid, and a tapped row is exported. */
public final class IconSearchActivityListener extends ActivityHolder {
    public final IconSearchActivity activity;

    public IconSearchActivityListener(IconSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.loadingDialog.dismiss();
        activity.binding.srl.finishRefresh();
        try {
            ArrayList<HashMap<String, Object>> list = new JsonMapper().fromJson(
                    JsonParser.parseString((String) result).getAsJsonObject().get("list").toString(),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.type);
            IconSearchAdapter adapter = new IconSearchAdapter(list);
            adapter.setOnItemClickListener(new ResultCallback(this, 0));
            activity.binding.rv.setAdapter(adapter);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastHelper.error(activity, "搜索失败").show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
        activity.binding.srl.finishRefresh();
        AppUtils.showMessage(activity, "", e.toString());
    }
}
