/*
 * Default payment service that parses its JSON config into BasePaymentConfig and ignores purchase,
 * product sync and debugger requests until a subclass overrides them.
 */
package com.pririzo.baseservice;

import com.pririzo.config.BasePaymentConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.PaymentInterface;
import com.pririzo.util.GsonLoader;

public class BasePayment  extends BaseService implements PaymentInterface {
    protected BasePaymentConfig basePaymentConfig;
    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        // Must run before subclasses read basePaymentConfig, which stays null until then.
        basePaymentConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(),BasePaymentConfig.class);
    }

    @Override
    public void ShowAdDebugger() {

    }

    @Override
    public void RequestBuy(String productId) {

    }

    @Override
    public void SyncNetIapProducts(String iapProducts) {

    }
}
