// Stand-in for the ShareSDK share service: no share service here, initSDK only records the app key.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;
    private static String appKey;

    public static void initSDK(Context c, String key) {
        context = c;
        appKey = key;
    }
}
