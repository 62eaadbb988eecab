// Stand-in for Vitamio's library loader: the stand-in player runs on Android's own media stack,
// so there are no native libraries to unpack and it is always initialised.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
