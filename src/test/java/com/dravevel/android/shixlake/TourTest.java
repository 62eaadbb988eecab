/*
 * Drives the tour features inside the tab screen: the map with its spot markers and image overlay,
 * the line list that swaps the overlay, the marker popup with its voice player and route button,
 * the stored location, the AR screen's messages to Unity, and the ticket screen. The static
 * helpers are meant to be chained. setFix replaces the device's last GPS fix, openTabs then starts
 * the tab screen, openTour switches to the tour tab and waits for loading, and tapMarker fires a
 * marker's click and returns the popup. The location is read when the tabs start, so setFix must
 * come before openTabs to take effect. playing and overlayBitmap read private state through
 * reflection.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import basic.amaputil.zRouteActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLngBounds;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.GDUtils;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.helps_gdmap.HelpMaps;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.main.SceneryDetailsActivity;
import com.dravevel.android.shixlake.ui.ticket.TabTicketActivity;
import com.dravevel.android.shixlake.ui.tour.TabTourActivity;
import com.dravevel.android.shixlake.ui.tour.TabTourActivity1;
import com.dravevel.android.shixlake.unity.UnityPlayerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerResult;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Tour tab (map, markers, hand-drawn overlay, lines), marker popup, location, AR and ticket screen. */
public class TourTest extends AppTest {
    /** 郁金香花海 (spot 101), inside the tour area. */
    private static final double SPOT_LAT = 25.8671, SPOT_LNG = 107.9520;

    /** The device's part: the last fix, with the extras the location stand-in reads. */
    private static void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The three extras are what the app later stores as lastLocName, lastLocCityName and
        // lastLocCityCode, as locationIsStoredFromSplash checks.
        Bundle extras = new Bundle();
        extras.putString("address", "石象湖景区游客中心");
        extras.putString("city", "黔东南");
        extras.putString("citycode", "0855");
        fix.setExtras(extras);
        // This replaces the last known GPS fix of the application's location manager, so only
        // activities started after this call see the new position.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Checks the tour tab of the tab screen and waits for its markers and overlay. */
    private static TabTourActivity openTour(TabIndexActivity tabs) {
        ((View) tabs.findViewById(R.id.tab_rbtn_tour)).performClick();
        // Tab content lives in the LocalActivityManager, so after the click the current activity
        // must be the tour screen; the cast fails if the tab did not switch.
        TabTourActivity tour = (TabTourActivity) tabs.getLocalActivityManager().getCurrentActivity();
        AMap map = map(tour);
        // Markers and the overlay arrive asynchronously; tapMarker and the overlay checks need
        // both to be present first.
        assertTrue(idleUntil(() -> !map.getMarkers().isEmpty() && !map.getGroundOverlays().isEmpty()));
        return tour;
    }

    private static AMap map(Activity tour) {
        return ((MapView) tour.findViewById(R.id.tour_mapView)).getMap();
    }

    /** Taps the n-th marker; returns the popup it opens. */
    private static PopupWindow tapMarker(Activity tour, int n) {
        AMap map = map(tour);
        // The listener is called directly instead of touching the map. Index n follows
        // map.getMarkers(), where index 0 is spot 101 and index 2 is the spot without voice.
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(n));
        // The newest popup window known to the application is taken as the one the tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean playing(PopupWindow popup) {
        // mediaPlayer is a private field of the popup object; it stays null until a voice tap
        // creates the player.
        MediaPlayer p = ReflectionHelpers.getField(popup, "mediaPlayer");
        return p != null && p.isPlaying();
    }

    /** The downloaded image the map's overlay shows, or null. */
    private static Bitmap overlayBitmap(AMap map) {
        // Follows the first overlay's private image field, then that object's bitmap field; with
        // no overlay, null is returned instead of throwing on get(0).
        return map.getGroundOverlays().isEmpty() ? null
                : ReflectionHelpers.getField(ReflectionHelpers.getField(map.getGroundOverlays().get(0), "image"), "bitmap");
    }

    @Test public void tourTabShowsMapMarkersOverlayAndLines() {
        TabTourActivity tour = openTour(openTabs().get());
        AMap map = map(tour);
        assertEquals("自助导览", text(tour, R.id.tv_title_name));
        // A tolerance of 1e-9 means the camera must sit exactly on this point, not merely nearby.
        assertEquals(25.867070, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(107.951951, map.getCameraPosition().target.longitude, 1e-9);

        // Counts the spots in the spots.json resource whose latitude is non-empty; spots with an
        // empty latitude get no marker, so this count must equal the marker count.
        int located = 0;
        for (JsonElement spot : JsonParser.parseReader(new InputStreamReader(
                TourTest.class.getResourceAsStream("/standin/spots.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            located += spot.getAsJsonObject().get("latitude").getAsString().isEmpty() ? 0 : 1;
        }
        assertEquals(located, map.getMarkers().size());
        // The marker must sit on the spot converted by GDUtils.transLatLngToGD. The third check
        // requires the conversion to move latitude by more than 1e-6, so a marker placed at the
        // raw coordinates cannot pass.
        double[] gd = GDUtils.transLatLngToGD(SPOT_LAT, SPOT_LNG);
        assertEquals(gd[0], map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(gd[1], map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertNotEquals(SPOT_LAT, gd[0], 1e-6);

        // Exactly one overlay, with corners fixed to six decimals; the route test below relies on
        // a fix inside this box.
        assertEquals(1, map.getGroundOverlays().size());
        LatLngBounds bounds = map.getGroundOverlays().get(0).getBounds();
        assertEquals(25.486249, bounds.southwest.latitude, 1e-9);
        assertEquals(107.627452, bounds.southwest.longitude, 1e-9);
        assertEquals(26.247891, bounds.northeast.latitude, 1e-9);
        assertEquals(108.276451, bounds.northeast.longitude, 1e-9);

        // The other tour maps are the lines; tv_map_line shows and hides them.
        RecyclerView lines = tour.findViewById(R.id.ll_map_line);
        TextView toggle = tour.findViewById(R.id.tv_map_line);
        // The line list starts hidden, and each click on tv_map_line flips it between GONE and
        // VISIBLE.
        assertEquals(View.GONE, lines.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, lines.getVisibility());
        // Rows are bound after layout, so the test waits for the third row to exist before reading
        // rows and the count.
        assertTrue(idleUntil(() -> lines.findViewHolderForAdapterPosition(2) != null));
        assertEquals(3, lines.getAdapter().getItemCount());
        View first = lines.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("经典游览线", text(first, R.id.include_tv_line_title));

        // The current overlay options are kept so that a replacement can be detected by object
        // identity rather than by content.
        GroundOverlayOptions before = map.getGroundOverlays().get(0);
        first.performClick();
        // Choosing a line opens a loading dialog whose text is the line's title followed by a
        // fixed loading suffix.
        assertEquals("经典游览线加载中~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // Both the count staying at 1 and the changed identity are required: the line's image
        // replaces the overlay instead of adding a second one, and the markers are left alone.
        assertTrue(idleUntil(() -> map.getGroundOverlays().size() == 1 && map.getGroundOverlays().get(0) != before));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(located, map.getMarkers().size());
        toggle.performClick();
        assertEquals(View.GONE, lines.getVisibility());

        // A hand-drawn map the server hasn't got: the loading dialog closes and the user is told.
        tour.getBitmap(MyApplication.propertiesMap.get("IMGURL") + "static/none.png", "手绘地图加载中~");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("获取手绘地图失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, map.getGroundOverlays().size());
    }

    @Test public void tourScreenWithoutTabsShowsItsMapLinesAndSpots() {
        // This tour screen is built on its own rather than inside the tab host, so nothing loads
        // until getMapData and getSceneryList are called by hand.
        TabTourActivity1 tour = Robolectric.buildActivity(TabTourActivity1.class).setup().get();
        AMap map = map(tour);
        tour.getMapData();
        // The first picture is the hand-drawn map, the others are the lines.
        assertTrue(idleUntil(() -> overlayBitmap(map) != null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((RecyclerView) tour.findViewById(R.id.ll_map_line)).getAdapter().getItemCount());
        // The spots arrive later; the map keeps the downloaded image.
        tour.getSceneryList();
        assertTrue(idleUntil(() -> !map.getMarkers().isEmpty()));
        assertNotNull(overlayBitmap(map));
        // A failed download (a map URL without a host) closes the dialog too.
        tour.getBitmap("upload/map.png", "手绘地图加载中~");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test public void markerPopupShowsSpotPlaysVoiceAndOpensDetails() {
        // Every data source reports a 60000 ms duration and a preparation delay of 0, so preparing
        // succeeds immediately.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TabTourActivity tour = openTour(openTabs().get());

        PopupWindow popup = tapMarker(tour, 0);
        assertTrue(popup.isShowing());
        View pv = popup.getContentView();
        TextView name = pv.findViewById(R.id.window_tv_name);
        View voice = pv.findViewById(R.id.window_iv_voice);
        assertEquals("郁金香花海", name.getText().toString());
        assertNotNull(((ImageView) pv.findViewById(R.id.window_iv_img)).getDrawable());
        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        // Tapping play swaps the button background to the stop icon straight away, before the
        // audio has started.
        assertEquals(R.mipmap.btn_stop, shadowOf(voice.getBackground()).getCreatedFromResId());
        assertTrue(idleUntil(() -> {
            MediaPlayer p = ReflectionHelpers.getField(popup, "mediaPlayer");
            return p != null && p.isPlaying();
        }));
        MediaPlayer player = ReflectionHelpers.getField(popup, "mediaPlayer");
        popup.dismiss();
        // END is the state after release(), so dismissing the popup must release its player and
        // not merely stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        name.performClick();
        Intent details = nextStarted();
        assertEquals(SceneryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Type 0 with the spot's id and name is the extra set the details screen receives from a
        // marker popup.
        assertEquals(0, details.getIntExtra("type", -1));
        assertEquals("101", details.getStringExtra("id"));
        assertEquals("郁金香花海", details.getStringExtra("title"));

        // 湖心岛 (third spot) has no voice.
        View noVoice = tapMarker(tour, 2).getContentView().findViewById(R.id.window_iv_voice);
        // Without a voice, the button is hidden, yet a click on it still shows a toast instead of
        // doing nothing.
        assertEquals(View.GONE, noVoice.getVisibility());
        noVoice.performClick();
        assertEquals("暂无语音介绍", ShadowToast.getTextOfLatestToast());
    }

    @Test public void popupVoiceSurvivesQuickTapsTouchAndUnreachableAudio() throws Exception {
        // A player used in a state it can't take fails the test, as it crashes a device.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            // The provider blocks until ready opens and signals asked on entry. Because the test
            // thread can still await asked, the app must prepare the data source on a different
            // thread, and the second tap lands while preparation is still blocked.
            CountDownLatch asked = new CountDownLatch(1), ready = new CountDownLatch(1);
            ShadowMediaPlayer.setMediaInfoProvider(ds -> {
                asked.countDown();
                try { ready.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            });
            TabTourActivity tour = openTour(openTabs().get());
            PopupWindow popup = tapMarker(tour, 0);
            View voice = popup.getContentView().findViewById(R.id.window_iv_voice);
            // Tapped again while the audio is still being prepared.
            voice.performClick();
            assertTrue(asked.await(15, TimeUnit.SECONDS));
            voice.performClick();
            ready.countDown();
            // After ready opens, the two quick taps must still end in a playing player, without
            // any invalid-state call.
            assertTrue(idleUntil(() -> playing(popup)));
            // A touch on the popup stops the audio; the next tap plays it again.
            popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertFalse(playing(popup));
            voice.performClick();
            assertTrue(idleUntil(() -> playing(popup)));
            popup.dismiss();

            // Audio that can't be reached: the icon goes back to play.
            ShadowMediaPlayer.addException(DataSource.toDataSource(MyApplication.propertiesMap.get("IMGURL") + "static/audio/spot-101.wav"),
                    new IOException("unreachable"));
            View voice2 = tapMarker(tour, 0).getContentView().findViewById(R.id.window_iv_voice);
            voice2.performClick();
            // After the failed load, the background must return to the play icon; it does so
            // asynchronously, hence the wait.
            assertTrue(idleUntil(() -> shadowOf(voice2.getBackground()).getCreatedFromResId() == R.mipmap.btn_play));
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    @Test public void popupRouteOnlyInsideTourArea() {
        // A fix on the spot itself is inside the tour area, so the route screen opens.
        setFix(SPOT_LAT, SPOT_LNG);
        TabTourActivity tour = openTour(openTabs().get());
        tapMarker(tour, 0).getContentView().findViewById(R.id.window_ll_map).performClick();
        Intent route = nextStarted();
        assertEquals(zRouteActivity.class.getName(), route.getComponent().getClassName());
        // endPoints holds the spot's raw coordinates as "lat,lng" with four decimals, not the
        // converted marker position.
        assertEquals("25.8671,107.9520", route.getStringExtra("endPoints"));
        assertEquals("郁金香花海", route.getStringExtra("endAddr"));

        // A fix far outside the area starts no activity and shows an alert instead.
        setFix(39.9042, 116.4074);
        tour = openTour(openTabs().get());
        tapMarker(tour, 0).getContentView().findViewById(R.id.window_ll_map).performClick();
        assertNull(nextStarted());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您需要在景区内才能使用到景点的步行导航", shadowOf(dialog).getMessage().toString());

        // Inside the area's north-west part.
        setFix(26.0, 107.8);
        tour = openTour(openTabs().get());
        tapMarker(tour, 0).getContentView().findViewById(R.id.window_ll_map).performClick();
        assertEquals(zRouteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test public void locationIsStoredFromSplash() {
        openTabs();
        // With no fix seeded, the stored value is the default "0.0,0.0".
        assertEquals("0.0,0.0", HelpMaps.getLastlatlng());

        setFix(SPOT_LAT, SPOT_LNG);
        Activity tabs = openTabs().get();
        // 107.9520 comes back as "107.952", which is how Java prints that double; the SpFile
        // values below follow the same form.
        assertEquals("25.8671,107.952", HelpMaps.getLastlatlng());
        assertEquals("25.8671", SpFile.getString("lastLat"));
        assertEquals("107.952", SpFile.getString("lastLng"));
        assertEquals("石象湖景区游客中心", SpFile.getString("lastLocName"));
        assertEquals("黔东南", SpFile.getString("lastLocCityName"));
        assertEquals("0855", SpFile.getString("lastLocCityCode"));

        // A caller that hands a callback gets the fix (the tab screen locates: Robolectric gives the
        // embedded tab screens a location service of their own, without the fix).
        MyApplication.activity = tabs;
        String[] got = new String[1];
        // The empty first argument and a callback make setlntlat deliver the "lat,lng" string
        // asynchronously, so the test waits for got[0].
        HelpMaps.setlntlat("", data -> got[0] = data);
        assertTrue(idleUntil(() -> got[0] != null));
        assertEquals("25.8671,107.952", got[0]);
    }

    @Test public void arOpensUnityAndDictationReachesUnity() {
        TabIndexActivity tabs = openTabs().get();
        Activity home = tabs.getLocalActivityManager().getCurrentActivity();
        GridView grid = home.findViewById(R.id.tab_main_gv_index);
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        int ar = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every grid entry is scanned, and the last one labelled with the AR text gives the
            // position to click.
            ar = "AR体验".equals(text(grid.getAdapter().getView(i, null, grid), R.id.item_main_index_tv_name)) ? i : ar;
        }
        grid.performItemClick(grid.getAdapter().getView(ar, null, grid), ar, ar);
        assertEquals(UnityPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The AR icon is a second entry point; startNext builds the UnityPlayerActivity it started
        // so that its view and methods can be used.
        home.findViewById(R.id.iv_main_ar).performClick();
        UnityPlayerActivity unity = (UnityPlayerActivity) startNext();
        assertTrue(((ViewGroup) unity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);

        // The Unity scene's part.
        UnityPlayer.messages.clear();
        unity.initfunc();
        unity.startRecognizerfuc();
        // initfunc followed by startRecognizerfuc must send exactly four texts to Main Camera's
        // ReceiveSpeechMessage, in this order, the last one empty.
        assertTrue(idleUntil(() -> UnityPlayer.messages.size() == 4));
        String[] expected = {"finish", "开始录音", "onEndOfSpeech", ""};
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(new String[]{"Main Camera", "ReceiveSpeechMessage", expected[i]}, UnityPlayer.messages.get(i));
        }

        // A dictation answer of several words, in two parts as the service delivers them.
        UnityPlayer.messages.clear();
        unity.mRecognizerListener.onResult(new RecognizerResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"郁金香\"}]},{\"cw\":[{\"w\":\"花海\"}]}]}"), false);
        // A result with isLast false sends nothing; the final one sends a single message joining
        // every "w" word of both parts in order.
        assertTrue(UnityPlayer.messages.isEmpty());
        unity.mRecognizerListener.onResult(new RecognizerResult(
                "{\"ws\":[{\"cw\":[{\"w\":\"在\"}]},{\"cw\":[{\"w\":\"哪里\"}]}]}"), true);
        assertEquals(1, UnityPlayer.messages.size());
        assertArrayEquals(new String[]{"Main Camera", "ReceiveSpeechMessage", "郁金香花海在哪里"}, UnityPlayer.messages.get(0));
    }

    @Test public void ticketScreenOpensItsLayout() {
        TabTicketActivity ticket = Robolectric.buildActivity(TabTicketActivity.class).setup().get();
        // The title is the first child of the first child of the content root, so the lookup
        // depends on the layout keeping that order.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup)
                ticket.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("门票", title.getText().toString());
    }
}
