// Stand-in for ShareSDK's Alipay share callback (not rebuilt here): takes the Alipay app's intent
// and closes.
package cn.sharesdk.alipay.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AlipayHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareSDK", "Alipay share callback " + getIntent());
        finish();
    }
}
