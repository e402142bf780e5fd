/*
 * Handles a music search response by unpacking nested JSON, starting playback in the search
 * activity and wiring two views to the result. The body is parsed as a root map, then its "data"
 * value and that value's "songinfo" value are each unpacked. playMusic gets both maps. The
 * download card then opens the song's file link, and the bottom bar replays the same song. Errors
 * and failures dismiss the loading dialog.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.net.Uri;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;

import java.util.HashMap;

public final class MusicSearchCallback extends HttpCallback {
    public MusicSearchCallback(final MusicSearchActivityListener outer) {
        super(1);
        this.outer = outer;
    }

    public final MusicSearchActivityListener outer;

    @Override
    public void onSuccess(Object result) {
        final String response = (String) result;
        try {
            final HashMap<String, Object> root = new JsonMapper().fromJson(response, new MusicSearchResponseType().getType());
            final HashMap<String, Object> data = new JsonMapper().fromJson(new JsonMapper().toJson(root.get("data")), new MusicSearchDataType().getType());
            final HashMap<String, Object> songInfo = new JsonMapper().fromJson(new JsonMapper().toJson(data.get("songinfo")), new MusicSearchSongInfoType().getType());
            outer.activity.playMusic(data, songInfo);
            // Each response replaces the earlier listener, so the card always acts on the latest
            // song.
            outer.activity.binding.downCard.setOnClickListener(v -> {
                // With no "relist_file_link" entry, a tap does nothing.
                if (songInfo.get("relist_file_link") == null) return;
                Intent intent = new Intent();
                // ACTION_VIEW with a URI lets the system pick an app, such as a browser, to open
                // the link.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(songInfo.get("relist_file_link").toString()));
                outer.activity.startActivity(intent);
            });
            // The lambda captures these maps, so a tap replays this song without another request.
            outer.activity.binding.bottom.setOnClickListener(v -> outer.activity.playMusic(data, songInfo));
        } catch (JsonFormatException | NullPointerException e) {
            AppUtils.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        AppUtils.loadingDialog.dismiss();
    }
}
