// Stand-in for the AMap map SDK's CameraUpdateFactory: makes the camera changes AMap.moveCamera applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Moves the target, keeps the zoom. */
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN, null);
    }

    /** Changes the zoom, keeps the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(null, Float.NaN, position);
    }
}
