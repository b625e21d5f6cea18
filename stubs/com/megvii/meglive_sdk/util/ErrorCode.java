// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.ErrorCode: the outcomes the SDK reports.
package com.megvii.meglive_sdk.util;

public enum ErrorCode {
    LIVENESS_FINISH(1000, "LIVENESS_FINISH"),
    ILLEGAL_PARAMETER(1002, "ILLEGAL_PARAMETER"),
    AUTHENTICATION_FAIL(1003, "AUTHENTICATION_FAIL"),
    NO_CAMERA_PERMISSION(4001, "NO_CAMERA_PERMISSION"),
    NO_WRITE_EXTERNAL_STORAGE_PERMISSION(4004, "NO_WRITE_EXTERNAL_STORAGE_PERMISSION"),
    LIVENESS_UNKNOWN_ERROR(4200, "LIVENESS_UNKNOWN_ERROR");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
