/*
 * Shows places around the user's last saved position on an AMap map, with a detail panel for the
 * one tapped. onCreate binds the views, then initView reads the saved coordinates and starts an
 * asynchronous POI keyword search within 5000 m of them, using the "key" extra of the starting
 * intent, while initMap centres the map there. onPoiSearched stores the returned items, draws one
 * marker per item plus one for the user, and tags each marker with its item index in the snippet.
 * onMarkerClick turns that snippet back into an index into the stored items and fills the bottom
 * panel, whose go-here icon opens the route screen with the item's coordinates.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import basic.amaputil.zRouteActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.CommonAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.NearResource;
import com.dravevel.android.shixlake.http.RequestData;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.view.CenterDrawableRadioButton;
import com.dravevel.android.shixlake.view.DialogPopup;
import com.dravevel.android.shixlake.view.GlideRoundTransform;
import com.dravevel.android.shixlake.view.PullDownView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description:地图
 */
public class RobotMapActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.near_filter_scenery)
    CenterDrawableRadioButton nearFilterScenery;
    @Bind(R.id.near_filter_food)
    CenterDrawableRadioButton nearFilterFood;
    @Bind(R.id.near_filter_hotel)
    CenterDrawableRadioButton nearFilterHotel;
    @Bind(R.id.near_filter_shopping)
    CenterDrawableRadioButton nearFilterShopping;
    @Bind(R.id.near_filter_joy)
    CenterDrawableRadioButton nearFilterJoy;
    @Bind(R.id.rg_near_filter)
    RadioGroup rgNearFilter;
    @Bind(R.id.amap_near_list)
    MapView amapNearList;
    @Bind(R.id.include_resource_et_search)
    EditText includeResourceEtSearch;
    @Bind(R.id.lv_images)
    PullDownView lvImages;
    @Bind(R.id.near_list_layout)
    LinearLayout nearListLayout;
    @Bind(R.id.iv_near_img)
    ImageView ivNearImg;
    @Bind(R.id.fl_near_img)
    FrameLayout flNearImg;
    @Bind(R.id.tv_near_map_name)
    TextView tvNearMapName;
    @Bind(R.id.tv_near_map_phone)
    TextView tvNearMapPhone;
    @Bind(R.id.ll_near_map_phone)
    LinearLayout llNearMapPhone;
    @Bind(R.id.tv_near_map_address)
    TextView tvNearMapAddress;
    @Bind(R.id.iv_near_map_go)
    ImageView ivNearMapGo;
    @Bind(R.id.ll_markeview)
    LinearLayout llMarkeview;
    @Bind(R.id.va_near_tab)
    RelativeLayout vaNearTab;
    @Bind(R.id.ll_near)
    LinearLayout llNear;

    // 位置坐标对象
    private double selfLat = 0;//自己的坐标
    private double selfLon = 0;
    private double pzhLat = 26.608158;//攀枝花的高德坐标
    private double pzhLong = 101.724102;
    private double distance = 0d;//距攀枝花的距离
    private boolean isState = false;
    private AMap aMap;
    private LatLng selfLatLng;
    private LatLng pzhLatLng;
    /**
     * Category sent with the nearby-resource request in getData; nothing in this class assigns it
     * another value.
     */
    private String type = "scenery";
    /**
     * Centre used for both the initial camera and the POI search; initView copies the user's
     * coordinates into it before either runs.
     */
    private double lat;
    private double lng;
    private DecimalFormat decimalFormat;
    private List<NearResource> nearList = new ArrayList<NearResource>();
    private CommonAdapter<NearResource> adapter;
    private Marker detailMarker;
    private Marker mlastMarker;
    private Gson mGson;
    private String markerTitle = "景点信息";
    private int markerIcon = R.mipmap.poi_marker_pressed;
    private LinearLayout llPhone;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private FrameLayout flDetail;
    private ImageView ivGoHere;
    private ImageView ivImage;
    private View contentView = null;
    private DialogPopup nearPopup = null;
    private int currentPage = 0;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    /**
     * A POI marker's snippet is its position in this list, and onMarkerClick reads it back as an
     * index into it.
     */
    private List<PoiItem> poiItems;
    private int total;
    private LatLonPoint lp = new LatLonPoint(39.993167, 116.473274);
    private LatLng mLatLng;
    private LinearLayout llFooter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_robot_map);
        ButterKnife.bind(this);
        // initView runs first because it sets lat and lng, which initMap then uses as the camera
        // centre; the search it starts reports back to onPoiSearched, which draws on the map that
        // initMap obtains.
        initView();
        initMap(savedInstanceState);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_nodata, null);
        // With the category group hidden, its buttons cannot be tapped to reach getData through
        // onCheckedChanged.
        rgNearFilter.setVisibility(View.GONE);

    }

    public void initView() {
        Log.e("initView---Start");

        tvTitleName.setText("附近");
        rgNearFilter.setOnCheckedChangeListener(this);
        // Both values come back from SpFile as strings; Double.parseDouble throws if either is
        // missing or not a number, which would stop onCreate.
        selfLat = Double.parseDouble(SpFile.getString("lastLat"));
        selfLon = Double.parseDouble(SpFile.getString("lastLng"));
        selfLatLng = new LatLng(selfLat, selfLon);
        pzhLatLng = new LatLng(pzhLat, pzhLong);
        // calculateLineDistance returns metres as a float, so dividing by 1000 gives kilometres;
        // the result is only logged here.
        distance = AMapUtils.calculateLineDistance(selfLatLng, pzhLatLng) / 1000;
        Log.e("" + distance);
        lat = selfLat;
        lng = selfLon;
        doSearchQuery(getIntent().getStringExtra("key"));
    }

    public void initMap(Bundle saveedInstanceState) {
        Log.e("initMap---Start");
        // The bundle passed here is the one onSaveInstanceState filled through the map view, so
        // the map can restore its own state.
        amapNearList.onCreate(saveedInstanceState);// 此方法必须重写
        // aMap is fetched only once; the null check keeps a repeat call from re-centring the
        // camera and registering the listeners again.
        if (aMap == null) {
            aMap = amapNearList.getMap();
            Log.e(lat + "-->" + lng);
            final LatLng center = new LatLng(lat, lng);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
            // Zoom 10 is only the starting view; onPoiSearched later moves to zoom 18 on the user
            // once results arrive.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
            aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
            aMap.setOnMarkerClickListener(this);// 对amap添加marker点击事件监听器
            aMap.getUiSettings().setZoomControlsEnabled(true);
        }

    }

    /**
     * 获取附近数据
     */
    private void getData() {
        // Clearing removes every marker, including the user's own and the search markers, before
        // new nearby data is requested.
        aMap.clear();
        RequestData.getResourceNearByLatLng(type, "", "", "5", lat + "", lng + "", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // The list is emptied on every response, before the body is parsed.
                nearList.clear();
                Log.e(result);
                // fastjson parses the body into an object; a body that is not JSON makes
                // parseObject throw inside this callback.
                JSONObject jsonObject = JSONObject.parseObject(result);
                jsonObject.getJSONArray("rows");
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 添加marker到地图上
     *
     * @param datas
     */
    private void addMarkerToMap(List<NearResource> datas) {
        // j counts only markers actually added, so snippets stay consecutive when entries are
        // skipped: for longitudes 100, -1 and 102, the first and third entries get snippets "0"
        // and "1".
        int j = 0;
        for (int i = 0; i < datas.size(); i++) {
            NearResource nearResource = datas.get(i);
            double xlat;
            double xlng;
            try {
                xlat = Double.parseDouble(nearResource.getLatitude());
                xlng = Double.parseDouble(nearResource.getLongitude());
                // Only a positive longitude is drawn; zero or negative ones get no marker.
                if (xlng > 0) {
                    aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 1)
                            .position(new LatLng(xlat, xlng))
                            .title(markerTitle)
                            .snippet("" + j)
                            .draggable(true)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(markerIcon)));
                    j++;
                }

            } catch (NumberFormatException e) {
                // An entry whose latitude or longitude is not a number is skipped and the loop
                // moves on to the next one.
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker this class adds carries a numeric snippet, so parseInt succeeds; the user's
        // own marker holds poiItems.size(), one past the last valid index.
        int i = Integer.parseInt(marker.getSnippet());
        Log.e(i + "***************");
        // 自身位置的marker没有对应的poi
        if (poiItems == null || i < 0 || i >= poiItems.size()) {
            // Returning true marks the click as handled even when nothing is shown; with 20 items
            // the user's marker has snippet "20" and ends here.
            return true;
        }
        popBottomWindow(poiItems.get(i));
        llMarkeview.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any change of the checked button reloads the nearby data, since type is not updated from
        // checkedId.
        getData();
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding each activity lifecycle call keeps the map view's rendering in step with the
        // screen.
        amapNearList.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapNearList.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        amapNearList.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into the same bundle that initMap later passes to
        // amapNearList.onCreate.
        amapNearList.onSaveInstanceState(outState);
    }

    private void popBottomWindow2(PoiItem nearResource) {

    }

    /**
     * 显示位置信息底部窗口
     *
     * @param nearResource
     */

    public void popBottomWindow(final PoiItem nearResource) {
        // These ids are the ones ButterKnife bound, so the fields point at the same views as the
        // bound ones.
        llPhone = (LinearLayout) findViewById(R.id.ll_near_map_phone);
        tvName = (TextView) findViewById(R.id.tv_near_map_name);
        tvPhone = (TextView) findViewById(R.id.tv_near_map_phone);
        tvAddress = (TextView) findViewById(R.id.tv_near_map_address);
        flDetail = (FrameLayout) findViewById(R.id.fl_near_img);
        ivGoHere = (ImageView) findViewById(R.id.iv_near_map_go);
        ivImage = (ImageView) findViewById(R.id.iv_near_img);
        // Each text falls back to "-" when Common.isNotNull rejects the item's value.
        tvName.setText(Common.isNotNull(nearResource.getTitle()) ? nearResource.getTitle() : "-");

        tvPhone.setText(Common.isNotNull(nearResource.getTel()) ? nearResource.getTel() : "-");

        tvAddress.setText(Common.isNotNull(nearResource.getSnippet()) ? nearResource.getSnippet() : "-");

        // The item's website goes through Utils.isHTTPImage before Glide loads it; the image gets
        // corners of radius 10 and shows the no-data picture when loading fails.
        Glide.with(this).load(Utils.isHTTPImage(nearResource.getWebsite()))
                .transform(new GlideRoundTransform(this, 10)).error(R.mipmap.nodata_default).into(ivImage);

        // setOnClickListener replaces the previous listener, so after several taps the icon acts
        // on the last item shown.
        ivGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts only when Common.getHaveNetWork reports a connection;
                // otherwise a toast is shown.
                if (Common.getHaveNetWork(RobotMapActivity.this)) {
                    Bundle bundle = new Bundle();
                    // The destination is sent as "latitude,longitude", e.g.
                    // "26.608158,101.724102", with the address or "目的地" as its label.
                    bundle.putString("endPoints", nearResource.getLatLonPoint().getLatitude() + "," + nearResource.getLatLonPoint().getLongitude());
                    bundle.putString("endAddr", Common.isNotNull(nearResource.getSnippet()) ? nearResource.getSnippet() : "目的地");
                    Utils.goToOtherClass(RobotMapActivity.this, zRouteActivity.class, bundle, 0);
                } else {
                    Common.showToast("网络错误，无法进行导航操作");
                }
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.justCall(nearResource.getTel());
            }
        });
    }

    private void dissmisPupupWindow() {
        if (nearPopup != null) {
            nearPopup.dismiss();
        }
    }

    /**
     * 开始进行poi搜索
     *
     * @param keyWord 搜索关键词
     */
    protected void doSearchQuery(String keyWord) {
        // The query is kept in a field because onPoiSearched compares each result's query with it.
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // One request returns at most 20 items from page 0, so poiItems and the marker indices
        // cover that first page only.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        lp = new LatLonPoint(lat, lng);
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 0 is handled; any other code leaves the map and poiItems unchanged.
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query differs from the current one are dropped, so a late reply to
                // an earlier search cannot replace newer items.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键词相关的城市信息
                    // CameraPosition takes target, zoom, tilt and bearing, so the camera goes to
                    // the user's position at zoom 18, no tilt, rotated 30 degrees.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(selfLatLng, 18, 0f, 30)));
                    // The user's marker uses the point4 icon and a snippet equal to
                    // poiItems.size(); with 20 items that is "20", which onMarkerClick treats as
                    // out of range.
                    aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 1)
                            .position(selfLatLng)
                            .title(markerTitle)
                            .snippet("" + poiItems.size())
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point4)));
                    // Markers are added on top of whatever the map already shows, since the map is
                    // not cleared here; snippet i ties marker i to poiItems.get(i).
                    for (int i = 0; i < poiItems.size(); i++) {
                        aMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 1)
                                .position(new LatLng(poiItems
                                        .get(i).getLatLonPoint().getLatitude(), poiItems
                                        .get(i).getLatLonPoint().getLongitude()))
                                .title(markerTitle)
                                .snippet("" + i)
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(markerIcon)));
                    }
                    if (poiItems != null && poiItems.size() > 0) {
                        whetherToShowDetailInfo(false);
                        if (mlastMarker != null) {
                        }
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                    }
                }
            }
        }
    }

    /**
     * Required by the search listener interface; no detail lookup is issued in this class.
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    private void whetherToShowDetailInfo(boolean isToShow) {
    }
}
