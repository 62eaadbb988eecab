/*
 * Shows a self-guided tour map: an AMap view centred on configured coordinates, a marker for each
 * scenery fetched from the web service, a downloaded hand-drawn image stretched over a configured
 * rectangle, and a horizontal list of other hand-drawn maps to switch to. onCreate must set up the
 * MapView before initView runs, and it then starts two independent requests. groundBitmap lets
 * whichever request finishes later redraw, so that markers and overlay both end up on the map.
 * Image downloads run on a worker thread and pass their result to handler on the main thread.
 * Tapping a marker opens a bottom popup, which is told through isRoute whether the last saved
 * location lies inside the tour-area polygon tested by PtInPolygon.
 */
package com.dravevel.android.shixlake.ui.tour;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.tour.LineAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.GDUtils;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.MapPopupWindow;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.entity.SceneryTour;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe： 自助导览界面
 */
public class TabTourActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    @Bind(R.id.tour_mapView)
    MapView tourMapView;
    private AMap aMap = null;
    private UiSettings mUiSettings;
    /**
     * Marker snippets hold indices into this list, and the shown code only appends to it, so an
     * index stays valid once its marker exists.
     */
    private ArrayList<SceneryTour> sceneryList = new ArrayList<>();
    //已铺上的手绘地图（景点列表晚到时重新铺上）
    private Bitmap groundBitmap;
    /**
     * Rows for the line list, each holding id, title, url and type strings for one alternative
     * hand-drawn map; the first entry of the response is not stored here.
     */
    private ArrayList<HashMap<String,String>> mapList = new ArrayList<>();
    private LineAdapter lineAdapter;
    @Bind(R.id.ll_map_line)
    RecyclerView llMapLine;
    @Bind(R.id.tv_map_line)
    TextView tvMapLine;
    @Bind(R.id.activity_tab_tour)
    LinearLayout activityTabTour;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;

    private boolean isRoute = false;//判断是否进入了规定游览区域
    /**
     * Vertices of the tour-area polygon in the order south, west, north, east; edges join
     * consecutive entries and the last back to the first, so reordering them changes the shape
     * tested.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_tour);
        // Binding must happen before any of the view fields below are touched.
        ButterKnife.bind(this);
        ivTitleBack.setVisibility(View.INVISIBLE);
        tvTitleName.setText("自助导览");

        MyApplication.activity = this;
        /**
         * 设置地图配置
         */
        tourMapView.onCreate(savedInstanceState);
        // tourMapView.onCreate has already run above, which getMap needs in order to hand back the
        // map.
        if (aMap == null) {
            aMap = tourMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示
            mUiSettings.setCompassEnabled(true);//显示指南针
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示

        // initView uses aMap, so it must follow the map setup; the two requests after it may
        // complete in either order.
        initView();
        getSceneryList();
        getMapData();

        // Each of these keys must be present in MyApplication.propertiesMap as a numeric string; a
        // parse failure here is not caught.
        latLngList.add(new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("southLat")),Double.parseDouble(MyApplication.propertiesMap.get("southLng"))));
        latLngList.add(new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("westLat")),Double.parseDouble(MyApplication.propertiesMap.get("westLng"))));
        latLngList.add(new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("northLat")),Double.parseDouble(MyApplication.propertiesMap.get("northLng"))));
        latLngList.add(new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("eastLat")),Double.parseDouble(MyApplication.propertiesMap.get("eastLng"))));

        String lat = SpFile.getString("lastLat");
        String lng = SpFile.getString("lastLng");
        // If either saved value does not parse as a double, the exception is swallowed and isRoute
        // keeps false.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            isRoute = PtInPolygon(latLng,latLngList);
        } catch (Exception e) {
        }
    }

    /**
     * 地图加载
     */
    public void initView() {
        // The line list starts hidden; onClick toggles it.
        llMapLine.setVisibility(View.GONE);
        LatLng cenpt = new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("lat")),Double.parseDouble(MyApplication.propertiesMap.get("lng")));
        // The camera is first centred on the configured lat and lng, then set to zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(cenpt));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnMarkerClickListener(this);// 添加点标记监听
        /**
         * 加载手绘地图的类型列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        llMapLine.setLayoutManager(layoutManager);


        // Tapping a row downloads that row's url as the new hand-drawn map and shows the row's
        // title followed by 加载中~ as the loading text.
        lineAdapter = new LineAdapter(mapList, new LineAdapter.returnData() {
            @Override
            public void onclick(int position) {
                getBitmap(mapList.get(position).get("url"),
                        mapList.get(position).get("title") + "加载中~");
            }
        });
        llMapLine.setAdapter(lineAdapter);
    }

    /**
     * 添加手绘地图，并设置显示范围
     */
    public  void  setData( Bitmap bitmap){
        // Clearing removes the old markers and any earlier overlay, so only one hand-drawn image
        // is on the map at a time; the markers are then added back before the new overlay.
        aMap.clear();
        addMark(sceneryList);
        //这里设置地图的西南角和东北角的经纬度
        LatLng southwest = new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("southWestLat")),Double.parseDouble(MyApplication.propertiesMap.get("southWestLng")));
        LatLng northesst = new LatLng(Double.parseDouble(MyApplication.propertiesMap.get("northEastLat")),Double.parseDouble(MyApplication.propertiesMap.get("northEastLng")));
        // 构造 GroundOverlayOptions
        LatLngBounds bounds = new LatLngBounds.Builder().include(northesst).include(southwest).build();
        if(bitmap != null) {
            groundBitmap = bitmap;
            BitmapDescriptor bdGround = BitmapDescriptorFactory.fromBitmap(bitmap);
            // Transparency 0 draws the image fully opaque.
            GroundOverlayOptions ooGround = new GroundOverlayOptions()
                    .positionFromBounds(bounds)
                    .image(bdGround)
                    .transparency(0)
                    .zIndex(1);
            aMap.addGroundOverlay(ooGround);
            ShowDialog.hideDialog();
        }else{
            Common.showToast("获取手绘地图失败！");
            ShowDialog.hideDialog();
        }
    }

    /**
     * 获取手绘地图
     */
    public void getMapData() {
        // This dialog is closed in either callback; getBitmap then opens its own dialog for the
        // image.
        ShowDialog.showDialog(this,"数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getInfoPicture(1, 100, "1", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                ShowDialog.hideDialog();
                try {
                    // The expected shape is a JSON array whose first object has a list array; a
                    // missing key throws JSONException and the rest of the parsing is skipped.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject obj = jsonArray.getJSONObject(0);
                    JSONArray array = obj.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Item 0 is downloaded at once as the default hand-drawn map, and later
                        // items become rows; with three items, item 0 is shown and items 1 and 2
                        // become two rows.
                        if (i == 0) {
                            getBitmap(object.getString("url"), "手绘地图加载中~");
                        } else {
                            HashMap<String,String> map= new HashMap<>();
                            map.put("id",""+object.getInt("id"));
                            map.put("title",object.getString("title"));
                            map.put("url",object.getString("url"));
                            map.put("type",object.getString("type"));
                            mapList.add(map);
                        }
                        lineAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
            }
        });
    }

    /**
     * 获取景点列表信息
     */
    public void getSceneryList(){
        WebServiceImpl webService = new WebServiceImpl();
        webService.getSceneryList(1,1,100, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject obj = jsonArray.getJSONObject(0);
                    JSONArray array = obj.getJSONArray("list");
                    // An empty list leaves sceneryList unchanged and draws nothing.
                    if(Common.isNotNull(array)&&array.length()>0){
                        for(int i=0;i<array.length();i++){
                            JSONObject json = array.getJSONObject(i);
                            String longitude =json.getString("longitude");
                            String  latitude =json.getString("latitude");
                            // Only entries that have both coordinates are kept; the others get no
                            // marker and no index in sceneryList.
                            if(Common.isNotNull(latitude)&&Common.isNotNull(longitude)){
                                SceneryTour sceneryTour = new SceneryTour();
                                sceneryTour.setId(""+json.getInt("id"));
                                sceneryTour.setName( json.getString("name"));
                                sceneryTour.setLongitude( longitude);
                                sceneryTour.setLatitude(latitude);
                                sceneryTour.setPictureLibrary(json.getString("pictureLibrary"));
                                sceneryTour.setIntroduction(json.getString("introduction"));
                                sceneryTour.setVname(json.getString("vname"));
                                sceneryTour.setVoiceUrl(json.getString("voiceUrl"));
                                sceneryList.add(sceneryTour);
                            }
                        }
                        // addMark clears the map, so a hand-drawn map that came first is laid again.
                        if (groundBitmap != null) {
                            setData(groundBitmap);
                        } else {
                            addMark(sceneryList);//添加点标识
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 从底部弹出景点信息弹出框
     */
    public void showPopFormBottom(SceneryTour sceneryTour) {
        // isRoute carries the result computed once in onCreate; it is not recomputed while the
        // activity lives.
        MapPopupWindow mapPopWin = new MapPopupWindow(this,sceneryTour,isRoute);
        //显示窗口
        //设置layout在PopupWindow中显示的位置
        mapPopWin.showAtLocation((View) findViewById(R.id.tour_mapView), Gravity.BOTTOM, 0, Common.dip2px(this,80));
    }

    /**
     * 显示线路列表
     */
    @OnClick(R.id.tv_map_line)
    public void onClick() {
        if(llMapLine.getVisibility()==View.VISIBLE){
            llMapLine.setVisibility(View.GONE);
        }else{
            llMapLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在地图上添加点标记
     */
    public  void addMark( ArrayList<SceneryTour> sceneryList){
        // The clear also removes any hand-drawn overlay, which is why setData lays the overlay
        // again after calling this method.
        if (aMap != null) {
            aMap.clear();
        }
        for(int i=0;i<sceneryList.size();i++){
            SceneryTour scenery = sceneryList.get(i);
            // The stored strings go through GDUtils.transLatLngToGD, and the result is read with
            // latitude at [0] and longitude at [1]; a parse failure of the stored strings is not
            // caught here.
            double[] gd = GDUtils.transLatLngToGD(Double.parseDouble(scenery.getLatitude()),Double.parseDouble(scenery.getLongitude()));
            if(Common.isNotNull(gd)){
                LatLng latLng = new LatLng(gd[0],gd[1]);
                // The snippet carries the index i into sceneryList, which onMarkerClick parses
                // back; i counts every entry, so a skipped entry does not shift the indices of
                // later markers.
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon)).position(latLng).snippet(i+"").draggable(true).title("");
                aMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * 异步加载图片
     * @param path
     */
    public void getBitmap(final String path, String loading){
        // The dialog shown here is closed through handler, by setData on success or by the failure
        // branch otherwise.
        ShowDialog.showDialog(this,loading);
        // An array lets the anonymous thread write the result; only element 0 is used.
        final Bitmap[] bitmap = new Bitmap[2];
        // Network access runs off the main thread, and the map is touched only after handler
        // receives the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    Log.e("--------------------------------------"+path);
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    // The connection may take 5000 ms to open. Only HTTP 200 is decoded; any other
                    // status, or an exception, leaves bitmap[0] null.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        //使用工厂把网络的输入流生产Bitmap
                        bitmap[0] = BitmapFactory.decodeStream(inputStream);
                        // A successful decode posts what=1 with the bitmap; bitmap[0] is then
                        // non-null, so the fallback below sends nothing and each call delivers one
                        // message.
                        if(Common.isNotNull(bitmap[0])) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bitmap[0];
                            handler.sendMessage(message);
                        }
                        conn.disconnect();
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // 没有取到图片：提示失败并关闭加载框
                if (bitmap[0] == null) {
                    // An empty what=1 message carries a null obj, which handler treats as a failed
                    // download.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs there. Only what == 1 is used; a null bitmap means the download failed,
     * and the map already laid stays.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                if(Common.isNotNull(bitmap)) {
                    setData(bitmap);
                }else{
                    Common.showToast("获取手绘地图失败！");
                    ShowDialog.hideDialog();
                }
            }
        };
    };

    /**
     * 监听点marker 事件
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The snippet is the sceneryList index set in addMark; returning true marks the click as
        // consumed, so the map's default marker handling does not run.
        Integer position = Integer.parseInt(marker.getSnippet());
        SceneryTour sceneryTour = sceneryList.get(position);
        showPopFormBottom(sceneryTour);
        return true;
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs each of these lifecycle calls forwarded so that its state and
        // rendering follow the activity.
        tourMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        tourMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        tourMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view's own teardown runs after the activity's teardown.
        tourMapView.onDestroy();
    }

    /**
     * 判断点是否在给定的多边行内
     * @param point
     * @param APoints
     * @return
     */
    public static boolean PtInPolygon(LatLng point, List<LatLng> APoints)
    {
        // Uses ray casting with longitude as the y axis and latitude as the x axis. Each edge,
        // from vertex i to the next one and wrapping back to 0, is intersected with the line of
        // constant longitude through the point. Crossings that lie at a greater latitude are
        // counted, and an odd count means the point is inside.
        boolean result = true;
        int nCross = 0;
        for (int i = 0; i < APoints.size(); i++)
        {
            LatLng p1 = APoints.get(i);
            LatLng p2 = APoints.get((i + 1) % APoints.size());
            // 求解 y=p.y 与 p1p2 的交点
            if (p1.longitude == p2.longitude) continue;// p1p2 与 y=p0.y平行
            if (point.longitude < Math.min(p1.longitude, p2.longitude)) continue;// 交点在p1p2延长线上
            if (point.longitude >= Math.max(p1.longitude, p2.longitude)) continue;// 交点在p1p2延长线上
            // 求交点的 x 坐标 --------------------------------------------------------------
            double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude) + p1.latitude;
            if (x > point.latitude)
                nCross++; // 只统计单边交点
        }
        // 单边交点为偶数，点在多边形之外 ---
        if (nCross % 2 == 1)
            result = true;
        else
            result = false;

        // An empty list gives zero crossings and therefore false.
        return result;
    }
}
