// Stand-in for the AMap map SDK's GroundOverlayOptions: an image laid over an area of the map, set in a fluent chain.
package com.amap.api.maps.model;

public class GroundOverlayOptions {

    LatLngBounds bounds;
    BitmapDescriptor image;
    float transparency;
    float zIndex;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Read-back for tests: the area the image covers.
     */
    public LatLngBounds getBounds() {
        return bounds;
    }
}
