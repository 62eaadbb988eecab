/*
 * Shows details for one item fetched by id: a picture, a name, a voice clip player and a list of
 * labelled text rows built from the server's JSON. onCreate binds the views, reads the title and
 * id from the intent, builds the rotation animation and then calls getData. getData's callback
 * fills the views and flips the ViewAnimator to child 0. The play button creates a Player on the
 * first tap and afterwards toggles between pause and play, spinning the round cover image while
 * audio plays. The click handler, the seek listener and the exit paths all share the player field,
 * and the exit paths stop it.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.Player;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.view.AlwaysMarqueeTextView;
import com.dravevel.android.shixlake.view.GlideCircleTransform;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerDetailsActivity extends BaseActivity {


    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.iv_flower_details_img)
    ImageView ivFlowerDetailsImg;
    @Bind(R.id.tv_flower_details_name)
    TextView tvFlowerDetailsName;
    @Bind(R.id.iv_flower_details_720)
    ImageView ivFlowerDetails720;
    @Bind(R.id.iv_back_scenery_voice)
    ImageView ivBackSceneryVoice;
    @Bind(R.id.ib_scenice_start_voice)
    ImageView ibSceniceStartVoice;
    @Bind(R.id.tv_scenice_voice_name)
    TextView tvSceniceVoiceName;
    @Bind(R.id.tv_scenery_voice_play_time)
    TextView tvSceneryVoicePlayTime;
    @Bind(R.id.tv_scenery_voice_time)
    TextView tvSceneryVoiceTime;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.tv_scenice_voice_currenttime)
    TextView tvSceniceVoiceCurrenttime;
    @Bind(R.id.tv_scenice_voice_time)
    TextView tvSceniceVoiceTime;
    @Bind(R.id.ll_scenice_voice)
    LinearLayout llSceniceVoice;
    @Bind(R.id.ll_flower_details_content)
    LinearLayout llFlowerDetailsContent;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.animator_flower_details)
    ViewAnimator animatorFlowerDetails;
    @Bind(R.id.activity_flower_details)
    LinearLayout activityFlowerDetails;

    /**
     * title and id come from intent extras. They start empty, but getStringExtra sets them to null
     * when an extra is absent.
     */
    private String title = "";
    /**
     * type is passed unchanged as the first argument of getSceneryDetails, and nothing here
     * changes it.
     */
    private int type = 2;
    private String id = "";
    /**
     * Holds the clip URL from the last response. It stays empty until data arrives, so a play tap
     * before then fails the http check and shows a toast.
     */
    private String resouce = "";
    private RotateAnimation an;
    /**
     * Stays null until the first play tap with a valid URL. The seek listener is attached at the
     * same moment, so it never sees a null player.
     */
    private Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_details);
        // bind must follow setContentView because every lookup reads the inflated layout. initView
        // writes to tvTitleName right after.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        tvTitleName.setText(title);
        initAnimotion();

    }


    public void getData() {
        // Child 1 is shown while loading. Only a parsed first element switches to child 0, so an
        // error or parse failure leaves child 1 on screen.
        animatorFlowerDetails.setDisplayedChild(1);
        ShowDialog.showDialog(this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getSceneryDetails(type, id,
                new WebService.HttpResponseListener() {
                    @Override
                    public void onResult(String result) {
                        Log.e(result);
                        ShowDialog.hideDialog();
                        try {
                            // The body must be a JSON array, and only its first object is read. A
                            // non-array body, an empty array or any key missing for getString
                            // throws JSONException. That jumps to the catch and skips the rest of
                            // the filling.
                            JSONObject jsonObject = new JSONArray(result)
                                    .getJSONObject(0);
                            if (Common.isNotNull(jsonObject)) {
                                animatorFlowerDetails.setDisplayedChild(0);
                                // The same image URL is loaded twice: full size into the header,
                                // and cropped to a circle by GlideCircleTransform into the voice
                                // cover. Both fall back to img_banner_default while loading or on
                                // error.
                                Glide.with(FlowerDetailsActivity.this)
                                        .load(jsonObject.getString("image"))
                                        .placeholder(R.mipmap.img_banner_default)
                                        .error(R.mipmap.img_banner_default).into(ivFlowerDetailsImg);

                                Glide.with(FlowerDetailsActivity.this)
                                        .load(jsonObject.getString("image"))
                                        .placeholder(R.mipmap.img_banner_default)
                                        .error(R.mipmap.img_banner_default).transform(new GlideCircleTransform(FlowerDetailsActivity.this)).into(ivBackSceneryVoice);
                                tvFlowerDetailsName.setText(jsonObject.getString("chName"));
                                tvSceniceVoiceName.setText(jsonObject.getString("vname"));
                                resouce = jsonObject.getString("voiceUrl");
                                // The voice bar shows only when voiceUrl passes isNotNull. The
                                // play handler separately requires an http prefix.
                                if (Common.isNotNull(resouce)) {
                                    llSceniceVoice.setVisibility(View.VISIBLE);
                                } else {
                                    llSceniceVoice.setVisibility(View.GONE);
                                }

                                // Each optional field below inflates one activity_flower row, puts
                                // a fixed label before its text and appends it to
                                // llFlowerDetailsContent in this order. A field that fails
                                // isNotNull adds no row. Inflating with a null root drops the
                                // row's own root layout params.
                                if (Common.isNotNull(jsonObject.getString("aName"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("别名：" + jsonObject.getString("aName"));
                                    llFlowerDetailsContent.addView(view);
                                }

                                if (Common.isNotNull(jsonObject.getString("floralEmblems"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("花语：" + jsonObject.getString("floralEmblems"));
                                    llFlowerDetailsContent.addView(view);
                                }


                                if (Common.isNotNull(jsonObject.getString("assortment"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("品种分类：" + jsonObject.getString("assortment"));
                                    llFlowerDetailsContent.addView(view);
                                }

                                if (Common.isNotNull(jsonObject.getString("breed"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("繁殖方式：" + jsonObject.getString("breed"));
                                    llFlowerDetailsContent.addView(view);
                                }


                                if (Common.isNotNull(jsonObject.getString("chiefValue"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("主要价值：" + jsonObject.getString("chiefValue"));
                                    llFlowerDetailsContent.addView(view);
                                }
                                if (Common.isNotNull(jsonObject.getString("cultivationTech"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("栽培技术：" + jsonObject.getString("cultivationTech"));
                                    llFlowerDetailsContent.addView(view);
                                }

                                if (Common.isNotNull(jsonObject.getString("distribution"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("分布区域：" + jsonObject.getString("distribution"));
                                    llFlowerDetailsContent.addView(view);
                                }

                                if (Common.isNotNull(jsonObject.getString("feature"))) {
                                    View view = LayoutInflater.from(FlowerDetailsActivity.this).inflate(R.layout.activity_flower, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_flower);
                                    textView.setText("形态特征：" + jsonObject.getString("feature"));
                                    llFlowerDetailsContent.addView(view);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed. The dialog is already hidden, and any
                            // rows added before the failure stay on screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only the dialog is hidden; the animator stays on child 1.
                        ShowDialog.hideDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops the clip when Android destroys the screen other than by the back paths, e.g. on
     * rotation.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_title_back, R.id.iv_flower_details_720, R.id.ll_noData, R.id.ib_scenice_start_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Stopping before finish ends playback at once rather than waiting for onDestroy.
                if (player != null) {
                    player.stop();
                }
                finish();
                break;
            case R.id.iv_flower_details_720:
                // Before the 720 screen opens, a running clip is paused and the icon and spin are
                // reset. With no player, nothing changes.
                if (player != null) {
                    player.pause();
                    ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_play);
                    ivBackSceneryVoice.clearAnimation();
                }
                Utils.goToOtherClass(FlowerDetailsActivity.this, Scenery720Activity.class);

                break;
            case R.id.ib_scenice_start_voice:
                // A voiceUrl that does not start with http, including the empty default, shows a
                // failure toast instead of playing.
                if (resouce.startsWith("http")) {
                    if (player == null) {
                        // On the first tap, Player gets the seek bar and time text to update and
                        // the seek listener is attached. playUrl runs on a new thread so the main
                        // thread is not blocked. The icon and spin change at once, before playback
                        // starts.
                        player = new Player(musicProgress, tvSceneryVoicePlayTime);
                        musicProgress
                                .setOnSeekBarChangeListener(new SeekBarChangeEvent());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.playUrl(resouce);
                            }
                        }).start();
                        ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_stop);
                        ivBackSceneryVoice.startAnimation(an);
                    } else {
                        // Later taps toggle on mediaPlayer.isPlaying: either pause with the play
                        // icon and no spin, or resume with the stop icon and the spin.
                        if (player != null && player.mediaPlayer.isPlaying()) {
                            player.pause();
                            ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_play);
                            ivBackSceneryVoice.clearAnimation();
                        } else {
                            player.play();
                            ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_stop);
                            ivBackSceneryVoice.startAnimation(an);
                        }
                    }
                } else {
                    Common.showToast("音频加载失败！");
                }
                break;
            case R.id.ll_noData:
                // Retries the whole load, showing the dialog and child 1 again.
                getData();
                break;
            default:
                break;
        }
    }


    /**
     * 0.5f relative to itself pivots on the view centre. The turn repeats forever, and each full
     * turn takes 4000 ms. setFillAfter keeps the last angle when cleared.
     */
    public void initAnimotion() {
        an = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // LinearInterpolator keeps the speed even, so the repeats join without easing at each
        // turn.
        an.setInterpolator(new LinearInterpolator());
        an.setRepeatCount(Animation.INFINITE);
        an.setFillAfter(true);
        an.setDuration(4000);
        an.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }


    /**
     * Maps seek bar positions to milliseconds in the clip and seeks only when the user releases
     * the bar.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the target position in milliseconds, not the bar value.
         */
        int progress;

        /**
         * Scales the bar value by duration over the bar maximum. For example, with max 100 and a
         * 200000 ms clip, bar value 25 gives 25 * 200000 / 100 = 50000 ms. fromUser is ignored, so
         * updates made by Player also overwrite the stored position.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // When the progress value has changed
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks once per drag, to the last value computed in onProgressChanged.
            player.mediaPlayer.seekTo(progress);
        }
    }


    /**
     * Consumes only the release of the back key: it finishes the activity, stops the player and
     * returns true so super does not handle the event. Every other event, including the press of
     * the back key, goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            if (player != null)
                player.stop();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
