/*
 * Owns one LocationClient from the Baidu location SDK, configured at construction with a cached
 * default option. Listeners register and unregister directly on that client, and setLocationOption
 * stops it before replacing its options. BaseLocationManager uses it in this order: add a
 * listener, set an option, then start. Client creation, start and stop run under a private lock.
 */
package com.app.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClientOption;

public class BaseLocationService {
    private LocationClient locationClient = null;
    private LocationClientOption clientOption;
    private Object lock = new Object();
    private LocationClientOption currentOption;

    public BaseLocationService(Context context) {
        // On a new instance the field is always null, so the client is always created and gets the
        // default option here.
        synchronized (lock) {
            if (null == locationClient) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 添加定位监听器
     */
    public boolean addLocationListener(BDAbstractLocationListener listener) {
        if (null != listener) {
            locationClient.registerLocationListener(listener); // 注册监听函数
            return true;
        }
        return false;
    }

    /**
     * 删除定位监听器
     */
    public void removeLocationListener(BDAbstractLocationListener listener) {
        if (null != listener) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (null != option) {
            // Stopping first means a caller must call start again after changing the option.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            // Records only options passed in here, so getLocationOption returns null until the
            // first call, even though the constructor already applied the default.
            currentOption = option;
            locationClient.setLocOption(option);
        }
        return false;
    }

    /**
     * 当前定位参数
     */
    public LocationClientOption getLocationOption(){
        return currentOption;
    }

    /**
     * 创建定位参数
     */
    public LocationClientOption getDefaultOption(){
        // The option object is built once and cached, so every call returns the same instance, and
        // changes made to it carry over to later calls.
        if(null == clientOption){
            clientOption = new LocationClientOption();
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            clientOption.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
            clientOption.setScanSpan(300000);
            clientOption.setIsNeedAddress(true);
            clientOption.setIsNeedLocationDescribe(false);
            clientOption.setNeedDeviceDirect(false);
            clientOption.setLocationNotify(false);
            clientOption.setIgnoreKillProcess(true);
            clientOption.setIsNeedLocationDescribe(false);
            clientOption.setIsNeedLocationPoiList(false);
            clientOption.SetIgnoreCacheException(false);
            clientOption.setIsNeedAltitude(false);
        }
        return clientOption;
    }

    /**
     * 开启定位
     */
    public void start() {
        synchronized (lock) {
            // Starting only a stopped client makes repeated start calls harmless.
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    /**
     * 停止定位服务
     */
    public void stop() {
        synchronized (lock) {
            // Stopping only a running client makes stop safe to call twice.
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * 判断定位是否启动
     */
    public boolean isStarted(){
        return locationClient.j();
    }
}
