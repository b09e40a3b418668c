/*
 * Connects the app to the vivo game SDK for initialisation, account login, real-name checks and
 * exit. onApplicationCreate initialises the SDK with the stored privacy-consent flag. onCreate
 * keeps the activity and registers the account callback. Login first asks for the phone-state
 * permission on the very first open, then starts the SDK login. A successful login triggers a
 * real-name query, and if the user is not real-named the fill-in dialog opens. onCreate must run
 * before Login, because doLogin and the real-name calls use the activity it stores.
 */
package com.pririzo.vivo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.util.UserData;

public class VivoApp extends BaseAppService {
    private static final String TAG = "HG-VivoApp";
    /**
     * Request code that pairs the phone-state permission request in Login with its result in
     * onRequestPermissionsResult.
     */
    private int REQCODE = 2233;

    /**
     * Set only in onCreate; doLogin, getRealName and realNameShow pass it to the SDK, so it is
     * null if they run before onCreate.
     */
    private Activity mThis;

    @Override
    public void onApplicationCreate(Application application) {
        Log.d(TAG, "onApplicationCreate: ");

        // The consent flag is read once here, at application creation; Login later tells the SDK
        // directly through onPrivacyAgreed.
        boolean isAgree = UserData.getInstance().isAgreement();
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(isAgree);//用户是否已同意隐私政策设置
        VivoUnionSDK.initSdk(application, baseConfig.getAppId(), baseConfig.isDebug(), configInfo);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        mThis = activity;
        // Without this registration, login, logout and cancel results never reach
        // mAccountCallback, and the real-name check never runs.
        VivoUnionSDK.registerAccountCallback(activity, mAccountCallback);
    }


    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String openID, String authToken, String userName) {
            Log.d(TAG, "onVivoAccountLogin: "+openID);
            // Every successful login starts a real-name query; logout and cancel are only logged.
            getRealName();
        }
        @Override
        public void onVivoAccountLogout(int i) {
            Log.d(TAG, "onVivoAccountLogout: "+i);
        }
        @Override
        public void onVivoAccountLoginCancel() {
            Log.d(TAG, "onVivoAccountLoginCancel: ");
        }
    };

    @Override
    public void Login(Activity activity) {
        // Marks privacy as agreed before any login path runs, including the deferred one after the
        // permission dialog.
        VivoUnionSDK.onPrivacyAgreed(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only the first open asks for the permission; later opens without it log in
                // straight away. The flag is cleared and saved right after asking, so a denial is
                // never asked again.
                if(UserData.getInstance().isFirstOpen()) {
                    // Login is deferred here: doLogin runs from onRequestPermissionsResult when
                    // the result for REQCODE arrives.
                    activity.requestPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE}, REQCODE);
                    UserData.getInstance().setFirstOpen(false);
                    UserData.getInstance().writeData();
                }else{
                    Log.d(TAG, "Login: 无权限");
                    doLogin();
                }
            }else{
                Log.d(TAG, "Login: 已有权限");
                doLogin();
            }
        }else{
            doLogin();
        }
        // Runs right after the login or the permission request has started, not after the login
        // finishes; likewise the init notice below.
        super.Login(activity);
        Log.d(TAG, "Login: ");

        AppActivity.appActivity().notifySdkInit("vivo");
    }

    private void doLogin(){
        VivoUnionSDK.login(mThis);
    }

    @Override
    public void QuitApp(final Activity activity) {
        Log.d(TAG, "QuitApp: ");
        // The activity is finished only on confirm; on cancel the app keeps running.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                Log.d(TAG, "onExitCancel: ");
            }

            @Override
            public void onExitConfirm() {
                Log.d(TAG, "onExitConfirm: ");
                activity.finish();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if(requestCode==REQCODE){
            // Granted and denied both lead to doLogin; the result changes only the log line.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.d(TAG, "onRequestPermissionsResult: 用户同意");
                doLogin();
            }else{
                Log.d(TAG, "onRequestPermissionsResult: 拒绝");
                doLogin();
            }
        }
    }

    /**
     * 获取实名信息
     */
    private void getRealName(){
        VivoUnionSDK.getRealNameInfo(mThis, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealname, int age) {
                if(isRealname){
                    Log.d(TAG, "onGetRealNameInfoSucc: 已实名 age:"+age);
                }else{
                    Log.d(TAG, "onGetRealNameInfoSucc: 未实名");
                    //未实名弹实名窗口
                    realNameShow();
                }
            }
            @Override
            public void onGetRealNameInfoFailed() {
                Log.d(TAG, "onGetRealNameInfoFailed: 获取实名信息失败");
            }
        });
    }

    /**
     * 弹出实名制窗口
     */
    private void realNameShow(){
        VivoUnionSDK.fillRealNameInfo(mThis, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int implementResult) {
                // Results are only logged, with meanings given by the messages; a value outside
                // 0–5 matches no case and is ignored.
                switch (implementResult) {
                    case 0:
                        Log.d(TAG, "onRealNameStatus: 成功实名");
                        break;
                    case 1:
                        Log.d(TAG, "onRealNameStatus: 实名制成功");
                        break;
                    case 2:
                        Log.d(TAG, "onRealNameStatus: 实名制失败");
                        break;
                    case 3:
                        Log.d(TAG, "onRealNameStatus: 实名状态未知");
                        break;
                    case 4:
                        Log.d(TAG, "onRealNameStatus: apk版本不支持，请去应用商店更新vivo服务安全插件");
                        break;
                    case 5:
                        Log.d(TAG, "onRealNameStatus: 非vivo手机不支持");
                        break;
                }
            }
        });
    }
}
