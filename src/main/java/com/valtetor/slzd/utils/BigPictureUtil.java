/*
 * Reads a picture's size first, then decodes it with a power-of-two sample picked for the target
 * view.
 */
package com.valtetor.slzd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes large pictures downsampled to the size of the view that shows them.
 */
public class BigPictureUtil {

    /**
     * 按控件大小压缩加载图片(控件未测量时按屏幕大小)
     */
    public static Bitmap BitmapShrink(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, options);
        int width = view.getWidth() > 0 ? view.getWidth() : UiUtil.getScreenWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : UiUtil.getHeight();
        int sample = 1;
        // Doubles the sample while the halved picture still covers the target on both sides. For
        // example, a 4000x3000 file for a 1000x700 view goes to 2, then to 4 (1000x750), and stops
        // because 4000/8 = 500 < 1000.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
