// Stand-in for the AMap location SDK com.amap.api.location.AMapLocationClient: reports the fixes of Android's
// LocationManager (and the Geocoder's address) to the listener.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds fixes only through Android's enabled platform providers and the platform Geocoder, whereas
 * AMap's own client also computes fixes and addresses through AMap's network positioning service.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location, false);
            if (option.onceLocation || option.onceLocationLatest) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors && !gps
                    || option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving && gps
                    || LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            if (gps && option.gpsFirst) {
                providers.add(0, provider);
            } else {
                providers.add(provider);
            }
        }
        return providers;
    }

    /**
     * Reports the newest last-known fix at once (unless the cache is off or the latest fix is asked for), or a failure
     * when no provider is enabled, then follows the providers' updates every interval.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            List<String> providers = providers();
            if (providers.isEmpty()) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled");
                return;
            }
            Location best = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null && option.locationCacheEnable && !option.onceLocationLatest) {
                deliver(best, true);
                if (option.onceLocation) {
                    started = false;
                    return;
                }
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            started = false;
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Address addressOf(Location location) {
        if (!option.needAddress || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private void deliver(Location location, boolean cached) {
        // The result keeps Android's WGS84 coordinates, while AMap's client reports GCJ-02
        // coordinates for places in mainland China.
        final AMapLocation result = new AMapLocation(location, cached, addressOf(location));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    private void fail(int code, String info) {
        final AMapLocation result = new AMapLocation(code, info, info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
