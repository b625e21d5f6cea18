// Stand-in for the AMap location SDK com.amap.api.location.AMapLocation: a platform fix with its address, under the
// obfuscated getter names the app calls: b locationType, c locationDetail, d errorCode, e errorInfo, f country,
// h address, i province, j city, k district, l cityCode, m adCode, n poiName, o satellites.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int locationType;
    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private Address address;

    AMapLocation(Location location, boolean cached, Address address) {
        super(location);
        this.address = address;
        if (cached) {
            locationType = LOCATION_TYPE_FIX_CACHE;
        } else {
            locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        }
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    public int b() {
        return locationType;
    }

    public String c() {
        return locationDetail;
    }

    public int d() {
        return errorCode;
    }

    public String e() {
        return errorInfo;
    }

    public String f() {
        return address == null ? "" : address.getCountryName();
    }

    public String h() {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
    }

    public String i() {
        return address == null ? "" : address.getAdminArea();
    }

    public String j() {
        return address == null ? "" : address.getLocality();
    }

    public String k() {
        return address == null ? "" : address.getSubLocality();
    }

    /**
     * The platform's address has no city or area codes; the postal code is the nearest it has.
     */
    public String l() {
        return address == null ? "" : address.getPostalCode();
    }

    public String m() {
        return address == null ? "" : address.getPostalCode();
    }

    public String n() {
        return address == null ? "" : address.getFeatureName();
    }

    public int o() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }
}
