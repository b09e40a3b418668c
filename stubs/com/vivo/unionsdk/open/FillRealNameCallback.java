/*
 * Stand-in for the vivo account SDK's real-name window callback (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {

    void onRealNameStatus(int implementResult);
}
