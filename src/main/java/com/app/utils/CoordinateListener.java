/*
 * Location callback that stores each fix's coordinates and city in RuntimeData, then passes
 * {latitude, longitude} to the owning manager's location callback when one is set.
 */
package com.app.utils;

import com.app.model.RuntimeData;
import com.baidu.location.BDLocation;

/**
 * A location fix for BaseLocationManager.requestLocation: stores it and hands on {latitude, longitude}.
 */
class CoordinateListener extends com.baidu.location.BDAbstractLocationListener {
    final BaseLocationManager manager;

    CoordinateListener(BaseLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // Built once and handed to both RuntimeData and the callback, with index 0 as latitude and
        // index 1 as longitude in both.
        double[] coordinates = {location.getLatitude(), location.getLongitude()};
        RuntimeData.getInstance().updateLocation(coordinates);
        RuntimeData.getInstance().updateCityProvince(new String[]{location.getCity(), location.getProvince()});
        if (manager.locationCallback != null) {
            manager.locationCallback.dataCallback(coordinates);
        }
    }
}
