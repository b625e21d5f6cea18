// Stand-in for the Umeng share SDK com.umeng.socialize.ShareAction: hands the text, or the image when one is given, to
// the platform's app (a send intent to its package) and reports the result; a platform whose app is not on the device,
// or an image that was not written, reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onError(platform, new Throwable(UMShareAPI.packageOf(platform) + " is not installed"));
            return;
        }
        // Unlike the Umeng SDK, which shares through the platform's own SDK, this stub sends a
        // plain send intent, so a package that has no activity for that type makes startActivity
        // throw instead of reporting through the listener.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform));
        if (image == null) {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        } else if (image.asUri() == null) {
            listener.onError(platform, new Throwable("the image was not written"));
            return;
        } else {
            send.setType("image/png").putExtra(Intent.EXTRA_STREAM, image.asUri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(send);
        // Reports success as soon as the intent is started, whether or not the user then shares;
        // Umeng reports the result once the platform's app returns.
        listener.onResult(platform);
    }
}
