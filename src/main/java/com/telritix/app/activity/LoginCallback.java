/*
 * Signs in with the account saved in the "sp" preferences and acts on the server's reply. login()
 * sends the saved account and password as an asynchronous request with this object as its
 * callback. On a reply, onSuccess parses the JSON: if "msg" contains 成功, it saves the returned
 * profile fields and opens MainActivity; otherwise it opens LoginActivity. An unparseable reply
 * takes the same path as a rejected login, and a request failure does nothing.
 */
package com.telritix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.image.effects.HttpCallback;
import http.HttpRequest;
import json.JsonMapper;
import json.JsonException;
import toast.ToastHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginCallback extends HttpCallback {
    public final Activity activity;

    // answers the sign-in of the splash (its countdown and its skip button) and of LoginActivity
    public LoginCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    // signs in with the account saved in prefs "sp"; the reply comes to this callback
    public void login() {
        SharedPreferences sp = activity.getSharedPreferences("sp", Context.MODE_PRIVATE);
        // LinkedHashMap keeps the parameters in insertion order, so account is sent before
        // password.
        Map<String, String> params = new LinkedHashMap<>();
        // With nothing saved, both values are empty strings and the request is still sent.
        params.put("account", sp.getString("账号", ""));
        params.put("password", sp.getString("密码", ""));
        new HttpRequest("http://www.server.example/api/login.php", params, null, null).build().enqueue(this);
    }

    // 成功代码,此函数用来解析 Json 数据
    @Override
    public void onSuccess(Object object) {
        String responseBody = (String) object;
        try {
            JsonMapper jsonMapper = new JsonMapper();
            HashMap<String, String> config;
            // The cast is unchecked, so values that are not strings are only detected when they
            // are read.
            config = (HashMap<String, String>) jsonMapper.fromJson(responseBody, new LoginResultType().getType());
            // A missing "msg" becomes the text "null", which does not contain 成功, so the
            // rejected-login branch runs.
            if (String.valueOf(config.get("msg")).contains("成功")) {
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("账号", String.valueOf(activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("账号", ""))).apply();
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("密码", String.valueOf(activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("密码", ""))).apply();
                // Each field is written through its own edit() and apply(); a missing reply field
                // is saved as the text "null".
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("email", String.valueOf(config.get("email"))).apply();
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("token", String.valueOf(config.get("token"))).apply();
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("notice", String.valueOf(config.get("notice"))).apply();
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("user", String.valueOf(config.get("user"))).apply();
                activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("time", String.valueOf(config.get("time"))).apply();
                ToastHelper.makeText(activity, "登录成功").show();
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else {
                ToastHelper.makeText(activity, "登录失败").show();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } catch (JsonException e) {
            e.printStackTrace();
            ToastHelper.makeText(activity, "登录失败").show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    // 错误代码
    @Override
    public void onFailure(Exception exception) {
    }
}
