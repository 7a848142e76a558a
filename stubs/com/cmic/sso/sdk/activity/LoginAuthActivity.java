// Stand-in for the CMCC sign-in SDK (not had here): its login page.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
