/*
 * Handles a music lookup response by unpacking nested JSON maps and passing them to the music
 * activity's dialog. The body is parsed as a root map, then its "data" value and that value's
 * "songinfo" value are each unpacked in turn. Both maps go to the dialog together. Parse errors
 * and request failures dismiss the shared loading dialog.
 */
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
            final HashMap<String, Object> root = new JsonMapper().fromJson(response, new MusicResponseType().getType());
            // A nested value is serialized back to JSON and parsed again, so a generic parsed
            // value becomes a typed HashMap.
            final HashMap<String, Object> data = new JsonMapper().fromJson(new JsonMapper().toJson(root.get("data")), new MusicDataType().getType());
            final HashMap<String, Object> songInfo = new JsonMapper().fromJson(new JsonMapper().toJson(data.get("songinfo")), new MusicSongInfoType().getType());
            outer.musicActivity.dialog(data, songInfo);
        } catch (JsonFormatException e) {
            // Only the failure paths dismiss the loading dialog here.
            AppUtils.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }
}
