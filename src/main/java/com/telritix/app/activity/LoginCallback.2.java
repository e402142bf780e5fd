package com.telritix.app.activity;

import android.content.Context;
import android.content.Intent;

import app.image.effects.ActivityHolder;
import json.JsonConverter;
import json.JsonFormatException;
import toast.ToastHelper;

import java.util.HashMap;

public final class LoginCallback extends ActivityHolder {
    public LoginCallback(final FirstActivity$1 outer) {
        super(1);
        this.outer = outer;
    }

    public final FirstActivity$1 outer;

    @Override
    public void onSuccess(Object result) {
        final String response = (String) result;
        try {
            final HashMap<String, Object> data = new JsonConverter().fromJson(response, new MapTokenAlpha06().type);
            if (String.valueOf(data.get("msg")).contains("成功")) {
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("账号", String.valueOf(outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("账号", ""))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("密码", String.valueOf(outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("密码", ""))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("email", String.valueOf(data.get("email"))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("token", String.valueOf(data.get("token"))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("notice", String.valueOf(data.get("notice"))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("user", String.valueOf(data.get("user"))).apply();
                outer.this$0.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("time", String.valueOf(data.get("time"))).apply();
                ToastHelper.success(outer.this$0, "登录成功").show();
                outer.this$0.startActivity(new Intent(outer.this$0, MainActivity.class));
            } else {
                ToastHelper.error(outer.this$0, "登录失败").show();
                outer.this$0.startActivity(new Intent(outer.this$0, LoginActivity.class));
            }
        } catch (JsonFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {

    }
}
