/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 * The location manager: takes its fix from Android's LocationManager (GPS, then network, then
 * passive last known location), so a run can set the place; each registered listener hears the
 * fix on the main thread once: when the manager starts, or when it is added to a started manager
 * (starting a started manager again delivers nothing more); null when there is no fix.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {

    private final Context context;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    MKLocationManager(Context context) {
        this.context = context;
    }

    public void requestLocationUpdates(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (started) {
                deliver(listener);
            }
        }
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }

    void start() {
        if (started) {
            return; // each listener has heard, or will hear, this start's fix once already
        }
        started = true;
        for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
            deliver(listener);
        }
    }

    void stop() {
        started = false;
    }

    private void deliver(final LocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listeners.contains(listener)) {
                    listener.onLocationChanged(lastKnown());
                }
            }
        });
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (RuntimeException e) {
                // no such provider or no permission: try the next one
            }
        }
        return null;
    }
}
