// Stand-in for the Unity engine (not rebuilt here): a message to the game is logged under the tag
// "Unity" as GameObject.Method(message), so that runs and tests see what the game got.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs; Unity calls the method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
