/*
 * Compresses a picked picture to JPEG bytes held in memory, previews them and saves them on
 * demand. handleUri decodes the file, compresses it and keeps the bytes in jpeg, and save writes
 * those same bytes. Nothing can be saved until a picture has been handled.
 */
package com.telritix.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.imageloader.ActionDispatcher;
import toast.ToastHelper;
import utils.UriUtils;

/** Compresses a picked picture to a JPEG of quality 50, shows both sizes and saves the JPEG. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureBinding> {
    private byte[] jpeg;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        PictureTool.init(this, "图片压缩", "减小图片文件的大小", new ActionDispatcher(this, 2));
        // Replaces the save listener that PictureTool.init set on button2, so the saved file holds
        // the JPEG bytes rather than a PNG of the image view.
        binding.button2.setOnClickListener(v -> save());
    }

    public static void handleUri(PictureCompressActivity activity, Uri uri) {
        String path = uri == null ? null : UriUtils.getPath(activity, uri);
        Bitmap source = BitmapFactory.decodeFile(path);
        // Nothing changes unless decoding produced a bitmap, which covers a cancelled pick or a
        // file that is not a picture.
        if (source != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.JPEG, 50, out);
            activity.jpeg = out.toByteArray();
            // The preview is decoded from the compressed bytes, so the loss in quality shows.
            activity.binding.img.setImageBitmap(BitmapFactory.decodeByteArray(activity.jpeg, 0, activity.jpeg.length));
            // Sizes use integer division by 1024, so 2,560,000 bytes shows as 2500 KB and anything
            // under 1024 bytes shows as 0 KB.
            activity.binding.textview.setText("原图：" + new File(path).length() / 1024 + " KB，压缩后：" + activity.jpeg.length / 1024 + " KB");
        }
    }

    private void save() {
        if (jpeg == null) {
            ToastHelper.makeText(this, "请选择图片").show();
            return;
        }
        File file = new File(UriUtils.getRootDir() + PictureTool.DIR, PictureTool.fileName(".jpg"));
        // The folder is created first because FileOutputStream cannot open a file whose folder is
        // missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
            PictureTool.showSaved(this, file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // A null path makes showSaved report the failure.
            PictureTool.showSaved(this, null);
        }
    }
}
