// Small working replacement for PictureSelector 2.x (not served by any registry): one picked file, and its cut file when it was cropped; it is not compressed, so the compress path is the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;

    public LocalMedia(String path) {
        this(path, null);
    }

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return cutPath != null;
    }
}
