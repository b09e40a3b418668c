/*
 * Adds purchase by product id and product syncing from JSON to the shared hooks.
 */
package com.pririzo.interfaces;

public interface PaymentInterface extends CommonInterface {

    void RequestBuy(String pId);

    void SyncNetIapProducts(String productsJson);

    void ShowAdDebugger();
}
