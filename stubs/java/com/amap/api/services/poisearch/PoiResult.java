// Stand-in for the AMap search SDK's PoiResult: one page of places found for a query.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final List<PoiItem> pois;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    /** The local POI file covers one area, so there is never another city to suggest. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<SuggestionCity>();
    }
}
