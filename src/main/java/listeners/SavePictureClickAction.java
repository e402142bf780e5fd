/*
 * Saves a picture row through AppUtils.saveFile, passing the view's context, a title, a path hint,
 * the picture address taken from the row item, a target folder and a time-stamped file name.
 */
package listeners;

import android.view.View;

import com.telritix.app.base.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.image.effects.AppUtils;

/** A picture row (WallpaperTwoActivity kind 7, AtlasKuaishouActivity kind 3, avatars kind 8): saves its "img". */
public class SavePictureClickAction implements BaseAdapter.OnItemClickListener {
    public final Object target;

    public SavePictureClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        // The item must be a HashMap; String.valueOf turns a missing img into the text null, and
        // the millisecond stamp keeps names apart for saves a millisecond or more apart.
        AppUtils.saveFile(view.getContext(), "保存图片", "图片保存路径：手机储存/示例工具箱/图片/", String.valueOf(((HashMap) item).get("img")), "/示例工具箱/图片/", "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png");
    }
}
