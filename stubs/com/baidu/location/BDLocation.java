// Stand-in for the Baidu location SDK com.baidu.location.BDLocation: a platform fix with its address.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * Holds only coordinates, city and province; Baidu's class reports much more, such as getLocType.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = address == null ? null : address.getLocality();
        province = address == null ? null : address.getAdminArea();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
