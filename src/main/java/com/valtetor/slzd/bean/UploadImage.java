package com.valtetor.slzd.bean;

/** Answer to an image upload: the stored file name and its URL. */
public class UploadImage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String filename;
        private String path;

        public String getFilename() {
            return filename;
        }

        public String getPath() {
            return path;
        }
    }
}
