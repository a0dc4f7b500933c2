/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 * The search service: reverse geocoding through Android's Geocoder (which a run can set); the
 * listener hears the address on the main thread, with error 0, or null with error 100 when no
 * address is found.
 */
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.Locale;

public class MKSearch {

    private BMapManager manager;
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.manager = manager;
        this.listener = listener;
        return true;
    }

    public int reverseGeocode(final GeoPoint point) {
        MKAddrInfo info = null;
        try {
            List<Address> found = new Geocoder(manager.getApplication(), Locale.CHINA)
                    .getFromLocation(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6, 1);
            if (found != null && !found.isEmpty()) {
                info = new MKAddrInfo();
                info.geoPt = point;
                info.addressComponents = new MKGeocoderAddressComponent();
                info.addressComponents.province = found.get(0).getAdminArea();
                info.addressComponents.city = found.get(0).getLocality();
                info.strAddr = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            info = null;
        }
        final MKAddrInfo result = info;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetAddrResult(result, result == null ? 100 : 0);
                }
            });
        }
        return 0;
    }
}
