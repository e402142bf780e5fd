package com.telritix.app.activity;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;

import java.util.HashMap;

public final class MusicInfoCallback extends HttpCallback {
    public MusicInfoCallback(final MusicActivityListener outer) {
        super(1);
        this.outer = outer;
    }

    public final MusicActivityListener outer;

    @Override
    public void onSuccess(Object result) {
        final String response = (String) result;
        try {
            final HashMap<String, Object> root = new JsonMapper().fromJson(response, new MapTokenAlpha13().getType());
            final HashMap<String, Object> data = new JsonMapper().fromJson(new JsonMapper().toJson(((HashMap) root).get("data")), new MapTokenAlpha16().getType());
            final HashMap<String, Object> songInfo = new JsonMapper().fromJson(new JsonMapper().toJson(((HashMap) data).get("songinfo")), new MapToken14().getType());
            outer.musicActivity.dialog(data, songInfo);
        } catch (JsonFormatException e) {
            AppUtils.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }
}
