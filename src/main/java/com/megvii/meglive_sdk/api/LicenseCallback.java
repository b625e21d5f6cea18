/*
 * Handles the HTTP reply to a license access request made by LivenessFlow. On success it
 * Base64-decodes the "result" field, decrypts it with the flow's deltaKey, and may install the
 * license it contains natively. It then stores the native expiry and either continues the flow or
 * reports AUTHENTICATION_FAIL. A JSON error, HTTP 500 or code -1 re-sends the same request with
 * the same four arguments, and any other failure is passed on through notifyFailure.
 */
package com.megvii.meglive_sdk.api;

import android.util.Base64;

import com.megvii.action.fmp.liveness.lib.jni.MegAuth;
import com.megvii.action.fmp.liveness.lib.jni.MegDelta;
import com.megvii.action.fmp.liveness.lib.loader.NativeLoader;
import com.megvii.meglive_sdk.callback.HttpCallback;
import com.megvii.meglive_sdk.util.DebugLog;
import com.megvii.meglive_sdk.util.ErrorCode;
import com.megvii.meglive_sdk.util.ExpiryChecker;
import com.megvii.meglive_sdk.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseCallback implements HttpCallback {
    final String bizToken;
    final LivenessFlow flow;
    final int mode;
    final String name;
    final String data;

    public LicenseCallback(LivenessFlow livenessFlow, int i, String str, String str2, String str3) {
        this.flow = livenessFlow;
        this.mode = i;
        this.bizToken = str;
        this.name = str2;
        this.data = str3;
    }

    @Override // com.megvii.meglive_sdk.callback.HttpCallback
    public final void onSuccess(String str) {
        String str2;
        DebugLog.log("access success", "responseBody = " + str);
        // Starts at 1, so the license is installed unless the decrypted payload sets
        // is_update_license to another value.
        int i = 1;
        try {
            String optString = new JSONObject(str).optString("result");
            if (optString != null) {
                byte[] decodeJsonStr = MegDelta.decodeJsonStr(this.flow.deltaKey, Base64.decode(optString, 0));
                String str3 = new String(decodeJsonStr);
                JSONObject jSONObject = new JSONObject(str3);
                DebugLog.log("dataStr", str3);
                String optString2 = jSONObject.optString("license");
                i = jSONObject.optInt("is_update_license", 1);
                str2 = optString2;
            } else {
                str2 = null;
            }
            if (i == 1) {
                NativeLoader.load();
                // If the native call rejects the license, the flow ends here with
                // AUTHENTICATION_FAIL and no expiry is stored.
                if (!MegAuth.nativeSetLicence(str2)) {
                    LivenessFlow.notifyError(ErrorCode.AUTHENTICATION_FAIL);
                    return;
                }
            }
            NativeLoader.load();
            long nativeGetExpireTime = MegAuth.nativeGetExpireTime("MegLiveStill 3.0.0A");
            // The native expiry is multiplied by 1000 before storing, so a value of 1700 is saved
            // as 1700000.
            PrefsStore.put(this.flow.context, "expireTime", nativeGetExpireTime * 1000);
            // A remaining time of zero or less counts as expired, even right after a license
            // install that succeeded.
            if (ExpiryChecker.getRemainingTime(this.flow.context) <= 0) {
                LivenessFlow.notifyError(ErrorCode.AUTHENTICATION_FAIL);
            } else {
                this.flow.continueAfterAuth(this.bizToken, this.name, this.data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.flow.requestAccess(this.mode, this.bizToken, this.name, this.data);
        }
    }

    @Override // com.megvii.meglive_sdk.callback.HttpCallback
    public final void onFailure(int i, byte[] bArr) {
        DebugLog.log("access failure", "code= " + i + "  responseBody = " + bArr);
        // Only 500 and -1 are retried with the same mode, token, name and data. Every other code
        // goes straight to notifyFailure with the raw body.
        if (i == 500 || i == -1) {
            this.flow.requestAccess(this.mode, this.bizToken, this.name, this.data);
        } else {
            LivenessFlow.notifyFailure(i, bArr);
        }
    }
}
