/*
 * Checks RUtil's unit conversion, its name-based resource and meta-data lookups, and its
 * reflective static calls against the built app. mark is the target of callStaticFunc: it stores
 * its argument in the static field called, which the test then reads. The second test plants
 * application meta-data through Robolectric's package manager shadow to cover a found key, a
 * missing key and meta-data that was never set.
 */
package com.pririzo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Bundle;

import com.pririzo.AppActivity;
import com.pririzo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RUtilTest {
    /**
     * Written by mark and read back by the test, since the reflective call returns nothing the
     * test keeps.
     */
    static String called;

    public static String mark(String value) {
        called = value;
        return value;
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void convertsAtTheDensityAndLooksUpByName() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RUtil rUtil = RUtil.getInstance();

        // At hdpi the density is 1.5, so 10 dp gives 15 px and 3 px gives exactly 2 dp.
        assertEquals(15, rUtil.dpToPx(activity, 10));
        assertEquals(2, rUtil.pxToDp(activity, 3));
        assertEquals("Game", rUtil.getString(activity, "app_name"));
        assertEquals("Game", RUtil.getString("app_name"));
        assertEquals(R.layout.ad_view, RUtil.getLayoutResId("ad_view"));
        assertEquals(R.id.fl_container_bottom, RUtil.getIdRes("fl_container_bottom"));

        // Finds mark by class name, method name and the string argument; the effect shows only
        // through called.
        RUtil.callStaticFunc(RUtilTest.class.getName(), "mark", "v1");
        assertEquals("v1", called);
    }

    @Test
    public void missingKeysAndNamesAnswerNullOrZero() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Before any meta-data is planted, the lookup answers "not found!" rather than null.
        assertEquals("not found!", RUtil.getInstance().GetMetaString("channel"));

        Bundle metaData = new Bundle();
        metaData.putString("channel", "vivo");
        String packageName = activity.getPackageName();
        // Replaces the installed package's meta-data, so it must come before the lookups that
        // expect "vivo".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData = metaData;
        assertEquals("vivo", RUtil.getInstance().GetMetaString("channel"));
        // Once meta-data is present, a key it lacks gives null, unlike the "not found!" seen when
        // there was none at all.
        assertNull(RUtil.getInstance().GetMetaString("store"));

        // ad_view exists only as a layout, so a drawable lookup by that name gives 0: lookups go
        // by resource type as well as name.
        assertEquals(0, RUtil.getDrawableResId("ad_view"));
        assertEquals(0, RUtil.getColorResId("missing"));
        assertEquals(0, RUtil.getArrayResId("missing"));
        assertEquals(0, RUtil.getStyleResId("missing"));
        assertEquals(0, RUtil.getStringResId("missing"));
        // Looking up the string by context throws, while getStringResId answers 0 for the same
        // missing name.
        assertThrows(Resources.NotFoundException.class, () -> RUtil.getInstance().getString(activity, "missing"));
    }
}
