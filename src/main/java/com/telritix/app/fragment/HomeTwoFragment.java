/*
 * Builds the home tool grid. Each of the seven name arrays becomes chips in the matching
 * ChipGroup, and every chip, like the search button, gets a BatteryResetClickListener built from
 * this fragment, its binding and 1. handleClick tells the two kinds apart by comparing the view
 * with the search button; any other view is read as a tool chip, and its text goes to
 * DialogHelper.openTool. lazyLoad has nothing to do because the grid comes from static arrays.
 */
package com.telritix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telritix.app.activity.SearchToolActivity;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentHomeTwoBinding;

import app.dialog.BatteryResetClickListener;
import dialog.DialogHelper;

/**
 * The home tool grid: one group of buttons per category, each opening its tool by name.
 */
public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    // the tools of each category, by the names the tool router (DialogHelper.openTool) opens them by
    public static String[] title1 = {"Base64加解密", "分贝仪", "字体大小调节", "LED字幕", "尺子", "屏幕检测", "数字时钟", "网页获源", "下载管理"};
    public static String[] title2 = {"图片转链接", "图片加水印", "图片黑白化", "图片取色", "图片清晰化", "隐藏图片", "图片压缩", "九宫格切图", "图标搜索"};
    public static String[] title3 = {"短视频解析", "抖音/快手去水印", "抖音图集提取", "快手图集提取"};
    public static String[] title4 = {"桌面视频壁纸", "视频壁纸", "手机壁纸", "壁纸搜索", "头像大全"};
    public static String[] title5 = {"电视直播", "限时福利", "视频搜索", "小霸王游戏", "资源网站", "在线音乐", "音乐下载"};
    public static String[] title6 = {"汉语字典", "星座运势", "历史上的今天", "缩写查询", "热搜榜", "QQ特权查询"};
    /**
     * A name here is both the chip's text and the string openTool receives, so renaming one
     * changes which tool the chip asks for.
     */
    public static String[] title7 = {"修改DPI", "高级重启", "重置电池信息", "Root截图"};

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity activity) {
        binding.search.setOnClickListener(new BatteryResetClickListener(this, binding, 1));
        // titles and groups pair up by index, so both arrays need the same length and order; the
        // loop runs over titles.length.
        String[][] titles = {title1, title2, title3, title4, title5, title6, title7};
        ChipGroup[] groups = {binding.group1, binding.group2, binding.group3, binding.group4, binding.group5, binding.group6, binding.group7};
        for (int i = 0; i < titles.length; i++) {
            for (String name : titles[i]) {
                Chip chip = new Chip(activity);
                chip.setText(name);
                chip.setOnClickListener(new BatteryResetClickListener(this, binding, 1));
                groups[i].addView(chip);
            }
        }
    }

    @Override
    public void lazyLoad() {
    }

    // the search button opens the tool search; a tool button opens its tool
    public static void handleClick(HomeTwoFragment fragment, FragmentHomeTwoBinding binding, View view) {
        if (view == binding.search) {
            fragment.startActivity(new Intent(fragment.context, SearchToolActivity.class));
        } else {
            // Any view other than the search button is taken to be a TextView, which a Chip is.
            DialogHelper.openTool(fragment.context, String.valueOf(((TextView) view).getText()));
        }
    }
}
