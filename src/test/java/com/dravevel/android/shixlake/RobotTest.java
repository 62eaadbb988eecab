/*
 * Drives the robot guide under Robolectric, starting from the home screen. openRobot simulates a
 * GPS location, stores a user record, opens the tab screen, clicks the home grid entry whose
 * "method" is "robot" and starts the activity that click asks for, then sets robot and chat. Tests
 * then type, tap or speak questions. They wait with idleUntil until the chat row count and the
 * size of played reach given values, and read rows straight from the list's adapter. Every
 * controller is kept in started so that leave can take each one down after the test.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import basic.amaputil.zRouteActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dravevel.android.shixlake.adapter.main.robot.RobotAdapter;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.TagConfig;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.mine.RobotActivity;
import com.dravevel.android.shixlake.ui.mine.RobotMapActivity;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The robot guide: chat (config, tags, questions, speech, voice input), its "more" button and the robot map. */
public class RobotTest extends AppTest {
    /** What the Player stand-in was given to play (the device's part: every file plays for 200 ms). */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Every controller a test brings up, the tab screen included, in the order started; leave
     * walks this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by openRobot; tests reach this screen's views and its chat list through these two
     * fields.
     */
    private RobotActivity robot;
    private ListView chat;

    /**
     * The provider is static shadow state, so it is registered again before each test. It runs for
     * each data source handed to a player, which is how played counts spoken answers: the hello
     * alone gives size 1.
     */
    @Before public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(200, 0); });
    }

    /** The chat list is shared by every robot screen until one is destroyed, as when the user leaves it. */
    @After public void leave() {
        // Screens are taken down in the order they were started, each through pause and stop
        // before destroy, the order the lifecycle requires.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Builds and sets up the activity named by an intent's component, so a test can go on from an
     * intent the app only asked to start; the controller is recorded for leave.
     */
    private Activity start(Intent next) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void openRobot() {
        // With no robot id the robot from the home answer is used, and the open waits for its
        // spoken hello.
        openRobot(null);
    }

    /** A logged-in user with a location fix starts the app and taps the home grid's robot entry; robotId: a robot the home answer names instead. */
    private void openRobot(String robotId) {
        // The same coordinates come back as the robot map's camera target and its first marker, so
        // changing them means changing those assertions.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.8670);
        fix.setLongitude(107.9520);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The user record is stored before the tab screen starts; its head image points at the
        // local server on port 18080.
        SpFile.putString(Constant.WECHAT_USERINFO, "{\"openid\":\"o3b7a8cd7d6de440834c0193e2a0\",\"nickname\":\"湖畔游客\","
                + "\"headimgurl\":\"http://127.0.0.1:18080/static/img/wx-head.png\"}");
        ActivityController<TabIndexActivity> tabs = openTabs();
        started.add(tabs);
        // The grid is taken from the tab host's current view, which is the tab shown when the
        // screen starts.
        GridView grid = tabs.get().getTabHost().getCurrentView().findViewById(R.id.tab_main_gv_index);
        // Home entries arrive asynchronously; the loop below walks nine positions, so the wait
        // must end before any click.
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9));
        // The id is written only after the home data has loaded and before the click that opens
        // the robot screen.
        if (robotId != null) SpFile.putString("robot_id", robotId);
        for (int i = 0; i < 9; i++) {
            // The entry is found by its "method" value rather than by position; a null view is
            // enough for the grid's item click.
            if ("robot".equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("method"))) grid.performItemClick(null, i, i);
        }
        // nextStarted gives the intent the click asked for, and start brings that screen up and
        // records its controller.
        robot = (RobotActivity) start(nextStarted());
        chat = robot.findViewById(R.id.lv_robot_chat);
        // A named robot is not waited on here, since its config may not load; otherwise the chat
        // must hold the hello row and exactly one file must have played.
        assertTrue(idleUntil(() -> robotId != null || chat.getCount() == 1 && played.size() == 1));
    }

    /**
     * Builds a fresh row view from the adapter on each call, so a row can be read whether or not
     * the list has laid it out.
     */
    private View row(int i) {
        return chat.getAdapter().getView(i, null, chat);
    }

    private void ask(String question) {
        // A committed question hides the input row, so each ask opens it again first. After a
        // refused empty question the row is still visible, and the keyboard button is left alone.
        if (robot.findViewById(R.id.ll_robot_input).getVisibility() != View.VISIBLE) robot.findViewById(R.id.rb_robot_keyboard).performClick();
        ((EditText) robot.findViewById(R.id.et_robot_input)).setText(question);
        robot.findViewById(R.id.btn_robot_commit_input).performClick();
    }

    @Test public void chatStartsWithSpokenHelloAndTags() {
        openRobot();
        assertEquals("极客机器人", text(robot, R.id.tv_title_name));
        assertEquals("您好，我是小象，有什么可以帮您？", text(row(0), R.id.item_robot_chat_tv_hello));
        assertEquals("石象湖智能导游", robot.getTitle().toString());
        File voice = new File(robot.getCacheDir(), "robot_voice.wav");
        // The hello is spoken from a file in the cache directory, and it is the first data source
        // the player got.
        assertEquals(DataSource.toDataSource(voice.getAbsolutePath()), played.get(0));
        // The WAV header alone is 44 bytes, so a longer file holds audio samples.
        assertTrue(voice.length() > 44);

        RadioGroup tags = robot.findViewById(R.id.rg_robot_tags);
        // Tags load after the hello; their buttons take ids from the tag data, and the first one
        // is checked.
        assertTrue(idleUntil(() -> tags.getChildCount() == 3));
        assertEquals("景点", ((RadioButton) tags.findViewById(101315)).getText().toString());
        assertEquals("吃住行", ((RadioButton) tags.findViewById(101317)).getText().toString());
        assertEquals(101315, tags.getCheckedRadioButtonId());
        // addTags is also called directly, with eleven tags built from JSON and a null last
        // argument, to check that a button past the tenth is still added and still gets the
        // rb_robot_tag_one background.
        ArrayList<TagConfig> eleven = new ArrayList<>();
        for (int i = 0; i < 11; i++) eleven.add(new Gson().fromJson("{\"TagName\":\"标签" + i + "\"}", TagConfig.class));
        RadioGroup many = new RadioGroup(robot);
        RobotAdapter.addTags(robot, eleven, many, null);
        assertEquals(11, many.getChildCount());
        assertEquals("标签10", ((RadioButton) many.getChildAt(10)).getText().toString());
        assertEquals(R.drawable.rb_robot_tag_one, shadowOf(many.getChildAt(10).getBackground()).getCreatedFromResId());

        TextView skill = robot.findViewById(R.id.rb_robot_skill);
        ViewAnimator va = robot.findViewById(R.id.va_robot);
        ViewGroup cloud = robot.findViewById(R.id.robot_cloud);
        // The skill button toggles between the chat (child 0) and the question cloud (child 1) and
        // changes its own text; the cloud holds the three questions of the checked tag.
        skill.performClick();
        assertEquals("关闭", skill.getText().toString());
        assertEquals(1, va.getDisplayedChild());
        assertEquals(3, cloud.getChildCount());
        assertEquals("郁金香花海", ((TextView) cloud.getChildAt(0)).getText().toString());
        skill.performClick();
        assertEquals("我能问什么？", skill.getText().toString());
        assertEquals(0, va.getDisplayedChild());

        // With the cloud open, checking another tag refills the cloud with that tag's four
        // questions.
        skill.performClick();
        ((RadioButton) tags.findViewById(101316)).performClick();
        assertEquals(4, cloud.getChildCount());
        assertEquals("开放时间", ((TextView) cloud.getChildAt(1)).getText().toString());
        // Tapping a cloud question returns to the chat and asks it. The rows become hello,
        // question and answer (3), and played reaches 2 once the answer is spoken.
        cloud.getChildAt(1).performClick();
        assertEquals(0, va.getDisplayedChild());
        assertEquals("开放时间", text(row(1), R.id.item_robot_chat_tv_question));
        assertTrue(idleUntil(() -> chat.getCount() == 3 && played.size() == 2));
        assertEquals("景区每天8:00-18:00开放，17:00停止售票。", text(row(2), R.id.item_robot_chat_tv_answer).trim());
    }

    @Test public void askingShowsReplyAndRecommendationWithButtons() {
        openRobot();
        View input = robot.findViewById(R.id.ll_robot_input);
        robot.findViewById(R.id.rb_robot_keyboard).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        ask("郁金香在哪里");
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(2, chat.getCount());
        assertEquals("郁金香在哪里", text(row(1), R.id.item_robot_chat_tv_question));
        // The four rows are hello, question, reply and recommended place, while played is 2: the
        // hello and one spoken answer.
        assertTrue(idleUntil(() -> chat.getCount() == 4 && played.size() == 2));
        View reply = row(2);
        assertTrue(text(reply, R.id.item_robot_chat_tv_answer).startsWith("郁金香花海在景区入口东侧"));
        assertEquals(View.GONE, reply.findViewById(R.id.item_robot_chat_ll_more).getVisibility());

        View place = row(3);
        assertEquals("小象为您推荐\"郁金香花海\"", text(place, R.id.item_robot_chat_tv_answer));
        // layout_other holds the place's actions as rows of two buttons; each click starts its own
        // intent, checked one by one below.
        ViewGroup buttons = place.findViewById(R.id.layout_other);
        ViewGroup first = (ViewGroup) buttons.getChildAt(0), second = (ViewGroup) buttons.getChildAt(1);
        assertEquals("导航去", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("打电话", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("720全景", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals("景点详情", ((TextView) second.getChildAt(1)).getText().toString());

        first.getChildAt(0).performClick();
        Intent route = nextStarted();
        assertEquals(zRouteActivity.class.getName(), route.getComponent().getClassName());
        // endPoints is the place's "latitude,longitude" with four decimals, not the user's
        // location.
        assertEquals("25.8671,107.9520", route.getStringExtra("endPoints"));
        first.getChildAt(1).performClick();
        assertEquals("tel:0855-6601101", nextStarted().getData().toString());
        second.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18080/static/page/pano-301.html", nextStarted().getStringExtra("url"));
        second.getChildAt(1).performClick();
        Intent details = nextStarted();
        assertEquals("com.dravevel.android.shixlake.ui.main.SceneryDetailsActivity", details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));

        // Opening the keyboard and cancelling it hides the input again and adds no chat row.
        robot.findViewById(R.id.rb_robot_keyboard).performClick();
        robot.findViewById(R.id.ib_robot_input_cancel).performClick();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(4, chat.getCount());
    }

    @Test public void emptyQuestionNoAnswerAndSilenceGetTheirReplies() {
        openRobot();
        // An empty question is refused with a toast before anything is sent: the input stays open
        // and only the hello row remains.
        ask("");
        assertEquals("请输入您想咨询的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, robot.findViewById(R.id.ll_robot_input).getVisibility());
        assertEquals(1, chat.getCount());

        // A question the server has no answer for still gets an answer row, the text of
        // Utils.getNoDataAnswer, and that answer is spoken.
        ask("火星旅游");
        assertTrue(idleUntil(() -> chat.getCount() == 3 && played.size() == 2));
        assertEquals(Utils.getNoDataAnswer(), text(row(2), R.id.item_robot_chat_tv_answer));

        View say = robot.findViewById(R.id.ib_robot_say);
        View microphone = robot.findViewById(R.id.iv_robot_record_anima);
        // obtain takes down time, event time, action, x, y and meta state; the up comes 100 ms
        // after the down, at the same point.
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, microphone.getVisibility());
        // Releasing hides the microphone. With nothing heard, a silence reply is added and spoken,
        // giving 4 rows and 3 played files.
        say.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, microphone.getVisibility());
        assertTrue(idleUntil(() -> chat.getCount() == 4 && played.size() == 3));
        assertEquals("刚才什么也没听到，难道是小象走神了？请重新再说一遍吧！", text(row(3), R.id.item_robot_chat_tv_answer));
    }

    /** A robot server whose answer has a reply but no recommended place (no "root"). */
    @Test public void replyWithoutPlaceIsShownAndSpoken() throws Exception {
        openRobot();
        // openRobot runs first, so the hello and config come from the usual server; only the
        // question goes to this server on port 18082.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 18082), 0);
        other.createContext("/", x -> {
            // One HTML reply with an empty postUrl and no "root" field, so no place row follows
            // it.
            byte[] b = "{\"success\":true,\"data\":[{\"replyContent\":\"<p>停车场在北门。</p>\",\"postUrl\":\"\"}]}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        other.start();
        String rootUrl = Constant.ROOTURL;
        // ROOTURL is a static field, so it is restored, and the server stopped, in finally even
        // when an assertion fails; later tests then reach the usual server.
        Constant.ROOTURL = "http://127.0.0.1:18082/";
        try {
            ask("停车");
            assertTrue(idleUntil(() -> chat.getCount() == 3 && played.size() == 2));
            // The paragraph tags are stripped from the shown answer, and a count of 3 means no
            // place card was added.
            assertEquals("停车场在北门。", text(row(2), R.id.item_robot_chat_tv_answer).trim());
        } finally {
            Constant.ROOTURL = rootUrl;
            other.stop(0);
        }
    }

    /** The robot server does not know the robot the home answer names, so no config loads. */
    @Test public void unknownRobotStillAnswersSilence() {
        openRobot("robot_other");
        // mRobotConfig is application-wide; the wait confirms that it stays null for this robot.
        assertTrue(idleUntil(() -> MyApplication.mRobotConfig == null));
        View say = robot.findViewById(R.id.ib_robot_say);
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        say.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // With no config there was no hello, so the silence reply is row 0 and the only played
        // file; its wording lacks the name that the hello uses in the other tests.
        assertTrue(idleUntil(() -> chat.getCount() == 1 && played.size() == 1));
        assertEquals("刚才什么也没听到，难道是我走神了？请重新再说一遍吧！", text(row(0), R.id.item_robot_chat_tv_answer));
    }

    @Test public void moreOpensRobotMapWithKeywordElseWebPage() {
        openRobot();
        ask("有什么美食");
        assertTrue(idleUntil(() -> chat.getCount() == 3));
        View more = row(2).findViewById(R.id.item_robot_chat_ll_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // This answer's more link carries a keyword, so it opens RobotMapActivity with the keyword
        // as "key".
        more.performClick();
        Intent map = nextStarted();
        assertEquals(RobotMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("美食", map.getStringExtra("key"));

        // A second question adds two rows (5 in all); its more link carries a page instead and
        // opens WebActivity at that URL.
        ask("哪里停车");
        assertTrue(idleUntil(() -> chat.getCount() == 5));
        row(4).findViewById(R.id.item_robot_chat_ll_more).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/static/page/notice.html?id=12", page.getStringExtra("url"));
    }

    @Test public void robotMapShowsNearbyPoisAndTheirWindow() {
        openRobot();
        ask("美食");
        assertTrue(idleUntil(() -> chat.getCount() == 3));
        row(2).findViewById(R.id.item_robot_chat_ll_more).performClick();
        RobotMapActivity near = (RobotMapActivity) start(nextStarted());
        assertEquals("附近", text(near, R.id.tv_title_name));
        AMap map = ((MapView) near.findViewById(R.id.amap_near_list)).getMap();
        // Four markers appear: the first at the user's location and the rest at nearby places; the
        // camera centres on the location at zoom 18.
        assertTrue(idleUntil(() -> map.getMarkers().size() == 4));
        assertEquals(25.8670, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(107.9520, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(18, map.getCameraPosition().zoom, 0);

        View window = near.findViewById(R.id.ll_markeview);
        Marker self = map.getMarkers().get(0);
        assertEquals(25.8670, self.getPosition().latitude, 1e-9);
        // The listener consumes a click on the user's own marker and leaves the info window
        // hidden.
        assertTrue(map.getOnMarkerClickListener().onMarkerClick(self));
        assertEquals(View.GONE, window.getVisibility());

        // A place marker fills the window with its name, phone and address; the phone row dials
        // that number and the go icon routes to the place.
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(1));
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals("湖畔鱼庄", text(near, R.id.tv_near_map_name));
        assertEquals("0855-0000201", text(near, R.id.tv_near_map_phone));
        assertEquals("湖滨西路12号", text(near, R.id.tv_near_map_address));
        near.findViewById(R.id.ll_near_map_phone).performClick();
        assertEquals("tel:0855-0000201", nextStarted().getData().toString());
        near.findViewById(R.id.iv_near_map_go).performClick();
        Intent route = nextStarted();
        assertEquals(zRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("25.8663,107.9506", route.getStringExtra("endPoints"));
        assertEquals("湖滨西路12号", route.getStringExtra("endAddr"));

        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(2));
        assertEquals("农家乐小吃", text(near, R.id.tv_near_map_name));
        // A place without a phone shows "-" in the phone field.
        assertEquals("-", text(near, R.id.tv_near_map_phone));
        // With no active network, the go icon is refused with a toast and starts nothing, so
        // nextStarted returns null.
        shadowOf((ConnectivityManager) near.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        near.findViewById(R.id.iv_near_map_go).performClick();
        assertEquals("网络错误，无法进行导航操作", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
