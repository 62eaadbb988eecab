// Stand-in for the AMap search SDK's PoiSearch: searches the local file amap/pois.json by keyword within the bound, answering on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** Keyword, type and city of a search, and which page of how many places to answer (pages count from 0). */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return keyword.equals(q.keyword) && type.equals(q.type) && city.equals(q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return (keyword + "|" + type + "|" + city + "|" + pageSize + "|" + pageNum).hashCode();
        }
    }

    /** A circle of radius metres around center; sortByDistance orders the places nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean sortByDistance;

        public SearchBound(LatLonPoint center, int radius, boolean sortByDistance) {
            this.center = center;
            this.radius = radius;
            this.sortByDistance = sortByDistance;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Searches now and posts the answer to the main looper, so it arrives after the caller returns.
     */
    public void searchPOIAsyn() {
        // The search runs on the calling thread before anything is posted, unlike the SDK, which
        // searches on its own thread; only the answer is delayed.
        final PoiResult result = new PoiResult(query, search());
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The code is always 0 here; the SDK reports a failed search through rCode, while
                // a bad local file makes search() throw instead.
                listener.onPoiSearched(result, 0);
            }
        });
    }

    private List<PoiItem> search() {
        // A bound must have been set first, or this throws NullPointerException, whereas the SDK
        // can also search a city with no bound.
        final LatLng center = new LatLng(bound.center.getLatitude(), bound.center.getLongitude());
        List<JSONObject> found = new ArrayList<JSONObject>();
        try {
            JSONArray all = new JSONArray(readPoiFile());
            for (int i = 0; i < all.length(); i++) {
                JSONObject poi = all.getJSONObject(i);
                if (matches(poi) && distance(center, poi) <= bound.radius) {
                    found.add(poi);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException("amap/pois.json is not valid", e);
        }
        if (bound.sortByDistance) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Float.compare(distance(center, a), distance(center, b));
                }
            });
        }
        List<PoiItem> page = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            JSONObject poi = found.get(i);
            page.add(new PoiItem(poi.optString("title"), poi.optString("address"), poi.optString("tel"),
                    poi.optString("website"), new LatLonPoint(poi.optDouble("lat"), poi.optDouble("lng"))));
        }
        return page;
    }

    /** The keyword appears in the place's title, its type or one of its tags. */
    private boolean matches(JSONObject poi) {
        // Only the keyword is matched; the query's type and city are ignored here, while the SDK
        // narrows its search by them.
        if (poi.optString("title").contains(query.keyword) || poi.optString("type").contains(query.keyword)) {
            return true;
        }
        JSONArray tags = poi.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            if (tags.optString(i).contains(query.keyword)) {
                return true;
            }
        }
        return false;
    }

    private static float distance(LatLng center, JSONObject poi) {
        return AMapUtils.calculateLineDistance(center, new LatLng(poi.optDouble("lat"), poi.optDouble("lng")));
    }

    private static String readPoiFile() {
        InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("amap/pois.json");
        try (Scanner whole = new Scanner(in, "UTF-8")) {
            return whole.useDelimiter("\\A").next();
        }
    }
}
