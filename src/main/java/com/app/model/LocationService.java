package com.app.model;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The location client that LocationManager starts and stops; fixes go to the registered
 * listeners.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption = null;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.b(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.c(listener);
        }
    }

    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            if (client.e()) {
                client.k();
            }
            client.a(option);
        }
    }

    /**
     * High accuracy, Baidu coordinates (bd09ll), with the address, one fix every 5 minutes.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.a(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.a("bd09ll");
            defaultOption.b(300000);
            defaultOption.a(true);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.e()) {
            client.i();
        }
    }

    public void stop() {
        if (client.e()) {
            client.k();
        }
    }
}
