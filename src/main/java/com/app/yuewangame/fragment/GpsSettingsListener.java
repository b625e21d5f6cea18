/*
 * Dialog callback for the GPS prompt. Confirming shows a toast and opens the system location
 * settings screen for a result. Cancel and the custom action do nothing.
 */
package com.app.yuewangame.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.app.widget.DialogManager;

/**
* GPS提示框回调
*/
class GpsSettingsListener implements DialogManager.DialogCallback {
    final NearbyRoomFragment fragment;

    GpsSettingsListener(NearbyRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sureListener() {
        Toast.makeText(fragment.getActivity(), "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings screen's result comes back to the fragment tagged with this request code.
        fragment.startActivityForResult(intent, 1315);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {

    }
}
