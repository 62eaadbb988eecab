/*
 * Splash screen that, once the application-wide setup data is present, fetches picture info, shows
 * the first picture's URL in the splash image and then opens TabIndexActivity after a short delay.
 * onCreate binds views, triggers a location request and a banner fetch through initData, then
 * issues the picture request. Every path through the listener posts the same 500 ms delayed jump
 * to TabIndexActivity and finishes the splash: a list with items, an empty list, malformed JSON or
 * a network error. If the setup data check fails, no request is sent; the activity finishes and
 * shows an error dialog instead.
 */
package com.dravevel.android.shixlake.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.helps_gdmap.HelpMaps;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    private WebServiceImpl webService;
    /**
     * Created on the thread that constructs the activity, the main thread, so the delayed
     * navigation runnables run there and may touch the UI.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        HelpMaps.setlntlat("", null);// 定位
        // Gate on MyApplication.propertiesMap; when this check fails, this screen never navigates
        // on to TabIndexActivity.
        if (!Common.isNotNull(MyApplication.propertiesMap)) {
            finish();
            ShowDialog.showDialog(SplashActivity.this, "初始化失败，请稍后重试");
        } else {
            initData();
            WebServiceImpl webService = new WebServiceImpl();
            // BeautifulPictureActivity issues the same request with page, pageSize and season;
            // here the arguments are page 1, size 100 and "2" in the season position.
            webService.getInfoPicture(1, 100, "2", new WebService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONArray array = new JSONArray(result);
                        // An empty top-level array makes getJSONObject(0) throw JSONException,
                        // which sends control to the catch block; that block still navigates
                        // onward.
                        JSONObject jsonObject = array.getJSONObject(0);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray.length() > 0 && Common.isNotNull(jsonArray)) {
                                JSONObject json = jsonArray.getJSONObject(0);
                                // The bundled splash drawable stays shown while the URL loads, and
                                // it is shown again if loading fails.
                                Glide.with(SplashActivity.this).
                                        load(json.getString("url"))
                                        .placeholder(R.mipmap.splash).
                                         error(R.mipmap.splash).
                                         into(ivSplash);

                                // Navigation does not wait for Glide: after 500 ms the tab screen
                                // opens whether or not the remote image has arrived.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 启动程序
                                        Utils.goToOtherClass(SplashActivity.this, TabIndexActivity.class);
                                        SplashActivity.this.finish();
                                    }
                                }, 500);
                        } else {

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 启动程序
                                    Utils.goToOtherClass(SplashActivity.this, TabIndexActivity.class);
                                    SplashActivity.this.finish();
                                }
                            }, 500);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Common.showToast("数据获取错误，请稍后重试！");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 启动程序
                                Utils.goToOtherClass(SplashActivity.this, TabIndexActivity.class);
                                SplashActivity.this.finish();
                            }
                        }, 500);
                    }

                    // Runs after the try/catch, so the raw response is logged both on success and
                    // on a parse failure.
                    Log.e(result);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A network failure still leads into the app after the toast, as a parse error
                    // does.
                    Common.showToast("数据获取失败，请稍后重试！");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 启动程序
                            Utils.goToOtherClass(SplashActivity.this, TabIndexActivity.class);
                            SplashActivity.this.finish();
                        }
                    }, 500);
                }
            });

        }
    }

    /**
     * No listener is passed, so nothing here waits for or reads the banner result.
     */
    public void initData() {
        webService = new WebServiceImpl();
        webService.getBanner();
    }
}
