// Stand-in for the Umeng share SDK com.umeng.socialize.UMShareAPI: a platform counts as installed when its app's
// package is on the device. Its sign-in hands back the device's id for that platform (kept per install) and a fresh
// access token; no platform service checks them, so the app's server refuses them.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(packageOf(platform) + " is not installed"));
            return;
        }
        SharedPreferences ids = activity.getSharedPreferences("umeng_platform_ids", Context.MODE_PRIVATE);
        String openid = ids.getString(platform.name(), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            ids.edit().putString(platform.name(), openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /**
     * Clears nothing here, unlike Umeng, which drops the stored authorisation for the platform, so
     * a later getPlatformInfo still hands back the id kept in preferences.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform) {
    }

    /**
     * Ignores its arguments; Umeng passes the platform app's reply through here to the waiting
     * listener, while this stub has already reported every result from within getPlatformInfo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
