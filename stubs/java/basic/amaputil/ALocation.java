// Stand-in for the map library's ALocation: posts LocationManager's last known fix as what=963 (AMapLocation), or what=-1 without one.
package basic.amaputil;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.amap.api.location.AMapLocation;

public class ALocation {

    private static final int LOCATED = 963;
    private static final int NO_FIX = -1;

    private final Activity activity;
    private final Handler handler;

    /**
     * Starts locating at once. The second argument is the library's own option; the app passes "".
     */
    public ALocation(Activity activity, String option, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        locate();
    }

    /** Stops locating: answers not yet delivered are dropped. */
    public void deActivate() {
        handler.removeMessages(LOCATED);
        handler.removeMessages(NO_FIX);
    }

    /** Locates again (the app passes null). */
    public void initLocation(Object listener) {
        locate();
    }

    private void locate() {
        Location fix = lastFix(activity);
        if (fix != null) {
            handler.obtainMessage(LOCATED, new AMapLocation(fix)).sendToTarget();
        } else {
            handler.sendEmptyMessage(NO_FIX);
        }
    }

    /** The last known fix from GPS, else from the network provider, else null. */
    static Location lastFix(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return fix;
    }
}
