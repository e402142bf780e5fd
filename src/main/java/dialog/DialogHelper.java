/*
 * Maps a tool name to the thing that opens it. openTool first checks four names that build a
 * MaterialAlertDialog on the spot, each handing the chosen action to a listener class. Any other
 * name is looked up in a static table of activity classes, and a match is started with an explicit
 * Intent. A name found in neither place does nothing. The table is filled once in the static
 * initializer and only read after that.
 */
package dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telritix.app.activity.AbbreviationActivity;
import com.telritix.app.activity.AtlasDouyinActivity;
import com.telritix.app.activity.AtlasKuaishouActivity;
import com.telritix.app.activity.AvatarActivity;
import com.telritix.app.activity.Base64Activity;
import com.telritix.app.activity.ClockActivity;
import com.telritix.app.activity.DecibelActivity;
import com.telritix.app.activity.DictionaryActivity;
import com.telritix.app.activity.DownloadActivity;
import com.telritix.app.activity.FontSizeActivity;
import com.telritix.app.activity.GameSearchActivity;
import com.telritix.app.activity.HistoryActivity;
import com.telritix.app.activity.HoroscopeActivity;
import com.telritix.app.activity.HotSearchActivity;
import com.telritix.app.activity.IconSearchActivity;
import com.telritix.app.activity.IptvActivity;
import com.telritix.app.activity.LedActivity;
import com.telritix.app.activity.MusicActivity;
import com.telritix.app.activity.MusicSearchActivity;
import com.telritix.app.activity.PictureClarityActivity;
import com.telritix.app.activity.PictureColorActivity;
import com.telritix.app.activity.PictureCompressActivity;
import com.telritix.app.activity.PictureGreyActivity;
import com.telritix.app.activity.PictureHideActivity;
import com.telritix.app.activity.PictureNineActivity;
import com.telritix.app.activity.PictureUrlActivity;
import com.telritix.app.activity.PictureWaterActivity;
import com.telritix.app.activity.QqPrivilegeActivity;
import com.telritix.app.activity.RulerActivity;
import com.telritix.app.activity.ScreenActivity;
import com.telritix.app.activity.ShortVideoActivity;
import com.telritix.app.activity.ShortVideoWebActivity;
import com.telritix.app.activity.VideoSearchActivity;
import com.telritix.app.activity.VideoWallpaperActivity;
import com.telritix.app.activity.VideoWallpaperOneActivity;
import com.telritix.app.activity.WallpaperOneActivity;
import com.telritix.app.activity.WallpaperSearchActivity;
import com.telritix.app.activity.WebActivity;
import com.telritix.app.activity.WebCodeActivity;
import com.telritix.app.activity.YellowActivity;
import com.telritix.app.databinding.DialogEditBinding;

import java.util.HashMap;

import app.dialog.BatteryResetClickListener;
import app.dialog.CustomDpiClickListener;
import app.dialog.DensityChoiceListener;
import app.dialog.RebootOptionListener;
import app.dialog.ScreenshotChoiceListener;

/**
 * Opens a tool by its name: the screen whose toolbar shows that title, or the dialog of a root tool.
 */
public final class DialogHelper {
    /**
     * Keys are the exact display strings callers pass in, and lookup is exact, so every character
     * has to match.
     */
    private static final HashMap<String, Class<?>> SCREENS = new HashMap<>();

    static {
        // Each put adds one tool; a repeated key would keep only the last class.
        SCREENS.put("Base64加解密", Base64Activity.class);
        SCREENS.put("分贝仪", DecibelActivity.class);
        SCREENS.put("字体大小调节", FontSizeActivity.class);
        SCREENS.put("LED字幕", LedActivity.class);
        SCREENS.put("尺子", RulerActivity.class);
        SCREENS.put("屏幕检测", ScreenActivity.class);
        SCREENS.put("图片转链接", PictureUrlActivity.class);
        SCREENS.put("图片加水印", PictureWaterActivity.class);
        SCREENS.put("汉语字典", DictionaryActivity.class);
        SCREENS.put("在线音乐", MusicActivity.class);
        SCREENS.put("音乐下载", MusicSearchActivity.class);
        SCREENS.put("星座运势", HoroscopeActivity.class);
        SCREENS.put("数字时钟", ClockActivity.class);
        SCREENS.put("历史上的今天", HistoryActivity.class);
        SCREENS.put("缩写查询", AbbreviationActivity.class);
        SCREENS.put("热搜榜", HotSearchActivity.class);
        SCREENS.put("QQ特权查询", QqPrivilegeActivity.class);
        SCREENS.put("头像大全", AvatarActivity.class);
        SCREENS.put("资源网站", WebActivity.class);
        SCREENS.put("网页获源", WebCodeActivity.class);
        SCREENS.put("短视频解析", ShortVideoActivity.class);
        SCREENS.put("抖音/快手去水印", ShortVideoWebActivity.class);
        SCREENS.put("抖音图集提取", AtlasDouyinActivity.class);
        SCREENS.put("快手图集提取", AtlasKuaishouActivity.class);
        SCREENS.put("壁纸搜索", WallpaperSearchActivity.class);
        SCREENS.put("桌面视频壁纸", VideoWallpaperActivity.class);
        SCREENS.put("视频壁纸", VideoWallpaperOneActivity.class);
        SCREENS.put("电视直播", IptvActivity.class);
        SCREENS.put("小霸王游戏", GameSearchActivity.class);
        SCREENS.put("限时福利", YellowActivity.class);
        SCREENS.put("下载管理", DownloadActivity.class);
        SCREENS.put("图片黑白化", PictureGreyActivity.class);
        SCREENS.put("图片取色", PictureColorActivity.class);
        SCREENS.put("图片清晰化", PictureClarityActivity.class);
        SCREENS.put("隐藏图片", PictureHideActivity.class);
        SCREENS.put("图片压缩", PictureCompressActivity.class);
        SCREENS.put("九宫格切图", PictureNineActivity.class);
        SCREENS.put("图标搜索", IconSearchActivity.class);
        SCREENS.put("视频搜索", VideoSearchActivity.class);
        SCREENS.put("手机壁纸", WallpaperOneActivity.class);
    }

    private DialogHelper() {
    }

    /**
     * A switch on a String compares with equals, and a null name throws NullPointerException.
     */
    public static void openTool(Context context, String name) {
        switch (name) {
            // A checked index of -1 starts with nothing selected. With a null item listener,
            // tapping an item only marks it, and the choice is handled by the positive-button
            // listener.
            case "修改DPI":
                new MaterialAlertDialogBuilder(context).setTitle(name)
                        .setSingleChoiceItems(new String[]{"320", "360", "400", "440", "480", "520"}, -1, null)
                        .setPositiveButton("确定", new DensityChoiceListener(context))
                        .setNeutralButton("自定义", new CustomDpiClickListener(context, DialogEditBinding.inflate(LayoutInflater.from(context))))
                        .setNegativeButton("取消", null)
                        .show();
                // Returning here keeps the dialog cases from falling through to the activity
                // lookup below.
                return;
            // Same pattern with seven options: no preselection, and the action is left to
            // RebootOptionListener on OK.
            case "高级重启":
                new MaterialAlertDialogBuilder(context).setTitle(name)
                        .setSingleChoiceItems(new String[]{"重启", "软重启", "重启系统界面", "关机", "重启到Recovery", "重启到Bootloader", "安全模式"}, -1, null)
                        .setPositiveButton("确定", new RebootOptionListener(context))
                        .setNegativeButton("取消", null)
                        .show();
                return;
            case "重置电池信息":
                // getButton only returns the button after show(), which is why the listener is
                // attached below, on the shown dialog.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(name)
                        .setMessage("将电池的电量和充电状态恢复为系统的实际数值")
                        .setPositiveButton("确定", null)
                        .setNegativeButton("取消", null)
                        .show();
                // Setting the button's own click listener replaces the dialog's automatic close on
                // OK. BatteryResetClickListener receives both the dialog and the context.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new BatteryResetClickListener(dialog, context, 0));
                return;
            // Two choices, handled like the DPI dialog through ScreenshotChoiceListener.
            case "Root截图":
                new MaterialAlertDialogBuilder(context).setTitle(name)
                        .setSingleChoiceItems(new String[]{"立即截图", "5秒后截图"}, -1, null)
                        .setPositiveButton("确定", new ScreenshotChoiceListener(context))
                        .setNegativeButton("取消", null)
                        .show();
                return;
        }
        // Reached only when no dialog case matched, and a name absent from the table returns
        // without doing anything.
        Class<?> screen = SCREENS.get(name);
        // No NEW_TASK flag is added, so the context is expected to be an Activity.
        if (screen != null) context.startActivity(new Intent(context, screen));
    }
}
