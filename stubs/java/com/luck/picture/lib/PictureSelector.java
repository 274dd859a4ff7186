// Small working replacement for PictureSelector 2.x (not served by any registry): a gallery content URI is copied into the app's cache dir, a result without one is the last camera file; with cropping asked for, the centre of the asked ratio is cut out into a cut file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static Context sContext;
    static File sCameraFile;
    /** The aspect ratio of the crop the last forResult asked for, or null for none. */
    static int[] sCropRatio;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            if (sCameraFile != null) {
                result.add(crop(sCameraFile));
            }
            return result;
        }
        File file = new File(sContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = sContext.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            result.add(crop(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The picked file, and when a crop was asked for, its centre in the asked ratio as the cut file. */
    private static LocalMedia crop(File picked) {
        Bitmap bitmap = sCropRatio == null ? null : BitmapFactory.decodeFile(picked.getAbsolutePath());
        if (bitmap == null) {
            return new LocalMedia(picked.getAbsolutePath());
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = Math.min(w, h * sCropRatio[0] / sCropRatio[1]), ch = Math.min(h, cw * sCropRatio[1] / sCropRatio[0]);
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File file = new File(sContext.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return new LocalMedia(picked.getAbsolutePath());
        }
        return new LocalMedia(picked.getAbsolutePath(), file.getAbsolutePath());
    }
}
