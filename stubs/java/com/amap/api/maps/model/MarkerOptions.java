// Stand-in for the AMap map SDK's MarkerOptions: the settings of a marker, set in a fluent chain.
package com.amap.api.maps.model;

public class MarkerOptions {

    float anchorU;
    float anchorV;
    LatLng position;
    String title;
    String snippet;
    boolean draggable;
    BitmapDescriptor icon;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
