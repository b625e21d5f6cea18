/*
 * Wraps one Baidu LocationClient built on the application context. Listeners are added to or
 * removed from the client directly, and an option is applied only while the client is stopped.
 * start and stop act only when the client's state actually needs to change, so repeated calls do
 * nothing.
 */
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
        // The application context is used so the client does not keep an activity alive.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            // A running client is stopped before the option is set and is not restarted here; call
            // start afterwards to resume fixes.
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
    }

    /**
     * High accuracy, Baidu coordinates (bd09ll), with the address, one fix every 5 minutes.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached, so later calls return the same object and changes made to it are
        // shared.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(300000);
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
