/*
 * Three Picasso loaders that differ in placeholder, error image and transform. Avatar and rounded
 * loads pass through RoundTransform, which paints the source with a clamped BitmapShader as a
 * rounded rectangle on a new ARGB_8888 bitmap.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Picasso 图片加载
 */
public class PicassoUtils {

    /**
     * 车辆图片
     */
    public static void loadCarImg(ImageView view, Context context, String url) {
        Picasso.with(context).load(url).placeholder(R.mipmap.error_picture).error(R.mipmap.error_picture).into(view);
    }

    /**
     * 头像，裁成圆形
     */
    public static void loadHearImg(ImageView view, Context context, String url) {
        // A radius of -1 selects circle mode; avatars get an error image but no placeholder.
        Picasso.with(context).load(url).error(R.mipmap.error_picture).transform(new RoundTransform(-1)).into(view);
    }

    /**
     * 圆角图片，radius 为圆角半径（px）
     */
    public static void loadTransSizImg(ImageView view, Context context, String url, int radius) {
        Picasso.with(context).load(url).placeholder(R.mipmap.error_picture).error(R.mipmap.error_picture).transform(new RoundTransform(radius)).into(view);
    }

    /**
     * 圆角变换；radius 为负时取居中的正方形裁成圆形
     */
    private static class RoundTransform implements Transformation {

        /**
         * Also forms the cache key, so each radius gets its own cached result.
         */
        private final int radius;

        RoundTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            float r = radius;
            // Circle mode: for example a 200x100 source gives a 100x100 result with r 50, a full
            // circle.
            if (radius < 0) {
                width = height = Math.min(width, height);
                r = width / 2f;
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centres the source on the square when cropping to a circle.
            Matrix matrix = new Matrix();
            // For the 200x100 example the shift is -50 in x and 0 in y, so the middle 100 columns
            // are drawn; outside circle mode both offsets are 0.
            matrix.setTranslate((width - source.getWidth()) / 2f, (height - source.getHeight()) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            // Picasso requires a transform that returns a new bitmap to recycle the source;
            // otherwise it throws.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // "round-1" for circles and "round" plus the radius otherwise.
            return "round" + radius;
        }
    }
}
