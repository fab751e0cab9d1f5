/*
 * Wires Umeng analytics into an Android app. InitApplication must run first, because Init reads
 * shared preferences and signs in through Umeng. Init then picks a user ID for the activity and
 * signs that profile in. Exit signs the profile off and tells Umeng the process is ending. A
 * lazily created shared instance holds the activity.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

public class YMSdkUtils {

    private Activity activity;
    private static String appKey="YOUR_UMENG_APPKEY";
    private static String channel="UM_UC";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static YMSdkUtils ymSdkUtils;
    private  final static String USER_DATA="USER_DATA";
    public YMSdkUtils() {
    }
    public static YMSdkUtils getInstance(){
        if(ymSdkUtils==null){
            ymSdkUtils=new YMSdkUtils();
        }
        return ymSdkUtils;
    }

    public  static void Init(Activity mActivity){
        getInstance().init(mActivity);
    }

    private void init(Activity mActivity){
        activity=mActivity;
        // The device ID is preferred; a null result falls back to the stored ID.
        String userId=getImei();

        if(userId==null){
            userId= SharedPreferencesUtils.getStringData(USER_DATA);
            // An empty stored value means no ID exists yet; the random UUID is saved so later
            // launches reuse it.
            if(userId.equals("")){
                userId=String.valueOf(UUID.randomUUID());
                SharedPreferencesUtils.setStringData(USER_DATA,userId);
            }
        }

        //统计注册
        MobclickAgent.onProfileSignIn(userId);
    }

    private String getImei() {
        TelephonyManager TelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
         // Without phone-state permission getDeviceId throws SecurityException, and returning null
         // triggers the stored-ID fallback.
         try { return TelephonyMgr.getDeviceId(); } catch (SecurityException e) { return null; }
    }

    public static void Exit(Activity activity) {
        //统计游戏本次运行中的退出。
        MobclickAgent.onProfileSignOff();
        MobclickAgent.onKillProcess(activity);
    }

    public static void InitApplication(Application app){
        // Must run before Init, which reads and writes these preferences.
        SharedPreferencesUtils.initSharedPreferences(app);
        UMConfigure.init(app, appKey,channel, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);

    }
}
