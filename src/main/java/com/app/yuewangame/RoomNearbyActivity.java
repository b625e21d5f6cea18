/*
 * Hosts a nearby-rooms fragment inside the base activity's title bar, and asks that fragment to
 * re-check location and reload when a screen it launched returns with a refresh flag. The right
 * title icon and the left back icon both act through listeners that hold this activity.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.fragment.NearbyRoomFragment;
import com.kakazhibo.main.R;

public class RoomNearbyActivity extends YWBaseActivity {

    /**
     * Key of the boolean extra that a returning screen sets to true in its result intent to
     * request a reload.
     */
    public static final String NEARBY_REFRESH_EXTRA="near_by_refresh";
    NearbyRoomFragment nearbyFragment ;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_roomnearby);

        FragmentTransaction mFt =getSupportFragmentManager().beginTransaction();
        nearbyFragment = new NearbyRoomFragment();
        mFt.replace(R.id.fl_roomnearby, nearbyFragment).commitAllowingStateLoss();

        super.onCreateContent(savedInstanceState);
        setTitle("附近的人");
        setRightPic(R.drawable.icon_nearby_sort, new RoomNearbyOpenSettingListener(this));
        setLeftPic(R.drawable.icon_back_black, new RoomNearbyCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&resultCode== Activity.RESULT_OK){
            // The reload runs only when the result is RESULT_OK, the intent is present and this
            // flag is true; a missing extra counts as false.
            if(data.getBooleanExtra(NEARBY_REFRESH_EXTRA,false)){
                if(nearbyFragment!=null){
                    nearbyFragment.checkLocationAndLoad();
                }
            }
        }
    }
}
