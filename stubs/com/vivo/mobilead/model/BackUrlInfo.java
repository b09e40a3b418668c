/*
 * Stand-in for the vivo ad SDK's back link: the stand-in opens no link, so it keeps none.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String buttonName) {
    }
}
