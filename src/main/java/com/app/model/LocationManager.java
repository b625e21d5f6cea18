/*
 * Starts and stops location updates through a LocationService and passes each fix on. start stores
 * the callback, creates the service on first use, registers the shared listener, applies the
 * default client option and starts the service. For each received location the listener calls the
 * callback with a [latitude, longitude] array. It then saves the coordinates, city and province in
 * RuntimeData. stop unregisters the listener and stops the service.
 */
package com.app.model;

import android.content.Context;

import com.app.controller.DataCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationManager {
    private LocationService locationService;


    public BDLocationListener myListener = null;
    private Context context = null;

    DataCallback<double[]> dataCallback = null;

    public LocationManager(Context context) {
        this.context = context;
    }

    /**
     * 开启定位
     */
    public void start(DataCallback<double[]> dataCallback) {
        this.dataCallback = dataCallback;
        // Any exception during setup is printed and swallowed. In that case the callback simply
        // never fires.
        try {
            if (locationService == null)
                locationService = new LocationService(context);
            locationService.registerListener(mListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开启定位
     */
    public void start(DataCallback<double[]> dataCallback, int click_good_id) {
        this.dataCallback = dataCallback;
        try {
            if (locationService == null)
                locationService = new LocationService(context);
            locationService.registerListener(mListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        // Works only after start has created locationService. Otherwise locationService is still
        // null here.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    /**
     * 实现位置回调监听
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            double[] coordinates = new double[2];
            String[] cityProvince = new String[2];
            coordinates[0] = location.getLatitude();
            coordinates[1] = location.getLongitude();
            cityProvince[0] = location.getCity();
            cityProvince[1] = location.getProvince();
            // Notifies the callback passed to the most recent start. This happens before
            // RuntimeData is updated, so the callback still sees the previous stored location.
            dataCallback.dataCallback(coordinates);
            RuntimeData.getInstance().updateLocation(coordinates);//保存位置信息
            RuntimeData.getInstance().updateCityProvince(cityProvince);
        }
    };
}
