/*
 * Glide bitmap transformation that center-crops an image to the requested size and then redraws it
 * through a bitmap shader, either as a rounded rectangle or with a top band left unpainted. The
 * constructors fix a pixel radius and a drawing type. transform chains the crop into roundCrop,
 * which takes its output bitmap from Glide's pool when one is free.
 */
package com.peltevo.shugg.watermark.constants;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * @desc 图片圆角矩形方形
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Per instance, so each transform draws with the radius and type it was constructed with.
     */
    private float radius = 0f;
    /**
     * Selects the shape: 0 draws a rounded rectangle, 1 draws a plain rectangle starting 100
     * pixels down, and any other value draws nothing onto the result.
     */
    private int type = 0;

    /**
     * 默认圆角大小 4dp
     */
    public GlideRoundTransform() {
        this(4);
    }

    /**
     * 圆角大小 单位dp
     */
    public GlideRoundTransform(int dp) {
        type = 0;
        // Converts dp to pixels with the system display density, e.g. the default 4dp at density
        // 3.0 gives a 12-pixel radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(int dp, int type) {
        this.type = type;
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the cropped source size and uses ARGB_8888 so the cut-away corners
        // can stay transparent. A new bitmap is created only when the pool has none to reuse.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        if (type == 0) {
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        if (type == 1) {
            RectF rectF = new RectF(0f, 100f, source.getWidth(), source.getHeight());
            canvas.drawRect(rectF, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
