// Stand-in for WeChat's open SDK (billing, app launch, not rebuilt here): WeChat is installed when
// the package com.tencent.mm is on the device; a pay request is logged instead of paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Only logs the request, unlike WeChat's SDK, which passes it to the WeChat app to
                // pay.
                Log.i("WXAPI", "pay appId=" + req.appId + " partnerId=" + req.partnerId + " prepayId=" + req.prepayId
                        + " package=" + req.packageValue + " sign=" + req.sign);
                return isWXAppInstalled();
            }

            @Override
            public boolean openWXApp() {
                if (!isWXAppInstalled()) {
                    return false;
                }
                context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(WECHAT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
