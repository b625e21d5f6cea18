// Stand-in for the Megvii MegLiveStill SDK's colourful liveness screen (com.megvii.meglive_sdk.activity.FmpColorfulActivity); see FmpActivity.
package com.megvii.meglive_sdk.activity;

public class FmpColorfulActivity extends FmpActivity {
}
