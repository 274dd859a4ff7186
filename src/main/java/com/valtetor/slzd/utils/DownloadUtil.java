/*
 * Streams an HTTP download to a fixed file name in a directory the caller chooses, and reports
 * progress, success or failure through OnDownloadListener. get() hands out one shared instance.
 * Its Handler on the main looper carries every callback, so listeners may touch views. The request
 * runs on the OkHttp client it shares with HttpUtil. On the callback thread the body is read in 8
 * KB chunks, and each chunk is written to disk before a progress update is posted.
 */
package com.valtetor.slzd.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (the update APK) with OkHttp into saveDir/apkName; the listener is called on the
 * main thread.
 */
public class DownloadUtil {
    public static final String apkName = "slzd.apk";
    private static DownloadUtil downloadUtil;
    /**
     * Bound to the main looper, so Runnables posted from OkHttp's callback thread run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String saveDir, final OnDownloadListener listener) {
        // enqueue returns at once and all listener calls arrive later through handler; listener
        // must be non-null because every callback uses it without a check.
        HttpUtil.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] buf = new byte[8192];
                try {
                    // A non-2xx reply becomes an IOException, so it takes the same failure path as
                    // a broken stream, and finally still closes the response.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // while total still counts the bytes received.
                    final long length = response.body().contentLength();
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(new File(saveDir, apkName))) {
                        long sum = 0;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Final copy of sum for the posted Runnable, since sum keeps changing;
                            // e.g. length 2,000,000 and total 500,000 give progress 25.
                            final long total = sum;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(length > 0 ? (int) (total * 100 / length) : 0, total);
                                }
                            });
                        }
                    }
                    // Posted only after the try-with-resources has closed both streams, so the
                    // whole body is written when onDownloadSuccess runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    failed(listener);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress, long total);

        void onDownloadFailed();
    }
}
