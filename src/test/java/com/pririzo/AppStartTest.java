/*
 * Starts the app with its shipped config and checks what it logs: which services load, how the
 * vivo union SDK is initialised and which names NotifyAdCallback registers. It then checks that
 * hiding the banner through SdkManager's ad manager hides the bottom container.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pririzo.core.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchLoadsEachConfiguredServiceThroughItsManager() {
        AppActivity activity = TestApp.launch();

        // assertEquals on lists compares order too, so the services must load in exactly this
        // sequence.
        assertEquals(Arrays.asList("loadService com.pririzo.vivo.VivoApp",
                "loadService com.pririzo.vivoAd.VivoAdService", "loadService com.pririzo.oaid.CoreTrack"),
                TestApp.log("HG-BaseService"));
        assertTrue(TestApp.log("VivoUnionSDK").contains("initSdk appId=105550001 debug=true passPrivacy=false"));
        assertEquals(Arrays.asList("register: unity", "register: coreTrack"), TestApp.log("HG-NotifyAdCallback"));
        // VivoAdService found the banner container: hiding the banner hides it.
        View container = activity.findViewById(R.id.fl_container_bottom);
        assertEquals(View.VISIBLE, container.getVisibility());
        SdkManager.getInstance().getAdManager().hideBanner(activity);
        assertEquals(View.GONE, container.getVisibility());
    }
}
