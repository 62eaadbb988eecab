// Stand-in for the AMap search SDK's PoiItem: one place found by the POI search (snippet = its address).
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;
    private final String tel;
    private final String website;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, String tel, String website, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        this.website = website;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getWebsite() {
        return website;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
