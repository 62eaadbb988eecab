package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.main.CommitCommentActivity;
import com.dravevel.android.shixlake.ui.main.LiveActivity1;
import com.dravevel.android.shixlake.ui.main.Scenery720Activity;
import com.dravevel.android.shixlake.ui.main.VitamioVideoActivity;
import com.dravevel.android.shixlake.ui.mine.LoginActivity;
import com.dravevel.android.shixlake.view.flow.FragmentLabelLayout;
import com.dravevel.android.shixlake.view.starbar.StarLinearLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The live screen, the monitor video and posting a comment, against the stand-in server. */
public class LiveTest extends AppTest {

    /** Launcher → splash → home (its counts and weather stored), then the home grid's "videoplay" entry. */
    private static LiveActivity1 openLive() {
        // The wait needs both conditions: the first 3 comments in the list, and a label page at
        // position 1 with children. Together they show the monitor labels have already overflowed
        // past page 0 before any test counts pages.
        LiveActivity1 live = startLive(openTabs());
        assertTrue(idleUntil(() -> ((ListView) live.findViewById(R.id.list_live_comment)).getAdapter().getCount() == 3
                && labels(live, 1) != null && labels(live, 1).getChildCount() > 0));
        return live;
    }

    /** Home (its counts and weather stored) → its "videoplay" entry. */
    private static LiveActivity1 startLive(ActivityController<TabIndexActivity> tabs) {
        // The grid is looked up in the tab host's current view, so this assumes the home tab is
        // the current tab when openTabs returns.
        GridView grid = tabs.get().getTabHost().getCurrentView().findViewById(R.id.tab_main_gv_index);
        // The tap is held back until the "real" and "weather" entries in SpFile are non-empty. The
        // visitor counts and weather asserted later on the live screen must be in place before it
        // opens.
        assertTrue(idleUntil(() -> !SpFile.getString("real").isEmpty() && !SpFile.getString("weather").isEmpty()));
        // The loop does not stop at the first match, so every entry whose "method" is "videoplay"
        // gets clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("videoplay".equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("method"))) {
                // The clicked view is passed as null, so the grid's click handling has to work
                // from the position alone.
                grid.performItemClick(null, i, i);
            }
        }
        return (LiveActivity1) startNext();
    }

    /** The monitor labels on a page of the pager (null while the page does not exist). */
    private static ViewGroup labels(LiveActivity1 live, int page) {
        // A FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so a
        // page is found by position without touching the adapter. A position the pager has not
        // instantiated yields null, and that null ends the page loops in label and in the first
        // test.
        Fragment f = live.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        return f == null ? null : (ViewGroup) f.getView();
    }

    /**
     * Pages are scanned from 0 upward until the first missing one, and each child's text is
     * compared with name. Every child is cast to TextView, so a non-text child would throw
     * ClassCastException rather than be skipped. A name on no page fails the test with an
     * AssertionError that names it.
     */
    private static View label(LiveActivity1 live, String name) {
        for (int page = 0; labels(live, page) != null; page++) {
            for (int i = 0; i < labels(live, page).getChildCount(); i++) {
                if (name.equals(((TextView) labels(live, page).getChildAt(i)).getText().toString())) {
                    return labels(live, page).getChildAt(i);
                }
            }
        }
        throw new AssertionError("no label " + name);
    }

    @Test public void liveShowsMonitorsSpotCommentsCountsAndWeather() {
        LiveActivity1 live = openLive();
        assertEquals("视频直播", text(live, R.id.tv_title_name));

        // 20 monitors: the labels that do not fit a page go to the next one, one dot per page
        int pages = 0, shown = 0;
        // The page count comes from probing tags 0, 1, 2… until one is null. The labels summed
        // over those pages must come to all 20 monitors, and the dot row must hold exactly one
        // child per page.
        for (; labels(live, pages) != null; pages++) {
            shown += labels(live, pages).getChildCount();
        }
        assertEquals(20, shown);
        assertTrue(pages > 1);
        assertEquals(pages, ((ViewGroup) live.findViewById(R.id.ll_dot)).getChildCount());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_dot).getVisibility());
        ViewGroup first = labels(live, 0);
        assertEquals("景区大门", ((TextView) first.getChildAt(0)).getText());
        // The first monitor starts selected and FragmentLabelLayout.montior holds its map. A click
        // on another label must move both the selection and montior, which is the state the video
        // tests use when they click the monitor frame.
        assertTrue(first.getChildAt(0).isSelected());
        assertEquals("景区大门", FragmentLabelLayout.montior.get("name"));
        label(live, "郁金香花海").performClick();
        assertFalse(first.getChildAt(0).isSelected());
        assertTrue(label(live, "郁金香花海").isSelected());
        assertEquals("郁金香花海", FragmentLabelLayout.montior.get("name"));

        ViewPager banner = (ViewPager) ((ViewGroup) live.findViewById(R.id.banner_live)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("郁金香花海", text(live, R.id.tv_live_scenery_name));
        assertEquals("(贵州省黔东南州榕江县石象湖景区)", text(live, R.id.tv_live_scenery_area));
        TextView intro = live.findViewById(R.id.tv_live_content);
        assertTrue(intro.getText().toString().startsWith("简介：石象湖景区以四季花海和湖光山色闻名"));
        // The intro's first three characters ("简介：") carry one orange ForegroundColorSpan,
        // argb(255, 255, 168, 0), and its end index of 3 shows that only this prefix is coloured.
        ForegroundColorSpan orange = ((Spanned) intro.getText()).getSpans(0, 3, ForegroundColorSpan.class)[0];
        assertEquals(Color.argb(255, 255, 168, 0), orange.getForegroundColor());
        assertEquals(3, ((Spanned) intro.getText()).getSpanEnd(orange));

        assertTrue(text(live, R.id.tv_live_comment_num).matches("\\d+条评论"));
        String score = text(live, R.id.tv_live_comment_score);
        assertTrue(score.matches("[1-5]分"));
        StarLinearLayout stars = live.findViewById(R.id.rating_live_comment);
        // Tapping the fifth star must leave the bar at the score shown in the text. With "4分"
        // displayed, getCurStarNum must still be 4 after the tap, so the summary bar does not take
        // input.
        stars.getChildAt(4).performClick();
        assertEquals(score, stars.getLogic().getCurStarNum() + "分");
        ListView comments = live.findViewById(R.id.list_live_comment);
        // getView with a null convertView inflates a fresh row, so row contents are checked
        // without laying out the ListView.
        View row = comments.getAdapter().getView(0, null, comments);
        assertFalse(text(row, R.id.tv_item_comment_name).isEmpty());
        // The time must have the shape yyyy-MM-dd HH:mm:ss; the row's rating bar must hold 5 star
        // children whatever the score.
        assertTrue(text(row, R.id.tv_item_comment_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(text(row, R.id.tv_item_comment_content).isEmpty());
        assertEquals(5, ((ViewGroup) row.findViewById(R.id.item_rating_live_comment)).getChildCount());

        assertEquals("3268", text(live, R.id.tv_live_cur_num));
        assertEquals("20000", text(live, R.id.tv_live_max_num));
        assertEquals("5", text(live, R.id.tv_live_looker_num));
        assertEquals("舒适", text(live, R.id.tv_live_comfort));
        assertEquals("12℃-21℃", text(live, R.id.tv_live_degree));
        ImageView air = live.findViewById(R.id.iv_live_air);
        // The air-quality icon arrives asynchronously; it only counts as loaded once the ImageView
        // holds a BitmapDrawable.
        assertTrue(idleUntil(() -> air.getDrawable() instanceof BitmapDrawable));

        assertTrue(click(live.findViewById(R.id.iv_live_720)));
        // getNextStartedActivity removes the intent from Robolectric's queue, so later checks no
        // longer see the 720 screen.
        assertEquals(Scenery720Activity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(live.findViewById(R.id.iv_title_back)));
        assertTrue(live.isFinishing());
        // Back finishes the screen with exit_right_in as its enter transition.
        assertEquals(R.anim.exit_right_in, shadowOf(live).getPendingTransitionEnterAnimationResourceId());
    }

    @Test public void failedSpotOrCommentRequestClosesTheLoadingDialog() {
        ActivityController<TabIndexActivity> tabs = openTabs();
        String url = Constant.URL, rootUrl = Constant.ROOTURL;
        for (int fail = 0; fail < 2; fail++) {                          // the comment request fails, then the spot request
            // On round 0 only ROOTURL moves to port 18081, so the comment request fails. On round
            // 1 ROOTURL is restored and URL moves, so the spot request fails. replace only
            // rewrites ":18080/", so a URL without that text would not be broken.
            Constant.ROOTURL = fail == 0 ? rootUrl.replace(":18080/", ":18081/") : rootUrl;   // nothing listens there
            Constant.URL = fail == 1 ? url.replace(":18080/", ":18081/") : url;
            // Clearing the toasts first makes sure the asserted message comes from this round and
            // not from round 0 or from home loading.
            ShadowToast.reset();
            // Both rounds reuse the same tab controller, so the second round taps the home grid
            // again on an already open home screen.
            startLive(tabs);                                            // its loading dialog goes with the failure
            assertTrue(idleUntil(() -> ShowDialog.dialog == null));
            assertEquals("数据获取失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The "all" link is visible only while the total count exceeds the 3 rows first loaded.
     * Clicking it must load every comment, so the adapter count reaches the number in "N条评论", and
     * the link is then hidden.
     */
    @Test public void allLinkOnlyOnFirstLoadOfMoreThanThree() {
        LiveActivity1 live = openLive();
        int total = Integer.parseInt(text(live, R.id.tv_live_comment_num).replace("条评论", ""));
        assertTrue(total > 3);
        TextView all = live.findViewById(R.id.tv_live_comment_all);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertTrue(click(all));
        ListView comments = live.findViewById(R.id.list_live_comment);
        assertTrue(idleUntil(() -> comments.getAdapter().getCount() == total));
        assertEquals(View.GONE, all.getVisibility());
    }

    @Test public void monitorFramePlaysSelectedMonitor() {
        LiveActivity1 live = openLive();
        // Selecting this monitor before the frame click decides which stream the video screen
        // gets; the path checked below is this monitor's dock.wav under static/live.
        label(live, "游船码头").performClick();
        assertTrue(click(live.findViewById(R.id.fl_live_monitor)));
        VitamioVideoActivity video = (VitamioVideoActivity) startNext();
        VideoView player = video.findViewById(R.id.videoView);
        ImageView loading = video.findViewById(R.id.iv_video_loading);
        assertEquals("http://127.0.0.1:18080/static/live/dock.wav", shadowOf(player).getVideoPath());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(idleUntil(() -> ((AnimationDrawable) loading.getBackground()).isRunning()));

        MediaPlayer mp = new MediaPlayer();  // Android's player: the stream is ready
        // Firing the prepared callback by hand must hide the loading animation and start playback.
        shadowOf(player).getOnPreparedListener().onPrepared(mp);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(player.isPlaying());
        // Android's buffering infos (the shadow keeps no info listener; VideoView holds it)
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(player, "mOnInfoListener");
        // Buffering start must show the loading view and pause playback; buffering end must hide
        // it and resume. Each assertion runs straight after its callback, with no idling in
        // between.
        info.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(player.isPlaying());
        info.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(player.isPlaying());

        // Only a BACK key ACTION_UP event is sent, and that alone must finish the video screen.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(video.isFinishing());
        // The player reaches STOP only after some idling, so the state is polled rather than read
        // at once.
        assertTrue(idleUntil(() -> shadowOf(player).getCurrentVideoState() == ShadowVideoView.STOP));
    }

    @Test public void videoClosesOnPlayerErrorEmptyUrlAndLoadTimeout() {
        LiveActivity1 live = openLive();
        View frame = live.findViewById(R.id.fl_live_monitor);
        // Two video screens are started for the default monitor before any label changes:
        // "failing" is closed by an error, and "stalled" is left to time out.
        assertTrue(click(frame));
        VitamioVideoActivity failing = (VitamioVideoActivity) startNext();
        assertTrue(click(frame));
        VitamioVideoActivity stalled = (VitamioVideoActivity) startNext();
        // The error callback gets what = 1, MediaPlayer.MEDIA_ERROR_UNKNOWN, with extra 0; any
        // error must finish the screen.
        shadowOf((VideoView) failing.findViewById(R.id.videoView)).getOnErrorListener().onError(new MediaPlayer(), 1, 0);
        assertTrue(failing.isFinishing());

        // This monitor has no usable address, so the next video screen toasts "播放地址无效" and
        // finishes at once.
        label(live, "北门广场").performClick();
        assertTrue(click(frame));
        VitamioVideoActivity noUrl = (VitamioVideoActivity) startNext();
        assertEquals("播放地址无效，暂时无法观看！", ShadowToast.getTextOfLatestToast());
        assertTrue(noUrl.isFinishing());

        // no buffering end for 36 s (a real-time timer): toast and close
        assertFalse(stalled.isFinishing());
        // The three waits are chained with ||, so the test passes if any one of up to three
        // consecutive waits sees the stalled screen finish. This leaves room for the 36 s timer,
        // which runs on real time and cannot be skipped by idling.
        assertTrue(idleUntil(stalled::isFinishing) || idleUntil(stalled::isFinishing) || idleUntil(stalled::isFinishing));
        assertTrue(idleUntil(() -> "监控加载失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test public void postedCommentShowsFirstOnLiveScreen() {
        LiveActivity1 live = openLive();
        int total = Integer.parseInt(text(live, R.id.tv_live_comment_num).replace("条评论", ""));
        assertTrue(click(live.findViewById(R.id.iv_live_comment)));
        // peekNextStartedActivity leaves the intent queued, so startNext can still start the
        // comment screen. The same intent is reused at the end to hand the result back to the live
        // screen.
        Intent asked = shadowOf(live).peekNextStartedActivity();
        CommitCommentActivity commit = (CommitCommentActivity) startNext();
        assertEquals("郁金香花海", text(commit, R.id.tv_title_name));
        assertEquals("郁金香花海", text(commit, R.id.tv_comment_name));

        // not logged in: log in with WeChat, as the user does
        assertTrue(click(commit.findViewById(R.id.btn_comment)));
        LoginActivity login = (LoginActivity) startNext();
        assertTrue(click(login.findViewById(R.id.imageview_login_weixin)));
        // startNext runs WXEntryActivity with WeChat's code, and the login screen finishes once
        // the server accepts it.
        startNext();
        assertTrue(idleUntil(login::isFinishing));

        ((ViewGroup) commit.findViewById(R.id.rating_comment)).getChildAt(3).performClick();
        // System.nanoTime makes the text unique per run, so the first list row can be matched to
        // this post and no earlier one.
        String words = "傍晚的湖面很美 " + System.nanoTime();
        ((EditText) commit.findViewById(R.id.et_comment)).setText(words);
        assertTrue(click(commit.findViewById(R.id.btn_comment)));
        assertTrue(idleUntil(commit::isFinishing));
        assertEquals("提交评论成功！", ShadowToast.getTextOfLatestToast());
        // Result code 1 is what the live screen receives via receiveResult below; after it
        // arrives, the count text must rise by one while the list still shows 3 rows, with the new
        // comment first.
        assertEquals(1, shadowOf(commit).getResultCode());

        shadowOf(live).receiveResult(asked, shadowOf(commit).getResultCode(), shadowOf(commit).getResultIntent());
        assertTrue(idleUntil(() -> text(live, R.id.tv_live_comment_num).equals((total + 1) + "条评论")));
        ListView comments = live.findViewById(R.id.list_live_comment);
        assertEquals(3, comments.getAdapter().getCount());
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals(words, text(row, R.id.tv_item_comment_content));
        assertEquals("湖畔游客", text(row, R.id.tv_item_comment_name));
        assertEquals(4, ((StarLinearLayout) row.findViewById(R.id.item_rating_live_comment)).getLogic().getCurStarNum());
    }

    @Test public void postingAsksForLoginStarsAndTextAndReportsRefusal() {
        LiveActivity1 live = openLive();
        assertTrue(click(live.findViewById(R.id.iv_live_comment)));
        CommitCommentActivity commit = (CommitCommentActivity) startNext();
        View post = commit.findViewById(R.id.btn_comment);
        // Checks happen in a fixed order: login first, then a star rating, then non-blank text,
        // with "   " treated as empty, and only then the server. Each click stops at the first
        // unmet check and toasts it.
        assertTrue(click(post));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Without an openid, the post also starts LoginActivity besides the "请先登录" toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());

        // an openid the server does not know (a login from before it restarted)
        SpFile.putString(Constant.WECHAT_OPENID, "o_unknown_to_this_server");
        assertTrue(click(post));
        assertEquals("请做星级评价！", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) commit.findViewById(R.id.rating_comment)).getChildAt(2).performClick();
        ((EditText) commit.findViewById(R.id.et_comment)).setText("   ");
        assertTrue(click(post));
        assertEquals("请填写点评！", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.et_comment)).setText("还不错");
        assertTrue(click(post));
        // A refusal from the server toasts "提交评论失败！" and keeps the comment screen open so the user
        // can retry.
        assertTrue(idleUntil(() -> "提交评论失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(commit.isFinishing());
    }
}
