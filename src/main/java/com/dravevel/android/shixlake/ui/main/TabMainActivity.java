/*
 * Builds the home tab from JSON strings kept in SpFile: a focus banner, a grid of feature entries,
 * a stack of topic cards, plus weather and the realPeople figure. onCreate binds the views and
 * configures the banner, then initData parses the 'main' entry into bannerList, applyList and
 * topicsList, which the click listeners later index by the tapped position. onResume calls
 * WebServiceImpl and then redraws both readouts from the 'weather' and 'real' entries. Taps route
 * through Utils to other screens, chosen by each entry's direct or method string. changeIconColor
 * fetches an image on a worker thread and hands it to the handler, which repaints it as a white
 * silhouette.
 */
package com.dravevel.android.shixlake.ui.main;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.MainIndexAdapter;
import com.dravevel.android.shixlake.adapter.main.MainTopicsAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Index;
import com.dravevel.android.shixlake.entity.Topics;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.ui.mine.LoginActivity;
import com.dravevel.android.shixlake.ui.mine.RobotActivity;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.dravevel.android.shixlake.unity.UnityPlayerActivity;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.GlideRoundTransform;
import com.dravevel.android.shixlake.view.MyGridView;
import com.dravevel.android.shixlake.view.MyListView;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;
import com.dravevel.android.shixlake.view.banner.OnBannerClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the item-click listener of the feature grid; onItemClick maps a grid
 * position to a target screen.
 */
public class TabMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.banner)
    MyIndexBanner banner;
    @Bind(R.id.iv_main_ar)
    ImageView ivMainAr;
    @Bind(R.id.iv_main_air)
    ImageView ivMainAir;
    @Bind(R.id.tv_main_air_content)
    TextView tvMainAirContent;
    @Bind(R.id.tv_main_air_degree)
    TextView tvMainAirDegree;
    @Bind(R.id.ll_main_air)
    LinearLayout llMainAir;
    @Bind(R.id.fl_main_banner)
    FrameLayout flMainBanner;
    @Bind(R.id.tab_main_gv_index)
    MyGridView tabMainGvIndex;
    @Bind(R.id.tv_tab_main_real)
    TextView tvTabMainReal;
    @Bind(R.id.tv_tab_main_capacity)
    TextView tvTabMainCapacity;
    @Bind(R.id.tv_tab_main_comfort)
    TextView tvTabMainComfort;
    @Bind(R.id.ll_topics)
    LinearLayout llTopics;
    @Bind(R.id.tab_main_iv_ar_bg)
    ImageView tabMainIvArBg;
    @Bind(R.id.tab_main_iv_ar_icon)
    ImageView tabMainIvArIcon;
    @Bind(R.id.include_topics_tv_name)
    TextView includeTopicsTvName;
    @Bind(R.id.tab_main_fl_ar)
    FrameLayout tabMainFlAr;
    @Bind(R.id.activity_tab_main)
    LinearLayout activityTabMain;

    /**
     * Each list keeps the order of its JSON array in the 'main' entry, which is what lets the
     * listeners look items up by the clicked position.
     */
    List<Index> bannerList=new ArrayList<>();
    /**
     * One map per grid entry, with the keys img, id, method, url and name, all stored as strings.
     */
    List<HashMap<String,String>> applyList=new ArrayList<>();
    List<Topics> topicsList=new ArrayList<>();

    /**
     * Banner image URLs, one per focus entry, in the same order as bannerList.
     */
    private String [] images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind, because bind looks the bound views up
        // in it.
        setContentView(R.layout.activity_tab_main);
        ButterKnife.bind(this);

        ivTitleBack.setVisibility(View.INVISIBLE);
        tvTitleName.setText("石象湖景区—首页");

        // setBanner applies the style, delay and click listener before initData passes the images
        // in.
        setBanner();
        initData();

        // Loads the bundled ar_bg image into the AR tile with its corners rounded by
        // GlideRoundTransform at 10; the same image also serves as the placeholder and error
        // image.
        Glide.with(this).load(R.mipmap.ar_bg).transform(new GlideRoundTransform(this, 10)).placeholder(R.mipmap.ar_bg).error(R.mipmap.ar_bg).into(ivMainAr);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("执行老onStart()");
        // Auto-play is switched on here and off in onStop, so the banner cycles only between these
        // two callbacks.
        banner.isAutoPlay(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("执行老onStop()");
        banner.isAutoPlay(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new WebServiceImpl is created on each resume. setWeather and setRealPeople then read
        // whatever the 'weather' and 'real' entries hold at that moment.
        WebServiceImpl webService=new WebServiceImpl();
        webService.getRealPeople();
        webService.getWeather();

        setWeather();
        setRealPeople();
    }

    public void initData() {
        // The banner frame starts hidden and is shown only when the focus array has at least one
        // item, so a missing or empty 'main' entry leaves it hidden.
        flMainBanner.setVisibility(View.GONE);

        String main=SpFile.getString("main");

        Log.e(main);

        // Every getJSONArray, getString and getInt below throws JSONException when its key is
        // absent. The catch at the end then stops parsing, and the items already added to the
        // lists stay.
        if (Common.isNotNull(main)){
            try {
                JSONObject jsonObject=new JSONObject(main);

                JSONArray foucsArray=jsonObject.getJSONArray("focus");
                JSONArray applyArray=jsonObject.getJSONArray("apply");
                JSONArray topicsArray=jsonObject.getJSONArray("topics");

                // The appid value is kept both in Constant.ROBOT_ID and under 'robot_id' in
                // SpFile.
                Constant.ROBOT_ID= jsonObject.getString("appid");
                SpFile.putString("robot_id",Constant.ROBOT_ID);

                if (foucsArray.length()>0){
                    flMainBanner.setVisibility(View.VISIBLE);
                }

                // images is sized to the focus count and filled at the same index as each
                // bannerList entry, so slide i and bannerList entry i describe the same item.
                images=new String[foucsArray.length()];
                for (int i=0;i<foucsArray.length();i++){
                    Index index=new Index();
                    JSONObject focusJson=foucsArray.getJSONObject(i);

                    // The focus id is read as an int and stored as its decimal string, so 42
                    // becomes "42".
                    index.setId(""+focusJson.getInt("id"));
                    index.setDirect(focusJson.getString("direct"));
                    index.setApply(focusJson.getString("apply"));
                    index.setTitle(focusJson.getString("title"));

                    String img;
                    // Absolute URLs starting with http are kept as they are. Anything else is
                    // appended to Constant.ROOTURL with no separator added, so "upload/a.jpg"
                    // becomes ROOTURL + "upload/a.jpg".
                    if (focusJson.getString("img").startsWith("http")){
                        img=focusJson.getString("img");
                    }else {
                        img=Constant.ROOTURL+ focusJson.getString("img");
                    }

                    index.setImg(img);
                    index.setUrl(focusJson.getString("url"));
                    // info falls back to the empty string when Common.isNotNull rejects it.
                    index.setInfo(Common.isNotNull(focusJson.getString("info"))?focusJson.getString("info"):"");

                    bannerList.add(index);
                    images[i]=img;
                }

                banner.setImages(images);

                if (applyArray.length()>0){
                    tabMainGvIndex.setVisibility(View.VISIBLE);
                    for (int j=0;j<applyArray.length();j++){
                        JSONObject applyJson=applyArray.getJSONObject(j);
                        HashMap<String,String> apply=new HashMap<>();
                        // Unlike focus images, grid and topic image paths are always prefixed with
                        // Constant.ROOTURL, with no http check.
                        apply.put("img",Constant.ROOTURL+applyJson.getString("img"));
                        apply.put("id",""+applyJson.getInt("id"));
                        apply.put("method",applyJson.getString("method"));
                        apply.put("url",applyJson.getString("url"));
                        apply.put("name",applyJson.getString("name"));
                        applyList.add(apply);
                    }
                    Log.e(applyList.toString());
                    tabMainGvIndex.setAdapter(new MainIndexAdapter(this,applyList));
                    // Grid taps go to this activity's onItemClick, which indexes applyList with
                    // the tapped position.
                    tabMainGvIndex.setOnItemClickListener(this);
                }else {
                    // With no apply entries the grid is hidden and no adapter or listener is set.
                    tabMainGvIndex.setVisibility(View.GONE);
                }

                if (topicsArray.length()>0){
                    for (int j=0;j<topicsArray.length();j++){
                        JSONObject json=topicsArray.getJSONObject(j);

                        Topics topics=new Topics();
                        topics.setTitle(json.getString("title"));
                        topics.setImg(Constant.ROOTURL+json.getString("img"));
                        topics.setStitle(json.getString("stitle"));
                        topics.setCode(json.getString("code"));

                        JSONArray array=json.getJSONArray("data");

                        // When a topic's data array is empty, setData is not called for that
                        // topic.
                        if (array.length()>0){
                            int num;
                            // Each topic card shows at most three items: a data array of 5 yields
                            // indices 0 to 2, while an array of 2 yields both items.
                            if (array.length()>3){
                                num=3;
                            }else {
                                num=array.length();
                            }
                            List<Index> dataList=new ArrayList<>();
                            for (int k=0;k<num;k++){
                                Index index=new Index();
                                JSONObject object=array.getJSONObject(k);
                                // Here the id is read as a string, whereas focus ids are read with
                                // getInt.
                                index.setId(object.getString("id"));
                                index.setDirect(object.getString("direct"));
                                index.setApply(object.getString("apply"));
                                index.setTitle(object.getString("title"));
                                index.setImg(Constant.ROOTURL+ object.getString("img"));
                                index.setUrl(object.getString("url"));
                                // info is stored as given, without the empty-string fallback used
                                // for focus items.
                                index.setInfo(object.getString("info"));

                                dataList.add(index);
                            }
                            topics.setData(dataList);
                        }

                        topicsList.add(topics);
                    }

                    // setTopics runs only when at least one topic was parsed.
                    setTopics();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置banner
     */
    private void setBanner(){
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setDelayTime(5000);
        // The listener subtracts one from position, so position 1 maps to bannerList index 0. Only
        // items whose direct is "web" and whose url passes Common.isNotNull open a web page; a tap
        // on any other item does nothing.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override

            public void OnBannerClick(int position) {
                if (bannerList.get(position-1).getDirect().equals("web")){
                    if (Common.isNotNull(bannerList.get(position-1).getUrl())){
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bannerList.get(position-1).getTitle());
                        bundle.putString("url", bannerList.get(position-1).getUrl());

                        Utils.hrefWebPage(TabMainActivity.this, bundle);
                    }
                }

            }
        });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setTopics(){
        // Clearing first means each call rebuilds the cards from topicsList instead of adding to
        // the ones already shown.
        llTopics.removeAllViews();
        if (topicsList.size()>0){
            for (int i=0;i<topicsList.size();i++){
                // The card is inflated with no parent, so the root layout params of
                // include_main_topics are not applied; addView at the end attaches it.
                View view= LayoutInflater.from(this).inflate(R.layout.include_main_topics,null);
                ImageView ivBg=(ImageView)view.findViewById(R.id.include_topics_iv_bg);
                ImageView include_iv_icon= (ImageView) view.findViewById(R.id.include_topics_iv_icon);
                TextView include_tv_name=(TextView)view.findViewById(R.id.include_topics_tv_name);

                FrameLayout include_fl=(FrameLayout)view.findViewById(R.id.include_topics_fl);

                // topicPos copies i into a final local so the listeners below can capture which
                // topic they belong to.
                final int topicPos=i;
                include_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("title",topicsList.get(topicPos).getTitle());
                        bundle.putString("code",topicsList.get(topicPos).getCode());
                        // A topic passes type 1 together with its code, while the grid's scenery
                        // entry passes type 0 and no code.
                        bundle.putInt("type",1);
                        Utils.goToOtherClass(TabMainActivity.this, SceneryActivity.class,bundle);
                    }
                });

                Glide.with(this).load(topicsList.get(i).getImg()).placeholder(R.mipmap.bg_00).error(R.mipmap.bg_00).into(include_iv_icon);

                include_tv_name.setText(topicsList.get(i).getTitle());

                MyListView listView= (MyListView) view.findViewById(R.id.include_topics_list);
                // The adapter gets the same data list that the item listener indexes, so row k
                // maps to getData().get(k).
                listView.setAdapter(new MainTopicsAdapter(this,topicsList.get(i).getData()));

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.e("点击"+topicsList.get(topicPos).getData().get(position).getTitle());
                        // As with the banner, only rows whose direct is "web" and that have a
                        // non-empty url open a page.
                        if (topicsList.get(topicPos).getData().get(position).getDirect().equals("web")){
                            if (Common.isNotNull(topicsList.get(topicPos).getData().get(position).getUrl())){
                                Bundle bundle = new Bundle();
                                bundle.putString("title", topicsList.get(topicPos).getData().get(position).getTitle());
                                bundle.putString("url", topicsList.get(topicPos).getData().get(position).getUrl());

                                Utils.hrefWebPage(TabMainActivity.this, bundle);
                            }
                        }
                    }
                });

                llTopics.addView(view);
            }

        }

    }


    /**
     * 设置实时人流量
     */
    public void setRealPeople(){
        // Shows realPeople from the 'real' entry, or "0" when that value fails Common.isNotNull.
        // If the entry itself is empty, the text view is left unchanged.
        String real=SpFile.getString("real");
        try{
            if (Common.isNotNull(real)){
                JSONObject jsonObject=new JSONObject(real);
                String s = Common.isNotNull(jsonObject.getString("realPeople")) ? jsonObject.getString("realPeople") : "0";

                tvTabMainReal.setText(s);
            }
        }catch (JSONException e){
            e.printStackTrace();
            Log.e(e.toString());
        }

    }

    /**
     * 设置天气
     */
    public void setWeather(){
        //气温
        String min;
        String max;
        //夜间天气
        String pic_n;
        String txt_n;
        //白天天气
        String pic_d;
        String txt_d;

        String weather=SpFile.getString("weather");
        if (Common.isNotNull(weather)){
            try{

                JSONObject jsonObject=new JSONObject(weather);
                JSONObject tempJson=jsonObject.getJSONObject("tmp");
                JSONObject condJson=jsonObject.getJSONObject("cond");

                // Each bound gets a ℃ suffix, or becomes "/" when empty, so a min of 12 with a
                // blank max is shown as "12℃~/".
                if (Common.isNotNull(tempJson.getString("min"))){
                    min=tempJson.getString("min")+"℃";
                }else {
                    min="/";
                }
                if (Common.isNotNull(tempJson.getString("max"))){
                    max=tempJson.getString("max")+"℃";
                }else {
                    max="/";
                }

                // pic_n and pic_d are read with getString, so they must be present; otherwise
                // JSONException ends the update before either text view is set.
                pic_n=condJson.getString("pic_n");
                if (Common.isNotNull(condJson.getString("txt_n"))){
                     txt_n=condJson.getString("txt_n");
                }else {
                    txt_n="";
                }

                pic_d=condJson.getString("pic_d");
                if (Common.isNotNull(condJson.getString("txt_d"))){
                    txt_d=condJson.getString("txt_d");
                }else {
                    txt_d="";
                }

                tvTabMainCapacity.setText(min+"~"+max);

                Date date=new Date();
                // The hour is taken in 24-hour form in the device's default time zone. Hours 7
                // through 17 show the day text, so both 6:59 and 18:00 show the night text.
                SimpleDateFormat sdf=new SimpleDateFormat("HH");
                int hour=Integer.parseInt(sdf.format(date));
                if (hour>6&&hour<18){
                    tvTabMainComfort.setText(txt_d);
                }else {
                    tvTabMainComfort.setText(txt_n);
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * The handler is created while the activity is constructed, so it is tied to the main looper
     * and handleMessage may update views. Only messages with what equal to 1 are acted on.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply that is no image decodes to null and leaves the icon as it is.
            if (msg.what==1&&msg.obj!=null){
                Bitmap bitmap= (Bitmap) msg.obj;
                // Draws the image's alpha mask in white onto a new transparent ARGB_8888 bitmap of
                // the same size. Every non-transparent pixel turns white, so a coloured icon
                // becomes a white silhouette.
                Bitmap mAlphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas=new Canvas(mAlphaBitmap);
                Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(getResources().getColor(R.color.white));
                Bitmap extractedBitmap = bitmap.extractAlpha();
                mCanvas.drawBitmap(extractedBitmap, 0, 0, mPaint);
                ivMainAir.setImageBitmap(mAlphaBitmap);
            }

        }
    };

    /**
     * The download runs on a new thread, because network access is not allowed on the main thread.
     * The decoded bitmap is then passed to handler for the view update.
     */
    public void changeIconColor(final String path){
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建URL
                try {
                    URL url=new URL(path);
                    //创建连接
                    HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    // The read loop reuses len for each chunk size, copying the body in pieces of
                    // up to 1024 bytes until read returns -1.
                    int len=conn.getContentLength();//获取文件大小
                    InputStream is=conn.getInputStream();

                    ByteArrayOutputStream baos=new ByteArrayOutputStream();
                    byte[] buffer=new byte[1024];
                    while ((len=is.read(buffer))!=-1){
                        baos.write(buffer,0,len);
                    }
                    is.close();
                    conn.disconnect();
                    byte[] result=baos.toByteArray();
                    Bitmap mBitmap= BitmapFactory.decodeByteArray(result,0,result.length);

                    Message message=new Message();
                    message.what=1;
                    message.obj=mBitmap;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a timeout, is only printed. No
                    // message is sent, so the icon keeps its current image.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the entry's method string; a method that matches none of the cases below
        // does nothing.
        Log.e(applyList.get(position).get("name"));

        String method=applyList.get(position).get("method");
        if (method.equals("scenery")){
            Bundle bundle=new Bundle();
            bundle.putString("title","景区景点");
            bundle.putInt("type",0);
            Utils.goToOtherClass(TabMainActivity.this,SceneryActivity.class,bundle);
        }else if (method.equals("pics")){
            Utils.goToOtherClass(TabMainActivity.this,BeautifulPictureActivity.class);
        }else if (method.equals("traffic")){
            Bundle bundle=new Bundle();
            bundle.putString("title",applyList.get(position).get("name"));
            Utils.goToOtherClass(TabMainActivity.this,TrafficActivity.class,bundle);

        }else if (method.equals("#")){
            Utils.goToOtherClass(TabMainActivity.this,Scenery720Activity.class);
        }else if (method.equals("flowers")){
            Bundle bundle=new Bundle();
            bundle.putString("title","时令鲜花");
            bundle.putString("url",applyList.get(position).get("url"));
            Utils.goToOtherClass(TabMainActivity.this,WebActivity.class,bundle);
        }else if (method.equals("activity")){
            Utils.goToOtherClass(TabMainActivity.this,PreferentialActivity.class);
        }else if (method.equals("videoplay")){
            Utils.goToOtherClass(TabMainActivity.this,LiveActivity1.class);
        }else if (method.equals("robot")){

            // robot needs a stored user record: if the entry under Constant.WECHAT_USERINFO holds
            // a value, the robot screen opens, otherwise the login screen opens.
            String wxMine=SpFile.getString(Constant.WECHAT_USERINFO);
            if (Common.isNotNull(wxMine)){
                Utils.goToOtherClass(TabMainActivity.this,RobotActivity.class);
            }else {
                Utils.goToOtherClass(TabMainActivity.this,LoginActivity.class);
            }

        }else if (method.equals("ar")){
            Utils.goToOtherClass(TabMainActivity.this,UnityPlayerActivity.class);
        }
    }

    /**
     * Reached through the view binder's debounced listener. It opens the same Unity screen as the
     * grid's ar method.
     */
    @OnClick(R.id.iv_main_ar)
    public void onClick() {
        Utils.goToOtherClass(TabMainActivity.this,UnityPlayerActivity.class);
    }
}
