// Stand-in for the AMap map SDK's AMap: draws nothing; keeps markers, ground overlays, camera and listeners for reading back.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** A tap on a marker; returning true means the app handled it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** A tap on the map itself. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<GroundOverlayOptions> groundOverlays = new ArrayList<GroundOverlayOptions>();
    /** Before any move the camera looks at 0,0 at zoom 10. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    /**
     * Both listeners are only stored and nothing here ever calls them, whereas the SDK's map calls
     * them when a marker or the map itself is tapped.
     */
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Removes every marker and ground overlay; the camera stays where it is. */
    public void clear() {
        markers.clear();
        groundOverlays.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addGroundOverlay(GroundOverlayOptions options) {
        groundOverlays.add(options);
    }

    // Read-back of the kept state (the map draws nothing, so this is how code and tests see it).

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<GroundOverlayOptions> getGroundOverlays() {
        return groundOverlays;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }
}
