/*
 * Stand-in for the vivo ad SDK's privacy controller: which device facts the SDK may read. By default
 * it may read none.
 */
package com.vivo.mobilead.model;

public abstract class VCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    public VLocation getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }
}
