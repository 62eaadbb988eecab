/*
 * Paged gallery of pictures filtered by season: each request sends page, pageSize and season to
 * getInfoPicture, and the listener fills a list that backs an ImageGridAdapter. Page 1 replaces
 * the list and ends any pull-to-refresh, while later pages, requested by tapping the load-more
 * text, append to it. The season radio buttons and pull-to-refresh reset page to 1 before
 * reloading, and tapping the no-data panel repeats the last request. The response's count decides
 * whether load-more is shown, and the ViewAnimator switches between the list, child 0, and child 1
 * when there is no data or a failure.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.ImageGridAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.entity.Picture;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.pinter.MultiColumnPullToRefreshListView;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautifulPictureActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MultiColumnPullToRefreshListView.OnRefreshListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.rbtn_season_all)
    RadioButton rbtnSeasonAll;
    @Bind(R.id.rbtn_season_spring)
    RadioButton rbtnSeasonSpring;
    @Bind(R.id.rbtn_season_summer)
    RadioButton rbtnSeasonSummer;
    @Bind(R.id.rbtn_season_fall)
    RadioButton rbtnSeasonFall;
    @Bind(R.id.rbtn_season_winter)
    RadioButton rbtnSeasonWinter;
    @Bind(R.id.rg_season)
    RadioGroup rgSeason;
    @Bind(R.id.list_picture)
    MultiColumnPullToRefreshListView listPicture;
    @Bind(R.id.activity_beautiful_picture)
    LinearLayout activityBeautifulPicture;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.animator_picture_list)
    ViewAnimator animatorPictureList;
    @Bind(R.id.tv_picture_more)
    TextView tvPictureMore;
    private ImageGridAdapter adapter;
    /**
     * Filled and cleared in place by getData's listener; it is handed to the adapter once, in
     * onCreate.
     */
    private ArrayList<Picture> imageUrls;
    /**
     * Sent as-is to the server: "0" for all seasons, otherwise spring, summer, autumn or winter,
     * as set in onCheckedChanged.
     */
    private String season = "0"; // 季节
    /**
     * 1-based page number: page 1 replaces the list, higher pages append to it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Total picture count from the latest response, compared with page * pageSize to decide
     * whether load-more is shown.
     */
    private int count = 0;
    @Bind(R.id.imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautiful_picture);
        ButterKnife.bind(this);
        tvTitleName.setText("美图美景");
        // Hidden until a response reports more pictures than the pages loaded so far.
        tvPictureMore.setVisibility(View.GONE);
        listPicture.setOnRefreshListener(this);
        imageUrls = new ArrayList<Picture>();
        adapter = new ImageGridAdapter(this, imageUrls);
        listPicture.setAdapter(adapter);
        rgSeason.setOnCheckedChangeListener(this);
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // A loading dialog is shown for each request and hidden first thing in both onResult and
        // onError.
        ShowDialog.showDialog(BeautifulPictureActivity.this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getInfoPicture(page, pageSize, season, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                ShowDialog.hideDialog();
                Log.e(result);
                // The list is cleared before parsing, so a refresh or season change drops the old
                // pictures even if the new response fails to parse.
                if(page==1){
                    imageUrls.clear();
                    listPicture.onRefreshComplete();
                }

                try {
                    JSONArray array = new JSONArray(result);
                    JSONObject jsonObject = array.getJSONObject(0);
                    // 获取数据总数量
                    count = jsonObject.getInt("count");
                    // Example: with pageSize 20 and count 45, load-more shows on page 1 (20 < 45)
                    // and page 2 (40 < 45) and hides on page 3 (60 ≥ 45).
                    if (page * pageSize < count) {
                        tvPictureMore.setVisibility(View.VISIBLE);
                    } else {
                        tvPictureMore.setVisibility(View.GONE);
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray.length() > 0) {
                        animatorPictureList.setDisplayedChild(0);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            Picture picture = new Picture();
                            // The "" + concatenation turns the id into a String. A missing key
                            // throws JSONException, which lands in the catch.
                            picture.setId("" + json.getInt("id"));
                            picture.setTitle(json.getString("title"));
                            picture.setUrl(json.getString("url"));
                            picture.setType(json.getString("type"));
                            imageUrls.add(picture);
                        }
                        Log.e(imageUrls.toString());
                        adapter.notifyDataSetChanged();
                    } else {
                        animatorPictureList.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorPictureList.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                Log.e(e.toString());
                // The refresh is ended here for every page, because a failed page-1 request never
                // reaches the clearing branch in onResult.
                listPicture.onRefreshComplete();
                animatorPictureList.setDisplayedChild(1);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each season case resets page to 1 so the reload replaces the list instead of appending
        // to it; an unmatched id still reloads with the current state.
        switch (checkedId) {
            //全部
            case R.id.rbtn_season_all:
                season = "0";
                page = 1;
                break;
            //春季
            case R.id.rbtn_season_spring:
                season = "spring";
                page = 1;
                break;
            //夏季
            case R.id.rbtn_season_summer:
                season = "summer";
                page = 1;
                break;
            case R.id.rbtn_season_fall:
                season = "autumn";
                page = 1;
                break;
            case R.id.rbtn_season_winter:
                season = "winter";
                page = 1;
                break;
            default:
                break;
        }
        getData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @OnClick({R.id.iv_title_back, R.id.ll_noData, R.id.tv_picture_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_picture_more:
                // The page is advanced before fetching, so the listener sees page > 1 and appends.
                page++;
                getData();
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_noData:
                // Retries with the same page and season as the request that last produced no data
                // or failed.
                getData();
                break;
        }
    }
}
