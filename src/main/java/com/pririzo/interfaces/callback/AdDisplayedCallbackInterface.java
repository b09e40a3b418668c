/*
 * Receives ad display reports per format (rewarded, interstitial, native, banner and splash), each
 * with a source string and a string map of details.
 */
package com.pririzo.interfaces.callback;

import java.util.HashMap;

public interface AdDisplayedCallbackInterface {


    void OnRewards(String source, HashMap<String, String> map);

    void OnInters(String source, HashMap<String, String> map);

    void OnNatives(String source, HashMap<String, String> map);

    void OnBanners(String source, HashMap<String, String> map);

    void OnSplashs(String source, HashMap<String, String> map);
}
