package com.telritix.app.activity;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public final class ExtraHelper {
    private ExtraHelper() {
    }

    // opens the details of the app in the row; the third argument is not used
    public static void openAppDetail(Context context, HashMap map, Object unused) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        // String.valueOf turns a missing appid into the text "null", never a null extra.
        intent.putExtra("appid", String.valueOf(map.get("appid")));
        context.startActivity(intent);
    }
}
