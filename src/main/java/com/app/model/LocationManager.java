package com.app.model;

import android.content.Context;

import com.app.controller.DataCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Starts and stops location updates through LocationService. Each fix goes to the caller's
 * callback and into RuntimeData.
 */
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
        // The callback is replaced on every start, so only the latest caller receives fixes.
        this.dataCallback = dataCallback;
        // The service is created once and reused. Any exception during setup is only printed, and
        // then no callback arrives.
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
            double[] d_datas = new double[2];
            String[] s_address = new String[2];
            d_datas[0] = location.getLatitude();
            d_datas[1] = location.getLongitude();
            s_address[0] = location.getCity();
            s_address[1] = location.getProvince();
            dataCallback.dataCallback(d_datas);
            RuntimeData.getInstance().updateLocation(d_datas);//保存位置信息
            RuntimeData.getInstance().updateCityProvince(s_address);
        }
    };
}
