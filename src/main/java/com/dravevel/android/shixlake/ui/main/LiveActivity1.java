/*
 * Runs a scenic spot's live page: a pager of monitor feeds, visitor counts, weather, a banner with
 * the spot's description, and a short comment list. onCreate binds the views, shows a loading
 * dialog and starts the monitor and spot requests. The spot reply supplies the id that setComment
 * uses, and the comment reply hides the dialog. onResume reads visitor and weather data from
 * SpFile each time the page returns. The weather icon is downloaded on a worker thread and passed
 * to the handler, which tints it white on the main thread.
 */
package com.dravevel.android.shixlake.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.live.CommentAdapter;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.MyGridView;
import com.dravevel.android.shixlake.view.MyListView;
import com.dravevel.android.shixlake.view.MyScrollView;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;
import com.dravevel.android.shixlake.view.banner.OnBannerClickListener;
import com.dravevel.android.shixlake.view.flow.FlowLayoutViewPager;
import com.dravevel.android.shixlake.view.flow.FragmentLabelLayout;
import com.dravevel.android.shixlake.view.flow.ViewPagerAdapter;
import com.dravevel.android.shixlake.view.starbar.StarLayoutParams;
import com.dravevel.android.shixlake.view.starbar.StarLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity1 extends AppCompatActivity {
    private CommentAdapter commentAdapter;
    /**
     * Static, and assigned in initView from the layout, so it is reachable from other classes
     * without a reference to this activity.
     */
    public static ImageView ivLiveMonitorImg;
    /**
     * Replaced by each setMonitor reply and cut down to the remaining entries by addApage, so its
     * contents depend on which of those ran last.
     */
    public static ArrayList<HashMap<String, String>> monitorList = new ArrayList<>();
    /**
     * Null until setMonitorData runs, and deleteFragment and addApage index into it, so they must
     * not be called before the monitor reply has arrived.
     */
    private static ArrayList<Fragment> fragmentList;
    private int pageSize = 25;
    static ViewPagerAdapter flowAdapter;
    /**
     * addApage appends one {page, num} entry each time it creates a page; nothing here clears it,
     * and as a static list it outlives this activity.
     */
    public static ArrayList<HashMap<String, Integer>> pageList = new ArrayList<>();
    /**
     * Holds the pager's dot indicators; it is hidden in onCreate and rebuilt by the page listener
     * in setMonitorData.
     */
    public static LinearLayout llDot;
    private int curIndex = 0;
    private String[] sceniesImg;
    private HashMap<String, String> sceniesMap = new HashMap<>();
    /**
     * The same list instance is handed to CommentAdapter in initView and never reassigned, so
     * setComment clears and refills it in place and then notifies the adapter.
     */
    private ArrayList<HashMap<String, String>> commentList = new ArrayList<>();
    @Bind(R.id.scroll_live)
    MyScrollView scrollLive;
    @Bind(R.id.ll_live_comment)
    LinearLayout llLiveComment;
    private int commentTotal = 0;
    private int commentSnum = 0;
    private int commentScore = 0;
    /**
     * page stays at 1 in this class, so every comment request asks for the first page; only rows
     * changes.
     */
    private int page = 1;
    /**
     * 3 for the preview list, 100 after "all comments" is tapped, and reset to 3 when the comment
     * screen returns a result.
     */
    private int rows = 3;
    private int pageCount;
    /**
     * Empty until the spot reply arrives; onActivityResult reloads comments with it.
     */
    private String id = "";
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.fl_live_monitor)
    FrameLayout flLiveMonitor;
    @Bind(R.id.tv_live_cur_num)
    TextView tvLiveCurNum;
    @Bind(R.id.tv_live_max_num)
    TextView tvLiveMaxNum;
    @Bind(R.id.tv_live_comfort)
    TextView tvLiveComfort;
    @Bind(R.id.tv_live_looker_num)
    TextView tvLiveLookerNum;
    @Bind(R.id.iv_live_air)
    ImageView ivLiveAir;
    @Bind(R.id.tv_live_degree)
    TextView tvLiveDegree;
    @Bind(R.id.iv_live_720)
    ImageView ivLive720;
    @Bind(R.id.viewpager)
    FlowLayoutViewPager viewpager;
    @Bind(R.id.gv_live)
    MyGridView gvLive;
    @Bind(R.id.banner_live)
    MyIndexBanner bannerLive;
    @Bind(R.id.rating_live_comment)
    StarLinearLayout ratingLiveComment;
    @Bind(R.id.ll_live_star)
    RelativeLayout llLiveStar;
    @Bind(R.id.tv_live_scenery_name)
    TextView tvLiveSceneryName;
    @Bind(R.id.tv_live_scenery_area)
    TextView tvLiveSceneryArea;
    @Bind(R.id.tv_live_content)
    TextView tvLiveContent;
    @Bind(R.id.tv_live_comment_score)
    TextView tvLiveCommentScore;
    @Bind(R.id.tv_live_comment_num)
    TextView tvLiveCommentNum;
    @Bind(R.id.iv_live_comment)
    ImageView ivLiveComment;
    @Bind(R.id.list_live_comment)
    MyListView listLiveComment;
    @Bind(R.id.activity_live)
    LinearLayout activityLive;
    @Bind(R.id.tv_live_comment_all)
    TextView tvLiveCommentAll;

    /**
     * Order matters: ButterKnife.bind fills the fields that initView and setBanner use, and
     * initView must create commentAdapter before setSceniesPots can lead to setComment, whose
     * reply calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        // ll_dot has no @Bind field, so it is looked up by hand.
        llDot = (LinearLayout) findViewById(R.id.ll_dot);
        // INVISIBLE rather than GONE keeps the row's space in the layout, so the pager does not
        // shift.
        llDot.setVisibility(View.INVISIBLE);
        // This dialog is hidden in setComment's result, which is requested from setSceniesPots,
        // or when the scenic spot or comment request fails.
        ShowDialog.showDialog(this,"数据加载中~");
        initView();
        setBanner();
        setMonitor();
        setSceniesPots();
    }

    /**
     * Runs on every return to the foreground, including coming back from the video and comment
     * screens, so the visitor and weather views are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setRealPeople();
        setWeather();
    }

    /**
     * type is 0 for the first load from the spot reply, 1 after "all comments" is tapped, and 2
     * after a comment has been submitted. The "all" link is hidden at once and shown again only if
     * the reply has more than 3 comments and type is 0 or 2. For example, total 7 shows it for
     * type 0 but hides it for type 1, when up to 100 rows are already listed.
     */
    private void setComment(String id, final int type) {
        tvLiveCommentAll.setVisibility(View.INVISIBLE);
        WebServiceImpl webservice = new WebServiceImpl();
        webservice.getCommentList("video2", id, page,rows, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                // The list is emptied before parsing, so a reply that fails to parse leaves the
                // comment list empty.
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                try {
                    ShowDialog.hideDialog();
                    JSONObject jsonObjetct = new JSONObject(result);
                    // getInt throws on a missing key and jumps to the catch, so views set before
                    // that point keep their new values and the rest keep their old ones.
                    commentTotal = jsonObjetct.getInt("total");
                    tvLiveCommentNum.setText(jsonObjetct.getInt("total") + "条评论");
                    commentScore = jsonObjetct.getInt("snum");
                    tvLiveCommentScore.setText(commentScore + "分");
                    setRating(commentScore);
                    JSONArray array = jsonObjetct.getJSONArray("root");
                    // Both checks are needed: a nonzero total with an empty root array still hides
                    // the list.
                    if (commentTotal > 0 && array.length() > 0) {
                        listLiveComment.setVisibility(View.VISIBLE);
                        if (commentTotal > 3&&(type == 0||type ==2)) {
                            tvLiveCommentAll.setVisibility(View.VISIBLE);
                        } else {
                            tvLiveCommentAll.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            HashMap<String, String> comment = new HashMap<>();
                            comment.put("img", json.getString("img"));
                            // star is stored as text because each comment map holds only String
                            // values.
                            comment.put("star", json.getInt("star")+"");
                            comment.put("time", json.getString("time"));
                            comment.put("nick", json.getString("nick"));
                            comment.put("info", json.getString("info"));
                            commentList.add(comment);
                        }
                        commentAdapter.notifyDataSetChanged();
                        // Only the first load with the 3-row preview scrolls the page to y = 20
                        // and makes it focusable; reloads of types 1 and 2 leave the scroll
                        // position as it is.
                        if (rows == 3&&(type == 0)) {
                            scrollLive.smoothScrollTo(0, 20);
                            scrollLive.setFocusable(true);
                        }
                    } else {
                        listLiveComment.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                Common.showToast("数据获取失败，请稍后重试！");
            }
        });
    }

    /**
     * 初始化界面内容
     */
    public void initView() {
        ivLiveMonitorImg = (ImageView) findViewById(R.id.iv_live_monitor_img);
        tvTitleName.setText("视频直播");
        commentAdapter = new CommentAdapter(LiveActivity1.this, commentList);
        listLiveComment.setAdapter(commentAdapter);


        }

    /**
     * 获取监控列表
     */
    public void setMonitor() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getMonitor(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                // A new list replaces the old one, so any list object handed out earlier keeps its
                // old contents.
                monitorList = new ArrayList<HashMap<String, String>>();
                try {
                    JSONArray array = new JSONArray(result);
                    JSONObject jsonObject = array.getJSONObject(0);
                    JSONArray sub = jsonObject.getJSONArray("list");
                    if (sub.length() > 1) {
                        for (int i = 0; i < sub.length(); i++) {
                            JSONObject json = sub.getJSONObject(i);
                            HashMap<String, String> monitor = new HashMap<>();
                            monitor.put("rownum", json.getInt("rownum") + "");
                            monitor.put("brand", json.getString("brand"));
                            monitor.put("name", json.getString("name"));
                            monitor.put("url", json.getString("url"));
                            monitor.put("image", json.getString("image"));
                            monitor.put("status", json.getInt("status") + "");
                            monitor.put("isshow", json.getString("isshow"));

                            if (i == 0) {
                                monitor.put("isselect", "0");
                            } else {
                                monitor.put("isselect", "1");
                            }
                            monitorList.add(monitor);
                        }
                        setMonitorData();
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
     * Only the first spot in the reply is used. Its id is stored before anything else is parsed,
     * and comments are requested with it right away. An empty array hides the banner and the
     * description and requests no comments.
     */
    public void setSceniesPots() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getScenicpots(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        bannerLive.setVisibility(View.VISIBLE);
                        tvLiveContent.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        sceniesMap.put("id",jsonObject.getInt("id")+"");
                        id = jsonObject.getInt("id")+"";
                        setComment(id,0);
                        sceniesMap.put("address", jsonObject.getString("address"));
                        String image = jsonObject.getString("image");
                        // The image field is a comma-separated list, so "a.jpg,b.jpg" gives the
                        // banner two images.
                        sceniesImg = image.split(",");
                        bannerLive.setImages(sceniesImg);
                        // introduce arrives as HTML; Html.fromHtml(...).toString() keeps only its
                        // text for the map and for the description view.
                        sceniesMap.put("introduce", Html.fromHtml(jsonObject.getString("introduce")).toString());
                        sceniesMap.put("sign_720", jsonObject.getString("sign_720"));
                        sceniesMap.put("name", jsonObject.getString("name"));
                        sceniesMap.put("level", jsonObject.getString("level"));
                        sceniesMap.put("lat", jsonObject.getString("latitude"));
                        sceniesMap.put("lng", jsonObject.getString("longitude"));

                        String content = "简介：" + Html.fromHtml(jsonObject.getString("introduce")).toString();
                        // Passes 0 and 3, the bounds of the three-character "简介：" prefix added on
                        // the line above, together with an opaque orange color.
                        tvLiveContent.setText(Common.setTVColor(content, 0, 3, Color.argb(255, 255, 168, 0)));
                        tvLiveSceneryName.setText(jsonObject.getString("name"));
                        tvLiveSceneryArea.setText("(" + jsonObject.getString("address") + ")");
                    } else {
                        bannerLive.setVisibility(View.GONE);
                        tvLiveContent.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                Common.showToast("数据获取失败，请稍后重试！");
            }
        });
    }

    /**
     * Shows num selected stars out of 5, with 7 dp between them converted to pixels. The stars are
     * display only because selection is turned off. The view is looked up again by id, even though
     * ButterKnife has already bound it.
     */
    public void setRating(int num) {
        ratingLiveComment = (StarLinearLayout) findViewById(R.id.rating_live_comment);
        final StarLayoutParams params = new StarLayoutParams();
        params.setNormalStar(getResources().getDrawable(R.mipmap.star)).setSelectedStar(getResources().getDrawable(R.mipmap.star_hover)).setSelectable(false).setSelectedStarNum(num)
                .setTotalStarNum(5).setStarHorizontalSpace(Common.dip2px(LiveActivity1.this, 7));
        ratingLiveComment.setStarParams(params);
    }

    /**
     * 展示监控
     */
    public void setMonitorData() {
        fragmentList = new ArrayList<>();
        FragmentLabelLayout fragmentLabelLayout = new FragmentLabelLayout();
        fragmentLabelLayout.setArrayList(monitorList);
        fragmentLabelLayout.setCurrentPage(0);
        fragmentList.add(fragmentLabelLayout);
        flowAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(flowAdapter);
        // 让ViewPager缓存5个页面
        viewpager.setOffscreenPageLimit(5);
        //设置viewpager页面切换时小圆点也跟着切换
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ImageView imageView;
                // The dots are cleared first so that each selection rebuilds the row from scratch
                // and never adds to the old dots.
                llDot.removeAllViews();
                if (fragmentList.size()>1) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i == position) {
                            imageView = new ImageView(LiveActivity1.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(params);
                            imageView.setBackgroundResource(R.mipmap.circle_01_hover);
                            llDot.addView(imageView);
                        } else {
                            imageView = new ImageView(LiveActivity1.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(params);
                            imageView.setBackgroundResource(R.mipmap.circle_01);
                            llDot.addView(imageView);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 删除当前页以外的 fragment
     */
    public void deleteFragment(int curIndex) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i != curIndex) {
                FragmentLabelLayout labelLayout = (FragmentLabelLayout) fragmentList.get(i);
                labelLayout.deleteLayout();
            }
        }

    }


    /**
     * 新建一页
     *
     * @param currentNum  从现在页面从多少条开始新建另一页
     * @param currentPage 当前页面，在这个页面的基础上新建下一个页面
     */
    public void addApage(int currentNum, int currentPage) {
        if (currentPage == fragmentList.size() - 1) {
            Log.e("页面=" + currentNum + "," + currentPage);
            HashMap<String, Integer> pageMap = new HashMap<>();
            pageMap.put("page", currentPage);
            pageMap.put("num", currentNum);
            pageList.add(pageMap);
            Log.e("pageList" + pageList.toString());
            Log.e(currentPage + "----" + fragmentList.size());

            FragmentLabelLayout fragmentLabelLayout = new FragmentLabelLayout();
            ArrayList<HashMap<String, String>> temp = new ArrayList<>();
            // subList throws if currentNum is larger than the list's size. Because monitorList is
            // replaced on the next line, a later call's currentNum counts from the start of this
            // shorter list.
            temp.addAll(monitorList.subList(currentNum, monitorList.size()));
            monitorList = temp;
            fragmentLabelLayout.setArrayList(monitorList);
            fragmentLabelLayout.setCurrentPage(currentPage + 1);
            fragmentList.add(fragmentLabelLayout);
            flowAdapter.notifyDataSetChanged();
            viewpager.setCurrentItem(0);
        }
    }



    /**
     * 获取实时人数
     */
    public void setRealPeople() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getRealPeople();
        String real = SpFile.getString("real");
        if (Common.isNotNull(real)) {
            try {
                JSONObject jsonObject = new JSONObject(real);
                String realPeople = "";
                if (Common.isNotNull(jsonObject.getString("realPeople"))) {
                    realPeople += jsonObject.getString("realPeople");
                } else {
                    realPeople = "0";
                }
                tvLiveCurNum.setText(realPeople);


                String maxCountPeople = "";
                if (Common.isNotNull(jsonObject.getString("maxCountPeople"))) {
                    maxCountPeople += jsonObject.getString("maxCountPeople");
                } else {
                    maxCountPeople = "0";
                }
                tvLiveMaxNum.setText(maxCountPeople);
                tvLiveLookerNum.setText("5");

                JSONArray jsonArray = jsonObject.getJSONArray("comfort");
                JSONObject json = jsonArray.getJSONObject(0);
                if (Common.isNotNull(json.getString("rating"))) {
                    tvLiveComfort.setVisibility(View.VISIBLE);
                    tvLiveComfort.setText(json.getString("rating"));
                } else {
                    tvLiveComfort.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(e.toString());
            }

        }

    }

    /**
     * 获取天气信息
     */
    public void setWeather() {
        WebServiceImpl webService = new WebServiceImpl();
        webService.getWeather();
        String weather = SpFile.getString("weather");
        if (Common.isNotNull(weather)) {
            try {
                JSONObject jsonObject = new JSONObject(weather);
                JSONObject tempJson = jsonObject.getJSONObject("tmp");
                JSONObject condJson = jsonObject.getJSONObject("cond");

                String min = "/";
                if (Common.isNotNull(tempJson.getString("min"))) {
                    min = tempJson.getString("min") + "℃";
                }
                String max = "/";
                if (Common.isNotNull(tempJson.getString("max"))) {
                    max = tempJson.getString("max") + "℃";
                }

                String pic_n = condJson.getString("pic_n");
                String txt_n = "";
                if (Common.isNotNull(condJson.getString("txt_n"))) {
                    txt_n += condJson.getString("txt_n");
                }
                String pic_d = condJson.getString("pic_d");
                String txt_d = "";
                if (Common.isNotNull(condJson.getString("txt_d"))) {
                    txt_d += condJson.getString("txt_d");
                }
                tvLiveDegree.setText(min + "-" + max);


                Date date = new Date();
                // "HH" is the 24-hour field, so parseInt gets a value from 0 to 23; for example,
                // hour 6 picks the night icon and hour 7 the day icon.
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                int hour = Integer.parseInt(sdf.format(date));
                if (hour <= 6 || hour >= 18) {//夜间
                    changeIconColor(pic_n);
                } else {
                    changeIconColor(pic_d);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 改变天气图标为白色
     */
    public void changeIconColor(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    int contentLength = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    is.close();
                    conn.disconnect();
                    byte[] imageBytes = baos.toByteArray();
                    Bitmap mBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                    // Views may only be changed on the UI thread, so the bitmap is handed over to
                    // the handler instead of being set here.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = mBitmap;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Created while the activity is being constructed on the main thread, so the no-argument
     * Handler uses the main looper and handleMessage runs where views can be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A reply that is no image decodes to null and leaves the icon as it is.
            if (msg.what == 1 && msg.obj != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                Bitmap mAlphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(mAlphaBitmap);
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(getResources().getColor(R.color.white));
                // extractAlpha keeps only the icon's transparency. Drawing it with white paint
                // onto a blank ARGB_8888 bitmap of the same size gives a white icon with the same
                // shape.
                Bitmap alphaBitmap = bitmap.extractAlpha();
                mCanvas.drawBitmap(alphaBitmap, 0, 0, mPaint);
                ivLiveAir.setImageBitmap(mAlphaBitmap);
            }
        }

        ;
    };

    /**
     * 设置顶部banner
     */
    private void setBanner() {
        bannerLive.setBannerStyle(1);
        bannerLive.setDelayTime(5000);
        bannerLive.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }



    /**
     * The monitor frame opens the video screen with FragmentLabelLayout.montior's name and URL.
     * "All comments" reloads up to 100 rows as type 1, and back finishes with a slide animation.
     * The comment icon opens the comment screen with request code 0, and the 720 icon opens the
     * panorama screen.
     */
    @OnClick({R.id.fl_live_monitor, R.id.tv_live_comment_all, R.id.iv_live_720, R.id.iv_live_comment, R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_live_monitor:
                Bundle bundle = new Bundle();
                bundle.putString("title", FragmentLabelLayout.montior.get("name"));
                bundle.putString("url", FragmentLabelLayout.montior.get("url"));
                Utils.goToOtherClass(LiveActivity1.this, VitamioVideoActivity.class,bundle);

                break;
            case R.id.tv_live_comment_all:
                rows = 100;
                // sceniesMap has no "id" until the spot reply has arrived, so a tap before that
                // passes null.
                setComment(sceniesMap.get("id"),1);
                break;
            case R.id.iv_title_back:
                this.finish();
                // overridePendingTransition takes effect only if it is called right after finish,
                // so these two lines must stay together.
                overridePendingTransition(R.anim.exit_right_in, R.anim.exit_right_out);

                break;
            case R.id.iv_live_comment:
                Bundle bundle0 = new Bundle();
                bundle0.putString("title",sceniesMap.get("name"));
                bundle0.putString("id",sceniesMap.get("id"));
                Utils.goToOtherClass(LiveActivity1.this, CommitCommentActivity.class,bundle0,0);
                break;
            case R.id.iv_live_720:
                Utils.goToOtherClass(LiveActivity1.this, Scenery720Activity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used for the comment screen. The comments are reloaded as
        // type 2 with the 3-row preview, so the "all" link can appear again if there are more than
        // 3 comments.
        if (requestCode == 0 && resultCode == 1) {
            rows = 3;
            setComment(id,2);
        }
    }
}
