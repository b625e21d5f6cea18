/*
 * Exposes a singleton entry point for a liveness check, backed by one SessionConfig object. init
 * hands the context, credentials and callback to that config, and setVerticalCheckType and
 * setLicense adjust it. startDetect reads its context and bizToken from the same config, so it
 * relies on init having filled them first. startDetect checks permissions and the token, calls a
 * reflectively loaded init method, reports device and network details, then opens one of three
 * activities chosen by ModeResolver. Failures are reported through the callbacks with error codes
 * rather than thrown.
 */
package com.megvii.meglive_sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.megvii.meglive_sdk.activity.ActionLivenessActivity;
import com.megvii.meglive_sdk.activity.FmpActivity;
import com.megvii.meglive_sdk.activity.FmpColorfulActivity;
import com.megvii.meglive_sdk.callback.DetectCallback;
import com.megvii.meglive_sdk.callback.LivenessCallback;
import com.megvii.meglive_sdk.core.SdkLoader;
import com.megvii.meglive_sdk.core.SessionConfig;
import com.megvii.meglive_sdk.model.ModeResult;
import com.megvii.meglive_sdk.model.ParamsEncoder;
import com.megvii.meglive_sdk.util.DeviceInfo;
import com.megvii.meglive_sdk.util.ErrorCode;
import com.megvii.meglive_sdk.util.LogReporter;
import com.megvii.meglive_sdk.util.ModeResolver;
import com.megvii.meglive_sdk.util.PrefsStore;
import com.megvii.meglive_sdk.util.ThrowableFormatter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LivenessSdk {
    /**
     * Obtained once when the class loads; every method below reads and writes this one object.
     */
    private static SessionConfig config = SessionConfig.getInstance();
    private static LivenessSdk instance = new LivenessSdk();
    public static final int VERTICAL_CHECK_NONE = 0;
    public static final int VERTICAL_CHECK_ONE = 1;
    public static final int VERTICAL_CHECK_TWO = 2;

    private LivenessSdk() {
    }

    public static LivenessSdk getInstance() {
        return instance;
    }

    public String getVersion() {
        return SessionConfig.getVersion();
    }

    public String getSdkName() {
        return SessionConfig.getSdkName();
    }

    public void init(Context context, String str, String str2, String str3, LivenessCallback livenessCallback) {
        config.init(context, str, str2, str3, livenessCallback);
    }

    /**
     * Copies the two recognised option keys into the config before the normal init, and ignores
     * all other keys. Values go through String.valueOf, so a null value is stored as the text
     * "null". Any Throwable, including one from SessionConfig.init, is reported through
     * onPreFinish with LIVENESS_UNKNOWN_ERROR instead of being thrown. With a null callback it is
     * swallowed.
     */
    public void init(Context context, String str, String str2, String str3, HashMap<String, Object> hashMap, LivenessCallback livenessCallback) {
        SessionConfig sessionConfig = config;
        try {
            if (hashMap != null) {
                if (hashMap.containsKey("advanced_option")) {
                    sessionConfig.advancedOption = String.valueOf(hashMap.get("advanced_option"));
                }
                if (hashMap.containsKey("logo_file_name")) {
                    sessionConfig.logoFileName = String.valueOf(hashMap.get("logo_file_name"));
                }
            }
            sessionConfig.init(context, str, str2, str3, livenessCallback);
        } catch (Throwable th) {
            if (livenessCallback != null) {
                livenessCallback.onPreFinish(str, ErrorCode.LIVENESS_UNKNOWN_ERROR.code, ThrowableFormatter.format(th));
            }
        }
    }

    /**
     * Values other than 0, 1 and 2 fall back to VERTICAL_CHECK_NONE, so 5 is stored as 0.
     */
    public void setVerticalCheckType(int i) {
        int i2;
        SessionConfig sessionConfig = config;
        if (i != 0 && i != 1 && i != 2) {
            i2 = 0;
        } else {
            i2 = i;
        }
        sessionConfig.verticalCheckType = i2;
    }

    public void setLicense(Context context, String str) {
        SessionConfig.setLicense(context, str);
    }

    /**
     * Runs its checks in order and stops at the first one that fails: camera permission,
     * write-storage permission, a valid bizToken, then isStartBlocked. The start time and token
     * are recorded only after all of them pass. The outer catch covers a Throwable thrown inside
     * the inner handler, such as one from the callback itself, and only prints it.
     */
    public void startDetect(DetectCallback detectCallback) {
        try {
            SessionConfig sessionConfig = config;
            try {
                sessionConfig.detectCallback = detectCallback;
                Context context = sessionConfig.context;
                // On API 23 and above the context's own permission check is used, and below that
                // the package manager's. Any result other than 0 (granted) ends the session with
                // NO_CAMERA_PERMISSION.
                if ((Build.VERSION.SDK_INT >= 23 ? context.checkSelfPermission("android.permission.CAMERA")
                        : context.getPackageManager().checkPermission("android.permission.CAMERA", context.getPackageName())) != 0) {
                    sessionConfig.finishWithError(ErrorCode.NO_CAMERA_PERMISSION, null);
                    return;
                }
                if ((Build.VERSION.SDK_INT >= 23 ? context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        : context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName())) != 0) {
                    sessionConfig.finishWithError(ErrorCode.NO_WRITE_EXTERNAL_STORAGE_PERMISSION, null);
                    return;
                }
                if (SessionConfig.isInvalidBizToken(sessionConfig.context, sessionConfig.bizToken)) {
                    sessionConfig.finishWithError(ErrorCode.ILLEGAL_PARAMETER, null);
                    return;
                }
                // When start is blocked, this method passes no error code and simply returns.
                if (sessionConfig.isStartBlocked()) {
                    return;
                }
                sessionConfig.startTime = System.currentTimeMillis();
                PrefsStore.put(sessionConfig.context, "bizToken", sessionConfig.bizToken);
                SdkLoader sdkLoader = SdkLoader.getInstance(sessionConfig.context);
                // The reflective init301 call is skipped when nothing was loaded, and its errors
                // are only printed, so detection goes on either way.
                if (sdkLoader.clazz != null && sdkLoader.instance != null) {
                    try {
                        sdkLoader.clazz.getMethod("init301").invoke(sdkLoader.instance);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                // Gathers the key/value pairs for the log report sent below.
                DeviceInfo deviceInfo = new DeviceInfo(sessionConfig.context);
                String bizToken = sessionConfig.bizToken;
                Map<String, Object> map = new HashMap<>();
                // Device id: hashed device id and Android id, otherwise a stored random UUID
                String zid;
                if (deviceInfo.context.getPackageManager().checkPermission("android.permission.RECORD_AUDIO", "packageName") == 0) {
                    zid = DeviceInfo.hash(((TelephonyManager) deviceInfo.context.getSystemService("phone")).getDeviceId()
                            + Settings.Secure.getString(deviceInfo.context.getContentResolver(), "android_id"));
                } else {
                    Context deviceContext = deviceInfo.context;
                    // Without the permission, a random UUID is created the first time,
                    // Base64-encoded and stored under "uuid", so later sessions reuse the same id.
                    String uuid = (String) PrefsStore.get(deviceContext, "uuid", "");
                    if ("".equals(uuid)) {
                        uuid = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), 0);
                        PrefsStore.put(deviceContext, "uuid", uuid);
                    }
                    // Base64 flag 0 adds line breaks, so carriage returns, line feeds and spaces
                    // are stripped to keep the id on one line.
                    zid = uuid.replaceAll("\r|\n| ", "");
                }
                map.put("zid", zid);
                map.put("user_brand", Build.BRAND);
                map.put("user_model", Build.MODEL);
                map.put("user_os", "Android_" + Build.VERSION.RELEASE);
                // 0 = none or unknown, 1 = WIFI, 2 = 2G, 3 = 3G, 4 = 4G
                int netType = 0;
                Context netContext = deviceInfo.context;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) netContext.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // Only a connected active network is classified. A missing or disconnected network
                // leaves netType at 0, which maps to an empty net_status.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    int type = activeNetworkInfo.getType();
                    // Connection type 1 gives WIFI. Type 0 is refined by the telephony network
                    // type, so 13 gives netType 4, which becomes "4G". Any other connection type
                    // stays 0.
                    if (type == 1) {
                        netType = 1;
                    } else if (type == 0) {
                        switch (((TelephonyManager) netContext.getSystemService("phone")).getNetworkType()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                netType = 2;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                netType = 3;
                                break;
                            case 13:
                                netType = 4;
                                break;
                            default:
                                netType = 0;
                                break;
                        }
                    }
                }
                String netStatus;
                switch (netType) {
                    case 1:
                        netStatus = "WIFI";
                        break;
                    case 2:
                        netStatus = "2G";
                        break;
                    case 3:
                        netStatus = "3G";
                        break;
                    case 4:
                        netStatus = "4G";
                        break;
                    default:
                        netStatus = "";
                        break;
                }
                map.put("net_status", netStatus);
                // The same version text is sent as sdk_version, sdk_name and sdk_type.
                map.put("sdk_version", "MegLiveStill 3.2.1A");
                map.put("sdk_name", "MegLiveStill 3.2.1A");
                map.put("sdk_type", "MegLiveStill 3.2.1A");
                map.put("log_id", 1);
                map.put("host_app", deviceInfo.getHostApp());
                map.put("host_app_version", deviceInfo.getHostAppVersion());
                map.put("biz_token", bizToken);
                // If encoding or reporting throws, the catch below reports LIVENESS_UNKNOWN_ERROR
                // and no activity is started.
                LogReporter.report(ParamsEncoder.encode(map));
                // Mode 1 opens FmpActivity, mode 2 ActionLivenessActivity and mode 3
                // FmpColorfulActivity, each with the same three extras and flag. Any other mode
                // ends the session with ILLEGAL_PARAMETER.
                ModeResult modeResult = ModeResolver.resolve(sessionConfig.context);
                if (modeResult.mode == 1) {
                    Intent intent = new Intent(sessionConfig.context, FmpActivity.class);
                    intent.putExtra("verticalCheckType", sessionConfig.verticalCheckType);
                    intent.putExtra("logoFileName", sessionConfig.logoFileName);
                    intent.putExtra("language", sessionConfig.language);
                    intent.addFlags(268435456);
                    sessionConfig.context.startActivity(intent);
                    return;
                }
                if (modeResult.mode == 2) {
                    Intent intent = new Intent(sessionConfig.context, ActionLivenessActivity.class);
                    intent.putExtra("verticalCheckType", sessionConfig.verticalCheckType);
                    intent.putExtra("logoFileName", sessionConfig.logoFileName);
                    intent.putExtra("language", sessionConfig.language);
                    intent.addFlags(268435456);
                    sessionConfig.context.startActivity(intent);
                    return;
                }
                if (modeResult.mode == 3) {
                    Intent intent = new Intent(sessionConfig.context, FmpColorfulActivity.class);
                    intent.putExtra("verticalCheckType", sessionConfig.verticalCheckType);
                    intent.putExtra("logoFileName", sessionConfig.logoFileName);
                    intent.putExtra("language", sessionConfig.language);
                    intent.addFlags(268435456);
                    sessionConfig.context.startActivity(intent);
                    return;
                }
                sessionConfig.finishWithError(ErrorCode.ILLEGAL_PARAMETER);
            } catch (Throwable th) {
                if (detectCallback != null) {
                    detectCallback.onDetectFinish(sessionConfig.bizToken, ErrorCode.LIVENESS_UNKNOWN_ERROR.code,
                            ThrowableFormatter.format(th), "");
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
