/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 * The map manager: holds the application context and the location manager.
 */
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {

    private final MKLocationManager locationManager;

    public BMapManager(Application application) {
        this.locationManager = new MKLocationManager(application);
    }

    /** The key is not checked here; the listener hears no error. */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    public boolean start() {
        locationManager.start();
        return true;
    }

    public boolean stop() {
        locationManager.stop();
        return true;
    }
}
