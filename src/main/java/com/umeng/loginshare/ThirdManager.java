/*
 * Keeps one shared instance that starts third-party logins and shares through UMShareAPI and
 * ShareAction. A login remembers its activity, whether it started and a progress dialog until
 * releaseManager is called with that same activity. The host passes its activity results to
 * LoginResult for the pending SDK call. Every share first checks that the platform app is
 * installed. Feed shares turn channel numbers 1 to 5 into platforms, and turn the platform back
 * into a number when reporting.
 */
package com.umeng.loginshare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.Map;

import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Third-party login and share through the Umeng share SDK. Both need the platform's own app; when
 * it is missing the user is asked to install it and nothing starts.
 */
public class ThirdManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ThirdManager instance;
    private Activity loginActivity;
    private ProgressDialog dialog;
    /**
     * Whether the last LoginInfo call got as far as asking the platform.
     */
    private boolean loginThird;

    public static synchronized ThirdManager getInstance() {
        if (instance == null) {
            instance = new ThirdManager();
        }
        return instance;
    }

    public boolean installApp(Activity activity, SHARE_MEDIA media) {
        // A null platform counts as not installed without asking the SDK.
        return media != null && UMShareAPI.get(activity).isInstall(activity, media);
    }

    private boolean requireApp(Activity activity, SHARE_MEDIA media) {
        if (installApp(activity, media)) {
            return true;
        }
        // With no activity or no platform, the refusal shows no message.
        if (activity != null && media != null) {
            Toast.makeText(activity.getApplicationContext(), "请先安装" + appName(media), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    private static String appName(SHARE_MEDIA media) {
        switch (media) {
            case QQ:
            case QZONE:
                return "QQ";
            case SINA:
                return "微博";
            // WEIXIN, WEIXIN_CIRCLE and every other platform fall through to here.
            default:
                return "微信";
        }
    }

    /**
     * Feed share channels: 1 WeChat, 2 WeChat moments, 3 Weibo, 4 QQ, 5 QQ zone.
     */
    private static SHARE_MEDIA mediaOfChannel(int channel) {
        switch (channel) {
            case 1:
                return SHARE_MEDIA.WEIXIN;
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
                return SHARE_MEDIA.SINA;
            case 4:
                return SHARE_MEDIA.QQ;
            case 5:
                return SHARE_MEDIA.QZONE;
            default:
                // Unknown channels give null, which later stops the share without a message.
                return null;
        }
    }

    /**
     * Asks the platform (through Umeng) for the user's authorisation; what it hands back goes to the listener as a
     * ThirdAuthB named weixin, qq or sina.
     */
    public void LoginInfo(final Activity activity, SHARE_MEDIA media, final LoginListener listener) {
        // Stored even when the app is missing, because showDialog and releaseManager rely on it.
        loginActivity = activity;
        loginThird = requireApp(activity, media);
        if (!loginThird) {
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ThirdAuthB auth = new ThirdAuthB();
                // SINA gives sina, QQ and QZONE give qq, and any other platform gives weixin.
                auth.setThird_name(platform == SHARE_MEDIA.SINA ? "sina" : appName(platform).equals("QQ") ? "qq" : "weixin");
                // Keys missing from the returned data give null values.
                auth.setOpenid(data.get("openid"));
                auth.setAccess_token(data.get("access_token"));
                listener.successLogin(auth);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Any dialog the caller opened is closed before the error toast.
                showDialog(false);
                Toast.makeText(activity.getApplicationContext(), "登录失败: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showDialog(false);
            }
        });
    }

    public boolean isLoginThrid() {
        return loginThird;
    }

    public void LoginResult(Context context, int requestCode, int resultCode, Intent data) {
        // Hands the host activity's result to the SDK for the login or share it started.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media) {
        UMShareAPI.get(activity).deleteOauth(activity, media);
    }

    /**
     * Shares the details' title and link on the platform; a share that went through is reported to the listener
     * (share history id, channel, status 1).
     */
    public void shareInfo(Activity activity, SHARE_MEDIA media, final ShareDetailsP shareDetails, final ShareListener listener) {
        if (!requireApp(activity, media)) {
            return;
        }
        final Context context = activity.getApplicationContext();
        // The shared text is the title and the link joined by one space.
        new ShareAction(activity).setPlatform(media).withText(shareDetails.getTitle() + " " + shareDetails.getUrl())
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        // Finds the channel number by trying 1, 2, 3 and so on until
                        // mediaOfChannel returns this platform or null; WEIXIN_CIRCLE gives 2,
                        // while a platform outside channels 1 to 5 runs on to 6, gets null and is
                        // not reported.
                        int channel = 1;
                        while (mediaOfChannel(channel) != null && mediaOfChannel(channel) != platform) {
                            channel++;
                        }
                        if (mediaOfChannel(channel) != null) {
                            // The share history id goes in the first argument, and the status is
                            // always 1.
                            listener.shareReport(shareDetails.getShare_history_id(), channel, 1);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Failures are only shown to the user, never reported to the listener.
                        Toast.makeText(context, "分享失败: " + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).share();
    }

    /**
     * Shares the picture on the platform; nothing is reported back.
     */
    public void shareImg(Activity activity, SHARE_MEDIA media, Bitmap bitmap) {
        if (!requireApp(activity, media)) {
            return;
        }
        final Context context = activity.getApplicationContext();
        new ShareAction(activity).setPlatform(media).withMedia(new UMImage(context, bitmap))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(context, "分享失败: " + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).share();
    }

    public void shareFeedInfo(Activity activity, int channel, ShareDetailsP shareDetails, ShareListener listener) {
        // An unknown channel gives null, so requireApp ends the share without a message.
        shareInfo(activity, mediaOfChannel(channel), shareDetails, listener);
    }

    /**
     * A page's share link: shared as shareInfo does, with nothing to report.
     */
    public void H5_ShareInfo(Activity activity, SHARE_MEDIA media, ShareDetailsP shareDetails) {
        // An empty listener lets shareInfo report without a null check.
        shareInfo(activity, media, shareDetails, new ShareListener() {
            @Override
            public void shareReport(int shareResult, int callBackShareWay, int workStatus) {
            }
        });
    }

    /**
     * Shows or hides the waiting dialog over the activity that started the login.
     */
    public void showDialog(boolean show) {
        if (show) {
            // At most one dialog at a time, and none without a login activity or while that
            // activity is finishing.
            if (dialog == null && loginActivity != null && !loginActivity.isFinishing()) {
                dialog = ProgressDialog.show(loginActivity, null, "登录中...");
            }
        } else if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next show creates a new dialog.
            dialog = null;
        }
    }

    public void releaseManager(Activity activity) {
        // Login state is cleared only for the activity that started the login; any other activity
        // leaves it in place, while the SDK is released in both cases.
        if (activity != null && activity == loginActivity) {
            showDialog(false);
            loginActivity = null;
            loginThird = false;
        }
        UMShareAPI.get(activity).release();
    }
}
