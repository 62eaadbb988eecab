/*
 * Shows one scenery spot: it reads a title, id and type from the launching intent, fetches the
 * spot's details from the web service and fills the banner, name, text and voice-guide row from
 * the first object of the returned JSON array. A ViewAnimator switches between the content (child
 * 0) and the state shown while loading or after a parse failure (child 1). The audio Player is
 * created on the first tap of the play button. After that it is shared by the click handler, the
 * seek-bar listener and every exit path, each of which stops it if it exists. A rotation animation
 * built once at start turns the round cover image while audio plays.
 */
package com.dravevel.android.shixlake.ui.main;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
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

public class SceneryDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    AlwaysMarqueeTextView tvTitleName;
    @Bind(R.id.iv_scenery_details_img)
    ImageView ivSceneryDetailsImg;
    @Bind(R.id.tv_scenery_details_name)
    TextView tvSceneryDetailsName;
    @Bind(R.id.iv_scenery_details_720)
    ImageView ivSceneryDetails720;
    @Bind(R.id.iv_back_scenery_voice)
    ImageView ivBackSceneryVoice;
    @Bind(R.id.ib_scenice_start_voice)
    ImageView ibSceniceStartVoice;
    @Bind(R.id.tv_scenice_voice_name)
    TextView tvSceniceVoiceName;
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
    @Bind(R.id.tv_scenery_details_content)
    TextView tvSceneryDetailsContent;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(R.id.animator_scenery_details)
    ViewAnimator animatorSceneryDetails;
    @Bind(R.id.activity_scenery_details)
    LinearLayout activitySceneryDetails;
    @Bind(R.id.tv_scenery_voice_play_time)
    TextView tvSceneryVoicePlayTime;
    /**
     * Spot id from the intent, passed unchanged to getSceneryDetails.
     */
    private String id = "";
    private String title = "";
    /**
     * Detail type from the intent, 0 when the extra is absent, also sent with the request.
     */
    private int type = 0;
    /**
     * Null until the first play tap with a usable URL, so every other use checks for null first.
     */
    private Player player;
    /**
     * Built by initAnimotion and reused for each start; clearAnimation on the cover stops it.
     */
    private RotateAnimation an;
    /**
     * Voice URL from the last successful response; it stays empty until then, and the play tap
     * refuses anything not starting with http.
     */
    private String resouce = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenery_details);
        // Binding must follow setContentView and come before initData, which writes to
        // tvTitleName.
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        // getStringExtra gives null when the intent lacks the extra, and that null is used as it
        // is.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        tvTitleName.setText(title);
        getData();
        // The request is asynchronous, so the animation is built right after it starts; the only
        // user of an is the play tap, which needs a loaded URL.
        initAnimotion();
    }

    public void getData() {
        // Child 1 is shown while loading, the same state a parse failure leaves, so a tap on it
        // during loading also calls getData again.
        animatorSceneryDetails.setDisplayedChild(1);
        ShowDialog.showDialog(this, "数据加载中~");
        WebServiceImpl webService = new WebServiceImpl();
        webService.getSceneryDetails(type, id, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // The loading dialog is hidden on both the result and the error path.
                ShowDialog.hideDialog();
                Log.e(result);
                try {
                    JSONArray array = new JSONArray(result);
                    // Only the first element is used. An empty array or any missing key throws
                    // JSONException, which is caught below and shows the no-data child, where a
                    // tap retries.
                    JSONObject json = array.getJSONObject(0);
                    if (Common.isNotNull(json)) {
                        animatorSceneryDetails.setDisplayedChild(0);
                        // The same picture URL feeds the full banner here and a circle-cropped
                        // copy into ivBackSceneryVoice below, which is the image that rotates
                        // during playback; the default banner covers both loading and failure.
                        Glide.with(SceneryDetailsActivity.this).load(json.getString("pictureLibrary")).placeholder(R.mipmap.img_banner_default).error(R.mipmap.img_banner_default).into(ivSceneryDetailsImg);
                        // An empty name, as judged by Common.isNotNull, falls back to the title
                        // from the intent.
                        tvSceneryDetailsName.setText(Common.isNotNull(json.getString("name")) ? json.getString("name") : title);
                        Glide.with(SceneryDetailsActivity.this).load(json.getString("pictureLibrary")).transform(new GlideCircleTransform(SceneryDetailsActivity.this)).placeholder(R.mipmap.img_banner_default).error(R.mipmap.img_banner_default).into(ivBackSceneryVoice);
                        // The introduction arrives as HTML; fromHtml followed by toString keeps
                        // only its plain text.
                        tvSceneryDetailsContent.setText(Html.fromHtml(json.getString("introduction")).toString());
                        tvSceniceVoiceName.setText(json.getString("vname"));
                        // The voice row is shown only when voiceUrl is non-empty; otherwise GONE
                        // removes it from the layout.
                        resouce = json.getString("voiceUrl");
                        if (Common.isNotNull(resouce)) {
                            llSceniceVoice.setVisibility(View.VISIBLE);
                        } else {
                            llSceniceVoice.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorSceneryDetails.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // An error only hides the dialog, so the screen stays on child 1, set when the
                // request began.
                ShowDialog.hideDialog();
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_scenery_details_720, R.id.ib_scenice_start_voice, R.id.ll_noData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Stops audio before finishing so it does not outlive the screen.
                if (player != null) {
                    player.stop();
                }
                finish();
                break;
            case R.id.iv_scenery_details_720: //全景
                // Pauses playback, resets the icon to play and stops the spin before opening the
                // panorama screen; a later play tap resumes through the else branch below.
                if (player != null) {
                    player.pause();
                    ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_play);
                    ivBackSceneryVoice.clearAnimation();
                }
                Utils.goToOtherClass(this, Scenery720Activity.class);
                break;
            case R.id.ll_noData:
                getData();
                break;
            case R.id.ib_scenice_start_voice:
                // Both http and https URLs pass this check; an empty or other value shows the
                // failure toast and creates no player.
                if (resouce.startsWith("http")) {
                    if (player == null) {
                        // First tap: the player gets the seek bar and play-time label, the seek
                        // listener is attached, and playUrl runs on a new thread rather than the
                        // UI thread. The icon and spin switch at once.
                        player = new Player(musicProgress, tvSceneryVoicePlayTime);
                        musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
                        new Thread(new Runnable() {
                            public void run() {
                                player.playUrl(resouce);
                            }
                        }).start();
                        ibSceniceStartVoice.setBackgroundResource(R.mipmap.btn_stop);
                        ivBackSceneryVoice.startAnimation(an);
                    } else {
                        // Later taps toggle on the MediaPlayer's own playing state: playing means
                        // pause with the play icon and no spin; anything else means play with the
                        // stop icon and spin.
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
        }
    }

    /**
     * 设置图片的动画
     */
    public void initAnimotion() {
        //创建一个RotateAnimation对象，设置了圆心位置(x,y); 第一个参数是起始的角度，第二个参数是结束角度
        an = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setInterpolator(new LinearInterpolator());//不停顿
        // The image keeps turning until clearAnimation().
        an.setRepeatCount(Animation.INFINITE);//设置重复次数
        an.setFillAfter(true);//动画执行完毕后的状态停留在动画结束的状态
        // A full 360-degree turn every 4000 ms at the linear speed set above is 90 degrees per
        // second around the image centre.
        an.setDuration(4000);//设置动画的时间毫秒单位
        // All three callbacks are empty, so this listener changes no behaviour.
        an.setAnimationListener(new Animation.AnimationListener() {
            //监听动画状态的类
            public void onAnimationStart(Animation animation) {
                //动画开始
            }

            public void onAnimationRepeat(Animation animation) {
                //动画重复
            }

            public void onAnimationEnd(Animation animation) {
                //动画结束
            }
        });
    }

    /**
     * Converts bar positions to milliseconds and seeks only when the finger lifts. With a max of
     * 100, a duration of 200000 ms and progress 25: 25 * 200000 / 100 = 50000 ms.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds from the latest progress change.
         */
        int progress;

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // fromUser is not checked, so a progress change set from code also recomputes the
            // target.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks once, to the position from the last onProgressChanged, instead of on every
            // drag step.
            player.mediaPlayer.seekTo(progress);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on release and returns true, so the default back handling never runs;
        // every other key and action goes to super.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            if (player != null) {
                player.stop();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Stops the voice guide when Android destroys the screen other than by the back paths, e.g. on
     * rotation.
     */
    @Override
    protected void onDestroy() {
        // Stopping here also covers cases where the back paths above have not already stopped the
        // player.
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }
}
