// Stand-in for the AMap 3D map SDK's MapView: a plain view (no rendering) owning one AMap; keeps its camera across saved state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restores the camera that onSaveInstanceState stored, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        // No renderer to resume.
    }

    public void onPause() {
        // No renderer to pause.
    }

    public void onDestroy() {
        // No renderer to release.
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA,
                new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }
}
