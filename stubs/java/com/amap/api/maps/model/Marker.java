// Stand-in for the AMap map SDK's Marker: a marker placed on the map, keeping the options it was added with.
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /**
     * Read-back for tests: where the marker was placed.
     */
    public LatLng getPosition() {
        return options.position;
    }
}
