// Stand-in for the Baidu location SDK com.baidu.location.LocationClientOption, under the obfuscated names that
// the app uses: a(mode) locationMode, a(String) coorType, b(int) scanSpan, a(boolean) isNeedAddress, and the settings
// for Baidu's own services (describe, direction, notify, kill process, POI list, cache exception, altitude), which
// are not rebuilt.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean needAddress;

    public void a(LocationMode mode) {
        locationMode = mode;
    }

    /**
     * Fixes keep the platform's WGS84 coordinates whatever type is asked for.
     */
    public void a(String coorType) {
    }

    public void b(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void c(boolean locationNotify) {
    }

    public void d(boolean needDeviceDirect) {
    }

    public void e(boolean needLocationDescribe) {
    }

    public void f(boolean needAltitude) {
    }

    public void g(boolean needLocationPoiList) {
    }

    public void i(boolean ignoreCacheException) {
    }

    public void j(boolean ignoreKillProcess) {
    }
}
