/*
 * Stand-in for the vivo account SDK's real-name check callback (see VivoUnionSDK).
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {

    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
