/*
 * Runs a chat screen with a robot: questions that are typed or spoken are appended to a shared
 * chat list and sent with RequestData.getAnswer, and the answer is appended, shown and read aloud.
 * onCreate sets up the voice recognizer and synthesizer, caches views in static fields, and
 * requests the robot config and the tag list; the config reply adds a spoken greeting, and the tag
 * reply fills the tag radio group and cloud. Voice input goes from a press-and-hold on the say
 * button through onGetResult(VoiceRecognizerResult) into the static commitQuestion, which the
 * submit and cancel buttons in onClick also reach. Synthesized speech comes back through
 * onGetResult(TextSenderResult) and is played from a file, pausing in onPause and resuming in
 * onResume.
 */
package com.dravevel.android.shixlake.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.MultiItemCommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.RobotAdapter;
import com.dravevel.android.shixlake.base.BaseActivity;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Robot;
import com.dravevel.android.shixlake.entity.RobotConfig;
import com.dravevel.android.shixlake.entity.TagConfig;
import com.dravevel.android.shixlake.http.RequestData;
import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.view.CenterCheckBox;
import com.dravevel.android.shixlake.view.cloud.ui.TagCloudView;
import com.google.gson.Gson;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.TextSenderListener;
import com.qq.wx.voice.synthesizer.TextSenderResult;
import com.qq.wx.voice.synthesizer.TextSenderState;
import com.qq.wx.voice.util.Player;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @category 极客机器人
 */

public class RobotActivity extends BaseActivity implements Player.PlayerCallback, VoiceRecognizerListener, TextSenderListener {

    /**
     * Filled by ButterKnife.bind in onCreate. Several of these views are looked up again below and
     * copied into static fields.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_robot_bg)
    ImageView ivRobotBg;
    @Bind(R.id.lv_robot_chat)
    ListView lvRobotChat;
    @Bind(R.id.lv_robot_skill)
    ListView lvRobotSkill;
    @Bind(R.id.rg_robot_tags)
    RadioGroup rgRobotTags;
    @Bind(R.id.fl_robot_skill)
    FrameLayout flRobotSkill;
    @Bind(R.id.ib_robot_input_cancel)
    ImageButton ibRobotInputCancel;
    @Bind(R.id.et_robot_input)
    EditText etRobotInput;
    @Bind(R.id.btn_robot_commit_input)
    Button btnRobotCommitInput;
    @Bind(R.id.ll_robot_input)
    ScrollView llRobotInput;
    @Bind(R.id.ib_robot_say)
    ImageButton ibRobotSay;
    @Bind(R.id.iv_robot_record_anima)
    ImageView ivRobotRecordAnima;
    @Bind(R.id.rb_robot_keyboard)
    CenterCheckBox rbRobotKeyboard;
    @Bind(R.id.rb_robot_skill)
    CenterCheckBox rbRobotSkill;
    @Bind(R.id.robot_cloud)
    TagCloudView robotCloud;


    /**
     * Static copies of views and chat state, assigned in onCreate, so that the static
     * commitQuestion can reach them without an activity reference.
     */
    private static ListView lvChat;
    private static TagCloudView mCloud;
    /**
     * Static, so it outlives a single activity instance. onDestroy puts a fresh list here, so the
     * adapter built in the next onCreate starts with an empty conversation.
     */
    private static ArrayList<Robot> chatList = new ArrayList<Robot>();
    private static MultiItemCommonAdapter chatAdapter;
    /**
     * Not bound by ButterKnife. Child 0 is shown for chat and input, and child 1 while the skill
     * toggle in onClick is on.
     */
    private static ViewAnimator vaRobot;
    private static EditText etInput;
    private static ScrollView llInput;
    private static CenterCheckBox rbKeyboard;
    private static CenterCheckBox rbSkill;
    /**
     * onClick recomputes these from the current view state on each click rather than flipping
     * them. commitQuestion takes its own isKeyboard argument instead.
     */
    private boolean isKeyboard = false;
    private boolean isSkill = false;
    /**
     * Holds only tags that have a non-empty min tag class list, in server order. onClick indexes
     * it by the checked radio button id minus a fixed offset.
     */
    private ArrayList<TagConfig> tagList = new ArrayList<TagConfig>();
    private ImageButton ibVoice;
    private ImageView ivRecord;
    private Player mPlayer = null;
    /**
     * Set only when onPause paused a clip that was playing, so onResume restarts playback in just
     * that case.
     */
    private boolean isPause = false;
    /**
     * Its handleMessage only hides the soft keyboard. commitQuestion calls it after an answer has
     * been shown.
     */
    private static Handler handler;


    /**
     * Everything after bind runs inside a try: any exception shows the voice-failure toast and
     * closes the screen. getBaseInfo's callbacks later write to chatList, chatAdapter, rgRobotTags
     * and mCloud.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        ButterKnife.bind(this);
        this.tvTitleName.setText("极客机器人");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RobotActivity.this.finish();
            }
        });
        initVoice();
        try {
            initVoice();
            ivRecord = (ImageView) findViewById(R.id.iv_robot_record_anima);
            Glide.with(this).load(R.drawable.icon_microphone).into(ivRecord);
            lvChat = (ListView) findViewById(R.id.lv_robot_chat);
            vaRobot = (ViewAnimator) findViewById(R.id.va_robot);
            etInput = (EditText) findViewById(R.id.et_robot_input);
            llInput = (ScrollView) findViewById(R.id.ll_robot_input);
            rbSkill = (CenterCheckBox) findViewById(R.id.rb_robot_skill);
            rbKeyboard = (CenterCheckBox) findViewById(R.id.rb_robot_keyboard);
            mCloud = (TagCloudView) findViewById(R.id.robot_cloud);
            ibVoice = (ImageButton) findViewById(R.id.ib_robot_say);
            // Press-and-hold recording. ACTION_DOWN stops any clip that is playing, starts
            // recognition and shows the microphone image; ACTION_UP stops recognition, and its
            // result arrives in onGetResult(VoiceRecognizerResult). Returning false leaves the
            // event unconsumed.
            ibVoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mPlayer != null) {
                            if (mPlayer.isPlaying()) {
                                mPlayer.stop();
                            }
                        }
                        VoiceRecognizer.shareInstance().start();
                        ivRecord.setVisibility(View.VISIBLE);

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        VoiceRecognizer.shareInstance().stop();
                        ivRecord.setVisibility(View.GONE);

                    }
                    return false;
                }
            });
            getBaseInfo();
            chatAdapter = RobotAdapter.getChatsAdapter(this, chatList);
            lvChat.setAdapter(chatAdapter);
            //关闭输入法
            MyApplication.activity = this;
            // A Handler created here binds to the thread running onCreate. commitQuestion calls
            // its handleMessage directly instead of sending a message.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    closeInput();
                }
            };
        } catch (Exception e) {
            // Reached for any exception in the setup above. The activity finishes right after the
            // toast.
            Common.showToast("语音初始化失败请重试");
            finish();
        }
    }

    /**
     * Releases both shared voice singletons, so the next onCreate must configure and initialise
     * them again through initVoice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatList = new ArrayList<Robot>();
        //销毁识别语音和合成语音
        SpeechSynthesizer.shareInstance().destroy();
        VoiceRecognizer.shareInstance().destroy();
    }

    /**
     * Pauses only a clip that is actually playing, and records that with isPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                isPause = true;
                mPlayer.pause();
            }
        }
    }

    /**
     * Restarts only what onPause paused. Any exception from playback is swallowed, leaving isPause
     * unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mPlayer != null && isPause) {
                //恢复播放
                mPlayer.play();
                isPause = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the player, configures the shared recognizer and synthesizer, registers this
     * activity as listener of both, and then initialises each one with the app id constant.
     */
    private void initVoice() {
        mPlayer = new Player(this);
        VoiceRecognizer.shareInstance().setSilentTime(1000);
        VoiceRecognizer.shareInstance().setVrDomain(90);
        VoiceRecognizer.shareInstance().setResultType(0);
        VoiceRecognizer.shareInstance().setListener(this);
        SpeechSynthesizer.shareInstance().setFormat(0);
        SpeechSynthesizer.shareInstance().setVolume(1.0f);
        SpeechSynthesizer.shareInstance().setListener(this);
        //语音识别器初始化
        int mInitRecoSucc = VoiceRecognizer.shareInstance().init(getApplicationContext(), Constant.WECHAT_APPID);
        //语音合成器初始化
        int mInitSpeechSucc = SpeechSynthesizer.shareInstance().init(this, Constant.WECHAT_APPID);
        // A non-zero result from either init only shows a toast; setup carries on, and onCreate
        // aborts only on an exception.
        if (mInitRecoSucc != 0 || mInitSpeechSucc != 0) {
            Common.showToast("语音初始化失败");
        }
    }

    /**
     * Starts two independent requests. The loading dialog is hidden only by the tag-list callback,
     * on success or on error, while the config callback ignores errors.
     */
    private void getBaseInfo() {
        ShowDialog.showDialog(this, "数据加载中~");
        //获取机器人基础配置
        RequestData.getRobotConfig(this, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("机器人配置=" + result);
                initRobotInfo(result);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        //获取标签列表
        RequestData.getTagConfig(this, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("标签列表" + result);
                ShowDialog.hideDialog();
                try {
                    // The response's data field is read as a JSON array. A null or empty array
                    // returns with nothing added, and any parse error is printed and swallowed.
                    JSONArray array = JSONArray.parseArray(JSONObject.parseObject(result).getString("data"));
                    if (array == null || array.size() < 1) {
                        return;
                    }
                    int size = array.size();
                    for (int i = 0; i < size; i++) {
                        Gson mgson = new Gson();
                        TagConfig tag = mgson
                                .fromJson(array.get(i).toString(), TagConfig.class);
                        // Tags whose min tag class list is null, by Common.isNotNull, or empty are
                        // dropped. For example, three tags of which one has an empty list leave
                        // two entries in tagList.
                        if (Common.isNotNull(tag.getMinTagClass()) && tag.getMinTagClass().size() != 0) {
                            tagList.add(tag);
                        }
                    }
                    // Hands the filtered list to RobotAdapter to fill the radio group and the
                    // cloud. onClick later indexes tagList by the checked radio id.
                    RobotAdapter.addTags(RobotActivity.this, tagList, rgRobotTags, mCloud);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                ShowDialog.hideDialog();
                Log.e(e.toString());
            }
        });
    }

    /**
     * Does nothing when Common.isNotNull rejects info. Otherwise it stores the parsed config in
     * the shared MyApplication.mRobotConfig and adds a greeting built from robot_say_hi and the
     * role name. It then sets the title and background from the theme and speaks the greeting. An
     * exception is printed, and the steps after it are skipped.
     */
    private void initRobotInfo(String info) {
        if (Common.isNotNull(info)) {
            try {
                Gson mgson = new Gson();
                MyApplication.mRobotConfig = mgson
                        .fromJson(JSONObject.parseObject(info).getString("data"), RobotConfig.class);
                String robotSay = String
                        .format(getResources().getString(R.string.robot_say_hi), MyApplication.mRobotConfig.getRoleName());
                chatList.add(new Robot(robotSay));
                Log.e(chatList.toString());
                chatAdapter.notifyDataSetChanged();
                setTitle(MyApplication.mRobotConfig.getThemeName());
                glideManager.load(MyApplication.mRobotConfig.getThemeBackground())
                        .crossFade()
                        .into(ivRobotBg);
                //打招呼语音
                SpeechSynthesizer.shareInstance().start(robotSay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early with a toast only when input comes from the keyboard or voice (isKeyboard
     * true) and is empty. With isKeyboard false and empty input, as from the cancel button, no
     * request is sent, but the reset at the end still runs.
     */
    public static void commitQuestion(String input, boolean isKeyboard) {
        if (isKeyboard && !Common.isNotNull(input)) {
            Common.showToast("请输入您想咨询的问题");
            return;
        }
        if (Common.isNotNull(input)) {
            chatList.add(new Robot(true, input.trim()));
            chatAdapter.notifyDataSetChanged();
            lvChat.setSelection(chatAdapter.getCount() - 1);
            // Sends the untrimmed input, although the chat shows the trimmed text. The answer is
            // handled asynchronously in the listener below.
            RequestData.getAnswer(input, new WebService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    Log.e("reuslt搜素结果" + result);
                    boolean hasData = false;
                    String robotspeak = "";
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(result);
                        //查询 搜爬虫结果 如果有结果显示文字
                        if (obj != null) {
                            // org.json's getJSONArray throws when data is missing or is not an
                            // array. That sends the whole reply to the catch, so nothing is added
                            // or spoken.
                            org.json.JSONArray array = obj.getJSONArray("data");
                            if (array != null && array.length() >= 1) {
                                // Only the first element is used, and getString throws if either
                                // key is missing. The entry is added when either value passes
                                // Common.isNotNull, and the reply is shown with its HTML tags
                                // stripped.
                                String replay = array.getJSONObject(0).getString("replyContent");
                                String url = array.getJSONObject(0).getString("postUrl");
                                if (Common.isNotNull(replay) || Common.isNotNull(url)) {
                                    chatList.add(new Robot(false, Html.fromHtml(replay).toString(), url));
                                    hasData = true;
                                    robotspeak += replay;
                                }
                            }
                        }
                        //获取搜索景点列表
                        if (obj != null && Common.isNotNull(obj.opt("root"))) {
                            org.json.JSONObject rootObj = new org.json.JSONObject(obj.getString("root"));
                            // A recommendation is built from the first row only when state is not
                            // "error" and total is at least 1. A missing state, total, rows or row
                            // key throws into the catch.
                            if (rootObj != null && !rootObj.getString("state").equals("error") && rootObj.getInt("total") >= 1) {
                                //获取第一个对象
                                org.json.JSONObject baseObj = rootObj.getJSONArray("rows").getJSONObject(0);
                                if (baseObj != null) {
                                    String address720 = baseObj.getString("address720");
                                    String phone = baseObj.getString("phone");
                                    String longitude = baseObj.getString("longitude");
                                    String latitude = baseObj.getString("latitude");
                                    String dataid = baseObj.getString("dataid");
                                    String type = baseObj.getString("type");
                                    // The chat entry keeps the HTML markup, while the spoken text
                                    // uses the tag-stripped form. For example, role name 我 and
                                    // name X give X shown in red and the spoken text 我为您推荐"X".
                                    String robotSay = roleName() + "为您推荐<span><font color=\"#ff0000\">\"" + baseObj
                                            .getString("name") + "\"</font></span>";
                                    robotspeak += Html.fromHtml(robotSay).toString();
                                    chatList.add(new Robot(false, robotSay, dataid, type, address720, phone, longitude, latitude));
                                    hasData = true;
                                }
                            }
                        }
                        // Used when neither the reply nor the recommendation produced an entry.
                        // The spoken text is then just the fallback answer.
                        if (!hasData) {
                            String error = Utils.getNoDataAnswer();
                            robotspeak += error;
                            chatList.add(new Robot(false, error, ""));
                        }
                        chatAdapter.notifyDataSetChanged();
                        lvChat.setSelection(chatAdapter.getCount() - 1);
                        // The spoken text is the reply followed by the recommendation, passed
                        // through Utils.robotsay. The audio comes back later in
                        // onGetResult(TextSenderResult).
                        SpeechSynthesizer.shareInstance().start(Utils.robotsay(robotspeak));
                        Message msg = new Message();
                        msg.what = 1;
                        // Calling handleMessage directly runs closeInput at once on the current
                        // thread instead of queuing it.
                        handler.handleMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    // A failed request only shows a toast. The question stays in the chat without
                    // an answer.
                    Common.showToast("数据获取失败，请稍后重试！");
                }
            });
        }
        // These resets run right after the request is sent, not when the answer arrives. The chat
        // view is shown, the skill toggle gets its default label and is unchecked, the keyboard
        // toggle is unchecked, the text is cleared and the input area is hidden.
        vaRobot.setDisplayedChild(0);
        rbSkill.setText("我能问什么？");
        rbSkill.setChecked(false);
        rbKeyboard.setChecked(false);
        etInput.setText("");
        llInput.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard for the focused view's window. It does nothing when no view has
     * focus.
     */
    public void closeInput() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Dispatches by view id, and ids not listed are ignored. Submitting sends trimmed text with
     * isKeyboard true, so empty text gives a toast instead of a request.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_robot_input_cancel://取消输入
                commitQuestion("", false);
                break;
            case R.id.btn_robot_commit_input://提交输入
                String input = etInput.getText().toString().trim();
                //提交问题
                commitQuestion(input, true);
                break;
            case R.id.rb_robot_keyboard://键盘输入
                vaRobot.setDisplayedChild(0);
                // Decides from the current visibility whether to open or close the input. For
                // example, if input is hidden, isKeyboard is false, so the box is checked and the
                // input is shown; the next click reverses this.
                isKeyboard = llInput.getVisibility() == View.VISIBLE;
                rbKeyboard.setChecked(!isKeyboard);
                rbSkill.setChecked(false);
                llInput.setVisibility(isKeyboard ? View.GONE : View.VISIBLE);
                break;
            case R.id.rb_robot_skill://显示标签
                try {

                    // With no radio button checked, the id is -1, the index is negative and get
                    // throws. The catch shows a toast, and the skill view does not toggle.
                    int checkedId = rgRobotTags.getCheckedRadioButtonId();
                    RobotAdapter.setCloud(tagList.get(checkedId - 101315), mCloud);
                    // The toggle state comes from the label. "我能问什么？" means off, so the view
                    // switches to child 1 and relabels to "关闭"; the next click goes back to child
                    // 0.
                    isSkill = !rbSkill.getText().toString().equals("关闭");
                    vaRobot.setDisplayedChild(isSkill ? 1 : 0);
                    rbSkill.setText(isSkill ? "关闭" : "我能问什么？");
                    rbSkill.setChecked(isSkill);
                    rbKeyboard.setChecked(false);
                    llInput.setVisibility(View.GONE);
                    RobotAdapter.setCloud(tagList.get(checkedId - 101315), mCloud);
                } catch (Exception e) {
                    Common.showToast("正在配置");
                }
                break;
        }

    }

    /**
     * Recording state and volume callbacks are required by the recognizer listener and are ignored
     * here.
     */
    @Override
    public void onGetVoiceRecordState(VoiceRecordState arg0) {
    }

    @Override
    public void onVolumeChanged(int arg0) {
    }

    /**
     * The robot's role name from the loaded config; until a config with one has loaded, "我".
     */
    private static String roleName() {
        return MyApplication.mRobotConfig == null || MyApplication.mRobotConfig.getRoleName() == null ? "我" : MyApplication.mRobotConfig.getRoleName();
    }

    /**
     * Turns a recognition result into a question. The words are joined, and commitQuestion sends
     * them.
     */
    @Override
    public void onGetResult(VoiceRecognizerResult mVoiceRecognizerResult) {
        // When nothing was recognised, an apology is shown and spoken and no request is sent.
        if (mVoiceRecognizerResult == null || mVoiceRecognizerResult.words == null) {
            String roleName = roleName();
            chatList.add(new Robot(false, Html.fromHtml("刚才什么也没听到，难道是" + roleName + "走神了？请重新再说一遍吧！").toString(), ""));
            chatAdapter.notifyDataSetChanged();
            lvChat.setSelection(chatAdapter.getCount() - 1);
            SpeechSynthesizer.shareInstance().start(Utils.robotsay("刚才什么也没听到，难道是" + roleName + "走神了？请重新再说一遍吧！"));
            return;
        }
        // Null words and words with null text are skipped, and spaces inside each word are
        // removed. For example, "北京" and "故宫 门票" become "北京故宫门票".
        StringBuilder results = new StringBuilder();
        int wordSize = mVoiceRecognizerResult.words.size();
        for (int i = 0; i < wordSize; i++) {
            VoiceRecognizerResult.Word word = (VoiceRecognizerResult.Word) mVoiceRecognizerResult.words.get(i);
            if (word == null || word.text == null) {
                continue;
            }
            results.append(word.text.replace(" ", ""));
        }
        Log.e(results.toString());
        // Passing true means a result whose words are all skipped ends in commitQuestion's
        // empty-input toast rather than a request.
        commitQuestion(results.toString(), true);

    }

    /**
     * Synthesizer state changes are ignored.
     */
    @Override
    public void onGetVoiceRecordState(TextSenderState textSenderState) {

    }

    //播放合成的语音
    @Override
    public void onGetResult(TextSenderResult textSenderResult) {
        // Utils.txt2Voice turns the synthesized result into a file path. mPlayer, created in
        // initVoice, then plays that file.
        String file = Utils.txt2Voice(this, textSenderResult);
        Log.e(file);
        mPlayer.playFile(file);

    }

    @Override
    public void onGetError(int error) {
        // Errors are only logged with their code, and nothing is shown to the user.
        Log.e("错误码：" + error);
    }


    /**
     * Player state callbacks are ignored. Pause and resume are tracked through isPause in onPause
     * and onResume instead.
     */
    @Override
    public void onGetPlayerStatePlaying() {
    }

    @Override
    public void onGetPlayerStatePause() {
    }

    @Override
    public void onGetPlayerStateStop() {
    }
}
