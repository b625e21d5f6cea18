// Stand-in for the Baidu location SDK com.baidu.location.LocationClient: reports the fixes of Android's
// LocationManager (and the Geocoder's address) to the registered listeners; j, under the obfuscated name the app
// calls, says whether it is started, as isStarted does.
package com.baidu.location;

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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean j() {
        return started;
    }

    private boolean uses(String provider) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
        if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
            return false;
        }
        if (option.locationMode == LocationClientOption.LocationMode.Device_Sensors) {
            return gps;
        }
        return option.locationMode != LocationClientOption.LocationMode.Battery_Saving || !gps;
    }

    /**
     * Reports the newest last-known fix, then, for a scan span of a second or more, follows the providers' updates at
     * that span. Listeners hear nothing until a fix exists.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                if (!uses(provider)) {
                    continue;
                }
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
                } else if (best == null) {
                    manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
                }
            }
            if (best != null) {
                deliver(best);
            }
        } catch (SecurityException e) {
            // A missing permission only clears started here and calls no listener, whereas Baidu
            // still calls onReceiveLocation with a location whose type code marks the failure.
            started = false;
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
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

    private void deliver(Location location) {
        final BDLocation result = new BDLocation(location, addressOf(location));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(result);
                }
            }
        });
    }
}
