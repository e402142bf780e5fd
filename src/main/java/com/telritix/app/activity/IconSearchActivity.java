/*
 * Runs an icon search from the button or the static onRefresh entry, sending the percent-encoded
 * keyword to IconSearchActivityListener, which fills the grid. exportImage rasterises a tapped
 * row's SVG text into a bitmap. It hands the saved result, or null on a parse error, to
 * PictureTool.showSaved.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityIconSearchBinding;

import java.util.HashMap;

import app.image.effects.AppUtils;
import app.imageloader.ForwardingCallback;
import http.HttpRequest;
import toast.ToastHelper;

/** Searches icons by keyword and shows them as SVG; a tapped icon is saved as a PNG picture. */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = helper.BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图标搜索");
        binding.ctl.setSubtitle("搜索图标，点击保存为图片");
        // Back uses onBackPressed, so any back handling of the activity applies.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button.setOnClickListener(v -> search());
        binding.srl.setOnRefreshListener(new ForwardingCallback(this, 0));
    }

    private void search() {
        // Checks the raw untrimmed text, so a keyword of only spaces still goes out.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, "请输入关键词").show();
            // Stops the refresh spinner, since a pull-to-refresh may have triggered this call.
            binding.srl.finishRefresh();
        } else {
            AppUtils.showLoading(context);
            new HttpRequest("http://www.server.example/api/icon.php?key=" + Uri.encode(String.valueOf(binding.textInputEditText.getText())),
                    null, null, null).build().enqueue(new IconSearchActivityListener(this));
        }
    }

    /** Pulling the list down searches again. */
    public static void onRefresh(IconSearchActivity activity, RefreshLayout refreshLayout) {
        activity.search();
    }

    /** Draws the icon's SVG at 512 × 512 and saves it as a PNG. */
    public void exportImage(HashMap<String, Object> map) {
        try {
            // 512 × 512 pixels at 4 bytes each is 1,048,576 bytes, about 1 MiB per export.
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            // The row's "show_svg" value, taken as text, is the SVG source.
            SVG svg = SVG.getFromString(String.valueOf(map.get("show_svg")));
            // the icon's own width and height would win over the view port: it fills the picture instead
            svg.setDocumentWidth(512);
            svg.setDocumentHeight(512);
            // Draws onto a fresh Canvas backed by the bitmap, which starts fully transparent.
            svg.renderToCanvas(new Canvas(bitmap));
            PictureTool.showSaved(this, AppUtils.saveBitmap(bitmap, PictureTool.DIR, PictureTool.fileName(".png")));
        } catch (SVGParseException e) {
            e.printStackTrace();
            // On a parse error showSaved receives null instead of a saved result.
            PictureTool.showSaved(this, null);
        }
    }
}
