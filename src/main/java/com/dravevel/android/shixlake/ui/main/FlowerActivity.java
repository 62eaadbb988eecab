/*
 * Shows a paged, pull-to-refresh list of flowers fetched from the server and opens
 * FlowerDetailsActivity for a tapped row. onCreate binds views, runs initView to attach a
 * FlowerAdapter backed by flowerList to the PullDownView's ListView, then loads page 1. getData
 * requests the page held in page, with pageSize 20 and type 2. onRefresh resets page to 1 and
 * onMore increments it before calling getData, while the reply handlers step page back when a
 * later page fails. flowerList is cleared only when a page-1 reply arrives, so later pages append
 * to it.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.FlowerAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Flower;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.PullDownView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerActivity extends BaseActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.pullDown_list)
    PullDownView pullDownList;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @Bind(R.id.activity_mesinar)
    LinearLayout activityMesinar;
    private String title = "";
    /**
     * Sent as the list type to getSceneryList and passed on to the details screen as well.
     */
    private int type = 2;
    /**
     * One-based page number, changed by onRefresh, onMore and the failure paths in getData.
     */
    private int page = 1;
    private int pageSize = 20;

    private ListView listView;
    private FlowerAdapter flowerAdapter;
    private ArrayList<Flower> flowerList = new ArrayList<>();

    @OnClick(R.id.iv_title_back)
    public void onClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulldown_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);
        listView = pullDownList.getListView();
        //隐藏底部加载更多
        pullDownList.setHideFooter();
        pullDownList.setOnPullDownListener(this);
        flowerAdapter = new FlowerAdapter(FlowerActivity.this, flowerList);
        listView.setAdapter(flowerAdapter);
        listView.setOnItemClickListener(this);

    }

    public void getData() {
        // On page 1, child 1 stays displayed unless a reply brings a non-empty list. A later page
        // keeps the rows already shown.
        if (page == 1)
            viewAnimator.setDisplayedChild(1);
        // Both reply callbacks hide this dialog first.
        ShowDialog.showDialog(FlowerActivity.this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();

        webService.getSceneryList(type, page, pageSize, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                ShowDialog.hideDialog();
                Log.e(result);
                try {
                    if (page == 1) {
                        flowerList.clear();
                        //刷新完成
                        pullDownList.RefreshComplete();
                    }
                    JSONArray jsonArray = new JSONArray(result);
                    // The reply is a JSON array whose first object holds a total count and this
                    // page's list; with count 45, page 2 gives 2*20 = 40 < 45 so the footer shows,
                    // and page 3 gives 60 >= 45 so it hides.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    //根据页码判断是否显示底部加载更多按钮
                    if (page * pageSize < jsonObject.getInt("count"))
                        pullDownList.setShowFooter();
                    else
                        pullDownList.setHideFooter();

                    jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray.length() > 0) {
                        //隐藏暂无数据view
                        viewAnimator.setDisplayedChild(0);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            Flower flower = new Flower();
                            // id is read as an int and stored as its decimal string.
                            flower.setId(jObj.getInt("id") + "");
                            flower.setChName(jObj.getString("chName"));
                            // floralEmblems falls back to an empty string when Common.isNotNull
                            // rejects it, though getString still throws if the key is missing.
                            flower.setFloralEmblems(Common.isNotNull(jObj.getString("floralEmblems")) ? jObj.getString("floralEmblems") : "");
                            flower.setImage(jObj.getString("image"));
                            flowerList.add(flower);
                        }
                        Log.e(flowerList.toString());
                        // The adapter holds the same flowerList instance, so notifying it is
                        // enough to show the appended rows.
                        flowerAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure on a later page undoes onMore's increment and shows the
                    // footer again, so the same page can be retried; on page 1 nothing is undone.
                    if (page > 1) {
                        page--;
                        pullDownList.setShowFooter();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                // A failed page 1 only ends the refresh indicator, while a later page steps back
                // so the next onMore requests the same page again.
                if (page == 1) {
                    pullDownList.RefreshComplete();
                } else {
                    page--;
                    pullDownList.setShowFooter();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // Incremented before the request, and getData's failure paths decrement it again.
        ++page;
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // ListView positions are one ahead of flowerList indexes, so the row at position 1 opens
        // flowerList.get(0).
        bundle.putString("id", flowerList.get(position - 1).getId());
        bundle.putString("title", flowerList.get(position-1).getChName());
        Utils.goToOtherClass(this, FlowerDetailsActivity.class, bundle);
    }
}
