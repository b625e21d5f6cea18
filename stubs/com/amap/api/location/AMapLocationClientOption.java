// Stand-in for the AMap location SDK com.amap.api.location.AMapLocationClientOption, under the obfuscated setter
// names the app calls: g gpsFirst, c(long) httpTimeOut, a(long) interval, c(boolean) needAddress, b onceLocation,
// j onceLocationLatest, k sensorEnable, e wifiScan, i locationCacheEnable. The protocol, timeout, sensor and wifi
// settings concern AMap's server and scanning, which are not rebuilt.
package com.amap.api.location;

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

    public AMapLocationClientOption g(boolean value) {
        gpsFirst = value;
        return this;
    }

    public AMapLocationClientOption c(long value) {
        return this;
    }

    public AMapLocationClientOption a(long value) {
        interval = Math.max(1000, value);
        return this;
    }

    public AMapLocationClientOption c(boolean value) {
        needAddress = value;
        return this;
    }

    public AMapLocationClientOption b(boolean value) {
        onceLocation = value;
        return this;
    }

    public AMapLocationClientOption j(boolean value) {
        onceLocationLatest = value;
        return this;
    }

    public AMapLocationClientOption k(boolean value) {
        return this;
    }

    public AMapLocationClientOption e(boolean value) {
        return this;
    }

    public AMapLocationClientOption i(boolean value) {
        locationCacheEnable = value;
        return this;
    }
}
