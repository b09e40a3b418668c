/*
 * Common lifecycle fan-out for the managers: each lifecycle, permission and activity-result
 * callback asks the subclass for its list of services and forwards the call to each in list order.
 * A null list turns every callback into a no-op. onCreate and onApplicationCreate are not
 * forwarded here, so they keep BaseService's empty defaults unless a manager overrides them, as
 * each manager shown here does.
 */
package com.pririzo.core;

import android.app.Activity;
import android.content.Intent;

import com.pririzo.baseservice.BaseService;
import com.pririzo.interfaces.CommonInterface;

import java.util.List;

public abstract class BaseManager extends BaseService implements CommonInterface{

    @Override
    public void onStart(Activity activity) {
        // The list is fetched on every call, so services registered later are included in later
        // callbacks.
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        // This check lets a subclass opt out of forwarding by returning null.
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onDestroy(activity);
        }
    }

    /**
     * The same request code, result code and Intent go to every service, so each service sees
     * every result, including ones started by another service.
     */
    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent intent) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onActivityResult(activity,requestCode,resultCode,intent);
        }
    }

    /**
     * Managers that override this, such as AdManager and PaymentManager, replace the list-based
     * forwarding.
     */
    @Override
    public void onUserAgrees(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onSDKInit(activity);
        }
    }

    @Override
    public void doDealRealNameVerified(Activity activity) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.doDealRealNameVerified(activity);
        }
    }

    /**
     * Permission results are likewise passed to all services, whichever one asked.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<CommonInterface> commonInterfaceList = commonInterfaces();
        if(commonInterfaceList == null){
            return;
        }
        for (CommonInterface commonInterface : commonInterfaceList) {
            commonInterface.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }



    /**
     * Subclasses return the services that should receive lifecycle callbacks, in the order they
     * should get them, or null for none. An exception thrown by one service ends the loop, so
     * later services in the list miss that callback.
     */
    protected abstract List<CommonInterface> commonInterfaces();
}
