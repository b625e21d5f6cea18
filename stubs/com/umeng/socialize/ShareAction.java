// Stand-in for the Umeng share SDK com.umeng.socialize.ShareAction: hands the text to the platform's app (a send
// intent to its package) and reports the result; a platform whose app is not on the device reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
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

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onError(platform, new Throwable(UMShareAPI.packageOf(platform) + " is not installed"));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform))
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
        listener.onResult(platform);
    }
}
