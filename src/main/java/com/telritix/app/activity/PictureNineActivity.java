/*
 * Cuts a picked picture into nine equal pieces off the UI thread and saves a list of bitmaps as
 * numbered PNGs. handleUri stores the picture in bitmapSlicer, shows the progress layer and cuts
 * on a worker thread, then passes the pieces or any runtime failure to bitmapSlicer on the UI
 * thread. save writes each bitmap in lastDesBitmaps and shows one toast naming the folder, or a
 * failure toast if an IOException stops it.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureNineBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.BitmapSaveFunction;
import app.callback.DispatchListener;
import app.imageloader.ActionDispatcher;
import app.imageloader.CallbackAdapter;
import app.image.effects.AppUtils;
import toast.ToastHelper;
import app.image.effects.GridTask;
import utils.UriUtils;

/** Cuts a picked picture into a grid of three by three, shows the nine pieces and saves them. */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {
    /**
     * Holds the source picture, set in handleUri, and the callback that reports a failed cut.
     */
    public final GridTask bitmapSlicer = new GridTask();
    /**
     * The nine image views in grid order, img1 to img9.
     */
    public List<ImageView> ninePicImageViews;
    /**
     * Starts as the same list as ninePicImageViews.
     */
    public List<ImageView> currentImageViewList;
    /**
     * Null until pieces are stored, and save refuses with a toast while it is null.
     */
    public List<Bitmap> lastDesBitmaps;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = helper.BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("九宫格切图");
        binding.ctl.setSubtitle("把一张图片切成九张");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ninePicImageViews = Arrays.asList(binding.img1, binding.img2, binding.img3, binding.img4, binding.img5, binding.img6, binding.img7, binding.img8, binding.img9);
        currentImageViewList = ninePicImageViews;
        bitmapSlicer.callback = new PictureNineActivityListener(this);
        // Registered during setup because the Activity Result API allows registration only before
        // the activity is started.
        ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActionDispatcher(this, 0));
        binding.button1.setOnClickListener(v -> pickImage.launch("image/*"));
        binding.button2.setOnClickListener(v -> save());
    }

    /** Cuts the picked picture on a worker thread; the pieces go to the screen by CallbackAdapter, a failure by DispatchListener. */
    public static void handleUri(PictureNineActivity activity, Uri uri) {
        Bitmap source = PictureTool.decode(activity, uri);
        if (source != null) {
            activity.bitmapSlicer.bitmap = source;
            activity.binding.layoutProgress.setVisibility(View.VISIBLE);
            new Thread(() -> {
                try {
                    List<Bitmap> pieces = new ArrayList<>();
                    // Each piece is a third of the picture, rounded down, so 1000 x 900 gives 333
                    // x 300 pieces and the last column of pixels is dropped. A picture under 3
                    // pixels on a side gives a size of zero, and createBitmap then throws.
                    int width = source.getWidth() / 3, height = source.getHeight() / 3;
                    for (int i = 0; i < 9; i++) {
                        // i % 3 is the column and i / 3 the row, so piece 5 starts at (666, 300)
                        // and the pieces run left to right, top to bottom.
                        pieces.add(Bitmap.createBitmap(source, i % 3 * width, i / 3 * height, width, height));
                    }
                    activity.runOnUiThread(() -> new CallbackAdapter(activity.bitmapSlicer, 0).accept(pieces));
                } catch (RuntimeException e) {
                    activity.runOnUiThread(() -> new DispatchListener(activity.bitmapSlicer, 0).accept(e));
                }
            }).start();
        }
    }

    private void save() {
        if (lastDesBitmaps == null) {
            ToastHelper.makeText(this, "请选择图片").show();
            return;
        }
        File dir = new File(UriUtils.getRootDir() + PictureTool.DIR);
        // All pieces share one timestamped name plus their number, from Image-<time>-1.png up.
        String name = PictureTool.fileName("-");
        try {
            for (int i = 0; i < lastDesBitmaps.size(); i++) {
                new BitmapSaveFunction(this, dir, name + (i + 1) + ".png").apply(lastDesBitmaps.get(i));
            }
            // One toast covers the whole set and appears only after every piece was written.
            ToastHelper.makeText(this, "已保存到：" + dir.getPath()).show();
        } catch (IOException e) {
            e.printStackTrace();
            PictureTool.showSaved(this, null);
        }
    }

    /** Writes one piece as a PNG into dir; its path. */
    public static Object saveBitmap(PictureNineActivity activity, File dir, String fileName, Bitmap bitmap) throws IOException {
        String path = AppUtils.saveBitmap(bitmap, new File(dir, fileName));
        // A null path from AppUtils.saveBitmap becomes an IOException naming the file.
        if (path == null) throw new IOException("not saved: " + fileName);
        // Only a file that was written reaches the media scanner, so galleries can list it.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        return path;
    }
}
