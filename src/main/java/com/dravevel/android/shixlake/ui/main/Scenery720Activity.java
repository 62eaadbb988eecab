/*
 * Lists panorama entries page by page in a pull-down list and opens each entry's URL in a web
 * page. page and pageSize drive every request: onRefresh resets page to 1, onMore increments it,
 * and both call getData. getData's callback replaces dataList for page 1 or appends to it for
 * later pages. After each response the footer is shown or hidden from the total count, and a
 * failed later page steps page back so the next onMore asks for that page again.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.Scenery720Adapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Scenery720;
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

public class Scenery720Activity extends BaseActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.pullDown_list)
    PullDownView pullDownList;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    private Scenery720Adapter adapter;
    private ListView listView;
    /**
     * One-based page of the latest request; it changes before the request is sent, not after it
     * succeeds.
     */
    private int page=1;
    private int pageSize=20;
    private List<Scenery720>dataList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulldown_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView(){
        tvTitleName.setText("鸟瞰花海");
        adapter = new Scenery720Adapter(this, dataList);
        listView = pullDownList.getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The footer starts hidden and is shown only once a response reports more rows than have
        // been requested.
        pullDownList.setHideFooter();
        pullDownList.setOnPullDownListener(this);

    }

    public void getData(){
        // Only the first page switches to child 1; later pages keep the current list on screen
        // while loading.
        if(page==1){
            viewAnimator.setDisplayedChild(1);
        }
        ShowDialog.showDialog(this, "数据加载中~");
        WebServiceImpl webService=new WebServiceImpl();
        webService.getInfo720(page, pageSize, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                ShowDialog.hideDialog();
                if(page==1){
                    // Cleared after the response arrives, so the old rows stay visible during a
                    // refresh.
                    dataList.clear();
                    pullDownList.RefreshComplete();
                }
                try {
                    // The body is a JSON array whose first object carries both the total count and
                    // this page's list.
                    JSONArray resultArr = new JSONArray(result);
                    // The footer shows while rows remain, as in the other paged lists.
                    if (page * pageSize < resultArr.getJSONObject(0).getInt("count")) {
                        // With pageSize 20 and count 45, page 2 gives 40 < 45 and shows the
                        // footer; page 3 gives 60, which hides it.
                        pullDownList.setShowFooter();
                    } else {
                        pullDownList.setHideFooter();
                    }
                    JSONArray listArr = resultArr.getJSONObject(0).getJSONArray("list");
                    // An empty list adds nothing and leaves the animator on whichever child it was
                    // showing.
                    if(listArr.length() > 0){
                        viewAnimator.setDisplayedChild(0);
                        for (int i = 0; i < listArr.length(); i++){
                            JSONObject json = listArr.getJSONObject(i);
                            Scenery720 scenery720 = new Scenery720();
                            String img = json.getString("img");
                            if(!img.startsWith("http")){
                                // Relative paths get Constant.IMGURL in front; values starting
                                // with http are used as they are.
                                img = Constant.IMGURL + img;
                            }
                            Log.e(img);
                            scenery720.setImg(img);
                            scenery720.setName(json.getString("scenicName"));
                            scenery720.setSort(json.getInt("sort") + "");
                            scenery720.setTitle(json.getString("title"));
                            scenery720.setStatu(json.getString("statu"));
                            scenery720.setType(json.getInt("type") + "");
                            scenery720.setUrl(json.getString("url"));
                            dataList.add(scenery720);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Stepping page back and showing the footer lets the next onMore request the
                    // same page again; a failed first page is left as it is.
                    if(page>1){
                        page--;
                        pullDownList.setShowFooter();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                // A failed first page only ends the refresh; later pages are rolled back as in the
                // parse-error case.
                if(page==1){
                    pullDownList.RefreshComplete();
                }else{
                    page--;
                    pullDownList.setShowFooter();
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back,  R.id.ll_noData})
    public void onClick(View view) {
        switch (view.getId()){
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
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // page is raised before the request, so getData's callbacks must undo it when a later page
        // fails.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("石象湖景区720°" + position);
        Bundle bundle = new Bundle();
        bundle.putString("title","720全景");
        // position runs one ahead of the dataList index, so position 1 opens element 0; every
        // entry opens under the same fixed title.
        bundle.putString("url", dataList.get(position - 1).getUrl());
        Utils.hrefWebPage(this, bundle);
    }
}
