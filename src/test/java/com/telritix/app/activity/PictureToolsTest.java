/*
 * Tests the picture tool screens on generated bitmaps. tiles builds a 90-pixel picture that is a 3
 * by 3 grid of 30-pixel tiles coloured from TILES in row order, so each test can predict a pixel
 * from its tile. pick taps the screen's choose button, hands the file to Tools.pick, and waits for
 * the result bitmap in the img view. Saved files are expected under toolbox, and the nine-cut test
 * reads the paths the media scanner received.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.abrjh.app.R;
import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** The picture tools, on a picture of nine 30-pixel tiles. */
public class PictureToolsTest extends AppTest {
    /**
     * Tile colours in row order: the top row is two greys and red, the middle row green, blue and
     * white, and the bottom row black, yellow and cyan.
     */
    private static final int[] TILES = {0xFF646464, 0xFF969696, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW, Color.CYAN};

    // picks the picture and waits until the screen shows its result
    private static Bitmap pick(Activity activity, File picture) throws Exception {
        activity.findViewById(R.id.button1).performClick();
        Tools.pick(activity, picture);
        ImageView img = activity.findViewById(R.id.img);
        // The result is set asynchronously, so the view is polled until it holds a drawable.
        waitFor(() -> img.getDrawable() != null);
        return ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    private static File toolbox() {
        return new File(Environment.getExternalStorageDirectory(), "示例工具箱/图片");
    }

    private static File tiles() throws Exception {
        // For example, pixel (75, 15) is in column 2, row 0, so its index is 2 + 0 * 3 = 2, which
        // is red.
        return Tools.picture(90, (x, y) -> TILES[x / 30 + y / 30 * 3]);
    }

    @Test
    public void greyShowsEachPixelsBrightnessAndSavesIt() throws Exception {
        PictureGreyActivity activity = open("图片黑白化", PictureGreyActivity.class).get();
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());
        activity.binding.button1.performClick();
        // Picking no file must leave the view empty.
        Tools.pick(activity, null);
        assertNull(activity.binding.img.getDrawable());

        Bitmap grey = pick(activity, tiles());
        // (75, 15) is red, (15, 45) is green and (45, 45) is blue, and their greys 76, 149 and 29
        // are 255 times the usual luma weights 0.299, 0.587 and 0.114, truncated.
        assertEquals(Color.rgb(76, 76, 76), grey.getPixel(75, 15));
        assertEquals(Color.rgb(149, 149, 149), grey.getPixel(15, 45));
        assertEquals(Color.rgb(29, 29, 29), grey.getPixel(45, 45));
        activity.binding.button2.performClick();
        File saved = Tools.saved();
        assertEquals("已保存到：" + saved, Tools.toast());
        assertEquals(toolbox(), saved.getParentFile());
        // sameAs compares every pixel, so the saved file must hold exactly the bitmap shown.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(grey));
    }

    @Test
    public void colourShowsTheTappedPixel() throws Exception {
        PictureColorActivity activity = open("图片取色", PictureColorActivity.class).get();
        pick(activity, tiles());
        // Idling the main looper lets the image view lay out, so its width and height are set
        // before the touch is placed.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView img = activity.binding.img;
        // Five sixths of the width and one sixth of the height is the centre of the top-right
        // tile, index 2, which is red.
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, img.getWidth() * 5 / 6f, img.getHeight() / 6f, 0));
        assertEquals("#FFFF0000", activity.binding.textview.getText().toString());
    }

    @Test
    public void claritySharpensAndHideMakesBrightnessOpacity() throws Exception {
        Bitmap sharp = pick(open("图片清晰化", PictureClarityActivity.class).get(), tiles());
        // across the edge of the two grey tiles (100 | 150) the step widens to 50 | 200; inside a tile nothing changes
        assertEquals(Color.rgb(50, 50, 50), sharp.getPixel(29, 10));
        assertEquals(Color.rgb(200, 200, 200), sharp.getPixel(30, 10));
        assertEquals(0xFF646464, sharp.getPixel(15, 15));

        Bitmap hidden = pick(open("隐藏图片", PictureHideActivity.class).get(), tiles());
        // Brightness becomes alpha over white: the red tile's brightness 76 becomes alpha 76, the
        // black tile at (15, 75) becomes fully clear, and the white tile at (75, 45) stays opaque
        // white.
        assertEquals(Color.argb(76, 255, 255, 255), hidden.getPixel(75, 15));
        assertEquals(0, Color.alpha(hidden.getPixel(15, 75)));
        assertEquals(Color.WHITE, hidden.getPixel(75, 45));
    }

    @Test
    public void compressShowsBothSizesAndSavesTheJpeg() throws Exception {
        PictureCompressActivity activity = open("图片压缩", PictureCompressActivity.class).get();
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());

        // A fixed seed gives the same picture of random opaque pixels on every run.
        Random random = new Random(7);
        File picture = Tools.picture(300, (x, y) -> random.nextInt() | 0xFF000000);
        pick(activity, picture);
        String sizes = activity.binding.textview.getText().toString();
        // Sizes are whole kilobytes by integer division, so a 900000-byte original shows as 878
        // KB.
        assertTrue(sizes, sizes.matches("原图：" + picture.length() / 1024 + " KB，压缩后：\\d+ KB"));
        activity.binding.button2.performClick();
        File saved = Tools.saved();
        // The saved file must end in ".jpg" and be smaller than half of the original's byte count.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() < picture.length() / 2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, filling outMimeType and outWidth without
        // decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(300, options.outWidth);
    }

    @Test
    public void nineCutsTheTilesAndSavesThem() throws Exception {
        PictureNineActivity activity = open("九宫格切图", PictureNineActivity.class).get();
        activity.binding.button2.performClick();
        assertEquals("请选择图片", Tools.toast());

        activity.binding.button1.performClick();
        Tools.pick(activity, tiles());
        // lastDesBitmaps being set shows that the cut has finished.
        waitFor(() -> activity.lastDesBitmaps != null);
        for (int i = 0; i < 9; i++) {
            Bitmap piece = ((BitmapDrawable) activity.ninePicImageViews.get(i).getDrawable()).getBitmap();
            assertEquals(30, piece.getWidth());
            // Corners (0, 0) and (29, 29) of each 30-pixel piece must both have the tile's colour,
            // so every cut falls exactly on a tile edge.
            assertEquals(TILES[i], piece.getPixel(0, 0));
            assertEquals(TILES[i], piece.getPixel(29, 29));
        }
        activity.binding.button2.performClick();
        assertEquals("已保存到：" + toolbox(), Tools.toast());
        // Files are scanned asynchronously, so the test waits until all nine paths have been
        // recorded.
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 9);
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            // The digit before ".png" is the piece number from 1 to 9, so subtracting 1 gives the
            // TILES index: for example, "-3.png" gives 2, which is red.
            int i = Integer.parseInt(path.replaceAll(".*-(\\d)\\.png$", "$1")) - 1;
            assertEquals(TILES[i], BitmapFactory.decodeFile(path).getPixel(15, 15));
        }
    }
}
