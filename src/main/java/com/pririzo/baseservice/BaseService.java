/*
 * Root of every service and manager. It gives each lifecycle and platform callback an empty
 * default, so subclasses override only what they need, and it can create a service object by class
 * name through reflection.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pririzo.interfaces.ServiceInterface;

public abstract class BaseService implements ServiceInterface{
    private static final String TAG = "HG-BaseService";

    /**
     * Loads className with the loader of the runtime subclass and calls its public no-argument
     * constructor. On a missing class or a failed instantiation it logs, prints the trace and
     * returns null, so callers get null rather than an exception. The cast to T is unchecked under
     * erasure, so a class of the wrong type fails only where the result is used as T.
     */
    protected <T> T loadService(String className,Class<T> classType) {
        Log.d(TAG,"loadService " + className);
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> clazz = classLoader.loadClass(className);
            if(clazz == null) {
                Log.e(TAG,className + " loadService fail");
                return null;
            }
            return (T) clazz.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e(TAG,className + " loadService fail");
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }


    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onUserAgrees(final Activity activity) {

    }

    @Override
    public void onSDKInit(Activity activity) {

    }

    @Override
    public void doDealRealNameVerified(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }
}
