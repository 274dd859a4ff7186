// Stand-in for Umeng Share (not served by any registry): open() shows the share panel (the display list); the picked
// platform gets the page through its app (an ACTION_SEND to its package) and the listener hears onStart then onResult,
// or onError when that app is not installed; closing the panel is onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};
    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) names[i] = NAMES[platforms[i].ordinal()];
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, (dialog, which) -> share(platforms[which]))
                .setOnCancelListener(dialog -> {
                    if (listener != null && platforms.length > 0) listener.onCancel(platforms[0]);
                }).show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) listener.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) listener.onError(platform, new IllegalStateException(platform + " is not installed"));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform))
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.toText()));
        if (listener != null) listener.onResult(platform);
    }
}
