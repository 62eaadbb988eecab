/*
 * Shows a pull-to-refresh list of either scenic spots or topic entries, chosen by the integer type
 * extra of the launching intent. onCreate binds views, initView reads the extras and attaches the
 * matching adapter, and getData fetches rows. onRefresh resets page to 1 and onMore increments it
 * before calling getData again. Both branches share page, pageSize, the pull-down footer and the
 * ViewAnimator, and their callbacks fill dataList or indexList, which the adapters read. Tapping a
 * row opens a detail screen for spots or a web page for topics.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.MainTopicsAdapter;
import com.dravevel.android.shixlake.adapter.main.SceneryAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Index;
import com.dravevel.android.shixlake.entity.Scenery;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneryActivity extends BaseActivity implements PullDownView.OnPullDownListener,AdapterView.OnItemClickListener {

    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.pullDown_list)
    PullDownView pullDownList;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * Taken from pullDownList in initView, so it is null until initView has run.
     */
    private ListView listView;
    /**
     * Handed to SceneryAdapter by reference; the response callback clears and refills this same
     * list and then notifies the adapter.
     */
    private List<Scenery> dataList = new ArrayList<>();
    private SceneryAdapter sceneryAdapter;
    /**
     * page starts at 1. Loading page 1 replaces the current rows; any later page of spots appends
     * to them.
     */
    private int page = 1, pageSize = 20;
    /**
     * code is sent only by the topic request in the type 1 branch.
     */
    private String title = "", code = "";
    /**
     * 0 selects the spot list and 1 the topic list; any other value attaches no adapter and sends
     * no request.
     */
    private int type = 0;
    private MainTopicsAdapter topicsAdapter;
    /**
     * Shared with MainTopicsAdapter in the same way as dataList is shared with SceneryAdapter.
     */
    private List<Index> indexList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulldown_list);
        // Must precede initView, which dereferences tvTitleName and pullDownList and would throw
        // on unbound fields.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        type = getIntent().getIntExtra("type", 0);
        Log.e(type + "---" + code);
        // Falls back to a fixed title when the title extra fails Common.isNotNull.
        tvTitleName.setText(Common.isNotNull(title) ? title : "石象湖景区-景点");
        listView = pullDownList.getListView();
        listView.setOnItemClickListener(this);
        // The footer stays hidden until a response reports more rows than the pages loaded so far.
        pullDownList.setHideFooter();
        pullDownList.setOnPullDownListener(this);
        if (type == 0) {
            sceneryAdapter = new SceneryAdapter(this, dataList);
            listView.setAdapter(sceneryAdapter);
        } else if (type == 1) {
            topicsAdapter = new MainTopicsAdapter(this, indexList);
            listView.setAdapter(topicsAdapter);
        }
    }

    public void getData() {
        // On page 1, child 1 stays on screen unless a response brings rows; child 0 is shown only
        // then. A later page keeps the rows already shown.
        if (page == 1) {
            viewAnimator.setDisplayedChild(1);
        }
        // Every callback path in both branches hides this dialog again, on success, parse failure
        // and network error alike.
        ShowDialog.showDialog(this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        if (type == 0) {//加载景点列表
            webService.getSceneryList(type, page, pageSize, new WebService.HttpResponseListener() {

                @Override
                public void onResult(String result) {
                    ShowDialog.hideDialog();
                    Log.e(result);
                    try {
                        if (page == 1) {
                            dataList.clear();
                            // Ends the refresh indicator before parsing, so a malformed page 1
                            // reply still stops it.
                            pullDownList.RefreshComplete();
                        }
                        // The reply is a JSON array whose first object carries count and list.
                        JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
                        // With pageSize 20 and count 45, page 2 gives 40 < 45 and shows the
                        // footer; page 3 gives 60, so the footer is hidden.
                        if (page * pageSize < jsonObject.getInt("count")) {//是否加载更多
                            pullDownList.setShowFooter();
                        } else {
                            pullDownList.setHideFooter();
                        }
                        JSONArray array=jsonObject.getJSONArray("list");
                        if (array.length() > 0) {
                            viewAnimator.setDisplayedChild(0);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                Scenery scenery = new Scenery();
                                // The numeric id is stored as a string and later passed as the id
                                // extra of the detail screen.
                                scenery.setId(json.getInt("id") + "");
                                scenery.setName(json.getString("name"));
                                scenery.setUrl(json.getString("pictureLibrary"));
                                scenery.setContent(json.getString("introduction"));
                                dataList.add(scenery);
                            }
                            Log.e(dataList.toString());
                            sceneryAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rolls back the page that onMore advanced, so the next load-more asks for
                        // the same page again.
                        if (page > 1) {
                            page--;
                            pullDownList.setShowFooter();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    ShowDialog.hideDialog();
                    // On page 1 a failed request only stops the refresh; the animator keeps
                    // whichever child was last shown.
                    if (page == 1) {
                        pullDownList.RefreshComplete();
                    } else {
                        page--;
                        pullDownList.setShowFooter();
                    }
                }
            });

        } else if (type == 1) {
            webService.getMoreList(code, new WebService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    Log.e(result);
                    ShowDialog.hideDialog();
                    Log.e(result);
                    try {
                        if (page == 1) {
                            indexList.clear();
                            pullDownList.RefreshComplete();
                        }
                        // Unlike the spot reply, this one is an object holding message and a data
                        // object with total and an inner data array.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // total plays the role of count above, so with a total of 30 page 1 shows
                        // the footer (20 < 30), even though no page is sent with the request.
                        if (page * pageSize < data.getInt("total")) {//是否加载更多
                            pullDownList.setShowFooter();
                        } else {
                            pullDownList.setHideFooter();
                        }
                        // Rows are added only when message is "success", total is above zero and no
                        // rows are shown yet: the request sends no page, so every reply holds the same rows.
                        if (jsonObject.getString("message").equals("success") && data.getInt("total") > 0 && indexList.isEmpty()) {
                            viewAnimator.setDisplayedChild(0);
                            JSONArray array = data.getJSONArray("data");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    Index index = new Index();
                                    JSONObject object = array.getJSONObject(i);
                                    index.setId(object.getString("id"));
                                    index.setDirect(object.getString("direct"));
                                    index.setApply(object.getString("apply"));
                                    index.setTitle(object.getString("title"));
                                    // img arrives as a path and is prefixed with Constant.ROOTURL
                                    // to form the image address.
                                    index.setImg(Constant.ROOTURL + object.getString("img"));
                                    index.setUrl(object.getString("url"));
                                    index.setInfo(object.getString("info"));
                                    indexList.add(index);
                                }
                                topicsAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page > 1) {
                            page--;
                            pullDownList.setShowFooter();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Logs the failure and then undoes the page step the same way as the spot
                    // branch.
                    Log.e(e.toString());
                    ShowDialog.hideDialog();
                    if (page == 1) {
                        pullDownList.RefreshComplete();
                    } else {
                        page--;
                        pullDownList.setShowFooter();
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_title_back, R.id.ll_noData})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon closes the screen; the no-data area retries with the current page
            // unchanged.
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_noData:
                getData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes the next reply replace the rows instead of appending them.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // The page is advanced before the request; both callbacks step it back when the request or
        // the parse fails.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("石象湖景区-景点" + position);
        if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Positions are shifted by one, so tapping position 1 opens element 0 of dataList.
            bundle.putString("id", dataList.get(position - 1).getId());
            bundle.putString("title", dataList.get(position - 1).getName());
            Utils.goToOtherClass(this, SceneryDetailsActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", indexList.get(position - 1).getTitle());
            bundle.putString("url", indexList.get(position - 1).getUrl());
            Utils.hrefWebPage(this, bundle);
        }
    }
}
