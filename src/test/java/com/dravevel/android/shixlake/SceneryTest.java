/*
 * Exercises the list screens built on PullDownView, spot and flower details with their voice
 * guide, and the panorama list, under Robolectric. Tests open screens by intent, wait with
 * idleUntil until the wrapped adapter holds the expected rows, and read rows through getView.
 * Server failures come from pointing Constant.URL at port 18081, where nothing listens, and
 * restoring it afterwards; offline wraps this and waits for ShowDialog.dialog to clear. Voice
 * checks watch the play time text with assertMoves and assertStill, since the media provider makes
 * every source one minute long.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.entity.Scenery720;
import com.dravevel.android.shixlake.ui.main.FlowerActivity;
import com.dravevel.android.shixlake.ui.main.FlowerDetailsActivity;
import com.dravevel.android.shixlake.ui.main.Scenery720Activity;
import com.dravevel.android.shixlake.ui.main.SceneryActivity;
import com.dravevel.android.shixlake.ui.main.SceneryDetailsActivity;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.dravevel.android.shixlake.view.PullDownView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Scenic spots, topic lists, spot details with the voice guide, the 720 list and the flowers. */
public class SceneryTest extends AppTest {

    /** The device's part: every voice URL the player opens is a playable minute of audio. */
    @Before public void registerMedia() {
        // Every data source reports 60000 ms, one minute, so seeking to half lands on a play time
        // beginning 00:3 and a playing time never runs out during a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test public void spotListShowsSpotsAndOpensThem() {
        SceneryActivity spots = openSpots();
        // The loading dialog is shown during setup and closes once the first page of 20 spots is
        // in.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("数据加载中~", ((TextView) loading.findViewById(R.id.dialog_content)).getText().toString());
        ListView list = list(spots);
        assertTrue(idleUntil(() -> rows(list) == 20));
        assertFalse(loading.isShowing());
        assertEquals("景区景点", text(spots, R.id.tv_title_name));

        // Rows are read from position 1, because position 0 is the pull-down header.
        View first = row(list, 1);
        assertEquals("郁金香花海", text(first, R.id.tv_item_scenery_name));
        assertEquals("园区内种植数十万株荷兰郁金香，每年三月至四月盛放，红黄紫白连成一片花海。", text(first, R.id.tv_item_scenery_content).trim());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_scenery_content).getVisibility());
        assertEquals(View.GONE, row(list, 9).findViewById(R.id.tv_item_scenery_content).getVisibility()); // 竹林幽径: no intro

        // The row's 720 icon opens the panorama list on its own, apart from the row click below.
        first.findViewById(R.id.iv_item_scenery_720).performClick();
        assertEquals(Scenery720Activity.class.getName(), nextStarted().getComponent().getClassName());
        list.performItemClick(first, 1, 1);
        Intent details = nextStarted();
        assertEquals(SceneryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The type given by the opening intent, 0 here, is passed on with the spot's id and name.
        assertEquals(0, details.getIntExtra("type", -1));
        assertEquals("101", details.getStringExtra("id"));
        assertEquals("郁金香花海", details.getStringExtra("title"));
    }

    @Test public void spotListRetriesThenPagesByCount() {
        String url = Constant.URL;
        Constant.URL = url.replace(":18080/", ":18081/"); // nothing listens there: no answer comes
        SceneryActivity spots = openSpots();
        ViewAnimator animator = spots.findViewById(R.id.viewAnimator);
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // With no answer the dialog still closes, and the no-data view (child 1) is shown.
        assertTrue(idleUntil(() -> !loading.isShowing()));
        assertEquals(1, animator.getDisplayedChild());
        // The URL is restored before the retry so that the no-data click reaches the server.
        Constant.URL = url;

        ListView list = list(spots);
        assertTrue(click(spots.findViewById(R.id.ll_noData)));
        assertTrue(idleUntil(() -> rows(list) == 20));
        assertEquals(0, animator.getDisplayedChild());
        assertEquals(View.VISIBLE, footer(list).getVisibility()); // 1*20 < 26

        moreFailsThenLoads(spots, list, 26);
        assertEquals(View.GONE, footer(list).getVisibility()); // 2*20 >= 26
        assertEquals("郁金香花海", text(row(list, 1), R.id.tv_item_scenery_name));
        assertEquals("彩虹滑道", text(row(list, 21), R.id.tv_item_scenery_name));

        // Pulling down reloads from the first page only: back to 20 rows, with the footer shown
        // again.
        pullDown(list);
        assertTrue(idleUntil(() -> rows(list) == 20));
        assertEquals(View.VISIBLE, footer(list).getVisibility());
        assertEquals("郁金香花海", text(row(list, 1), R.id.tv_item_scenery_name));
        // refreshFails runs last because it switches the URL itself.
        refreshFails(list);
    }

    @Test public void topicListOpensItemPages() {
        // Topic lists use type 1 and a code; their rows use the index item layout and open a
        // WebActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneryActivity.class)
                .putExtra("title", "特色美食").putExtra("code", "ms").putExtra("type", 1);
        Activity topic = Robolectric.buildActivity(SceneryActivity.class, intent).setup().get();
        ListView list = list(topic);
        assertTrue(idleUntil(() -> rows(list) == 5));
        assertEquals("特色美食", text(topic, R.id.tv_title_name));
        // Five items fit on one page, so the footer is hidden.
        assertEquals(View.GONE, footer(list).getVisibility());
        View first = row(list, 1);
        assertEquals("酸汤鱼", text(first, R.id.item_index_tv_title));
        assertEquals("黔东南的招牌菜，酸辣鲜香", text(first, R.id.item_index_tv_info));

        list.performItemClick(first, 1, 1);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("酸汤鱼", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/static/page/article-5201.html", page.getStringExtra("url"));

        ((SceneryActivity) topic).onMore(); // the footer's step; the topic request sends no page
        // The wait ends once the loading dialog is gone, and the row count stays at five, so
        // nothing was appended.
        assertTrue(idleUntil(() -> ShowDialog.dialog == null));
        assertEquals(5, rows(list));
    }

    @Test public void spotDetailsShowNoDataAndRetry() {
        ListView list = list(openSpots());
        assertTrue(idleUntil(() -> rows(list) == 20));
        list.performItemClick(row(list, 1), 1, 1);
        String url = Constant.URL;
        Constant.URL = url.replace(":18080/", ":18081/"); // the details request gets no answer
        // startNext starts the details screen that the row click asked for, while the URL points
        // at the port with no server.
        Activity details = startNext();
        ViewAnimator animator = details.findViewById(R.id.animator_scenery_details);
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(idleUntil(() -> !loading.isShowing()));
        // The failed details request leaves the no-data view (child 1) shown.
        assertEquals(1, animator.getDisplayedChild());
        Constant.URL = url;

        // Clicking it with the URL restored loads the name and returns the animator to child 0.
        assertTrue(click(details.findViewById(R.id.ll_noData)));
        assertTrue(idleUntil(() -> text(details, R.id.tv_scenery_details_name).length() > 0));
        assertEquals(0, animator.getDisplayedChild());
    }

    @Test public void spotDetailsPlayVoiceGuide() {
        Activity details = openSpotDetails(1);
        TextView name = details.findViewById(R.id.tv_scenery_details_name);
        assertTrue(idleUntil(() -> name.getText().length() > 0));
        assertEquals("郁金香花海", name.getText().toString());
        assertEquals("园区内种植数十万株荷兰郁金香，每年三月至四月盛放，红黄紫白连成一片花海。",
                text(details, R.id.tv_scenery_details_content).trim());
        assertEquals("郁金香花海语音讲解", text(details, R.id.tv_scenice_voice_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_scenice_voice).getVisibility());

        ImageView play = details.findViewById(R.id.ib_scenice_start_voice);
        ImageView disc = details.findViewById(R.id.iv_back_scenery_voice);
        TextView time = details.findViewById(R.id.tv_scenery_voice_play_time);
        SeekBar bar = details.findViewById(R.id.music_progress);
        // Play swaps the background to btn_stop and starts the disc animation, and the time starts
        // moving.
        assertTrue(click(play));
        assertTrue(shows(play, R.mipmap.btn_stop));
        assertNotNull(disc.getAnimation());
        assertMoves(time);

        // Setting the bar and calling onStopTrackingTouch directly ends a drag as a user would;
        // one second of idling then lets the shown time update.
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.getText().toString().startsWith("00:3")); // half of the minute

        assertTrue(click(play)); // pause
        assertTrue(shows(play, R.mipmap.btn_play));
        assertNull(disc.getAnimation());
        assertStill(time);
        assertTrue(click(play)); // resume
        assertTrue(shows(play, R.mipmap.btn_stop));
        assertMoves(time);

        // Opening the 720 list pauses the voice the same way before the panorama screen starts.
        assertTrue(click(details.findViewById(R.id.iv_scenery_details_720)));
        assertTrue(shows(play, R.mipmap.btn_play));
        assertNull(disc.getAnimation());
        assertEquals(Scenery720Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertStill(time);

        assertTrue(click(play));
        assertMoves(time);
        // Back finishes the screen, and the time checked afterwards must stay unchanged.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
        assertStill(time); // the player was stopped, not left playing
    }

    @Test public void voiceUrlWithoutHttpIsRefused() {
        Activity details = openSpotDetails(26); // 紫藤长廊: voice at a relative path
        TextView name = details.findViewById(R.id.tv_scenery_details_name);
        assertTrue(idleUntil(() -> name.getText().length() > 0));
        assertEquals("紫藤长廊", name.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_scenice_voice).getVisibility());

        ImageView play = details.findViewById(R.id.ib_scenice_start_voice);
        // A voice URL not starting with http is refused when play is tapped: a toast is shown, the
        // play icon is kept and the disc does not animate.
        assertTrue(click(play));
        assertEquals("音频加载失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(play, R.mipmap.btn_play));
        assertNull(details.findViewById(R.id.iv_back_scenery_voice).getAnimation());
    }

    @Test public void panoramaListOpensItsPage() {
        // Built with a bare intent, so the title shown comes from the screen itself, not from an
        // extra.
        Activity panoramas = Robolectric.buildActivity(Scenery720Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Scenery720Activity.class)).setup().get();
        ListView list = list(panoramas);
        assertTrue(idleUntil(() -> rows(list) == 20));
        assertEquals("鸟瞰花海", text(panoramas, R.id.tv_title_name));
        View first = row(list, 1);
        assertEquals("郁金香花海720°全景", text(first, R.id.item_scenery720_tv_title));
        assertEquals("郁金香花海", text(first, R.id.item_scenery720_tv_name));
        // Each item's image URL is read from the adapter's data rather than from the row view.
        assertEquals("http://127.0.0.1:18080/static/img/pano-301.png", ((Scenery720) list.getItemAtPosition(1)).getImg());
        assertEquals("http://127.0.0.1:18080/static/img/pano-302.png", ((Scenery720) list.getItemAtPosition(2)).getImg());

        // Row 2 opens its own panorama page under the 720 title.
        list.performItemClick(row(list, 2), 2, 2);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("720全景", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/static/page/pano-302.html", page.getStringExtra("url"));

        moreFailsThenLoads(panoramas, list, 24); // 1*20 < 24: more appends the next page
        assertEquals(View.GONE, footer(list).getVisibility());
        refreshFails(list);
    }

    @Test public void flowerListOpensDetails() {
        Activity flowers = Robolectric.buildActivity(FlowerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerActivity.class).putExtra("title", "时令鲜花")).setup().get();
        ListView list = list(flowers);
        assertTrue(idleUntil(() -> rows(list) == 20));
        assertEquals("时令鲜花", text(flowers, R.id.tv_title_name));
        assertEquals(View.VISIBLE, footer(list).getVisibility()); // 24 flowers
        moreFailsThenLoads(flowers, list, 24);
        assertEquals("郁金香", text(row(list, 1), R.id.tv_item_scenery_name));
        assertEquals("博爱、体贴、高雅", text(row(list, 1), R.id.tv_item_scenery_content));

        list.performItemClick(row(list, 2), 2, 2);
        // peekNextStartedActivity leaves the intent queued, so startNext below can still start it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(FlowerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Flower rows pass type 2 along with the id and name.
        assertEquals(2, intent.getIntExtra("type", -1));
        assertEquals("202", intent.getStringExtra("id"));
        assertEquals("樱花", intent.getStringExtra("title"));
        Activity details = startNext();
        LinearLayout fields = details.findViewById(R.id.ll_flower_details_content);
        // Field rows are added once the details load; a field with no value gets no row, which
        // leaves these seven in a fixed order.
        assertTrue(idleUntil(() -> fields.getChildCount() > 0));
        assertEquals("樱花", text(details, R.id.tv_flower_details_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_scenice_voice).getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            shown.add(text(fields.getChildAt(i), R.id.tv_flower));
        }
        assertEquals(Arrays.asList("别名：山樱花", "花语：生命、幸福", "品种分类：蔷薇科李属", "繁殖方式：嫁接",
                "主要价值：观赏", "分布区域：樱花谷", "形态特征：伞房花序，花瓣先端有缺刻"), shown); // no 栽培技术

        ImageView play = details.findViewById(R.id.ib_scenice_start_voice);
        TextView time = details.findViewById(R.id.tv_scenery_voice_play_time);
        // The flower voice uses the same play and pause controls as spot details.
        assertTrue(click(play));
        assertTrue(shows(play, R.mipmap.btn_stop));
        assertMoves(time);
        assertTrue(click(play));
        assertTrue(shows(play, R.mipmap.btn_play));
        assertNull(details.findViewById(R.id.iv_back_scenery_voice).getAnimation());
        // The 720 icon on flower details opens the panorama list too.
        assertTrue(click(details.findViewById(R.id.iv_flower_details_720)));
        assertEquals(Scenery720Activity.class.getName(), nextStarted().getComponent().getClassName());
        refreshFails(list); // back on the list
    }

    @Test public void voiceStopsWhenDetailsAreDestroyed() {
        // Each details screen is destroyed while playing: the spot screen first, then the flower
        // screen.
        ListView spots = list(openSpots());
        assertTrue(idleUntil(() -> rows(spots) == 20));
        spots.performItemClick(row(spots, 1), 1, 1);
        playThenDestroy(Robolectric.buildActivity(SceneryDetailsActivity.class, nextStarted()).setup());

        // The flower list is built without an intent, and its rows still open details.
        ListView flowers = list(Robolectric.buildActivity(FlowerActivity.class).setup().get());
        assertTrue(idleUntil(() -> rows(flowers) == 20));
        flowers.performItemClick(row(flowers, 2), 2, 2);
        playThenDestroy(Robolectric.buildActivity(FlowerDetailsActivity.class, nextStarted()).setup());
    }

    /** A failed "more" keeps the rows on screen and its footer; the next "more" loads the same page. */
    private static void moreFailsThenLoads(Activity screen, ListView list, int all) {
        // Under offline the footer click fails; the screen stays on its list (child 0), and the
        // footer text goes back to its idle label so it can be clicked again.
        offline(() -> footer(list).performClick());
        assertEquals(0, ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild());
        assertEquals("点击加载更多", ((TextView) footer(list)).getText().toString());
        // The retry loads the same page, and the wait ends at the given total, e.g. 26 = 20 + 6.
        footer(list).performClick();
        assertTrue(idleUntil(() -> rows(list) == all));
    }

    /** A failed pull-down ends its refresh. */
    private static void refreshFails(ListView list) {
        // While offline the header shows its refreshing label; once the dialog closes, it returns
        // to the pull-down label.
        offline(() -> {
            pullDown(list);
            assertEquals("正在刷新...", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        });
        assertEquals("下拉刷新", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    /** Does the step while the server gives no answer, until the loading dialog closes. */
    private static void offline(Runnable step) {
        // Port 18081 has no server, so the step's requests fail. The wait relies on the step
        // showing the loading dialog; if none shows, it ends at once.
        String url = Constant.URL;
        Constant.URL = url.replace(":18080/", ":18081/");
        step.run();
        assertTrue(idleUntil(() -> ShowDialog.dialog == null));
        Constant.URL = url;
    }

    /** Plays the voice guide, then Android destroys the screen (e.g. on rotation): the voice stops. */
    private static void playThenDestroy(ActivityController<? extends Activity> screen) {
        TextView time = screen.get().findViewById(R.id.tv_scenery_voice_play_time);
        // The wait lets the details finish loading before play is tapped, so there is a voice to
        // play.
        assertTrue(idleUntil(() -> ShowDialog.dialog == null));
        assertTrue(click(screen.get().findViewById(R.id.ib_scenice_start_voice)));
        assertMoves(time);
        // Controller lifecycle order: pause, stop, then destroy.
        screen.pause().stop().destroy();
        assertStill(time);
    }

    /** The scenic spots list as the home grid's "景区景点" entry opens it. */
    private static SceneryActivity openSpots() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneryActivity.class)
                .putExtra("title", "景区景点").putExtra("type", 0);
        // A new screen is built on each call; callers wait for the first 20 rows themselves.
        return Robolectric.buildActivity(SceneryActivity.class, intent).setup().get();
    }

    /** Taps the spot in list row position (loading page 2 first when needed) and opens the details it asks for. */
    private static Activity openSpotDetails(int position) {
        ListView list = list(openSpots());
        assertTrue(idleUntil(() -> rows(list) == 20));
        // Positions beyond 20 are on page 2, so the footer is clicked, and the wait ends once more
        // than 20 rows exist.
        if (position > 20) {
            footer(list).performClick();
            assertTrue(idleUntil(() -> rows(list) > 20));
        }
        list.performItemClick(row(list, position), position, position);
        // startNext starts the details screen that the item click asked for.
        return startNext();
    }

    private static ListView list(Activity a) {
        // Rows, header and footer are all read through this ListView's adapter.
        return ((PullDownView) a.findViewById(R.id.pullDown_list)).getListView();
    }

    private static int rows(ListView list) {
        // Counts only the wrapped adapter's items, so the header and footer are left out: a full
        // page reads 20.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The row the list shows at a position (position 0 is the pull-down header). */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The "more" text of the list's footer. */
    private static View footer(ListView list) {
        // The footer is the adapter's last position, and its first child is the text view.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    private static boolean shows(View v, int res) {
        // Drawables from one resource share a constant state, so comparing states tells which icon
        // is the background.
        return v.getBackground().getConstantState() == v.getContext().getDrawable(res).getConstantState();
    }

    /** The play time moves on. */
    private static void assertMoves(TextView time) {
        String before = time.getText().toString();
        // Passes once the shown time differs from the text captured at the start, and fails if
        // idleUntil gives up first.
        assertTrue(idleUntil(() -> !time.getText().toString().equals(before)));
    }

    /** The play time does not move for two seconds. */
    private static void assertStill(TextView time) {
        String before = time.getText().toString();
        // Runs the main looper's tasks due within two seconds, then requires the text to be
        // unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, time.getText().toString());
    }
}
