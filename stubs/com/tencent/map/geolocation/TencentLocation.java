// Stand-in for the Tencent location SDK's TencentLocation: a position and its address.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getAddress();

    double getLatitude();

    double getLongitude();
}
