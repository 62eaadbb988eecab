/*
 * Launches the app the way a phone's launcher would and follows it to the home tab. The launcher
 * activity is found by resolving this package's MAIN/LAUNCHER intent against the manifest. It is
 * built only after the GPS fix is seeded, because the coordinates it stores in SpFile must come
 * from that fix. Once it has finished and stored "main", the single activity it started is opened.
 * That activity must be the tab screen: three tabs, the home activity current, and a grid that
 * fills with nine entries.
 */
package com.dravevel.android.shixlake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TabHost;

import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.ui.TabIndexActivity;
import com.dravevel.android.shixlake.ui.main.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher, as a phone would, against the stand-in server (the README's start command). */
public class StartTest extends AppTest {
    @Test public void launcherOpensTabScreenWithHome() {
        // setPackage limits resolution to this app's own activities, so a launcher from another
        // package can never be returned.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher in the manifest", launcher);
        // Both values come from the app's configuration; the network calls made later in this test
        // expect this loopback server and root shop id.
        assertEquals("http://127.0.0.1:18080/api/", Constant.URL);
        assertEquals("1", MyApplication.propertiesMap.get("ROOT_SHOP_ID"));

        // Seeded before the launcher activity is built, because that screen stores lastLat and
        // lastLng from this fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);   // the phone's last GPS fix
        fix.setLatitude(25.86707);
        fix.setLongitude(107.951951);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity splash;
        try {
            // The class named in the manifest is loaded by name, and the intent gets that explicit
            // component, so the activity sees the same intent a real launch sends; setup() runs it
            // through create, start and resume.
            splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                    main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The splash both finishes and writes "main" asynchronously; an empty string means it has
        // not been written yet.
        assertTrue(idleUntil(() -> splash.isFinishing() && !SpFile.getString("main").isEmpty()));
        assertEquals("25.86707", SpFile.getString("lastLat"));
        assertEquals("107.951951", SpFile.getString("lastLng"));

        // startNext opens the intent the splash started, and nextStarted returning null afterwards
        // proves it started nothing else.
        TabIndexActivity tabs = (TabIndexActivity) startNext();
        assertNull("one tab screen only", nextStarted());
        TabHost host = tabs.getTabHost();
        assertEquals(3, host.getTabWidget().getTabCount());
        assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof TabMainActivity);
        GridView grid = host.getCurrentView().findViewById(R.id.tab_main_gv_index);
        // The adapter is set and filled only after loading, so a null adapter or a smaller count
        // means loading has not finished yet.
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9));
    }
}
