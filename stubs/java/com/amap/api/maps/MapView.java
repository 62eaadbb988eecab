// Stand-in for the AMap 3D map SDK's MapView: a plain view (no rendering) owning one AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        // No renderer to set up; the app places the camera itself right after this.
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
        // No renderer state to keep.
    }
}
