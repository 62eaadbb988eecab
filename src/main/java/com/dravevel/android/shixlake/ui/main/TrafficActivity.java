/*
 * Shows a traffic screen with two sections that open and close: a text block and an image.
 * onCreate binds the views, and initView sets the title from the "title" extra and starts both
 * sections collapsed with right-pointing arrows. getData then fetches traffic data and fills the
 * text and image from the first JSON object. onClick toggles each section by its current
 * visibility and swaps its arrow to match. The visibility of tvTrafficLind and ivTrafficArea is
 * therefore the only record of whether a section is open.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficActivity extends BaseActivity{
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.ll_traffic_line)
    LinearLayout llTrafficLine;
    @Bind(R.id.tv_traffic_lind)
    TextView tvTrafficLind;
    @Bind(R.id.ll_traffic_area)
    LinearLayout llTrafficArea;
    @Bind(R.id.iv_traffic_area)
    ImageView ivTrafficArea;
    @Bind(R.id.activity_traffic)
    LinearLayout activityTraffic;
    @Bind(R.id.iv_traffic_line)
    ImageView ivTrafficLine;
    @Bind(R.id.iv_traffic_areas)
    ImageView ivTrafficAreas;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // content. initView then needs those bound fields.
        setContentView(R.layout.activity_traffic);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);
        Glide.with(this).load(R.mipmap.icon_xiala_right).into(ivTrafficLine);
        Glide.with(this).load(R.mipmap.icon_xiala_right).into(ivTrafficAreas);
        // Both sections start GONE to match the right-pointing arrows loaded above. onClick relies
        // on this pairing when it swaps icons.
        tvTrafficLind.setVisibility(View.GONE);
        ivTrafficArea.setVisibility(View.GONE);
    }

    public void getData() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getTraffic(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // The raw response is logged before the destroyed check, so it appears even when
                // the screen is already gone.
                Log.e(result);
                // The screen was left before the answer came: Glide takes no load for it.
                if (isDestroyed()) {
                    return;
                }
                try {
                    // The response must be a JSON array, and only element 0 is used. Bad JSON or
                    // an empty array throws JSONException here, and the catch leaves both sections
                    // as initView set them.
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (Common.isNotNull(jsonArray)) {
                        if (Common.isNotNull(jsonObject)) {
                            // A missing "trafficContent" key makes getString throw JSONException.
                            // A present value that Common.isNotNull rejects shows the fallback
                            // text 暂无 instead.
                            tvTrafficLind.setText(Common.isNotNull(jsonObject.getString("trafficContent")) ?
                                    jsonObject.getString("trafficContent") : "暂无");
                            // The areaImage URL loads into the hidden image view, with the default
                            // banner as both placeholder and error image. The user sees it only
                            // after opening the area section.
                            Glide.with(TrafficActivity.this).load(jsonObject.getString("areaImage")).
                                    placeholder(R.mipmap.img_banner_default).
                                    error(R.mipmap.img_banner_default).into(ivTrafficArea);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged, so the sections open empty.
                Log.e(e.toString());
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.ll_traffic_line, R.id.ll_traffic_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_traffic_line:
                // Example: on the first tap the text is GONE, so it becomes VISIBLE and the arrow
                // switches to icon_xiala. A second tap reverses both.
                if (tvTrafficLind.getVisibility() == View.VISIBLE) {
                    tvTrafficLind.setVisibility(View.GONE);
                    Glide.with(TrafficActivity.this).load(R.mipmap.icon_xiala_right).into(ivTrafficLine);
                } else {
                    tvTrafficLind.setVisibility(View.VISIBLE);
                    Glide.with(TrafficActivity.this).load(R.mipmap.icon_xiala).into(ivTrafficLine);
                }
                break;
            case R.id.ll_traffic_area:
                // The area section toggles the same way, driven by ivTrafficArea's visibility,
                // with ivTrafficAreas as its arrow.
                if (ivTrafficArea.getVisibility() == View.VISIBLE) {
                    ivTrafficArea.setVisibility(View.GONE);
                    Glide.with(TrafficActivity.this).load(R.mipmap.icon_xiala_right).into(ivTrafficAreas);
                } else {
                    ivTrafficArea.setVisibility(View.VISIBLE);
                    Glide.with(TrafficActivity.this).load(R.mipmap.icon_xiala).into(ivTrafficAreas);
                }
                break;
        }
    }
}
