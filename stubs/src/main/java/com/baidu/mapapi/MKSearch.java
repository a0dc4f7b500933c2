/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 * The search service: reverse geocoding finds the nearest city of a small table of Chinese cities
 * within 100 km of the point; the listener hears the address on the main thread with error 0, or
 * null with error 100 when no city is near.
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

    private static final double MAX_KM = 100;
    /** city, province, latitude, longitude */
    private static final Object[][] CITIES = {
        {"北京市", "北京市", 39.9042, 116.4074}, {"上海市", "上海市", 31.2304, 121.4737},
        {"天津市", "天津市", 39.3434, 117.3616}, {"重庆市", "重庆市", 29.5630, 106.5516},
        {"广州市", "广东省", 23.1291, 113.2644}, {"深圳市", "广东省", 22.5431, 114.0579},
        {"杭州市", "浙江省", 30.2741, 120.1551}, {"南京市", "江苏省", 32.0603, 118.7969},
        {"武汉市", "湖北省", 30.5928, 114.3055}, {"成都市", "四川省", 30.5728, 104.0668},
        {"西安市", "陕西省", 34.3416, 108.9398}, {"沈阳市", "辽宁省", 41.8057, 123.4315},
    };

    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int reverseGeocode(GeoPoint point) {
        double lat = point.getLatitudeE6() / 1e6;
        double lon = point.getLongitudeE6() / 1e6;
        MKAddrInfo info = null;
        double best = MAX_KM;
        for (Object[] city : CITIES) {
            double km = distance(lat, lon, (Double) city[2], (Double) city[3]);
            if (km <= best) {
                best = km;
                info = new MKAddrInfo();
                info.addressComponents = new MKGeocoderAddressComponent();
                info.addressComponents.city = (String) city[0];
                info.addressComponents.province = (String) city[1];
            }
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

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
