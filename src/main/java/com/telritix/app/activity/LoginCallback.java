package com.telritix.app.activity;

import android.content.Context;
import android.content.Intent;

import app.image.effects.ActivityHolder;
import json.JsonMapper;
import json.JsonException;
import toast.ToastHelper;

import java.util.HashMap;

public final class LoginCallback extends ActivityHolder {
    public final ConfigTimerTask task;

    public LoginCallback(ConfigTimerTask task) {
        super(1);
        this.task = task;
    }

    // 成功代码,此函数用来解析 Json 数据
    @Override
    public void onSuccess(Object object) {
        String responseBody = (String) object;
        try {
            JsonMapper jsonMapper = new JsonMapper();
            HashMap<String, String> config;
            config = (HashMap<String, String>) jsonMapper.fromJson(responseBody, new LoginResultType().type);
            if (String.valueOf(config.get("msg")).contains("成功")) {
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("账号", String.valueOf(task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("账号", ""))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("密码", String.valueOf(task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("密码", ""))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("email", String.valueOf(config.get("email"))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("token", String.valueOf(config.get("token"))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("notice", String.valueOf(config.get("notice"))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("user", String.valueOf(config.get("user"))).apply();
                task.activity.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("time", String.valueOf(config.get("time"))).apply();
                ToastHelper.success(task.activity, "登录成功").show();
                task.activity.startActivity(new Intent(task.activity, MainActivity.class));
            } else {
                ToastHelper.error(task.activity, "登录失败").show();
                task.activity.startActivity(new Intent(task.activity, LoginActivity.class));
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }

    // 错误代码
    @Override
    public void onFailure(Exception exception) {
    }
}
