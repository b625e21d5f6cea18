// Stand-in for the AMap location SDK com.amap.api.location.AMapLocationClientOption. The protocol, timeout, sensor
// and wifi settings concern AMap's server and scanning, which are not rebuilt.
package com.amap.api.location;

/**
 * Settings sit in package-private fields that the client stub reads directly; there are no getters
 * such as getInterval, which AMap's class offers.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP, HTTPS
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean gpsFirst;
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean value) {
        gpsFirst = value;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long value) {
        return this;
    }

    public AMapLocationClientOption setInterval(long value) {
        interval = Math.max(1000, value);
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean value) {
        needAddress = value;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean value) {
        onceLocation = value;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean value) {
        onceLocationLatest = value;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean value) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean value) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean value) {
        locationCacheEnable = value;
        return this;
    }
}
