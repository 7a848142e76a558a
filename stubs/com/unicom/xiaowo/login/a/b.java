// Stand-in for the CUCC sign-in SDK's encoder (not had here): the Base64 of the bytes.
package com.unicom.xiaowo.login.a;

import android.util.Base64;

public class b {
    public static String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
