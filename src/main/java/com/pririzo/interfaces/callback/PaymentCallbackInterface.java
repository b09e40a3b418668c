/*
 * Reports a transaction's outcome: completion with no data, or failure with a reason.
 */
package com.pririzo.interfaces.callback;

public interface PaymentCallbackInterface {

    void completeTransaction();

    void failedTransaction(String reason);

}
