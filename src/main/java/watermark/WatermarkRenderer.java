/*
 * Builds a watermarked bitmap by layering drawing passes over a source bitmap without drawing on
 * the source itself. The constructor runs every pass at once: each ShadowDefaults item goes
 * through drawItem, then the single config, then each option through drawText. A text pass copies
 * the current baseBitmap into a new bitmap of the source's size and format and draws onto that
 * copy. The copy then becomes both baseBitmap and outputBitmap, so later passes stack on earlier
 * ones.
 */
package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.shadow.config.ShadowDefaults;
import app.shadow.config.ShadowOptions;

public final class WatermarkRenderer {

    public Context context;
    public ShadowOptions config;
    /**
     * Accumulated result that the next pass copies from; it starts as the source and is replaced
     * by each new copy.
     */
    public Bitmap baseBitmap;
    /**
     * Set together with baseBitmap at every assignment, so once the constructor returns it holds
     * the final layered image.
     */
    public Bitmap outputBitmap;
    /**
     * Serves as the template for each copy's size and pixel config, as the scale for placement
     * offsets, and as a non-null gate for drawing.
     */
    public Bitmap sourceBitmap;
    public boolean tile;


    public WatermarkRenderer(@NonNull Context context, @NonNull Bitmap sourceBitmap, @Nullable List<ShadowDefaults> defaults, @Nullable ShadowOptions config, @Nullable List<ShadowOptions> options, boolean tile) {
        this.context = context;
        this.tile = tile;
        this.sourceBitmap = sourceBitmap;
        this.config = config;

        this.baseBitmap = sourceBitmap;
        this.outputBitmap = sourceBitmap;

        // Defaults are drawn before the main config and options after it, so the options end up on
        // top.
        if (defaults != null){
            for (int i = 0; i < defaults.size(); i++){
                drawItem(defaults.get(i));
            }
        }

        drawText(this.config);

        if (options != null){
            for (int i = 0; i < options.size(); i++){
                drawText(options.get(i));
            }
        }

    }

    /**
     * Draws config.text onto a fresh copy of the current result. config.text must be non-null,
     * since its length is read.
     */
    public final void drawText(ShadowOptions config) {
        // A null config, such as the constructor's config argument when none is given, leaves the
        // result unchanged.
        if (config == null || sourceBitmap == null) {
            return;
        }

        Paint paint = new Paint(); // 创建画笔
        // This paint composites the rotated text bitmap, so its alpha fades the whole watermark;
        // textPaint's alpha below separately sets glyph opacity.
        paint.setAlpha(config.alpha);
        Bitmap srcCopy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(srcCopy);
        canvas.drawBitmap(baseBitmap, 0, 0, null); // 在 0,0坐标开始画入原图
        // 绘制文字
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(config.textColor);
        textPaint.setStyle(config.style);
        // Alpha values outside 0 to 255 are not applied to the glyphs, which keep the TextPaint's
        // default alpha.
        if (config.alpha >= 0 && config.alpha <= 255) {
            textPaint.setAlpha(config.alpha);
        }
        // textSize is in dp, converted to pixels and truncated. For example, 12 dp at
        // density 2.0 gives 24 px.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.textSize, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeWidth(5.0F);
        // Ascent is negative, so negating it gives the height above the baseline; for example,
        // ascent -20.4 becomes (int) 21.4 = 21.
        float lineHeight = (int) (-textPaint.ascent() + 1);
        Rect rect = new Rect();
        textPaint.getTextBounds(config.text, 0, config.text.length(), rect);
        int width = rect.width();
        // Bounds width plus 20 px padding, capped at the measured advance: bounds 100 and advance
        // 110 give 120, which is then capped to 110.
        width += 20;
        // 第一行文字宽度
        int firstLineMaxLength = (int) textPaint.measureText(config.text);
        if (width > firstLineMaxLength) {
            width = firstLineMaxLength;
        }

        // The wrap width equals the full measured advance, so the text lays out on one line unless
        // it contains line breaks.
        StaticLayout layout = new StaticLayout(config.text, 0, config.text.length(), textPaint, firstLineMaxLength,
                Layout.Alignment.ALIGN_NORMAL, 2, 2, false);
        int lineCount = layout.getLineCount();
        // Each line's height is lineHeight plus descent plus 3, truncated: lineHeight 21 and
        // descent 5.3 give 29, so two lines give 58 px.
        int height = lineCount * (int)(lineHeight + textPaint.descent() + 3);

        // The 1x1 fallback keeps createBitmap from getting a zero size, for example when empty
        // text measures 0 wide.
        Bitmap output = Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        if (width > 0 && height > 0) {
            output = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        }
        Canvas canvasTemp = new Canvas(output);
        canvasTemp.drawColor(Color.TRANSPARENT);
        layout.draw(canvasTemp);

        // 旋转文字参数
        Bitmap rotatedText = rotate(output, (int) config.offset.angle);
        if (tile) {
            // 设置平铺图片着色器
            android.graphics.BitmapShader bitmapShader = new android.graphics.BitmapShader(rotatedText, android.graphics.Shader.TileMode.REPEAT,
                    android.graphics.Shader.TileMode.REPEAT);
            paint.setShader(bitmapShader);
            // 画出来
            canvas.drawRect(canvas.getClipBounds(), paint);

        } else {
            // 指定位置绘制
            canvas.drawBitmap(rotatedText, (float) config.offset.offsetPercentX * sourceBitmap.getWidth(), (float) config.offset.offsetPercentY * sourceBitmap.getHeight(), paint);
        }

        // The copy is swapped in only after drawing, so the next pass draws over this one.
        baseBitmap = srcCopy;
        outputBitmap = baseBitmap;

    }

    /**
     * Dispatches on the item's type string; a type not listed does nothing. item.type must be
     * non-null, since switching on a null String throws NullPointerException.
     */
    public final void drawItem(ShadowDefaults item) {
        if (item == null || sourceBitmap == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAlpha(item.alpha);
        Bitmap srcCopy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(srcCopy);
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        switch (item.type){
            case "canvas":
                drawCanvas(item.canvas);
                break;
            case "text":
                drawText(item.text);
                break;
            case "IDCardImage":
                drawIDCardImage(item.IDCardImage);
                break;
            case "phoneImage":
                drawPhoneImage(item.phoneImage);
                break;
            case "Bitmap":
                drawBitmap(item.bitmap);
            default:{
                break;
            }
        }
    }

    private void drawCanvas(ShadowDefaults.Canvas canvas) {

    }

    private void drawText(ShadowDefaults.Text text) {

    }

    private void drawIDCardImage(ShadowDefaults.IDCardImage idCardImage) {

    }

    private void drawPhoneImage(ShadowDefaults.PhoneImage phoneImage) {

    }

    private void drawBitmap(ShadowDefaults.Bitmap bitmap) {

    }

    /**
     * 图片旋转
     */
    public final Bitmap rotate(Bitmap src, int angle) {
        // Rotates about the bitmap's center. With a matrix, createBitmap sizes the result to the
        // rotated bounds, so 90 degrees on a 100x40 bitmap yields 40x100, and true turns on
        // filtering.
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
