/*
 * Provides resource and metadata lookups against the application held by SdkManager, plus dp/px
 * conversion and reflective calls to static methods. Instance methods use the application copied
 * into the singleton on every getInstance call. Static helpers fetch the application afresh each
 * time. Resource ids are resolved by type and name with getIdentifier, which yields 0 when no such
 * resource exists.
 */
package com.pririzo.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import com.pririzo.core.SdkManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RUtil {

    private final static String TAG = "HG-RUtil";

    private static RUtil instance;
    private Application application;

    public static RUtil getInstance() {
        if (instance == null) {
            instance = new RUtil();
        }
        // Refreshed on every call, not just at creation, so a later change to SdkManager's
        // application is picked up.
        instance.application = SdkManager.getInstance().getApplication();
        return instance;
    }


    public  int dpToPx(Activity ctx, int dp) {
        // For example, 16 dp at density 2.0 gives 32 px; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }


    public  int pxToDp(Activity ctx, int px) {
        // density is a float, so the division is floating-point and then rounded up: 45 px at
        // density 2.0 is 22.5, giving 23 dp.
        return (int) Math.ceil(px / ctx.getResources().getDisplayMetrics().density);
    }



    /**
     * Finds a public no-argument static method by name and invokes it with a null receiver. The
     * return value is printed to standard output, showing null for void methods. Lookup and
     * invocation failures propagate to the caller.
     */
    public static void callStaticFunc(String classStr, String method) throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {

        Class c = Class.forName(classStr);
        Method m = c.getMethod(method);
        Object ret = m.invoke(null);
        System.out.println(ret);
    }

    /**
     * Same as above, for a public static method taking a single String.
     */
    public static void callStaticFunc(String classStr, String method, String param) throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {

        Class c = Class.forName(classStr);
        Method m = c.getMethod(method, String.class);
        Object ret = m.invoke(null, param);
        System.out.println(ret);
    }


    /**
     * Any exception, such as an absent meta-data bundle, yields the text "not found!". A key that
     * is missing from the bundle or is not a string yields null instead.
     */
    public String GetMetaString(String key) {
        String channel = "";
        try {
            ApplicationInfo appInfo;
            appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString(key);
        } catch (Exception e) {
            channel = "not found!";
        }
        return channel;
    }


    public String getString(Activity activity, String name) {
        // An unknown name gives id 0, and getString(0) then throws Resources.NotFoundException.
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return activity.getString(id);
    }

    /**
     * Resolves against SdkManager's application rather than an activity, so no activity is needed.
     */
    public static String getString(String resName) {
        Application application = SdkManager.getInstance().getApplication();
        return application.getString(getStringResId(resName));
    }

    public static int getLayoutResId(String resName) {
        return getResId("layout", resName);
    }

    public static int getStringResId(String resName) {
        return getResId("string", resName);
    }

    public static int getDrawableResId(String resName) {
        return getResId("drawable", resName);
    }

    public static int getColorResId(String resName) {
        return getResId("color", resName);
    }

    public static int getIdRes(String resName) {
        return getResId("id", resName);
    }

    public static int getArrayResId(String resName) {
        return getResId("array", resName);
    }

    public static int getStyleResId(String resName) {
        return getResId("style", resName);
    }

    /**
     * Returns 0 when the application's package has no resource of this type and name; the callers
     * above pass the id on unchecked.
     */
    private static int getResId(String resType, String resName) {
        return SdkManager.getInstance().getApplication().getResources().getIdentifier(resName, resType,
                SdkManager.getInstance().getApplication().getPackageName());
    }


}
