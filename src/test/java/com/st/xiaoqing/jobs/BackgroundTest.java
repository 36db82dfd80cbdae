/*
 * Robolectric tests that drive the app's background behaviour: a timer service that ticks and
 * stops, a floating timer button service started on window focus, the overlay permission prompts,
 * the recent-apps and reopen broadcasts, the version, session and location checks at start. Each
 * test starts from setUp, which resets the fake backend and BackgroundSupport and registers this
 * instance on the event bus, so onEvent collects every posted MainBeen into mEvents and lastTime
 * can read the newest of a kind. Services built during a test are kept in mServices, and tearDown
 * destroys them before releasing the main activity and lowering the backend's version offer back
 * to 1.
 */
package com.st.xiaoqing.jobs;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.service.ButtonStaticService;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.service.TimeService;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parts no button starts: the timer service, the floating timer button, the
 * recent-apps receiver, the version check, the session check, the GPS prompt and WeChat's
 * callback screen. The pushes are in BackgroundPushTest.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Every MainBeen posted while this instance is registered, in arrival order; lastTime scans it
     * from first to last.
     */
    private final List<MainBeen> mEvents = new ArrayList<>();
    /**
     * Service controllers built by a test; tearDown destroys each one so a service started here
     * does not outlive its test.
     */
    private final List<ServiceController<?>> mServices = new ArrayList<>();
    /**
     * Set by each test that starts the main screen, then passed to BackgroundSupport.release in
     * tearDown.
     */
    private MainActivity mMain;

    /**
     * EventBus calls this only between the register in setUp and the unregister in tearDown.
     */
    @Subscribe
    public void onEvent(MainBeen been) {
        mEvents.add(been);
    }

    @Before
    public void setUp() {
        AppTestSupport.backend();
        BackgroundSupport.reset();
        // From here on, every MainBeen the app posts during the test is recorded.
        EventBusManager.register(this);
    }

    @After
    public void tearDown() {
        // Unregistering comes before the services are destroyed, so nothing posted during their
        // destruction is recorded.
        EventBusManager.unregister(this);
        for (ServiceController<?> service : mServices) {
            service.destroy();
        }
        BackgroundSupport.release(mMain);
        // Version tests raise the offer to 2 or 3; going back to version 1, not forced, means a
        // later start opens no update dialog, as anEqualVersionShowsNothing expects.
        BackendServer.offerVersion(1, false);
    }

    /**
     * Returns the name of the last event whose age equals kind, or null if none arrived; later
     * events overwrite earlier ones, so events (12, "01:01:00") then (12, "01:01:01") give
     * "01:01:01".
     */
    private String lastTime(int kind) {
        String text = null;
        for (MainBeen been : mEvents) {
            if (been.getmAge() == kind) text = been.getmName();
        }
        return text;
    }

    // ---- parking timer ----

    @Test
    public void timerServiceCountsOnFromTheStoredTimeAndStops() {
        mMain = AppTestSupport.startMain();
        // The timer starts with the pause flag stored as false, the state in which the ticks below
        // are expected.
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);
        // Starts from 3,659,000 ms (1 h 0 min 59 s); one second of idling gives 01:01:00, so each
        // tick adds a second before it is formatted.
        ServiceHelp.startTimeService(mMain, 3600000L + 59000L);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start intent, so the service has to be built from that
        // intent and given create and startCommand before it runs.
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class, started).create().startCommand(0, 1);
        mServices.add(service);
        BackgroundSupport.running(TimeService.class);

        // Advancing the main looper by one second lets exactly one tick fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:01:00", lastTime(12));
        assertEquals("01:01:00", lastTime(15));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:01:01", lastTime(12));
        // Each tick also writes the running total back: 3,659,000 + 2 × 1,000 = 3,661,000.
        assertEquals(3600000L + 61000L, ContextUtil.getLongSp("Constant_mAddTime"));
        // The running instance is published in Constant.mTimeIntentService; the identity check
        // shows it is the service built here.
        assertTrue(service.get() == Constant.mTimeIntentService);

        // Stopping also only records an intent; the destroy below is what actually ends the
        // service under Robolectric.
        ServiceHelp.stopTimeService(mMain);
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(TimeService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        mServices.remove(service);
        // Clearing the events first means the null check after two more seconds proves that no
        // tick fired after destroy.
        mEvents.clear();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(lastTime(12));
        // Destroying the service clears the static reference it published.
        assertNull(Constant.mTimeIntentService);
    }

    // ---- floating timer button ----

    private ButtonStaticService focusStartsTheButton() {
        // Window focus makes MainActivity start ButtonStaticService when overlays are allowed; the
        // helper needs mMain already started, builds the service from the recorded intent, keeps
        // it for tearDown and returns the running instance.
        mMain.onWindowFocusChanged(true);
        AppTestSupport.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the floating button service was not started", started);
        assertEquals(ButtonStaticService.class.getName(), started.getComponent().getClassName());
        ServiceController<ButtonStaticService> service = Robolectric.buildService(ButtonStaticService.class, started).create().startCommand(0, 1);
        mServices.add(service);
        AppTestSupport.idle();
        return service.get();
    }

    @Test
    public void focusWithTheOverlayAllowedShowsTheButtonAndATapLogsIn() {
        mMain = AppTestSupport.startMain();
        ButtonStaticService button = focusStartsTheButton();
        assertTrue(button.getCustomeMoveButtonIsShow());
        View window = BackgroundSupport.floatingButton();
        assertNotNull(window.findViewById(R.id.text_time_doing));

        // Clearing the field first means the later non-null check proves that the tap created the
        // dialog.
        Constant.mLoginDialog = null;
        BackgroundSupport.tap(window);
        AppTestSupport.idle();
        assertNotNull(Constant.mLoginDialog);
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    @Test
    public void tapWhileLoggedInLoadsTheCurrentOrder() {
        mMain = AppTestSupport.startMain();
        AppTestSupport.login(mMain, "13800138120");
        BackgroundSupport.order(true);
        ButtonStaticService button = focusStartsTheButton();
        ContextUtil.setBooleanCarParkBooleanSp("save_time_add_pause_present", false);
        BackgroundSupport.tap(BackgroundSupport.floatingButton());
        AppTestSupport.idle();
        // A tap with a logged-in user stores step 292 and the leave label, the same values that
        // inTheLeaveStage presets before focus.
        assertEquals(292, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        assertEquals("我要离场", ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"));
        assertLeaveDialogShowsTheOrder();
        assertFalse(Constant.isClickHistoryTrue);
        assertTrue(button.getCustomeMoveButtonIsShow());

        // the order's timer runs in the leave dialog and on the floating button
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Loading the order starts TimeService; it is built here so that its ticks reach both the
        // dialog and the floating button.
        assertEquals(TimeService.class.getName(), timer.getComponent().getClassName());
        mServices.add(Robolectric.buildService(TimeService.class, timer).create().startCommand(0, 1));
        // Overwriting the stored total with 120,000 ms (2 min) makes the next tick show 00:02:01
        // in both views, so each tick reads the stored value and adds a second.
        ContextUtil.setLongSp("Constant_mAddTime", 120000L);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02:01", Constant.text_time_account.getText().toString());
        assertEquals("00:02:01", ((TextView) BackgroundSupport.floatingButton().findViewById(R.id.text_time_doing)).getText().toString());
    }

    @Test
    public void inTheLeaveStageTheButtonLoadsTheOrderByItself() {
        mMain = AppTestSupport.startMain();
        AppTestSupport.login(mMain, "13800138121");
        BackgroundSupport.order(true);
        // With step 292 stored before focus, the button service loads the order when it starts,
        // without any tap.
        ContextUtil.setIntCarParkIntSp("save_enter_park_state_step", 292);
        focusStartsTheButton();
        assertEquals("我要离场", ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"));
        assertLeaveDialogShowsTheOrder();
    }

    /**
     * Checks that the leave dialog is showing with the order's plate, the leave label and a
     * counter still under one minute.
     */
    private static void assertLeaveDialogShowsTheOrder() {
        assertNotNull(Constant.mLeaveParkDialog);
        assertTrue(Constant.mLeaveParkDialog.isShowing());
        View dialog = Constant.mLeaveParkDialog.getWindow().getDecorView();
        assertEquals("粤B12345", ((TextView) dialog.findViewById(R.id.text_car_numble)).getText().toString());
        assertEquals("我要离场", ((TextView) dialog.findViewById(R.id.button_cout_all)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.text_time_account)).getText().toString().matches("00:00:\\d\\d"));
    }

    @Test
    public void focusWithoutTheOverlayAsksForItAndChecksAgainOnReturn() {
        // The overlay must be denied before the start so that the focus check sees it missing.
        BackgroundSupport.denyOverlay();
        mMain = AppTestSupport.startMain();
        mMain.onWindowFocusChanged(true);
        AppTestSupport.idle();
        // A denied overlay starts no service and opens the prompt dialog instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNotNull(Constant.mDealDialog);
        View dialog = Constant.mDealDialog.getWindow().getDecorView();
        assertEquals("开启在其他应用上层显示\n(部分功能需要开启悬浮窗口)",
                ((TextView) dialog.findViewById(R.id.text_phone_numble)).getText().toString());
        dialog.findViewById(R.id.text_comfirm).performClick();
        // Confirming opens the overlay settings screen for result with request code 12.
        ShadowActivity.IntentForResult settings = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(12, settings.requestCode);

        // The grant is set before the result is delivered; although the result is RESULT_CANCELED,
        // the check runs again on return and now starts the button service.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(mMain).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        AppTestSupport.idle();
        assertNull(Constant.mDealDialog);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ButtonStaticService.class.getName(), started.getComponent().getClassName());
    }

    /** The float-window app-op (24) as the vendor's permission screen leaves it. */
    @Implements(AppOpsManager.class)
    public static class FloatWindowOp {
        /**
         * Mode that the shadow reports for op 24; it is static so the test can change it between
         * the launch and the return.
         */
        static int sMode = AppOpsManager.MODE_ALLOWED;

        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            // Only op 24 reports sMode; every other op is allowed.
            return op == 24 ? sMode : AppOpsManager.MODE_ALLOWED;
        }
    }

    @Test
    @Config(shadows = FloatWindowOp.class)
    public void onAXiaomiTheVendorPermissionScreenIsAskedAndCheckedOnReturn() {
        // With this manufacturer, the prompt shows a different message and uses request code 11
        // instead of 12.
        ShadowBuild.setManufacturer("Xiaomi");
        BackgroundSupport.denyOverlay();
        // Both the standard overlay check and op 24 are denied before the start.
        FloatWindowOp.sMode = AppOpsManager.MODE_IGNORED;
        mMain = AppTestSupport.startMain();
        mMain.onWindowFocusChanged(true);
        AppTestSupport.idle();
        View dialog = Constant.mDealDialog.getWindow().getDecorView();
        assertEquals("请先打开权限管理->开启悬浮窗\n(部分功能需要开启悬浮窗口)",
                ((TextView) dialog.findViewById(R.id.text_phone_numble)).getText().toString());
        dialog.findViewById(R.id.text_comfirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(11, settings.requestCode);

        // Only the app-op is changed before the return, unlike the standard path, which flips
        // canDrawOverlays.
        FloatWindowOp.sMode = AppOpsManager.MODE_ALLOWED;
        shadowOf(mMain).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        AppTestSupport.idle();
        assertNull(Constant.mDealDialog);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ButtonStaticService.class.getName(), started.getComponent().getClassName());
    }

    // ---- recent apps and reopen ----

    @Test
    public void recentAppsHidesTheButtonAndTheReopenBroadcastBringsTheScreenBack() {
        mMain = AppTestSupport.startMain();
        ButtonStaticService button = focusStartsTheButton();
        assertTrue(button.getCustomeMoveButtonIsShow());

        // The recent-apps screen comes to front: the app pauses and its process leaves the front.
        Constant.isWindowsNowToShow = false;
        // With isWindowsNowToShow false and the process out of the front, the close-system-dialogs
        // broadcast with reason recentapps hides the button.
        BackgroundSupport.inBackground();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        AppTestSupport.idle();
        assertFalse(button.getCustomeMoveButtonIsShow());

        // The reopen broadcast starts MainActivity with FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when the start does not come from an activity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("activity_broadcast_receiver"));
        AppTestSupport.idle();
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // ---- version check ----

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndDownloadsInTheBackground() {
        // Offer 2, not forced, is above the installed 1, so the normal dialog opens at start.
        BackendServer.offerVersion(2, false);
        mMain = AppTestSupport.startMain();
        assertNotNull(Constant.mUpdateNormalDialog);
        assertTrue(Constant.mUpdateNormalDialog.isShowing());
        View dialog = Constant.mUpdateNormalDialog.getWindow().getDecorView();
        assertEquals("1.修复已知问题\n2.优化停车体验", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        AppTestSupport.idle();
        assertNull(Constant.mUpdateNormalDialog);
        // Update closes the dialog, shows a toast and enqueues a download under Constant.mTaskId,
        // whose file name carries the offered version.
        assertEquals("已在后台下载\n完毕后会提示安装", AppTestSupport.toast());
        assertNotNull(BackgroundSupport.download(Constant.mTaskId));
        assertTrue(BackgroundSupport.download(Constant.mTaskId).endsWith("/files/xiaoqing_2.apk"));
    }

    @Test
    public void laterClosesTheNormalUpdateDialog() {
        BackendServer.offerVersion(2, false);
        mMain = AppTestSupport.startMain();
        // The cancel button also clears the static dialog field.
        Constant.mUpdateNormalDialog.getWindow().getDecorView().findViewById(R.id.btn_cancle).performClick();
        assertNull(Constant.mUpdateNormalDialog);
    }

    @Test
    public void aForcedVersionDownloadsWithProgressThenInstalls() {
        BackendServer.offerVersion(3, true);
        mMain = AppTestSupport.startMain();
        assertNotNull(Constant.mUpdateForceDialog);
        assertTrue(Constant.mUpdateForceDialog.isShowing());
        View dialog = Constant.mUpdateForceDialog.getWindow().getDecorView();
        dialog.findViewById(R.id.btn_update).performClick();
        // The progress row is visible right after the tap: a forced update downloads inside the
        // dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearlayout_progress).getVisibility());
        // The download finishes asynchronously, so the test polls until the install activity start
        // has been recorded.
        BackgroundSupport.waitFor(new BackgroundSupport.Check() {
            @Override
            public boolean done() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the install intent is sent, the button shows its update label again.
        assertEquals("立即升级", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
    }

    @Test
    public void anEqualVersionShowsNothing() {
        // Version 1 equals the installed one, so even a forced offer opens neither dialog.
        BackendServer.offerVersion(1, true);
        mMain = AppTestSupport.startMain();
        assertNull(Constant.mUpdateNormalDialog);
        assertNull(Constant.mUpdateForceDialog);
    }

    // ---- session check ----

    @Test
    public void anExpiredSessionLogsOutAtStart() {
        mMain = AppTestSupport.startMain();
        AppTestSupport.login(mMain, "13800138122");
        // The session is expired at the backend, then the main screen restarts so that the
        // start-up session check runs.
        BackendServer.expireSession("13800138122");
        BackgroundSupport.release(mMain);
        mMain = AppTestSupport.startMain();
        assertFalse(SaveAutoLoginSp.shouldAutoLogin());
        assertNotNull(Constant.mTonkenOutDialog);
        assertTrue(Constant.mTonkenOutDialog.isShowing());
        View dialog = Constant.mTonkenOutDialog.getWindow().getDecorView();
        assertEquals("账号已过期\n请重新登录", ((TextView) dialog.findViewById(R.id.text_phone_numble)).getText().toString());
        // Confirming starts an activity carrying the exit_setting extra.
        dialog.findViewById(R.id.text_comfirm).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("exit_setting", home.getStringExtra("exit_setting"));
    }

    @Test
    public void aValidSessionChangesNothing() {
        mMain = AppTestSupport.startMain();
        // A restart after a normal login keeps the auto-login flag, the phone number and no expiry
        // dialog.
        AppTestSupport.login(mMain, "13800138123");
        BackgroundSupport.release(mMain);
        mMain = AppTestSupport.startMain();
        assertTrue(SaveAutoLoginSp.shouldAutoLogin());
        assertEquals("13800138123", UserInfoSp.getCurrentPhone());
        assertNull(Constant.mTonkenOutDialog);
    }

    // ---- GPS prompt ----

    @Test
    public void locationOffAsksToOpenTheSettings() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider are disabled before the start.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        mMain = AppTestSupport.startMain();
        assertNotNull(Constant.mExitDialog);
        View dialog = Constant.mExitDialog.getWindow().getDecorView();
        assertEquals("请打开GPS或网络定位", ((TextView) dialog.findViewById(R.id.text_phone_numble)).getText().toString());
        dialog.findViewById(R.id.text_comfirm).performClick();
        Intent settings = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void locationOnAsksNothing() {
        // The default providers leave the location prompt closed.
        mMain = AppTestSupport.startMain();
        assertNull(Constant.mExitDialog);
    }
}
