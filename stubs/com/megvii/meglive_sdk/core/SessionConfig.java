// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.core.SessionConfig: the session's settings and
// callbacks. init asks the licence server for access; detection stays blocked until a licence was accepted and
// has not expired.
package com.megvii.meglive_sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.megvii.action.fmp.liveness.lib.jni.MegAuth;
import com.megvii.action.fmp.liveness.lib.loader.NativeLoader;
import com.megvii.meglive_sdk.api.LivenessFlow;
import com.megvii.meglive_sdk.callback.DetectCallback;
import com.megvii.meglive_sdk.callback.LivenessCallback;
import com.megvii.meglive_sdk.util.ErrorCode;
import com.megvii.meglive_sdk.util.ExpiryChecker;
import com.megvii.meglive_sdk.util.PrefsStore;

public final class SessionConfig {
    private static final String VERSION = "MegLiveStill 3.2.1A";
    private static final String SDK_NAME = "MegLiveStill";
    private static final int ACCESS_MODE_STILL = 1;
    private static final SessionConfig INSTANCE = new SessionConfig();

    public Context context;
    public String bizToken;
    public String language;
    public String advancedOption;
    public String logoFileName;
    public int verticalCheckType;
    public long startTime;
    public DetectCallback detectCallback;
    private LivenessCallback livenessCallback;
    private boolean authorised;

    public static SessionConfig getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static boolean isInvalidBizToken(Context context, String bizToken) {
        return TextUtils.isEmpty(bizToken);
    }

    /**
     * Installs a licence the app holds; its expiry is stored only when the licence is accepted.
     */
    public static void setLicense(Context context, String licence) {
        NativeLoader.load();
        if (MegAuth.nativeSetLicence(licence)) {
            PrefsStore.put(context, "expireTime", MegAuth.nativeGetExpireTime(VERSION) * 1000);
        }
    }

    public void init(Context context, String bizToken, String language, String host, LivenessCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bizToken = bizToken;
        this.language = language;
        this.livenessCallback = callback;
        this.authorised = false;
        if (isInvalidBizToken(this.context, bizToken)) {
            preFinish(ErrorCode.ILLEGAL_PARAMETER.code, ErrorCode.ILLEGAL_PARAMETER.message);
            return;
        }
        new LivenessFlow(this.context, bizToken).requestAccess(ACCESS_MODE_STILL, bizToken, language, host);
    }

    /**
     * The end of init: LIVENESS_FINISH once access is authorised, else the error.
     */
    public void preFinish(int code, String message) {
        authorised = code == ErrorCode.LIVENESS_FINISH.code;
        if (livenessCallback != null) {
            livenessCallback.onPreFinish(bizToken, code, message);
        }
    }

    /**
     * Blocked, and told to the detect callback as AUTHENTICATION_FAIL, unless access was authorised and the licence
     * has time left.
     */
    public boolean isStartBlocked() {
        if (authorised && ExpiryChecker.getRemainingTime(context) > 0) {
            return false;
        }
        finishWithError(ErrorCode.AUTHENTICATION_FAIL);
        return true;
    }

    public void finishWithError(ErrorCode errorCode) {
        finishWithError(errorCode, null);
    }

    public void finishWithError(ErrorCode errorCode, String detail) {
        if (detectCallback != null) {
            detectCallback.onDetectFinish(bizToken, errorCode.code, detail == null ? errorCode.message : detail, "");
        }
    }
}
