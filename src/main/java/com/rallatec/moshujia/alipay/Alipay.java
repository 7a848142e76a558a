/*
 * Bridges a Unity game to payment, account and login SDKs: it starts Alipay and WeChat payments,
 * fetches pay info from a server, runs an authorize, token, open id chain through BfcAccountAuth,
 * and drives Umeng one-key phone login. Asynchronous outcomes go back to Unity through
 * UnityPlayer.UnitySendMessage, while the synchronous methods return strings or booleans. Alipay
 * stores productid for mHandler to report. onekeyLogin creates umVerifyHelper, which
 * configLoginTokenLand and the token listener use. The static bfcAccountAuth built in BBKLogin
 * must exist before BBKaccessToken or BBKOpenId run.
 */
package com.rallatec.moshujia.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.gardebex.bfc.account.auth.client.BfcAccountAuth;
import com.gardebex.bfc.account.auth.client.request.AuthorizeRequest;
import com.gardebex.bfc.account.auth.client.request.OpenIdRequest;
import com.gardebex.bfc.account.auth.client.request.TokenRequest;
import com.gardebex.bfc.account.auth.client.response.AuthorizeResponse;
import com.gardebex.bfc.account.auth.client.response.OpenIdResponse;
import com.gardebex.bfc.account.auth.client.response.RefreshTokenResponse;
import com.gardebex.bfc.account.auth.client.response.Response;
import com.gardebex.bfc.account.auth.client.response.TokenResponse;
import com.gardebex.bfc.account.auth.client.response.UserInfoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.gdt.action.GDTAction;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Alipay {

    /**
     * Tag set on the Message that the pay thread posts; handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private int mOldScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * Written by Alipay() and read later on the handler thread when a payment succeeds; a second
     * call before the first finishes replaces it, so the report carries the latest order string.
     */
    private String productid;
    private UMVerifyHelper umVerifyHelper;
    private UMTokenResultListener mTokenListener;
    /**
     * Static, so every instance shares one client; BBKaccessToken and BBKOpenId dereference it, so
     * calling them before BBKLogin throws NullPointerException.
     */
    private static BfcAccountAuth bfcAccountAuth;
    private IWXAPI api;
    /**
     * Delivers the order string to the PayResult method of the Unity object MainCamera.
     */
    public void PayResultToUnity(String productid){

        UnityPlayer.UnitySendMessage("MainCamera","PayResult",productid);
    }
    /**
     * Sends a blocking form POST with a freshly generated order_sn and the given pay_type, and
     * returns data.payinfo from the JSON reply. Because it does network I/O on the calling thread,
     * Android requires a background thread. A non-200 status leaves strResult empty, and new
     * JSONObject("") throws JSONException, so failures reach the caller as exceptions.
     */
    public String getReultForHttpPost(String paytype ) throws ClientProtocolException, IOException, JSONException{

        String strResult = "";
        String url = "http://api.vendor.example/pay/pay/pay_order";       //指定URL
        HttpPost request = new HttpPost(url);           // 创建HttpPost对象
        List<NameValuePair> params = new ArrayList<NameValuePair>();  //如果传递参数较多，可以对传递的参数进行封装
        params.add(new BasicNameValuePair("order_sn",getOutTradeNo() ));            //添加要传递的参数
        params.add(new BasicNameValuePair("pay_type", paytype));
        request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        //设置字符集
        HttpResponse response = new DefaultHttpClient().execute(request);
        //发送请求并获取返回数据，使用的是HTTPClient对象
        if (response.getStatusLine().getStatusCode() == 200) {   //判断是否请求成功
            strResult = EntityUtils.toString(response.getEntity(), "UTF-8");  //获取返回的数据
        }
        JSONObject jsonObj = new JSONObject(strResult);
        JSONObject dataJsonObj = jsonObj.getJSONObject("data");
        return dataJsonObj.getString("payinfo");
    }
    /**
     * Joins the ten-digit MMddHHmmss time with a random int, then keeps the first 15 characters:
     * time 0315142530 with random -123456789 gives 0315142530-1234. A non-negative random value
     * below 10000 leaves the string under 15 characters, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    private String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }
    /**
     * Returns the manifest Channel metadata in place of the passed strInfo. The argument comes
     * back unchanged only if the lookup throws NameNotFoundException, and the result is null if
     * the key is absent; onAppStart runs after the lookup either way.
     */
    public String initUmeng(Activity activity,String strInfo) {
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            strInfo = appInfo.metaData.getString("Channel");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PushAgent.getInstance(activity).onAppStart();
         return  strInfo;
    }

    public void loginAction(Activity activity) {

        GDTAction.logAction("REGISTER");

    }



    /**
     * Second step: exchanges a code for an access token. The reply arrives in callBack as type 2
     * and reaches Unity as SendBBKToken.
     */
    public void BBKaccessToken(Activity activity,String qrCode){

        bfcAccountAuth.enqueue(activity, new TokenRequest.Builder()
                .setClientId("")
                .setClientKey("")
                .setClientKeyArgument("")
                .setCode(qrCode)
                .build(activity));
    }
    /**
     * Third step: queries ids with the access token. callBack handles the reply as type 4 and
     * sends the union id, not an open id, to Unity as SendBBKOpenId.
     */
    public void BBKOpenId(Activity activity,String accessToken){
        bfcAccountAuth.enqueue(activity, new OpenIdRequest.Builder()
                .setClientId("")
                .setClientKey("")
                .setClientKeyArgument("")
                .setAccessToken(accessToken)
                .build(activity));
    }

    /**
     * First step. Any earlier client is unbound before a new one replaces it. The new service is
     * bound with callBack, which receives this authorize reply as type 1 and sends its code to
     * Unity as SendBBKCode.
     */
    public void BBKLogin(Activity activity) {

        if (bfcAccountAuth != null) {
            bfcAccountAuth.unBindService(activity.getApplicationContext());
        }
        bfcAccountAuth = new BfcAccountAuth.Builder()
                .setDebug(true)
                .setDebugUrl(false)
                .build(activity);

        bfcAccountAuth.bindService(activity.getApplicationContext(), callBack, connectionListener);

        bfcAccountAuth.enqueue(activity, new AuthorizeRequest.Builder()
                .setClientId("")
                .setClientKey("")
                .setClientKeyArgument("")
                .setScope("USER_INFO_GRADE")
                .setState("magicmaths")
                .build(activity));
    }
    /**
     * Dispatches replies by requestType. A null or empty resJson, or any reply whose isSuccess is
     * false, is dropped without telling Unity. Types 3 and 5 forward nothing.
     */
    private final  BfcAccountAuth.CallBack callBack = new BfcAccountAuth.CallBack() {
        /**
         * @param requestType type of the request that was answered.
         * @param reqJson     BfcAccountAuth's request json object.
         * @param resJson     the response json object.
         */
        @Override
        public void onResponse(int requestType, String reqJson, String resJson) {
            if (!TextUtils.isEmpty(resJson)) {
                switch (requestType) {
                    case 1: //权限请求返回响应

                        // The anonymous TypeToken subclass keeps the generic argument at runtime
                        // so Gson builds AuthorizeResponse as data; types 3 and 5 pass the raw
                        // Response class and get no such typing.
                        Type nBeanTypeGetCode = new TypeToken<Response<AuthorizeResponse>>() {
                        }.getType();

                        Response<AuthorizeResponse> authorizeResponse = new Gson().fromJson(resJson, nBeanTypeGetCode);
                        if (authorizeResponse.isSuccess()) {
                            String strCode = authorizeResponse.getData().getCode();
                            UnityPlayer.UnitySendMessage("ShareSDK","SendBBKCode",strCode);
                        }
                        break;
                    case 2: //accessToken请求返回响应

                        Type nBeanTypeGetToken = new TypeToken<Response<TokenResponse>>() {
                        }.getType();
                        Response<TokenResponse> tokenResponse = new Gson().fromJson(resJson, nBeanTypeGetToken);

                        if (tokenResponse.isSuccess()) {
                            String strToken = tokenResponse.getData().getAccessToken();
                            UnityPlayer.UnitySendMessage("ShareSDK","SendBBKToken",strToken);
                        }
                        break;
                    case 3: //刷新accessToken请求返回响应
                        Response<RefreshTokenResponse> refTokenResponse = new Gson().fromJson(resJson, Response.class);
                        refTokenResponse.isSuccess();
                        break;
                    case 4: //openid请求返回响应
                        Type nBeanTypeGetOpenId = new TypeToken<Response<OpenIdResponse>>() {
                        }.getType();
                        Response<OpenIdResponse> openIdResponse = new Gson().fromJson(resJson, nBeanTypeGetOpenId);

                        if (openIdResponse.isSuccess()) {
                            String strOpenID = openIdResponse.getData().getUnionId();
                            UnityPlayer.UnitySendMessage("ShareSDK","SendBBKOpenId",strOpenID);
                        }
                        break;
                    case 5:   //用户信息请求返回响应
                        Response<UserInfoResponse> userInfo = new Gson().fromJson(resJson, Response.class);
                        userInfo.isSuccess();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    private  BfcAccountAuth.ConnectionListener connectionListener = new BfcAccountAuth.ConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }
    };
    /**
     * Records orderInfo as productid, runs the blocking payV2 call on a new thread, and returns
     * orderInfo at once, before any result exists; the outcome reaches Unity only through
     * mHandler.
     */
    public String Alipay(final Activity activity, String orderInfo){
        this.productid =orderInfo;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map from the pay thread to the thread mHandler is bound to,
                // where productid is read.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        return orderInfo;

    }
    /**
     * The no-argument Handler constructor binds to the looper of the thread creating this Alipay
     * instance, so the instance must be built on a Looper thread such as the main thread, or
     * construction throws RuntimeException.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any status other than 9000 falls through without a message, so Unity
                        // hears only of successful payments.
                        PayResultToUnity(productid );
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };


    /**
     * Starts a WeChat payment from server-provided JSON and returns a message string. It returns
     * an empty string when WeChat is missing or the request was sent, retmsg when the JSON has a
     * retcode, and the exception text when parsing fails. sendReq only hands the request to
     * WeChat, so an empty return does not mean the payment succeeded.
     */
    public String Wxpay(Activity activity,String jsonstr){

        String strResult = "";
        // A new API object is created and registered on every call, replacing the field shared
        // with Openwx.
        api = WXAPIFactory.createWXAPI(activity, "");
        api.registerApp("");
        if (!api.isWXAppInstalled()) {
             strResult = "";
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return strResult;
        }
        else {
            try {
                final JSONObject json = new JSONObject(jsonstr);
                // Any reply with a retcode key is treated as an error: its retmsg is logged and
                // returned, and no payment starts.
                if (null == json || json.has("retcode")) {
                    Log.d("PAY_GET", "" + json.getString("retmsg"));
                    strResult ="" + json.getString("retmsg");

                } else {
                    PayReq req = new PayReq();
                    // Each getString throws JSONException for a missing key, which the catch below
                    // turns into the returned message.
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    req.extData = "app data";
                    api.sendReq(req);
                    strResult = "";
                }

            } catch (Exception e) {

                strResult = "" + e.getMessage();
                Log.e("PAY_GET", "" + e.getMessage());
            }
        }
        return strResult;
    }
    public String getRegistrationId(Activity activity){
        return PushAgent.getInstance(activity).getRegistrationId();
    }


    /**
     * Applies the login page layout to umVerifyHelper, so onekeyLogin must have created it first;
     * previously added register views are removed before the new config goes in.
     */
    private void configLoginTokenLand(Activity activity) {
        umVerifyHelper.removeAuthRegisterViewConfig();
        int authOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // On Android 8.0 only, the old orientation is saved and the calling activity takes the
        // landscape lock, while the auth page uses SCREEN_ORIENTATION_BEHIND to follow it. On
        // other levels the auth page itself requests sensor landscape.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            mOldScreenOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            authOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        UMAuthUIConfig.Builder configBuilder = new UMAuthUIConfig.Builder();
        // Color.alpha(0) reads the alpha byte of 0 and returns 0, which as a color int is fully
        // transparent, so the nav bar color and the web nav text color passed below are both
        // transparent.
        configBuilder.setAppPrivacyOne("","http://www.vendor.example/agreement.html")
                .setAppPrivacyColor(Color.GRAY, Color.rgb(245, 185, 68))
                .setPrivacyState(true)
                //设置隐私条款的前缀
                .setPrivacyBefore("")

                .setSwitchAccText("")
                .setSwitchOffsetY_B(55)
                .setSwitchAccTextColor(Color.rgb(109,181,249))
                .setSloganHidden(true)
                .setWebNavColor(Color.rgb(250,250,250))
                .setWebNavTextColor(Color.alpha(0))
                .setNavColor(Color.alpha(0))
                .setNavText("")
                .setNavReturnImgPath("back")
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setStatusBarHidden(true)
                .setCheckboxHidden(true)
                .setLogoHidden(true)
                .setLogoOffsetY(55)
                .setLogoImgPath("phone")
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setNumFieldOffsetY(120)
                .setLogBtnText("")
                .setLogBtnTextColor(Color.rgb(233,132,50))
                .setLogBtnOffsetY(166)
                .setLogBtnTextSize(20)
                .setPrivacyMargin(115)
                .setLogBtnWidth(200)
                .setLogBtnBackgroundPath("log_btn_background")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("")
                .setVendorPrivacySuffix("")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(authOrientation);
        umVerifyHelper.setAuthUIConfig(configBuilder.create());

    }

    /**
     * Recreates and registers the WeChat API object, then returns whether openWXApp launched
     * WeChat.
     */
    public boolean Openwx(Activity activity){

        api = WXAPIFactory.createWXAPI(activity, "");
        api.registerApp("");
        return api.openWXApp();
    }
    /**
     * Returns false, without showing a page, when checkEnvAvailable fails. A true result only
     * means the token request started; the token or the fallback reaches Unity later through
     * mTokenListener.
     */
    public boolean onekeyLogin(final Activity activity){


        mTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // Moves onto the activity's UI thread before touching the login page or sending to
                // Unity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMTokenRet tokenRet = null;
                        try {
                            // A reply that fastjson cannot parse sends loginpage to Unity and
                            // stops here.
                            tokenRet = JSON.parseObject(s, UMTokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 唤起手机号登录
                            UnityPlayer.UnitySendMessage("ShareSDK","SendMessage","loginpage");
                            return;
                        }
                        // Only a null result or an empty code falls back to loginpage; any other
                        // code takes the token path, closing the login page before sending
                        // SendToken.
                        if (tokenRet == null || "".equals(tokenRet.getCode())) {

                            UnityPlayer.UnitySendMessage("ShareSDK","SendMessage","loginpage");
                        } else {
                            String token = tokenRet.getToken();
                            String random = "";
                            String tokenMessage = token + " " + random;
                            umVerifyHelper.quitLoginPage();
                            UnityPlayer.UnitySendMessage("ShareSDK","SendToken",tokenMessage);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the loading indicator and the login page before sending loginpage
                        // to Unity.
                        umVerifyHelper.hideLoginLoading();
                        umVerifyHelper.quitLoginPage();
                        // 唤起手机号登录
                        UnityPlayer.UnitySendMessage("ShareSDK","SendMessage","loginpage");
                    }
                });
            }
        };
        // The listener must exist before getInstance takes it; it is set again through
        // setAuthListener.
        umVerifyHelper = UMVerifyHelper.getInstance(activity, mTokenListener);
        umVerifyHelper.setAuthSDKInfo("");
        umVerifyHelper.setAuthListener(mTokenListener);
        if (!umVerifyHelper.checkEnvAvailable()) {
            return  false ;
        }
        configLoginTokenLand(activity);
        umVerifyHelper.getLoginToken(activity, 5000);
        return  true;

    }


}
