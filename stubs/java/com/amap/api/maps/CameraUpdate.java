// Stand-in for the AMap map SDK's CameraUpdate: a change of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    /** New target, or null to keep the current one. */
    private final LatLng target;
    /** New zoom, or NaN to keep the current one. */
    private final float zoom;
    /** Whole new position (replaces target, zoom, tilt and bearing), or null. */
    private final CameraPosition position;

    CameraUpdate(LatLng target, float zoom, CameraPosition position) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
    }
}
