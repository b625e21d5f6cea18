// Stand-in for the AMap location SDK com.amap.api.location.AMapLocation: a platform fix with its address.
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
            // This stub reports any provider other than GPS as a Wi-Fi fix, whereas AMap can also
            // report cell and other location types.
            locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        }
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return address == null ? "" : address.getCountryName();
    }

    public String getAddress() {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
    }

    public String getProvince() {
        return address == null ? "" : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? "" : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? "" : address.getSubLocality();
    }

    /**
     * The platform's address has no city or area codes; the postal code is the nearest it has.
     */
    public String getCityCode() {
        return address == null ? "" : address.getPostalCode();
    }

    /**
     * Returns the postal code here as well, where AMap returns the administrative division code.
     */
    public String getAdCode() {
        return address == null ? "" : address.getPostalCode();
    }

    public String getPoiName() {
        return address == null ? "" : address.getFeatureName();
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }
}
