/*
 * Sends push broadcasts to the app's receiver and checks what each payload does to the main
 * screen, the saved parking state and the shared dialogs in Constant. setUp clears dialogs a
 * previous test left behind, registers this test on the event bus so every MainBeen posted is
 * collected, and builds the main screen; tearDown unregisters both. The parking tests first use
 * reserved to log in and bring an order to step 291, then push the entry, fee or expiry payloads
 * and read the steps and dialogs that follow.
 */
package com.st.xiaoqing.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.FeedBackActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.UpDateShareActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.service.TimeService;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pushes the car park's server sends: each kind is a broadcast with the JPush
 * stand-in's action and extras, sent to the manifest's my_receiver.JiGuangReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPushTest {

    /**
     * Filled by onEvent on the posting thread; posted searches it by getmAge and getmName.
     */
    private final List<MainBeen> mEvents = new ArrayList<>();
    /**
     * Kept so a test can hand a new intent to this same main screen through newIntent.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    @Subscribe
    public void onEvent(MainBeen been) {
        mEvents.add(been);
    }

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // Constant's dialogs are static, so one left from an earlier test in the same JVM would
        // break checks such as assertNull(Constant.mTonkenOutDialog).
        BackgroundSupport.reset();
        EventBusManager.register(this);
        SaveFirstInstallSp.setNotFirstInstall();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        AppTestSupport.idle();
    }

    @After
    public void tearDown() {
        EventBusManager.unregister(this);
        // The main screen is never destroyed here, so it is unregistered by hand; otherwise it
        // would still receive events posted in the next test.
        BackgroundSupport.release(mMain);
    }

    private static void push(String action, String extra, String alert) {
        Intent intent = new Intent(action);
        // Each extra is added only when given, so the one-argument form sends a payload with no
        // alert.
        if (extra != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        if (alert != null) intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        // idle runs the receiver's work and any HTTP calls it starts, so checks after push see the
        // finished result.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppTestSupport.idle();
    }

    private static void push(String extra) {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extra, null);
    }

    private boolean posted(int kind, String name) {
        for (MainBeen been : mEvents) {
            // Both the kind and the exact name must match; the logout and red-dot tests look for
            // an empty name.
            if (been.getmAge() == kind && been.getmName().equals(name)) return true;
        }
        return false;
    }

    /** Logged in with a reserved space and the car on the way (the order flow's state, step 291). */
    private int reserved(String phone) {
        AppTestSupport.login(mMain, phone);
        // false: the order is placed but the car is not through the barrier, which is what the
        // app's fetch below turns into step 291.
        int orderId = BackgroundSupport.order(false);
        HistoryOrder.getNoPayOrderDetail(mMain, UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(), false, false);
        AppTestSupport.idle();
        assertEquals(291, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        // The dialog the fetch may open is cancelled and started services are cleared, so later
        // checks see only what a push starts.
        if (Constant.mEnterParkDialog != null) Constant.mEnterParkDialog.cancel();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return orderId;
    }

    // ---- the car reached the barrier ----

    @Test
    public void arrivalOnTheMainScreenShowsHomeAndTheParkPosition() {
        reserved("13800138130");
        mMain.findViewById(R.id.viewpager_map).performClick();
        // An entry_time payload moves the saved step from 291 to 292 and changes the saved button
        // label.
        push("{\"entry_time\":\"2026-12-16 12:00:00\"}");
        assertEquals(292, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        assertEquals("我要离场", ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"));
        assertEquals(0, ((ViewPager) mMain.findViewById(R.id.mViewPager)).getCurrentItem());
        // showParkPosition: the parked state with the timer running
        assertEquals(1, ContextUtil.getIntCarParkIntSp("save_car_account_type"));
        // reserved cleared the started services, so the next one is the timer service this push
        // started.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService.class.getName(), timer.getComponent().getClassName());

        // the same push again changes nothing
        ContextUtil.setStringCarParkStringSp("save_enter_or_leave_park_name", "x");
        push("{\"entry_time\":\"2026-12-16 12:00:00\"}");
        assertEquals("x", ContextUtil.getStringCarParkStringSp("save_enter_or_leave_park_name"));
    }

    @Test
    public void arrivalOnAnotherScreenOpensTheMainScreen() {
        reserved("13800138131");
        // Another screen is built so the push arrives while the main screen is not the one in
        // front.
        Activity other = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AppTestSupport.idle();
        // Older start requests are dropped, so the next one read is the push's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        push("{\"entry_time\":\"2026-12-16 12:00:00\",\"start_time\":\"1970-01-01 00:00:00\"}");
        assertEquals(292, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        assertTrue(other.isFinishing());
        // Read from the other screen's shadow, since that screen made the start request before
        // finishing.
        Intent main = shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("enter_not_to_go", main.getStringExtra("exit_setting"));
        assertEquals("enter_welcome_to_go", main.getStringExtra("enter_not_to_go"));

        // Only after the intent reaches the existing main screen is the parked state, account type
        // 1, saved.
        mController.newIntent(main);
        AppTestSupport.idle();
        assertEquals(1, ContextUtil.getIntCarParkIntSp("save_car_account_type"));
    }

    // ---- forced logout ----

    @Test
    public void logoutPushWhileLoggedInLogsOut() {
        AppTestSupport.login(mMain, "13800138132");
        // Set directly so the push can be seen to clear it.
        JPushInterface.sAlias = "13800138132";
        push("{\"logout\":1}");
        assertNull(JPushInterface.sAlias);
        // Logout posts a MainBeen of kind 16 with an empty name and turns auto login off.
        assertTrue(posted(16, ""));
        assertFalse(SaveAutoLoginSp.shouldAutoLogin());
        assertTrue(Constant.mTonkenOutDialog.isShowing());
        assertEquals("账号在别处登录\n被迫下线", ((TextView) Constant.mTonkenOutDialog.getWindow().getDecorView()
                .findViewById(R.id.text_phone_numble)).getText().toString());
    }

    @Test
    public void logoutPushWhileLoggedOutDoesNothing() {
        JPushInterface.sAlias = "kept";
        // Logged out, the same payload leaves the alias and shows no dialog.
        push("{\"logout\":1}");
        assertEquals("kept", JPushInterface.sAlias);
        assertNull(Constant.mTonkenOutDialog);
    }

    // ---- shared space expired ----

    @Test
    public void expiredShareAsksToSetItAgain() throws Exception {
        AppTestSupport.login(mMain, "13800138133");
        // Shares a space and has it approved at the backend; its id goes into the payload as a
        // string.
        int spaceId = BackgroundSupport.share("东门步行街停车场", "B2-033");
        push("{\"p_spaces_id\":\"" + spaceId + "\"}");
        assertNotNull(Constant.mExitDialog);
        View dialog = Constant.mExitDialog.getWindow().getDecorView();
        assertEquals("'东门步行街停车场-B2-033'共享过期\n前往设置?",
                ((TextView) dialog.findViewById(R.id.text_phone_numble)).getText().toString());
        // Confirming opens UpDateShareActivity for result with request code 151, the space's id
        // and number, and isFromOutReset true.
        dialog.findViewById(R.id.text_comfirm).performClick();
        ShadowActivity.IntentForResult next = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(151, next.requestCode);
        assertEquals(UpDateShareActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(spaceId, next.intent.getIntExtra("p_spaces_id", 0));
        assertEquals("B2-033", next.intent.getStringExtra("p_spaces_num"));
        assertTrue(next.intent.getBooleanExtra("isFromOutReset", false));
        // Building the screen from that intent shows it starts with these extras.
        AppTestSupport.start(next.intent);
    }

    // ---- fee to pay ----

    @Test
    public void feePushOpensTheLeaveDialogAndPayingEndsTheOrder() throws Exception {
        int orderId = reserved("13800138134");
        // The car must be entered first; the fee push then moves the step to 293 and saves the
        // order id.
        push("{\"entry_time\":\"2026-12-16 12:00:00\"}");
        push("{\"type\":1,\"pay_money\":12.5}");
        assertEquals(293, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        assertEquals(orderId, ContextUtil.getIntCarParkIntSp("save_car_order_id"));
        assertTrue(Constant.mLeaveParkDialog.isShowing());
        View dialog = Constant.mLeaveParkDialog.getWindow().getDecorView();
        assertEquals("12.5元", ((TextView) dialog.findViewById(R.id.text_time_account)).getText().toString());
        assertEquals("确认支付", ((TextView) dialog.findViewById(R.id.button_cout_all)).getText().toString());

        // Paying goes through the backend; judgment_order then returns an empty data array, the
        // leave dialog is cleared and the deal dialog shows its closing line.
        dialog.findViewById(R.id.button_cout_all).performClick();
        AppTestSupport.idle();
        assertEquals(0, BackgroundSupport.post("v2/order/judgment_order").getJSONArray("data").length());
        assertNull(Constant.mLeaveParkDialog);
        assertTrue(((TextView) Constant.mDealDialog.getWindow().getDecorView().findViewById(R.id.text_phone_numble))
                .getText().toString().endsWith("\n欢迎再次使用小青停车"));
    }

    // ---- red dot and a tapped push ----

    @Test
    public void emptyOrAlertPushShowsTheRedDotWhenLoggedIn() {
        View dot = mMain.findViewById(R.id.icon_home_dot);
        // An empty payload still posts kind 11, but while logged out the dot stays hidden.
        push("{}");
        assertTrue(posted(11, ""));
        assertTrue(dot.getVisibility() != View.VISIBLE);

        AppTestSupport.login(mMain, "13800138135");
        // Events are cleared so the next check sees only this push's.
        mEvents.clear();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_id\":7}", "您有一条新消息");
        assertTrue(posted(11, ""));
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void tappedPushBringsTheCurrentScreenToFront() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Opening a notification starts the main screen with FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when starting an activity from a context that is not an activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}", "您有一条新消息");
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
