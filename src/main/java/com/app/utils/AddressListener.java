/*
 * Location callback that stores each fix in RuntimeData and turns it into a place name for the
 * owning BaseLocationManager's address callback. The callback field is read when the fix arrives,
 * so a callback set after the request still receives it.
 */
package com.app.utils;

import com.app.model.RuntimeData;
import com.baidu.location.BDLocation;

/**
 * A location fix for BaseLocationManager.requestAddress: stores it and hands on the place as
 * province plus city.
 */
class AddressListener extends com.baidu.location.BDAbstractLocationListener {
    final BaseLocationManager manager;

    AddressListener(BaseLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        RuntimeData.getInstance().updateLocation(new double[]{location.getLatitude(), location.getLongitude()});
        RuntimeData.getInstance().updateCityProvince(new String[]{location.getCity(), location.getProvince()});
        // Null parts become empty text before they are joined, so a missing province leaves the
        // city alone.
        String province = location.getProvince() == null ? "" : location.getProvince();
        String city = location.getCity() == null ? "" : location.getCity();
        if (manager.addressCallback != null) {
            // When province and city read the same, the city is given once: province "A" with city
            // "A" gives "A", while "P" with "C" gives "PC".
            manager.addressCallback.dataCallback(province.equals(city) ? city : province + city);
        }
    }
}
