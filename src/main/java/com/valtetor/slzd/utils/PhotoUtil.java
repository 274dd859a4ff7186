/*
 * Opens the PictureSelector library to pick one image, either from the gallery or from the camera,
 * and reads back the chosen file paths. Both entry points start the picker with request code 188,
 * so the caller's onActivityResult must check that code and pass the returned Intent to
 * getPhotoPath. toShowDialog offers both sources in an action sheet, each with cropping on.
 */
package com.valtetor.slzd.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoUtil {

    /**
     * Picks a single image from the gallery in a three-column grid and always compresses it.
     * isClip turns on free-style cropping with a circular dimmed overlay at a 1:1 ratio.
     */
    public static void toPhotoAlbum(final Activity activity, final boolean isClip) {
        PictureSelector.create(activity)
                .openGallery(1)
                .theme(R.style.picture_slzd_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(isClip)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(300, 300)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(isClip)
                .circleDimmedLayer(isClip)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .cropCompressQuality(70)
                .minimumCompressSize(300)
                .forResult(188);
    }

    /**
     * Both sheet items crop, and the camera item also compresses.
     */
    public static void toShowDialog(final Activity activity) {
        new ActionSheetDialog(activity).builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toPhotography(activity, true, true);
                    }
                })
                .addSheetItem("从相册里选择", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toPhotoAlbum(activity, true);
                    }
                })
                .setCancelText("取消")
                .show();
    }

    /**
     * Camera capture with compression but no cropping.
     */
    public static void toPhotograph(final Activity activity) {
        toPhotography(activity, false, true);
    }

    /**
     * Returns one path per selected item, preferring the compressed file, then the cropped one,
     * then the original. An item that was both cropped and compressed yields its compressed path.
     */
    public static List<String> getPhotoPath(Intent data) {
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        List<String> s = new ArrayList<>();
        for (int i = 0; i < localMedia.size(); i++) {
            if (localMedia.get(i).isCompressed()) {
                s.add(localMedia.get(i).getCompressPath());
            } else if (localMedia.get(i).isCut()) {
                s.add(localMedia.get(i).getCutPath());
            } else {
                s.add(localMedia.get(i).getPath());
            }
        }
        return s;
    }

    /**
     * Opens the camera directly for one image. isClip enables cropping with rotate and scale
     * gestures, and isCompress controls compression. The result arrives under request code 188,
     * the same as the gallery pick.
     */
    public static void toPhotography(Activity activity, boolean isClip, boolean isCompress) {
        //单独拍照
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(isClip)
                .compress(isCompress)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(isClip)
                .circleDimmedLayer(isClip)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .cropCompressQuality(70)
                .minimumCompressSize(300)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }
}
