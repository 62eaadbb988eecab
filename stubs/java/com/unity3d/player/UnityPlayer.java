// Stand-in for the Unity engine's UnityPlayer: a plain view (no engine, no scene renders here);
// every UnitySendMessage call is kept in `messages` as {gameObject, method, arg}.
package com.unity3d.player;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends View {

    public static List<String[]> messages = new ArrayList<String[]>();

    UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unity calls the named method on the named GameObject in the running scene; this stub only
     * appends the triple to messages.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        messages.add(new String[]{gameObject, method, arg});
    }
}
