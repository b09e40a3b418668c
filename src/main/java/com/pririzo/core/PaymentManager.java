/*
 * Payment manager that loads one BasePayment per config entry, keyed by type, and passes every
 * purchase, product-sync and debugger request to all loaded payment services. Lifecycle callbacks
 * reach them through BaseManager's list, while creation, consent and SDK-init go through the map.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pririzo.baseservice.BasePayment;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.CommonInterface;
import com.pririzo.interfaces.PaymentInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager extends BaseManager implements PaymentInterface {
    private static final String TAG = "HG-PaymentManager";
    /**
     * A repeated type replaces the earlier map value but the list keeps both, so only list-based
     * lifecycle calls still reach the replaced service.
     */
    private Map<String, BasePayment> paymentMap = new HashMap<>();
    private List<CommonInterface> commonInterfaces = new ArrayList<>();
    @Override
    public void initServiceConfig(ServiceConfig eachConfig) {
        BasePayment basePayment  = loadService(eachConfig.getClassName(),
                BasePayment.class);
        paymentMap.put(eachConfig.getType(),basePayment);
        commonInterfaces.add(basePayment);
        basePayment.initServiceConfig(eachConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onCreate(activity,savedInstanceState);
        }
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        return commonInterfaces;
    }

    @Override
    public void onUserAgrees(Activity activity) {
        // Iterates the map rather than the inherited list, so with distinct types every service is
        // reached once, in HashMap order rather than load order.
        for (BasePayment payment : paymentMap.values()) {
            payment.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onSDKInit(activity);
        }
    }

    @Override
    public void ShowAdDebugger() {
        for (BasePayment payment : paymentMap.values()) {
            payment.ShowAdDebugger();
        }
    }

    @Override
    public void RequestBuy(String productId) {
        // Nothing selects one provider, so each loaded service is asked to buy the same product
        // id.
        for (BasePayment payment : paymentMap.values()) {
            payment.RequestBuy(productId);
        }
    }

    @Override
    public void SyncNetIapProducts(String iapProducts) {

        // The product string is passed as-is to every service.
        for (BasePayment payment : paymentMap.values()) {
            payment.SyncNetIapProducts(iapProducts);
        }
    }
}
