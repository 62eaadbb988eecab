/*
 * Each test starts from AppTest's fresh preferences and local server. It drives the real splash
 * and tab activities and checks their results through started intents, toasts, dialogs and view
 * text. Timing is controlled by moving the main looper clock with idle(ms), or by waiting on
 * server answers with idleUntil. Tests that change static or global state set it themselves;
 * weatherDayNight restores the default time zone in a finally block.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.ActivityCollector;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.ui.SplashActivity;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.main.TabMainActivity;
import com.dravevel.android.shixlake.ui.mine.TabMineActivity;
import com.dravevel.android.shixlake.ui.tour.TabTourActivity;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import okhttp3.Dispatcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash paths, the tab screen (tabs, back-twice exit, version dialog) and the home tab. */
public class HomeTest extends AppTest {

    /**
     * Moves the looper clock forward by ms and runs every task that comes due, standing in for the
     * splash's and tab screen's delays.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static TabMainActivity home(TabIndexActivity tabs) {
        // The current child activity is the selected tab's, so this holds only while the home tab
        // is selected.
        return (TabMainActivity) tabs.getLocalActivityManager().getCurrentActivity();
    }

    @Test public void splashBadAnswerFailedRequestAndNoSettings() {
        // The picture request answered with a page instead of JSON, then sent to a closed port.
        String[][] cases = {{"http://127.0.0.1:18080/static/page/flowers.html?", "数据获取错误，请稍后重试！"},
                {"http://127.0.0.1:1/api/", "数据获取失败，请稍后重试！"}};
        for (String[] c : cases) {
            Constant.URL = c[0];
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The assertion message names the expected toast, so a failure shows which case timed
            // out.
            assertTrue(c[1], idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast())));
            // Example timing: the splash is still open when the toast appears and has closed 500
            // ms later, having started the tab screen despite the failed request.
            assertFalse(splash.isFinishing());
            idle(500);
            assertTrue(splash.isFinishing());
            assertEquals(TabIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
            idle(1000);
            // Another 1000 ms produces no second start, so a failure path opens the tab screen
            // only once.
            assertNull("one tab screen only", nextStarted());
        }

        // With no settings map, the splash closes during setup, shows its message in
        // ShowDialog.window and starts nothing even after 1 s.
        MyApplication.propertiesMap = null;   // settings could not be read
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals("初始化失败，请稍后重试",
                ((TextView) ShowDialog.window.findViewById(R.id.dialog_content)).getText().toString());
        idle(1000);
        assertNull(nextStarted());
    }

    @Test public void radioButtonsSwitchTabs() {
        TabIndexActivity tabs = openTabs().get();
        tabs.findViewById(R.id.tab_rbtn_tour).performClick();
        // Tab indices follow the radio buttons: tour is 1 and ticket is 2; for ticket only the
        // index is checked, not the activity type.
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof TabTourActivity);
        tabs.findViewById(R.id.tab_rbtn_mine).performClick();
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof TabMineActivity);
        tabs.findViewById(R.id.tab_rbtn_ticket).performClick();
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        tabs.findViewById(R.id.tab_rbtn_main).performClick();
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof TabMainActivity);
    }

    @Test public void backTwiceWithinTwoSecondsExits() {
        TabIndexActivity tabs = openTabs().get();
        // Copied before any back press, so the check covers the activities open before exit,
        // whatever exiting does to the live list.
        List<Activity> collected = new ArrayList<>(ActivityCollector.activities);
        assertTrue(collected.contains(home(tabs)));
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // true means the tab screen consumed the key; the first press only warns and keeps the
        // screen open.
        assertTrue(tabs.dispatchKeyEvent(up));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        assertTrue(tabs.dispatchKeyEvent(up));   // again within 2 s (the code reads the wall clock)
        for (Activity a : collected) {
            assertTrue(a + " still open", a.isFinishing());
        }
    }

    @Test public void versionDialogOnlyForNewerVersion() {
        openTabs();
        // The dialog appears only once the version answer has come back from the server.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1.0"));
        // The positive button opens the download page with ACTION_VIEW, taken off the started list
        // after 100 ms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/static/page/download-2.html", download.getDataString());

        // The installed app is the newest: no dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        Robolectric.buildActivity(TabIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabIndexActivity.class)).setup();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The absence of a dialog cannot be awaited directly, so the test waits until OkHttp has
        // no running or queued calls, then gives callbacks 100 ms.
        assertTrue(idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        idle(100);
        // The latest dialog is still the first one, so the second screen showed none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test public void homeGridOpensEachMethodScreen() {
        TabMainActivity home = home(openTabs().get());
        GridView grid = home.findViewById(R.id.tab_main_gv_index);
        // Empty user info means no one is logged in, so grid item 7 must lead to LoginActivity.
        SpFile.putString(Constant.WECHAT_USERINFO, "");
        String p = "com.dravevel.android.shixlake.";
        String[] screens = {"ui.main.SceneryActivity", "ui.main.BeautifulPictureActivity", "ui.main.TrafficActivity",
                "ui.main.Scenery720Activity", "ui.web.WebActivity", "ui.main.PreferentialActivity",
                "ui.main.LiveActivity1", "ui.mine.LoginActivity", "unity.UnityPlayerActivity"};
        // The expected class names follow grid positions, and the adapter must hold exactly that
        // many items.
        assertEquals(screens.length, grid.getAdapter().getCount());
        Intent[] started = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, grid.getItemIdAtPosition(i));
            started[i] = nextStarted();
            assertEquals(p + screens[i], started[i].getComponent().getClassName());
        }
        // The scenery screen gets type 0, the traffic screen its title, and the web item the page
        // URL from the home data.
        assertEquals(0, started[0].getIntExtra("type", -1));
        assertEquals("交通指南", started[2].getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/static/page/flowers.html", started[4].getStringExtra("url"));

        SpFile.putString(Constant.WECHAT_USERINFO, "{\"openid\":\"o3b7a8cd7d6de440834c0193e2a0\",\"nickname\":\"游客\"}");
        // With user info present, the same item 7 opens RobotActivity instead; the info is cleared
        // again afterwards.
        grid.performItemClick(null, 7, grid.getItemIdAtPosition(7));
        assertEquals(p + "ui.mine.RobotActivity", nextStarted().getComponent().getClassName());
        SpFile.putString(Constant.WECHAT_USERINFO, "");

        home.findViewById(R.id.iv_main_ar).performClick();
        assertEquals(p + "unity.UnityPlayerActivity", nextStarted().getComponent().getClassName());
    }

    @Test public void topicsAndBanner() throws Exception {
        TabMainActivity home = home(openTabs().get());
        LinearLayout topics = home.findViewById(R.id.ll_topics);
        // Three topic blocks, each listing three items from the server's home data.
        assertEquals(3, topics.getChildCount());
        for (int i = 0; i < topics.getChildCount(); i++) {
            assertEquals(3, ((ListView) topics.getChildAt(i).findViewById(R.id.include_topics_list)).getAdapter().getCount());
        }
        View food = topics.getChildAt(1);
        assertEquals("特色美食", text(food, R.id.include_topics_tv_name));
        ListView items = food.findViewById(R.id.include_topics_list);
        // Item 2 of the food block opens a web page with that article's title and URL.
        items.performItemClick(null, 2, 2);
        Intent web = nextStarted();
        assertEquals("石象湖烤鱼", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/static/page/article-5203.html", web.getStringExtra("url"));
        // The block's header opens SceneryActivity with type 1 and the block code.
        food.findViewById(R.id.include_topics_fl).performClick();
        Intent topic = nextStarted();
        assertTrue(topic.getComponent().getClassName().endsWith("ui.main.SceneryActivity"));
        assertEquals(1, topic.getIntExtra("type", -1));
        assertEquals("ms", topic.getStringExtra("code"));

        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_main_banner).getVisibility());
        ViewPager pager = (ViewPager) ((MyIndexBanner) home.findViewById(R.id.banner)).getChildAt(0);
        // Banner pages are added only after the focus data is handled, so the test waits until at
        // least two exist.
        assertTrue(idleUntil(() -> pager.getChildCount() >= 2));
        pager.getChildAt(0).performClick();   // focus 701, "web"
        web = nextStarted();
        assertTrue(web.getComponent().getClassName().endsWith("ui.web.WebActivity"));
        assertEquals("石象湖春季郁金香节", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/static/page/article-701.html", web.getStringExtra("url"));
        pager.getChildAt(1).performClick();   // focus 702, "app": nothing opens
        assertNull(nextStarted());

        // Home data without focus items: no banner.
        JSONObject main = new JSONObject(SpFile.getString("main"));
        // The stored home data is rewritten with an empty focus list before a new tab screen reads
        // it.
        main.put("focus", new JSONArray());
        SpFile.putString("main", main.toString());
        TabIndexActivity tabs = Robolectric.buildActivity(TabIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabIndexActivity.class)).setup().get();
        assertEquals(View.GONE, home(tabs).findViewById(R.id.fl_main_banner).getVisibility());
    }

    /** A zone in which the clock the home tab reads (new Date(), "HH") shows the given hour now. */
    private static TimeZone zoneAtHour(int hour) {
        // Milliseconds since the epoch divided by 3600000, modulo 24, give the current UTC hour.
        int utcHour = (int) (new Date().getTime() / 3600000 % 24);
        // Java's % keeps the sign, so +36 and % 24 make the value non-negative, and -12 puts it in
        // -12..11. Example: hour 12 at UTC 20 gives (-8 + 36) % 24 - 12 = -8, and 20 - 8 = 12;
        // hour 0 at UTC 3 gives -3.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        // A fixed offset with no daylight saving, so the hour seen does not shift within the test.
        return new SimpleTimeZone(offset * 3600000, "GMT" + offset);
    }

    @Test public void weatherDayNightVisitorsAndRobotIdOnResume() {
        ActivityController<TabIndexActivity> tabs = openTabs();
        TabMainActivity home = home(tabs.get());
        // The robot id is set and stored while the tab screen starts.
        assertEquals("robot_shixlake", Constant.ROBOT_ID);
        assertEquals("robot_shixlake", SpFile.getString("robot_id"));
        // Waits until both server answers have been stored before the resumes read them.
        assertTrue(idleUntil(() -> !SpFile.getString("weather").isEmpty() && !SpFile.getString("real").isEmpty()));

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(zoneAtHour(12));
            // pause then resume makes the home tab re-read the clock in the midday zone and show
            // the day weather text along with the visitor and temperature values.
            tabs.pause().resume();
            assertEquals("3268", text(home, R.id.tv_tab_main_real));
            assertEquals("12℃~21℃", text(home, R.id.tv_tab_main_capacity));
            assertEquals("多云", text(home, R.id.tv_tab_main_comfort));
            TimeZone.setDefault(zoneAtHour(0));
            // The midnight zone makes the same resume show the night weather text.
            tabs.pause().resume();
            assertEquals("阴", text(home, R.id.tv_tab_main_comfort));
        } finally {
            // Restores the JVM-wide default so later tests see the real zone even if an assertion
            // failed.
            TimeZone.setDefault(zone);
        }
    }
}
