/*
 * Drives one lazily created BaseLocationService for two kinds of request, coordinates and address.
 * Each request stores its callback, creates the service on first use, registers the matching
 * listener, applies the default option and starts the client. Both listeners are built with this
 * manager, and stop unregisters them and stops the service.
 */
package com.app.utils;

import android.content.Context;

import com.app.controller.DataCallback;

public class BaseLocationManager {
    public com.baidu.location.BDAbstractLocationListener listener = null;
    private Context context = null;
    private BaseLocationService locationService;
    DataCallback<double[]> locationCallback = null;
    DataCallback<String> addressCallback = null;

    public BaseLocationManager(Context context) {
        this.context = context;
    }

    public void requestLocation(DataCallback<double[]> callback){
        // A later call replaces the stored callback and registers the same listener object again.
        locationCallback = callback;
        try{
            if(null == locationService) {
                locationService = new BaseLocationService(this.context);
            }
            locationService.addLocationListener(locationListener);
            // setLocationOption stops a running client, so the start call that follows restarts it
            // with the default option.
            locationService.setLocationOption(locationService.getDefaultOption());
            locationService.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * request is made.
     */
    private com.baidu.location.BDAbstractLocationListener locationListener = new CoordinateListener(this);


    public void requestAddress(DataCallback<String> callback){
        addressCallback = callback;
        try{
            if(null == locationService) {
                locationService = new BaseLocationService(this.context);
            }
            locationService.addLocationListener(addressListener);
            locationService.setLocationOption(locationService.getDefaultOption());
            locationService.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private com.baidu.location.BDAbstractLocationListener addressListener = new AddressListener(this);

    public void stop(){
        // The null checks allow stop before any request, when no service has been created yet.
        if(null != addressListener && null != locationService){
            locationService.removeLocationListener(addressListener);
        }
        if(null != locationListener && null != locationService){
            locationService.removeLocationListener(locationListener);
        }
        if(null != locationService){
            locationService.stop();
        }
    }

}
