/*
 * Base of the Robolectric app tests. Before each test it empties preferences, starts StandInServer
 * on port 18080 and points the two WeChat URLs at it. The helpers drive the paused main looper,
 * which is where server answers are delivered. They also read and launch the activities the app
 * asked to start, and send taps, drags and text reads. openTabs runs the splash against that
 * server, so the @Before step must come first.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.ui.SplashActivity;
import com.dravevel.android.shixlake.ui.TabIndexActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import standin.StandInServer;

/** Base of the job tests: the app under Robolectric with real tabs, talking to the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.RealTabHost.class, AppTest.RealTabSpec.class, AppTest.RealTabActivity.class, AppTest.NoSandbox.class})
public abstract class AppTest {
    /** Robolectric's own shadows fake TabActivity/TabHost; these empty ones switch the real code back on. */
    @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
    @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}
    @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivityGroup {}
    /** LocalActivityManager asks this with a null system context under Robolectric. */
    @Implements(SdkSandboxActivityAuthority.class) public static class NoSandbox {
        @Implementation protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) { return false; }
    }

    @Before public void startServer() {
        // Each test is a fresh install: the app's one preferences file (held in a static) starts empty.
        SpFile.clearData();
        // The port must match the two URLs below and the URLs the tests expect in intents.
        StandInServer.start(18080);
        // Static Constant fields, set before any screen is built so WeChat token and user-info
        // requests reach the local server.
        Constant.WECHAT_CODE_URL = "http://127.0.0.1:18080/sns/oauth2/access_token";
        Constant.WECHAT_INFO_URL = "http://127.0.0.1:18080/sns/userinfo";
    }

    /** Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks, which would otherwise stay off. */
    @After public void drainLooper() {
        // idle runs only tasks already due; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; answers from the server arrive on it. */
    public static boolean idleUntil(BooleanSupplier done) {
        // A real-time deadline, because answers come from network threads. Each turn also moves
        // the looper clock 50 ms, so 15 s of turns of at least 10 ms each can advance it by up to
        // 75 s.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The sleep gives network threads time to post their results; an interrupt becomes a
            // RuntimeException.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Checked once more after the loop, so a condition met on the last turn still counts;
        // false means the 15 s ran out, and callers assert on it.
        return done.getAsBoolean();
    }

    /** The next screen the app asked to start (taken off the list), or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so two calls in a row do not see the same
        // start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that the app asked for last, as Android would. */
    public static Activity startNext() {
        // The app must have started something, or next is null and the call below throws.
        Intent next = nextStarted();
        try {
            // Resolved from the explicit component, so an implicit intent cannot be launched this
            // way.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher splash → the tab screen it asks for, once the splash has closed and the home data is stored. */
    public static ActivityController<TabIndexActivity> openTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both must hold within 15 s: the splash has closed and the home data stored under "main"
        // is non-empty.
        assertTrue(idleUntil(() -> splash.isFinishing() && !SpFile.getString("main").isEmpty()));
        // The splash's own intent is reused, so any extras it set reach the tab screen.
        return Robolectric.buildActivity(TabIndexActivity.class, nextStarted()).setup();
    }

    /** A finger's tap, then the main looper runs (ButterKnife's listeners take the next tap only after that); answers whether a click listener took it. */
    public static boolean click(View view) {
        // true only when a click listener was called; a view without one returns false.
        boolean taken = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** Pulls a pull-to-refresh list or grid down from its top and lets go. */
    public static void pullDown(View list) {
        // Down at y 10, then moves every 100 px to 600, a drag of 590 px from the top.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 100; y <= 600; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // Released at the last move's position, so the release adds no extra movement.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** The text the TextView with this id shows inside the parent. */
    public static String text(View parent, int id) {
        // The id must name a TextView inside parent; otherwise the cast or the text read throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text the TextView with this id shows on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
