/*
 * Builds the offers screen from two WebServiceImpl.getPreferentialList requests. The "play"
 * request fills a rotating banner and the "columns" grid, and the "hot" request fills a grid of at
 * most four items. onCreate binds the views, sets up the banner, attaches adapters to the
 * still-empty lists, and then starts both requests; their callbacks append to those same lists and
 * notify the adapters. Taps on grid items and banner slides read the filled lists to open web
 * pages, and the header row opens PreferentialMoreActivity. Because the adapters must exist before
 * any callback notifies them, initView has to run before initData.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.PreferIndexAdapter;
import com.dravevel.android.shixlake.adapter.main.PreferSceneryAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Index;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.MyGridView;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;
import com.dravevel.android.shixlake.view.banner.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferentialActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.ll_prefer_scenery)
    LinearLayout llPreferScenery;
    @Bind(R.id.list_prefer_scenery)
    MyGridView listPreferScenery;
    @Bind(R.id.ll_prefer_mesinar)
    LinearLayout llPreferMesinar;
    @Bind(R.id.list_prefer_mesinar)
    MyGridView listPreferMesinar;
    @Bind(R.id.activity_preferential)
    LinearLayout activityPreferential;
    @Bind(R.id.banner_preferential)
    MyIndexBanner bannerPreferential;

    /**
     * Holds the banner entries in the same order as plays and playName, so a banner index maps
     * straight into this list.
     */
    private ArrayList<Index> playList = new ArrayList<>();
    /**
     * Slide titles, kept parallel to plays. It stays null until a "play" response has at least one
     * entry.
     */
    private String[] playName;

    /**
     * Absolute image URLs for the slides, using the same indices as playName and playList.
     */
    private String[] plays;

    /**
     * Each map holds img, stitle, id, title and url, all as strings.
     */
    private ArrayList<HashMap<String, String>> columnsList = new ArrayList<>();
    /**
     * Holds no more than four entries, because the "hot" callback caps the number it copies.
     */
    private ArrayList<Index> hotList = new ArrayList<>();

    private PreferIndexAdapter columnsAdapter;
    private PreferSceneryAdapter hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential);
        ButterKnife.bind(this);
        // Configures the banner, then creates the adapters, then starts the requests; the
        // callbacks depend on the adapters already existing.
        setBanner();
        initView();
        initData();
    }


    public void initView() {
        // Each adapter is given the very list object that the callbacks append to, so
        // notifyDataSetChanged is enough to refresh it. Reassigning these lists would detach them
        // from their adapters.
        columnsAdapter = new PreferIndexAdapter(PreferentialActivity.this, columnsList);
        listPreferMesinar.setAdapter(columnsAdapter);
        listPreferMesinar.setOnItemClickListener(this);

        hotAdapter = new PreferSceneryAdapter(PreferentialActivity.this, hotList);
        listPreferScenery.setAdapter(hotAdapter);
        listPreferScenery.setOnItemClickListener(this);
    }

    public void initData() {
        tvTitleName.setText("优惠活动");
        // Only the "play" request's callbacks hide this dialog; the "hot" request never touches
        // it.
        ShowDialog.showDialog(PreferentialActivity.this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getPreferentialList("play", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                ShowDialog.hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // success is compared as text with "true", and any other value leaves both the
                    // banner and the grid as laid out.
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (Common.isNotNull(object)) {
                            // Both arrays are read before either one is used, so if either key is
                            // missing, the JSONException skips both sections.
                            JSONArray columnsArray = object.getJSONArray("columns");
                            JSONArray playArray = object.getJSONArray("play");
                            if (columnsArray.length() > 0) {
                                listPreferMesinar.setVisibility(View.VISIBLE);
                                for (int i = 0; i < columnsArray.length(); i++) {
                                    JSONObject columns = columnsArray.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    String img = columns.getString("img");
                                    // Relative paths get Constant.ROOTURL in front, while values
                                    // that start with "http" (https included) are kept unchanged.
                                    if (!img.startsWith("http")) {
                                        img = Constant.ROOTURL + img;
                                    }
                                    map.put("img", img);
                                    map.put("stitle", columns.getString("stitle"));
                                    // The numeric id is stored as its decimal text, so every value
                                    // in the map is a string.
                                    map.put("id", columns.getInt("id") + "");
                                    map.put("title", columns.getString("title"));
                                    map.put("url", columns.getString("url"));
                                    columnsList.add(map);
                                }
                                columnsAdapter.notifyDataSetChanged();
                            } else {
                                listPreferMesinar.setVisibility(View.GONE);
                            }
                            if (playArray.length() > 0) {
                                bannerPreferential.setVisibility(View.VISIBLE);
                                // Both arrays are sized to the response, which makes slide i,
                                // playName[i], plays[i] and playList.get(i) the same item.
                                plays = new String[playArray.length()];
                                playName = new String[playArray.length()];
                                for (int i = 0; i < playArray.length(); i++) {
                                    JSONObject play = playArray.getJSONObject(i);
                                    Index index = new Index();
                                    index.setId(play.getInt("id") + "");
                                    index.setDirect(play.getString("direct"));
                                    index.setApply(play.getString("apply"));
                                    index.setTitle(play.getString("title"));
                                    playName[i] = play.getString("title");
                                    String string;
                                    if (play.getString("img").startsWith("http")) {
                                        string = play.getString("img");
                                    } else {
                                        string = Constant.ROOTURL + play.getString("img");
                                    }
                                    index.setImg(string);
                                    plays[i] = string;
                                    index.setUrl(play.getString("url"));
                                    index.setInfo(play.getString("info"));
                                    playList.add(index);
                                }
                                bannerPreferential.setBannerTitle(playName);
                                bannerPreferential.setImages(plays);
                            } else {
                                bannerPreferential.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowDialog.hideDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
            }
        });

        webService.getPreferentialList("hot", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("data");
                    JSONArray array = object.getJSONArray("hot");
                    // data and hot are read before success is checked. A response lacking them
                    // throws into the catch, which hides the grid as well.
                    if (jsonObject.getString("success").equals("true") && array.length() > 0) {
                        listPreferScenery.setVisibility(View.VISIBLE);
                        int num = 0;
                        // Takes the smaller of 4 and the array length. For example, 7 entries show
                        // 4 items and 3 entries show 3.
                        if (array.length() > 4) {
                            num = 4;
                        } else {
                            num = array.length();
                        }
                        for (int i = 0; i < num; i++) {
                            Index index = new Index();
                            JSONObject hot = array.getJSONObject(i);
                            index.setId(hot.getInt("id") + "");
                            index.setDirect(hot.getString("direct"));
                            index.setApply(hot.getString("apply"));
                            index.setTitle(hot.getString("title"));
                            String img;
                            if (hot.getString("img").startsWith("http")) {
                                img = hot.getString("img");
                            } else {
                                img = Constant.ROOTURL + hot.getString("img");
                            }
                            index.setImg(img);
                            index.setUrl(hot.getString("url"));
                            // Stores an empty string when Common.isNotNull rejects the info value.
                            index.setInfo(Common.isNotNull(hot.getString("info")) ? hot.getString("info") : "");
                            hotList.add(index);
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        listPreferScenery.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listPreferScenery.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The error is only logged, so the hot grid keeps whatever visibility the layout
                // gave it.
                Log.e(e.toString());
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.ll_prefer_scenery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_prefer_scenery:
                Utils.goToOtherClass(PreferentialActivity.this, PreferentialMoreActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent's id picks the list. position indexes the
        // same list the grid's adapter shows.
        switch (parent.getId()) {
            case R.id.list_prefer_scenery:
                // Only items whose direct is "web" and that have a URL open a page; all others
                // ignore the tap.
                if (Common.isNotNull(hotList.get(position).getUrl()) && hotList.get(position).getDirect().equals("web")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", hotList.get(position).getTitle());
                    bundle.putString("url", hotList.get(position).getUrl());
                    Utils.hrefWebPage(PreferentialActivity.this, bundle);
                }
                break;
            case R.id.list_prefer_mesinar:
                if (Common.isNotNull(columnsList.get(position).get("url"))) {
                    // A URL containing "javascript" only shows a wait dialog instead of opening a
                    // page.
                    if (columnsList.get(position).get("url").contains("javascript")) {
                        ShowDialog.showWaitDialog(PreferentialActivity.this);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", columnsList.get(position).get("title"));
                        bundle.putString("url", columnsList.get(position).get("url"));
                        Utils.hrefWebPage(PreferentialActivity.this, bundle);
                    }
                }
                break;
        }
    }

    private void setBanner() {
        bannerPreferential.setBannerStyle(5);//设置标题样式
        bannerPreferential.setIndicatorGravity(7);//设置指示器位置
        bannerPreferential.setDelayTime(5000);//设置轮播间隙
        bannerPreferential.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The code treats the reported slide position as starting at 1. For example, a
                // report of 1 reads playList.get(0).
                if (playList.get(position - 1).getDirect().equals("web") && Common.isNotNull(playList.get(position - 1).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", playList.get(position - 1).getTitle());
                    bundle.putString("url", playList.get(position - 1).getUrl());
                    Utils.hrefWebPage(PreferentialActivity.this, bundle);
                }
            }
        });
    }
}
