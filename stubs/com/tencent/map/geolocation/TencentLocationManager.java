// Stand-in for the Tencent location service (a device service): answers a request once with the
// device's last known position from Android's LocationManager, its address from the Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class TencentLocationManager {
    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /**
     * Returns 0 when the request was taken; the listener hears error 0 with a position, or 404 when
     * the device knows none.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(null, 2, e.getMessage());
            return 0;
        }
        if (last == null) {
            listener.onLocationChanged(null, 404, "no location");
            return 0;
        }
        String address = "";
        try {
            List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
            // no address for this position
        }
        final Location fix = last;
        final String text = address;
        listener.onLocationChanged(new TencentLocation() {
            @Override
            public String getAddress() {
                return text;
            }

            @Override
            public double getLatitude() {
                return fix.getLatitude();
            }

            @Override
            public double getLongitude() {
                return fix.getLongitude();
            }
        }, 0, "ok");
        return 0;
    }
}
