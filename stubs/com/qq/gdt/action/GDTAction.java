// Stand-in for GDT's ad action SDK (not rebuilt here): an action is logged.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String action) {
        Log.i("GDTAction", "logAction " + action);
    }
}
