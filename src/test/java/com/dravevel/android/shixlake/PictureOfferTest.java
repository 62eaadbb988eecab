package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Picture;
import com.dravevel.android.shixlake.http.RequestHtmlDataForJs;
import com.dravevel.android.shixlake.http.WebServiceImpl;
import com.dravevel.android.shixlake.ui.main.BeautifulPictureActivity;
import com.dravevel.android.shixlake.ui.main.PictureActivity;
import com.dravevel.android.shixlake.ui.main.PreferentialActivity;
import com.dravevel.android.shixlake.ui.main.PreferentialMoreActivity;
import com.dravevel.android.shixlake.ui.main.TabMainActivity;
import com.dravevel.android.shixlake.ui.main.TrafficActivity;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.dravevel.android.shixlake.view.banner.MyIndexBanner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Pictures, picture pager, traffic, offers and the web page, each opened the way the app opens it. */
public class PictureOfferTest extends AppTest {

    /** Taps the home grid entry with this method (home data stored as the splash stores it) and starts its screen. */
    private static Activity openFromHome(String method) {
        // getBanner fills SpFile "main", and the home screen is built only after that entry is
        // non-empty, so its grid has entries to match against.
        new WebServiceImpl().getBanner();
        assertTrue(idleUntil(() -> !SpFile.getString("main").isEmpty()));
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.tab_main_gv_index);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (method.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("method"))) {
                // Unlike the live test, the click passes a freshly inflated row view, for click
                // code that reads the clicked view. The method returns on the first match, so only
                // one screen is started.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return startNext();
            }
        }
        throw new AssertionError("no home entry " + method);
    }

    private static void tap(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Depth-first search over the view tree: true as soon as any TextView's whole text equals s;
     * partial matches do not count.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each row is inflated on demand and its scale name read. Because it is a stream, allMatch
     * stops at the first label without the expected prefix.
     */
    private static Stream<String> labels(GridView grid) {
        return IntStream.range(0, grid.getAdapter().getCount())
                .mapToObj(p -> text(grid.getAdapter().getView(p, null, grid), R.id.tv_scale_name));
    }

    private static GridView pictureGrid(Activity a) {
        // list_picture's child 0 is the pull header TextView, read in the failure test, and child
        // 1 is the picture grid.
        return (GridView) ((ViewGroup) a.findViewById(R.id.list_picture)).getChildAt(1);
    }

    @Test public void picturesShowLabelsAndOpenTheTappedOne() {
        Activity pics = openFromHome("pics");
        assertTrue(pics instanceof BeautifulPictureActivity);
        GridView grid = pictureGrid(pics);
        // Animator child 0 is the grid and child 1 the no-data view, so 0 here shows the list
        // loaded.
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));
        assertEquals(0, ((ViewAnimator) pics.findViewById(R.id.animator_picture_list)).getDisplayedChild());
        View third = grid.getAdapter().getView(2, null, grid);
        assertEquals("spring季—桃花岛", text(third, R.id.tv_scale_name));

        click(third.findViewById(R.id.iv_scale));
        Intent open = nextStarted();
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());
        // The pager gets the tapped position, 2 for the third picture, together with all 20
        // Picture objects under "img", not just the tapped one.
        assertEquals(2, open.getIntExtra("position", -1));
        ArrayList<Picture> list = open.getParcelableArrayListExtra("img");
        assertEquals(20, list.size());
        assertEquals("桃花岛", list.get(2).getTitle());
    }

    @Test public void failedPicturesShowNoDataThatRetries() {
        String url = Constant.URL;
        Constant.URL = url.replace(":18080/", ":18081/"); // nothing listens there: the request fails
        Activity pics = openFromHome("pics");
        ViewAnimator animator = pics.findViewById(R.id.animator_picture_list);
        assertTrue(idleUntil(() -> animator.getDisplayedChild() == 1));
        TextView header = (TextView) ((ViewGroup) pics.findViewById(R.id.list_picture)).getChildAt(0);
        // Pulling down sets the header to "正在刷新...", and it must return to "下拉刷新" even though the
        // refresh request fails.
        pullDown(pictureGrid(pics));
        assertEquals("正在刷新...", header.getText().toString());
        assertTrue(idleUntil(() -> "下拉刷新".equals(header.getText().toString())));   // the failed refresh ends too
        // The URL is restored before the no-data click, so that retry succeeds and the grid fills
        // with 20 pictures.
        Constant.URL = url;

        click(pics.findViewById(R.id.ll_noData));
        GridView grid = pictureGrid(pics);
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));
        assertEquals(0, animator.getDisplayedChild());
    }

    @Test public void seasonsReloadPageOneAndMoreAppendsWhilePicturesRemain() {
        Activity pics = openFromHome("pics");
        GridView grid = pictureGrid(pics);
        View more = pics.findViewById(R.id.tv_picture_more);
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));
        assertEquals(View.VISIBLE, more.getVisibility());                 // 1*20 < 28

        click(more);
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 28)); // page 2 appended
        assertEquals(View.GONE, more.getVisibility());                    // 2*20 >= 28

        int[] buttons = {R.id.rbtn_season_spring, R.id.rbtn_season_summer, R.id.rbtn_season_fall, R.id.rbtn_season_winter};
        String[] seasons = {"spring", "summer", "autumn", "winter"};
        for (int i = 0; i < buttons.length; i++) {
            String label = seasons[i] + "季—";
            click(pics.findViewById(buttons[i]));
            // Each season button must replace the list with its 7 pictures, all labelled
            // "<season>季—"; 7 is below one page of 20, so "more" stays hidden. The fall button's
            // label uses "autumn".
            assertTrue(label, idleUntil(() -> grid.getAdapter().getCount() == 7 && labels(grid).allMatch(l -> l.startsWith(label))));
            assertEquals(View.GONE, more.getVisibility());
        }
        click(pics.findViewById(R.id.rbtn_season_all));
        // After two pages, "all" must fetch page 1 again; a page counter left at 2 would have
        // asked for page 3.
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));  // page 1 again, not page 3
        assertEquals(View.VISIBLE, more.getVisibility());

        click(more);
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 28));
        // A pull-down likewise resets to page 1, dropping the appended 8 and showing "more" again.
        pullDown(grid);                                                   // page 1 again
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    /** The pager page that shows the pager's current item. */
    private static View currentPage(ViewPager pager) {
        // A ViewPager keeps several pages as children in no fixed order, so the shown one is found
        // by its counter. For example, current item 3 of 20 gives "4/20".
        String num = (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (num.equals(text(pager.getChildAt(i), R.id.tv_picture_num))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + num);
    }

    private static File[] savedPictures() {
        // listFiles returns null while the folder does not exist; an empty array keeps the
        // before/after count arithmetic working on a fresh run.
        File[] files = new File(Environment.getExternalStorageDirectory(), "ShiXLake/Pic").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test public void picturePagerOpensAtTheTappedPictureAndSavesTheShownOne() throws Exception {
        Activity pics = openFromHome("pics");
        GridView grid = pictureGrid(pics);
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 20));
        click(grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_scale));
        Activity pager = startNext();
        ViewPager vp = pager.findViewById(R.id.vp_picture);
        assertEquals(2, vp.getCurrentItem());
        assertEquals("桃花岛", text(currentPage(vp), R.id.tv_picture_content));

        vp.setCurrentItem(3);                                           // swipe to the fourth
        // Idling the main looper lets the page change be handled before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/20", text(currentPage(vp), R.id.tv_picture_num));
        assertEquals("油菜花田", text(currentPage(vp), R.id.tv_picture_content));
        int before = savedPictures().length;
        click(pager.findViewById(R.id.iv_title_upload));
        assertTrue(idleUntil(() -> "图片已保存至SD卡/ShiXLake/Pic中".equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = savedPictures();
        assertEquals(before + 1, saved.length);
        // The new file is taken as the last path after sorting by name, which relies on saved file
        // names sorting in creation order.
        Arrays.sort(saved);
        Bitmap kept = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
        Bitmap served;
        // The same picture is fetched straight from the server so the saved file can be compared
        // with it.
        try (InputStream in = new URL("http://127.0.0.1:18080/static/img/pic-4.png").openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        assertEquals(served.getWidth(), kept.getWidth());
        // the saved file holds the fourth picture (each served image has its own colour)
        int a = served.getPixel(48, 32), b = kept.getPixel(48, 32);
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) <= 4);
        }
    }

    @Test public void pictureThatCannotBeFetchedToastsFailure() {
        // a list as the grid hands it on, whose picture lies on a server that does not answer
        Picture page = new Picture();
        page.setTitle("坏图");
        page.setUrl("http://127.0.0.1:18081/static/img/pic-1.png");
        ArrayList<Picture> list = new ArrayList<>();
        list.add(page);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        // The intent is built the way the picture grid builds it, with "position" and "img"
        // extras, but its single picture points at port 18081.
        bundle.putParcelableArrayList("img", list);
        Activity pager = Robolectric.buildActivity(PictureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class).putExtras(bundle)).setup().get();
        int before = savedPictures().length;
        click(pager.findViewById(R.id.iv_title_upload));
        assertTrue(idleUntil(() -> "图片获取失败！".equals(ShadowToast.getTextOfLatestToast())));
        // A failed fetch must write no file.
        assertEquals(before, savedPictures().length);
    }

    @Test public void trafficFoldsAndUnfoldsItsSections() {
        Activity traffic = openFromHome("traffic");
        assertTrue(traffic instanceof TrafficActivity);
        assertEquals("交通指南", text(traffic, R.id.tv_title_name));
        TextView route = traffic.findViewById(R.id.tv_traffic_lind);
        View area = traffic.findViewById(R.id.iv_traffic_area);
        // The route text arrives from the server while both sections are still collapsed.
        assertTrue(idleUntil(() -> route.getText().toString().startsWith("自驾：厦蓉高速榕江出口下")));
        assertEquals(View.GONE, route.getVisibility());
        assertEquals(View.GONE, area.getVisibility());

        // Each header toggles only its own section, so opening or closing one leaves the other as
        // it was.
        click(traffic.findViewById(R.id.ll_traffic_line));
        assertEquals(View.VISIBLE, route.getVisibility());
        assertEquals(View.GONE, area.getVisibility());
        click(traffic.findViewById(R.id.ll_traffic_area));
        assertEquals(View.VISIBLE, area.getVisibility());
        click(traffic.findViewById(R.id.ll_traffic_line));
        assertEquals(View.GONE, route.getVisibility());
        click(traffic.findViewById(R.id.ll_traffic_area));
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test public void trafficLeftBeforeItsAnswerStaysClosed() {
        // Only create runs, not start or resume, and destroy follows before the server answers.
        ActivityController<TrafficActivity> traffic = Robolectric.buildActivity(TrafficActivity.class).create();
        traffic.destroy();                                              // closed before the answer came
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // An empty OkHttp dispatcher, with no running or queued calls, shows the answer has come
        // back. Idling the main looper then runs any callback it posted against the destroyed
        // activity, and the route text must still be empty.
        assertTrue(idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();                        // the answer is handled without a crash
        assertEquals("", text(traffic.get(), R.id.tv_traffic_lind));
    }

    private static void assertOpensPage(String title, String url) {
        // Consumes the next started intent, which must target WebActivity with exactly this title
        // and url as extras.
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(url, web.getStringExtra("url"));
    }

    private static Activity offers() {
        Activity offers = openFromHome("activity");
        assertTrue(offers instanceof PreferentialActivity);
        GridView columns = offers.findViewById(R.id.list_prefer_mesinar);
        GridView hot = offers.findViewById(R.id.list_prefer_scenery);
        // The wait covers both grids: 4 column entries and 4 hot offers.
        assertTrue(idleUntil(() -> columns.getAdapter().getCount() == 4 && hot.getAdapter().getCount() == 4));
        return offers;
    }

    @Test public void offersOpenTheirPages() {
        Activity offers = offers();
        MyIndexBanner banner = offers.findViewById(R.id.banner_preferential);
        ViewPager slides = (ViewPager) banner.getChildAt(0);
        TextView slideTitle = (TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        // Jumping without smooth scroll still needs idling before scrollX reaches one page width.
        // The wait's result is not asserted; the title check below fails instead if the move never
        // happens.
        slides.setCurrentItem(1, false);                                // swipe to the second offer
        idleUntil(() -> slides.getScrollX() == slides.getWidth());
        assertEquals("游船买一送一", slideTitle.getText().toString());
        for (int i = 0; i < slides.getChildCount(); i++) {
            // The child whose left edge equals the pager's scrollX is the slide on screen, so only
            // that slide is clicked.
            if (slides.getChildAt(i).getLeft() == slides.getScrollX()) {
                click(slides.getChildAt(i));
            }
        }
        assertOpensPage("游船买一送一", "http://127.0.0.1:18080/static/page/article-612.html");

        GridView columns = offers.findViewById(R.id.list_prefer_mesinar);
        assertEquals("情侣游", text(columns.getAdapter().getView(1, null, columns), R.id.item_prefer_index_tv_title));
        tap(columns, 1);
        assertOpensPage("情侣游", "http://127.0.0.1:18080/static/page/article-602.html");

        GridView hot = offers.findViewById(R.id.list_prefer_scenery);   // 6 hot offers, the first 4 shown
        assertEquals("酸汤鱼双人餐", text(hot.getAdapter().getView(3, null, hot), R.id.item_index_tv_title));
        tap(hot, 3);
        assertOpensPage("酸汤鱼双人餐", "http://127.0.0.1:18080/static/page/article-624.html");
    }

    @Test public void columnWithJavascriptUrlShowsTheWaitDialog() {
        Activity offers = offers();
        // The loading dialog is waited out first, so the dialog checked after the tap is the new
        // one. The wait's result is not asserted.
        idleUntil(() -> ShowDialog.dialog == null);
        tap(offers.findViewById(R.id.list_prefer_mesinar), 3);          // "会员专享": javascript:void(0);
        assertNull(nextStarted());
        assertTrue(ShowDialog.dialog.isShowing());
        // The notice text is searched for in the dialog window's whole view tree rather than at a
        // fixed view.
        assertTrue(shows(ShowDialog.window.getDecorView(), "该功能正在建设中，敬请期待！"));
    }

    @Test public void hotHeaderShowsEveryHotOffer() {
        Activity offers = offers();
        click(offers.findViewById(R.id.ll_prefer_scenery));
        Activity more = startNext();
        assertTrue(more instanceof PreferentialMoreActivity);
        GridView all = more.findViewById(R.id.list_prefer_more);
        assertTrue(idleUntil(() -> all.getAdapter().getCount() == 6));
        assertEquals(0, ((ViewAnimator) more.findViewById(R.id.animator_prefer_more)).getDisplayedChild());
        tap(all, 5);                                                    // "年卡办理" is no web offer
        assertNull(nextStarted());
        tap(all, 4);
        assertOpensPage("彩虹滑道畅玩票", "http://127.0.0.1:18080/static/page/article-625.html");

        click(more.findViewById(R.id.iv_title_back));
        assertTrue(more.isFinishing());
        assertEquals(R.anim.exit_right_in, shadowOf(more).getPendingTransitionEnterAnimationResourceId());
        // Back finishes with exit_right_in entering and exit_right_out leaving.
        assertEquals(R.anim.exit_right_out, shadowOf(more).getPendingTransitionExitAnimationResourceId());
    }

    @Test public void webPageShowsItsTitleLoadsItsUrlAndCloses() {
        Activity offers = offers();
        tap(offers.findViewById(R.id.list_prefer_scenery), 0);
        WebActivity web = (WebActivity) startNext();
        TextView title = web.findViewById(R.id.tv_title_name);
        WebView view = web.findViewById(R.id.wv_web_activity);
        assertEquals("景区门票+游船套票", title.getText().toString());
        assertEquals("http://127.0.0.1:18080/static/page/article-621.html", shadowOf(view).getLastLoadedUrl());
        ((RequestHtmlDataForJs) shadowOf(view).getJavascriptInterface("js")).setWebTitle("别的标题");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("景区门票+游船套票", title.getText().toString());      // the extra's title stays

        // The WebView's child 0 is the progress view: 40 must show it, and 100 must hide it after
        // idling.
        View progress = ((ViewGroup) view).getChildAt(0);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertTrue(idleUntil(() -> progress.getVisibility() == View.GONE));

        click(web.findViewById(R.id.iv_title_back));
        assertTrue(web.isFinishing());

        // the robot's answer for parking: a postUrl with an id, no title
        Bundle bundle = new Bundle();
        bundle.putString("id", "12");
        bundle.putString("imageUrl", "#");
        bundle.putString("postUrl", "http://127.0.0.1:18080/static/page/notice.html?id=12");
        // hrefWebPage opens the bundle's postUrl with no title extra, so the title starts empty
        // and takes whatever the page's script reports.
        Utils.hrefWebPage(offers, bundle);
        WebActivity page = (WebActivity) startNext();
        TextView pageTitle = page.findViewById(R.id.tv_title_name);
        WebView pageView = page.findViewById(R.id.wv_web_activity);
        assertEquals("http://127.0.0.1:18080/static/page/notice.html?id=12", shadowOf(pageView).getLastLoadedUrl());
        assertEquals("", pageTitle.getText().toString());
        RequestHtmlDataForJs js = (RequestHtmlDataForJs) shadowOf(pageView).getJavascriptInterface("js");
        js.setWebTitle("停车须知");                                        // as the page's script reports its title
        assertTrue(idleUntil(() -> "停车须知".equals(pageTitle.getText().toString())));
        // The title "网页无法访问" from the script is not shown; the app name is shown in its place.
        js.setWebTitle("网页无法访问");
        assertTrue(idleUntil(() -> page.getString(R.string.app_name).equals(pageTitle.getText().toString())));
    }
}
