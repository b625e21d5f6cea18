// Stand-in for the Megvii MegLiveStill SDK's action liveness screen (com.megvii.meglive_sdk.activity.ActionLivenessActivity); see FmpActivity.
package com.megvii.meglive_sdk.activity;

public class ActionLivenessActivity extends FmpActivity {
}
