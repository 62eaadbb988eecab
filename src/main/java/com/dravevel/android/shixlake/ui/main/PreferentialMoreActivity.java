/*
 * Shows a grid of hot offers fetched from the web service and opens a web page for entries marked
 * as web links. onCreate binds the views, builds the adapter over dataList, then starts the first
 * load. getData parses the response into Index objects, appends them to dataList and switches the
 * animator from child 1 to child 0. Tapping the no-data panel runs getData again, and the back
 * icon closes the activity with a slide animation.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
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

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferentialMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.activity_preferential_more)
    LinearLayout activityPreferentialMore;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.list_prefer_more)
    MyGridView listPreferMore;
    @Bind(R.id.animator_prefer_more)
    ViewAnimator animatorPreferMore;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    private PreferSceneryAdapter adapter;

    /**
     * Shared with the adapter and indexed directly by grid position in onItemClick; nothing here
     * removes from it.
     */
    private ArrayList<Index> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential_more);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        tvTitleName.setText("景区热点");
        // The adapter must exist before getData runs, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = new PreferSceneryAdapter(this, dataList);
        listPreferMore.setOnItemClickListener(this);
        listPreferMore.setAdapter(adapter);
    }

    public void getData() {
        ShowDialog.showDialog(this, "数据加载中~");
        // Child 1 stays on screen if the request fails, the response is not successful or the hot
        // array is empty; only a usable result switches to child 0.
        animatorPreferMore.setDisplayedChild(1);
        WebServiceImpl webService=new WebServiceImpl();
        webService.getPreferentialList("hot",new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                ShowDialog.hideDialog();
                Log.e(result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // This lookup runs before the success check, so a response without data.hot
                    // throws JSONException and lands in the catch below with nothing added.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("hot");
                    if(jsonObject.getString("success").equals("true")&&jsonArray.length()>0){
                        animatorPreferMore.setDisplayedChild(0);
                        for(int i=0;i<jsonArray.length();i++){
                            Index index=new Index();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            index.setId(jsonObject1.getInt("id")+"");
                            index.setDirect(jsonObject1.getString("direct"));
                            index.setApply(jsonObject1.getString("apply"));
                            index.setTitle(jsonObject1.getString("title"));
                            String img;
                            // Absolute URLs are kept, while a relative path such as /a.jpg becomes
                            // Constant.ROOTURL followed by /a.jpg.
                            if(jsonObject1.getString("img").startsWith("http")){
                                img=jsonObject1.getString("img");
                            }else{
                                img= Constant.ROOTURL+jsonObject1.getString("img");
                            }
                            index.setImg(img);
                            index.setUrl(jsonObject1.getString("url"));
                            // getString throws if info is missing; when present, the value is kept
                            // only if Common.isNotNull accepts it, otherwise an empty string is
                            // stored.
                            index.setInfo(Common.isNotNull(jsonObject1.getString("info"))?jsonObject1.getString("info"):"");

                            // Rows are appended without clearing dataList first, so a second
                            // successful load adds its rows after those already present.
                            dataList.add(index);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(e.toString());
                // The dialog is hidden but the animator is left on child 1.
                ShowDialog.hideDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A page opens only for entries whose url passes Common.isNotNull and whose direct equals
        // web; the grid position is used as the dataList index as it is.
        if(Common.isNotNull(dataList.get(position).getUrl())&&dataList.get(position).getDirect().equals("web")){
            Bundle bundle = new Bundle();
            bundle.putString("title",dataList.get(position).getTitle());
            bundle.putString("url",dataList.get(position).getUrl());
            Utils.hrefWebPage(this,bundle);
        }


    }

    @OnClick({R.id.iv_title_back,  R.id.ll_noData})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                // Called right after finish so these animations replace the default exit
                // transition.
                overridePendingTransition (R.anim.exit_right_in,R.anim.exit_right_out);
                break;

            case R.id.ll_noData:
                getData();
                break;

        }
    }
}
