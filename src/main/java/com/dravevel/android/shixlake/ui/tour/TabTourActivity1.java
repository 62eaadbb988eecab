/*
 * Shows a tour map with AMap: onCreate gets the map from the MapView, and initView centres the
 * camera and lays the default ground image. setData redraws the whole map, with one marker per
 * scenery item and a ground image over fixed bounds. getBitmap downloads a replacement image on a
 * worker thread and passes it back through handler to setData. getMapData fills mapList for the
 * horizontal line list, whose items load other images, and getSceneryList fills sceneryList and
 * redraws. Each marker's snippet holds its index in sceneryList, which onMarkerClick uses to open
 * the bottom popup, and the activity's lifecycle calls are forwarded to the MapView.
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

public class TabTourActivity1 extends BaseActivity implements AMap.OnMarkerClickListener {

    @Bind(R.id.tour_mapView)
    MapView tourMapView;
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
    /**
     * Set once in onCreate, before initView runs; every later map call uses it without a null
     * check, except the one in addMark.
     */
    private AMap aMap = null;
    private UiSettings mUiSettings;
    private LineAdapter lineAdapter;

    /**
     * Items are only appended, because marker snippets are indices into this list; after a change,
     * addMark has to run again so the markers match.
     */
    private ArrayList<SceneryTour> sceneryList = new ArrayList<>();
    //已铺上的手绘地图，null 为默认图（景点列表晚到时重新铺上）
    private Bitmap groundBitmap;
    /**
     * Each entry holds the strings id, title, url and type. The same list object is given to
     * LineAdapter, so changes to it need notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> mapList = new ArrayList<>();
    private List<LatLng> latLngList = new ArrayList<>();
    private boolean isRoute = false;

    /**
     * Receives the decoded bitmap from the getBitmap worker thread; what == 1 means obj is a
     * Bitmap, or null when the download failed (the default map is laid). It runs on the thread
     * that created the activity, so map calls in setData are not made from the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                setData(bitmap);
                // The dialog opened by getBitmap is closed only here, after the overlay is laid,
                // so both the success path and the failure path end with it closed.
                ShowDialog.hideDialog();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_tour);
        // Must come before the uses of the bound fields below.
        ButterKnife.bind(this);
        ivTitleBack.setVisibility(View.INVISIBLE);
        tvTitleName.setText("自助导览");
        MyApplication.activity = this;
        // The MapView gets the saved state before getMap is called on it.
        tourMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = tourMapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setScaleControlsEnabled(true);
            mUiSettings.setCompassEnabled(true);
        }
        //隐藏地图右侧的＋、-控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Runs after aMap is assigned, because initView moves the camera and calls setData.
        initView();
    }

    public void initView() {
        // The list starts hidden; onClick toggles it.
        llMapLine.setVisibility(View.GONE);
        llMapLine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lineAdapter = new LineAdapter(mapList, new LineAdapter.returnData() {
            @Override
            public void onclick(int position) {
                // A tapped entry downloads the image at its url, and its title plus a loading
                // suffix becomes the dialog text.
                getBitmap(mapList.get(position).get("url"), mapList.get(position).get("title") + "加载中~");
            }
        });
        llMapLine.setAdapter(lineAdapter);

        LatLng latLng = new LatLng(25.867070, 107.951951);
        // The first call pans to the fixed centre and the second sets zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Logs longitude first and latitude second, the reverse of the LatLng constructor
                // order.
                Log.e(latLng.longitude + "," + latLng.latitude);
            }
        });
        // Lays the default drawable before any data arrives; sceneryList is still empty, so no
        // markers are added.
        setData(null);
    }

    public void setData(Bitmap bitmap) {
        // addMark clears the map again, so the order of drawing is markers first, then the
        // overlay.
        aMap.clear();
        addMark(sceneryList);
        // Kept so that a later redraw from getSceneryList lays the same image again, not the
        // default one.
        groundBitmap = bitmap;
        LatLng southwest = new LatLng(25.486249, 107.627452);
        LatLng northesst = new LatLng(26.247891, 108.276451);
        // The builder includes both corners, so the bounds span them whatever their order.
        LatLngBounds bounds = new LatLngBounds.Builder().include(northesst).include(southwest).build();

        // Without a downloaded bitmap the default drawable is laid.
        BitmapDescriptor bdGround = bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap)
                : BitmapDescriptorFactory.fromResource(R.drawable.z_ump_edit_bg_normal);
        GroundOverlayOptions ooGround = new GroundOverlayOptions().
                positionFromBounds(bounds).
                image(bdGround).transparency(0).zIndex(1);
        aMap.addGroundOverlay(ooGround);

    }

    public void getMapData() {
        ShowDialog.showDialog(this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getInfoPicture(1, 100, "1", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                // Closed before parsing; if entry 0 exists, getBitmap opens a new dialog for the
                // image load.
                ShowDialog.hideDialog();
                try {
                    // The response has to be an array whose first object has a "list" array. A
                    // missing key throws JSONException, which is caught, and entries added before
                    // the throw stay in mapList.
                    JSONArray arr = new JSONArray(result);
                    JSONObject json = arr.getJSONObject(0);
                    JSONArray jsonArr = json.getJSONArray("list");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject j = jsonArr.getJSONObject(i);
                        // Entry 0 becomes the map image straight away and is never listed. For
                        // example, with 3 entries, entry 0 is downloaded and entries 1 and 2 go
                        // into mapList.
                        if (i == 0) {
                            getBitmap(j.getString("url"), "手绘地图加载中~");
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "" + j.getInt("id"));
                            map.put("title", j.getString("title"));
                            map.put("url", j.getString("url"));
                            map.put("type", j.getString("type"));
                            mapList.add(map);
                        }
                        // This is inside the loop, so the adapter is notified once per entry.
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

    public void getSceneryList() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getSceneryList(1, 1, 100, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONArray arr = new JSONArray(result);
                    JSONObject json = arr.getJSONObject(0);
                    JSONArray jsonArr = json.getJSONArray("list");
                    // An empty list leaves both sceneryList and the map unchanged.
                    if (Common.isNotNull(jsonArr) && jsonArr.length() > 0) {
                        for (int j = 0; j < jsonArr.length(); j++) {
                            JSONObject jsonObj = jsonArr.getJSONObject(j);
                            String longitude = jsonObj.getString("longitude");
                            String latitude = jsonObj.getString("latitude");
                            // Items without coordinates are skipped, so positions in sceneryList
                            // can differ from positions in the response.
                            if (Common.isNotNull(latitude) && Common.isNotNull(longitude)) {
                                SceneryTour sceneryTour = new SceneryTour();
                                sceneryTour.setId("" + jsonObj.getInt("id"));
                                sceneryTour.setName(jsonObj.getString("name"));
                                sceneryTour.setLongitude(longitude);
                                sceneryTour.setLatitude(latitude);
                                // getString throws on a missing key, which ends the whole loop;
                                // items added before that stay in the list, but the redraw below
                                // is skipped.
                                sceneryTour.setPictureLibrary(jsonObj.getString("pictureLibrary"));
                                sceneryTour.setIntroduction(jsonObj.getString("introduction"));
                                sceneryTour.setVname(jsonObj.getString("vname"));
                                sceneryTour.setVoiceUrl(jsonObj.getString("voiceUrl"));
                                sceneryList.add(sceneryTour);
                            }
                        }
                        // addMark clears the map first, so setData lays the markers and the
                        // ground overlay drawn earlier again.
                        setData(groundBitmap);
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

    public void showPopFormBottom(SceneryTour sceneryTour) {
        MapPopupWindow mapPopWin = new MapPopupWindow(this, sceneryTour, isRoute);
        // Anchored to the bottom of the map view and raised by 80 dp, converted to pixels for this
        // screen.
        mapPopWin.showAtLocation((View) findViewById(R.id.tour_mapView), Gravity.BOTTOM, 0, Common.dip2px(this, 80));
    }

    @OnClick(R.id.tv_map_line)
    public void onClick() {
        // Only VISIBLE counts as shown, so GONE or INVISIBLE both switch the list to VISIBLE.
        if (llMapLine.getVisibility() == View.VISIBLE) {
            llMapLine.setVisibility(View.GONE);
        } else {
            llMapLine.setVisibility(View.VISIBLE);
        }
    }

    public void addMark(ArrayList<SceneryTour> sceneryList) {
        if (aMap != null) {
            aMap.clear();
        }
        for (int i = 0; i < sceneryList.size(); i++) {
            SceneryTour scenery = sceneryList.get(i);
            // Latitude and longitude are parsed from strings, so a non-numeric value throws
            // NumberFormatException. The converted array is read as gd[0] for latitude and gd[1]
            // for longitude.
            double[] gd = GDUtils.transLatLngToGD(Double.parseDouble(scenery.getLatitude()), Double.parseDouble(scenery.getLongitude()));
            // A null result skips the marker, but i still advances, so the snippets of later
            // markers still match their positions in the list.
            if (Common.isNotNull(gd)) {
                LatLng latLng = new LatLng(gd[0], gd[1]);
                    //自定义图标
                    MarkerOptions markerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon))
                            .position(latLng).snippet("" + i).draggable(true).title("");
                    //在地图上添加一个点
                    aMap.addMarker(markerOptions);
            }
        }
    }

    public void getBitmap(final String path, String loading) {
        // Shown on the calling thread; handler closes it once the image, or the default image, has
        // been laid.
        ShowDialog.showDialog(this, loading);
        final Bitmap[] bitmap = new Bitmap[2];
        // The HTTP download and the decode run off the main thread; the result reaches the map
        // only through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    Log.e("--------------------------------------" + path);
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Only HTTP 200 is decoded; any other status leaves bitmap[0] null.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        bitmap[0] = BitmapFactory.decodeStream(inputStream);
                        // decodeStream gives null for data it cannot decode; then no message is
                        // sent here, and the null check after the try sends the fallback message.
                        if (Common.isNotNull(bitmap[0])) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = bitmap[0];
                            handler.sendMessage(msg);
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
                // No image: the user is told, and the handler lays the default map and hides the dialog.
                if (bitmap[0] == null) {
                    Common.showToast("获取手绘地图失败！");
                    // Sends an empty message whose obj is null, so setData lays the default
                    // drawable.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The snippet was set in addMark as the item's index in sceneryList.
        Integer position = Integer.parseInt(marker.getSnippet());
        SceneryTour tour = sceneryList.get(position);
        showPopFormBottom(tour);
        // Returning true consumes the event, so the map's default marker-click handling does not
        // run.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，实现地图生命周期管理
        tourMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        tourMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        tourMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        tourMapView.onDestroy();
    }

    /**
     * 判断一个点是否在一个面内
     */
    public static boolean PtInPolygon(LatLng point, List<LatLng> APoints) {
        // Casts a ray from the point towards higher latitude at the point's longitude and counts
        // the edges it crosses; an odd count means the point is inside.
        int nCross = 0;
        for (int i = 0; i < APoints.size(); i++) {
            LatLng p1 = APoints.get(i);
            // The modulo joins the last vertex to the first, which closes the polygon.
            LatLng p2 = APoints.get((i + 1) % APoints.size());
            // Edges of constant longitude are parallel to the ray; skipping them also avoids
            // dividing by zero below.
            if (p1.longitude == p2.longitude)
                continue;
            if (point.longitude < Math.min(p1.longitude, p2.longitude))
                continue;
            // The longitude range is half-open, min inclusive and max exclusive, so a vertex
            // shared by two edges is counted only once.
            if (point.longitude >= Math.max(p1.longitude, p2.longitude))
                continue;
            // x is the latitude at which this edge meets the point's longitude.
            double x = (point.longitude - p1.longitude)
                    * (p2.latitude - p1.latitude)
                    / (p2.longitude - p1.longitude) + p1.latitude;
            // Only crossings above the point count. For the square with corners at latitude 0 and
            // 2 and longitude 0 and 2, the point (1, 1) crosses only the top edge, at x = 2, which
            // gives a count of 1, so it is inside.
            if (x > point.latitude)
                nCross++;
        }
        // An empty list never enters the loop, so the count stays 0 and the method returns false.
        return (nCross % 2 == 1);
    }
}
