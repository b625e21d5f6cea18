package com.app.model;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.e_2;

/**
 * The location client that LocationManager starts and stops; fixes go to the registered
 * listeners.
 */
public class LocationService {
    private final LocationClient client;
    private e_2 defaultOption = null;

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

    public void setLocationOption(e_2 option) {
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
    public e_2 getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new e_2();
            defaultOption.a(e_2.a_2.Hight_Accuracy);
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
