/*
 * Robolectric tests of the app, tracking and payment paths: login with and without the phone
 * permission, the quit dialog, the back key, and the fan-out of tracking and payment calls. The
 * fake union SDK logs under VivoUnionSDK, and fake services record into the static
 * FakeServices.calls, which is cleared before each test. Login checks look only at the union SDK
 * log after onPrivacyAgreed, so each launch's earlier steps do not disturb the expected sequence.
 */
package com.pririzo;

import static com.pririzo.TestApp.fake;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.pririzo.core.AppManager;
import com.pririzo.core.PaymentManager;
import com.pririzo.core.SdkManager;
import com.pririzo.core.TrackManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The union SDK lines a completed login leaves: login with the agreement, then the two
     * real-name steps.
     */
    private static final List<String> LOGIN_TO_REAL_NAME =
            Arrays.asList("login privacyAgreed=true", "getRealNameInfo", "fillRealNameInfo");

    @Before
    public void clearFakes() {
        FakeServices.calls.clear();
    }

    private static List<String> vivoAfterRegister() {
        List<String> log = TestApp.log("VivoUnionSDK");
        // Drops everything up to and including onPrivacyAgreed. When that line is absent, indexOf
        // gives -1, so the slice starts at 0 and returns the whole log.
        return log.subList(log.indexOf("onPrivacyAgreed") + 1, log.size());
    }

    @Test
    public void loginOnFirstOpenAsksForThePhonePermissionThenLogsIn() {
        AppActivity activity = TestApp.launch();
        // On a first open without the permission, Login asks for READ_PHONE_STATE and does not log
        // in yet.
        SdkManager.getInstance().getAppManager().Login(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals(Collections.emptyList(), vivoAfterRegister());
        // The SDK-ready notice reached AppActivity with platform vivo before the permission was
        // answered.
        assertTrue(TestApp.log("HG-AppActivity").contains("notifySdkInit: vivo"));

        // Answering through the activity sends the result down through SdkManager to the app
        // service, which then logs in.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LOGIN_TO_REAL_NAME, vivoAfterRegister());
    }

    @Test
    public void firstOpenPermissionBranch() {
        AppActivity activity = TestApp.launch();
        AppManager app = SdkManager.getInstance().getAppManager();
        app.Login(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // first_open is saved as false as soon as the permission is asked, before any answer.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .getBoolean("first_open", true));

        // A refusal logs in as well.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LOGIN_TO_REAL_NAME, vivoAfterRegister());

        // Later opens don't ask again: login starts at once.
        app.Login(activity);
        // The last request is still the first one, so Login asked nothing new, and the login count
        // rose to 2.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, Collections.frequency(vivoAfterRegister(), "login privacyAgreed=true"));
    }

    @Test
    public void loginWithThePermissionStartsAtOnce() {
        // The permission is granted before launch, so Login makes no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity activity = TestApp.launch();
        SdkManager.getInstance().getAppManager().Login(activity);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(LOGIN_TO_REAL_NAME, vivoAfterRegister());
    }

    @Test
    public void quitAsksInTheExitDialog() {
        AppActivity activity = TestApp.launch();
        AppManager app = SdkManager.getInstance().getAppManager();

        // With an app service, QuitApp shows an exit dialog: the negative button keeps the
        // activity running and the positive button finishes it.
        app.QuitApp(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the dialog click, so any finishing has happened before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        app.QuitApp(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitWithoutAnAppServiceFinishesAtOnce() {
        // Only a tracker is configured, so the app manager has no service and quits at once.
        AppActivity activity = TestApp.launch("{'track':[" + TestApp.CORE_TRACK + "]}");
        SdkManager.getInstance().getAppManager().QuitApp(activity);
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void pressBack(AppActivity activity) {
        // Both down and up are sent, because the activity's default back handling tracks the down
        // and acts on the up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyGoesToTheAppServiceFirst() {
        // VivoApp leaves the key: the activity's own back handling finishes it.
        AppActivity activity = TestApp.launch();
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // An app service that consumes the key keeps the activity running.
        activity = TestApp.launch("{'app':[" + fake("App", "keys", "{}") + "]}");
        pressBack(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void trackingReachesEveryTrackerWithTheAdEventsAndTheSdkReady() throws Exception {
        // Configures the vivo app and ad services, CoreTrack and the fake tracker a; only a
        // records into FakeServices.calls.
        AppActivity activity = TestApp.launch("{'app':[" + TestApp.VIVO_APP + "],'ad':["
                + TestApp.vivoAd("media-1", "reward-1") + "],'track':[" + TestApp.CORE_TRACK + ","
                + fake("Track", "a", "{}") + "]}");
        TrackManager track = SdkManager.getInstance().getTrackManager();
        HashMap<String, String> level = new HashMap<>();
        level.put("lev", "3");

        // The activity's Track goes through TrackManager like the direct calls, and a sees all
        // five calls in call order.
        activity.Track("level", level);
        track.Track("start");
        track.Track("coins", "5");
        track.TrackWithEventToken("buy", "tok");
        track.AddProgressionEvent(1, "w1", "l2", "100");
        assertEquals(Arrays.asList("a.Track(level,{lev=3})", "a.Track(start)", "a.Track(coins,5)",
                "a.TrackWithEventToken(buy,tok)", "a.AddProgressionEvent(1,w1,l2,100)"), FakeServices.calls);

        FakeServices.calls.clear();
        SdkManager.getInstance().onUserAgrees(activity);
        SdkManager.getInstance().getAdManager().showInterstitialAdForTag("", activity);
        SdkManager.getInstance().getAppManager().Login(activity);
        // a saw the interstitial's show and close through its NotifyAdCallback registration, and
        // onSDKInit from the platform init that Login triggers.
        assertEquals(Arrays.asList("a.interstitialWasShowed", "a.interstitialWasClosed", "a.onSDKInit"),
                FakeServices.calls);

        // The map puts tracker a, which answers null, before CoreTrack.
        JSONObject device = new JSONObject(track.GetDeviceInformation());
        // packageName and versionName are keys that YHCore.getDeviceInfo writes; CoreTrack's
        // answer is returned even though a answered null.
        assertEquals("com.pririzo", device.getString("packageName"));
        assertEquals("1.0", device.getString("versionName"));
    }

    @Test
    public void deviceInformationIsNullWhenEveryTrackerAnswersNull() {
        TestApp.launch("{'track':[" + fake("Track", "a", "{}") + "]}");
        // With only a tracker that answers null, the loop ends and null is returned.
        assertNull(SdkManager.getInstance().getTrackManager().GetDeviceInformation());
    }

    @Test
    public void paymentCallsReachEveryConfiguredPaymentService() {
        // The two fake payment services have different types, so neither replaces the other.
        TestApp.launch("{'payment':[" + fake("Payment", "p1", "{}") + "," + fake("Payment", "p2", "{}") + "]}");
        PaymentManager payment = SdkManager.getInstance().getPaymentManager();

        payment.RequestBuy("gems_100");
        payment.SyncNetIapProducts("[\"gems_100\"]");
        payment.ShowAdDebugger();
        // Sorted so the check ignores the order in which PaymentManager visits its services and
        // requires only that each service gets each call once.
        Collections.sort(FakeServices.calls);
        assertEquals(Arrays.asList("p1.RequestBuy(gems_100)", "p1.ShowAdDebugger", "p1.SyncNetIapProducts([\"gems_100\"])",
                "p2.RequestBuy(gems_100)", "p2.ShowAdDebugger", "p2.SyncNetIapProducts([\"gems_100\"])"),
                FakeServices.calls);
    }
}
