// Stand-in for the Megvii MegLiveStill SDK's liveness screen (com.megvii.meglive_sdk.activity.FmpActivity): the
// camera-bound check is not rebuilt; the screen reports an unknown error and closes.
package com.megvii.meglive_sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.meglive_sdk.core.SessionConfig;
import com.megvii.meglive_sdk.util.ErrorCode;

public class FmpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionConfig.getInstance().finishWithError(ErrorCode.LIVENESS_UNKNOWN_ERROR, "no liveness camera check in this build");
        finish();
    }
}
