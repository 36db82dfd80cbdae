/*
 * Robolectric tests of the home tab: the shared and public park lists, the reservation gate, the
 * SMS-code login dialog and its presenter, a network failure after the screen closes, the
 * shortcuts, the message red dot and an open order found at login. Helpers statically imported
 * from OrderCycleTest find rows, views and dialogs, and setUp resets the backend and calls
 * freshDialogs before each test. Activity starts are read one at a time from the application's
 * queue; tests call next() to throw away starts they do not check, so that the following nextClass
 * reads the start caused by the next tap.
 */
package com.st.xiaoqing.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.MessageReciveActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.ParkDetailActivity;
import com.st.xiaoqing.activity.RecordAndIncomeActivity;
import com.st.xiaoqing.activity.SearchLocationActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.fragement.son.PublicFragment;
import com.st.xiaoqing.fragement.son.ShareFragment;
import com.st.xiaoqing.my_ft_agent.LoginFTPresenter;
import com.st.xiaoqing.my_ft_interface.LoginFTInterface;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import backend.BackendServer;

import static com.st.xiaoqing.jobs.OrderCycleTest.assertToast;
import static com.st.xiaoqing.jobs.OrderCycleTest.child;
import static com.st.xiaoqing.jobs.OrderCycleTest.dialogView;
import static com.st.xiaoqing.jobs.OrderCycleTest.row;
import static com.st.xiaoqing.jobs.OrderCycleTest.tap;
import static com.st.xiaoqing.jobs.OrderCycleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the two lists, the SMS-code login, the shortcuts, the order card and the red dot. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndOrdersTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        OrderCycleTest.freshDialogs();
    }

    /**
     * Removes and returns the oldest recorded activity start, or null when there is none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives the started class name, or null when nothing was started.
     */
    private static String nextClass() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Finds the login dialog through dialogView, then cancels and nulls it so the next gated tap
     * has to open a fresh one.
     */
    private static void assertLoginGate() {
        dialogView("mLoginDialog");
        Constant.mLoginDialog.cancel();
        Constant.mLoginDialog = null;
    }

    @Test
    public void sharedParksNearMe() {
        MainActivity main = AppTestSupport.startMain();
        ShareFragment share = child(main, ShareFragment.class);
        View row = row(share, 3);
        assertEquals("市民中心停车场", text(row, R.id.text_park_name));
        assertEquals("深圳市福田区福中三路2001号", text(row, R.id.car_park_address));
        assertEquals("4元/小时(首小时6元)", text(row, R.id.car_park_price));
        assertEquals("2车位", text(row, R.id.textview_park_numble));
        assertEquals("距0M", text(row, R.id.text_park_distance));
        RecyclerView list = share.getView().findViewById(R.id.list_activity_record);
        // The count is taken before refreshing, so the check below shows that refresh plus an
        // empty next page leaves the rows unchanged.
        int rows = list.getAdapter().getItemCount();
        // pull to refresh, then the next page (empty: paging ends)
        share.onRefresh();
        AppTestSupport.idle();
        // The backend's next page is empty, so paging stops and the count stays the same.
        share.loadDataMoreSuccess();
        AppTestSupport.idle();
        assertEquals(rows, list.getAdapter().getItemCount());

        // Tapping row 3 opens the detail screen with that park's id and name as extras.
        row(share, 3).performClick();
        Intent detail = next();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("mParkId", 0));
        assertEquals("市民中心停车场", detail.getStringExtra("mParkName"));
    }

    @Test
    public void publicParksNearMe() {
        MainActivity main = AppTestSupport.startMain();
        PublicFragment pub = child(main, PublicFragment.class);
        // The public list has no rows until updateDataPublicFt loads it.
        pub.updateDataPublicFt();
        AppTestSupport.idle();
        View row = row(pub, 1);
        assertEquals("东门步行街停车场", text(row, R.id.text_park_name));
        assertEquals("开放时间：全天开放", text(row, R.id.text_describe));
        assertEquals("15分钟内免费", text(row, R.id.text_free_time));
        assertTrue(text(row, R.id.car_pard_amount).startsWith("30"));
        assertTrue(text(row, R.id.text_park_distance).endsWith("km"));
        assertEquals("开放时间：08:00-22:00", text(row(pub, 3), R.id.text_describe));
    }

    @Test
    public void publicParksOnADeviceWritingDecimalCommas() {
        Locale locale = Locale.getDefault();
        // GERMANY writes decimals with a comma; the old default is saved and restored in finally
        // so other tests in the same JVM keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = AppTestSupport.startMain();
            PublicFragment pub = child(main, PublicFragment.class);
            pub.updateDataPublicFt();
            AppTestSupport.idle();
            // Only the km suffix is checked, so the distance must still format under a comma
            // locale.
            assertTrue(text(row(pub, 1), R.id.text_park_distance).endsWith("km"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void publicReservationNeedsLoginAndFifteenYuan() {
        MainActivity main = AppTestSupport.startMain();
        PublicFragment pub = child(main, PublicFragment.class);
        pub.updateDataPublicFt();
        AppTestSupport.idle();
        // not logged in
        row(pub, 3).performClick();
        // A tap while logged out opens the login dialog.
        assertLoginGate();
        // logged in, wallet empty
        AppTestSupport.login(main, "13900000401");
        OrderCycleTest.child(main, com.st.xiaoqing.fragement.MySelfFragment.class).onRefresh();
        AppTestSupport.idle();
        // Throws away a start still queued from the login and refresh, so nextClass below reads
        // the reservation tap's start.
        next();
        row(pub, 3).performClick();
        // With an empty wallet, the tap shows the 15-yuan minimum toast and opens the wallet
        // screen.
        assertToast("预用余额不能低于15元");
        assertEquals(MyWalletActivity.class.getName(), nextClass());
        // an open order
        ContextUtil.setIntCarParkIntSp("save_car_park_type", 0);
        ContextUtil.setStringCarParkStringSp("save_car_numble", "粤B40001");
        row(pub, 3).performClick();
        assertToast("存在一个订单\n请先完成该订单再试");
        assertNull(next());
    }

    @Test
    public void smsCodeLogin() {
        MainActivity main = AppTestSupport.startMain();
        String phone = "13900000501";
        com.st.xiaoqing.dialog.DialogFactory.showLoginDialog(main, false);
        View dialog = dialogView("mLoginDialog");
        // an illegal phone sends nothing
        ((TextView) dialog.findViewById(R.id.edit_login_phone)).setText("12345");
        // A five-digit phone number gets a toast and no code at the backend.
        tap(dialog, R.id.mTextSendCode);
        assertToast("请输入正确的手机号");
        assertNull(BackendServer.smsCode("12345"));
        // send code: the countdown starts
        ((TextView) dialog.findViewById(R.id.edit_login_phone)).setText(phone);
        tap(dialog, R.id.mTextSendCode);
        assertTrue(BackendServer.smsCode(phone) != null);
        // After a send, the button stops being clickable and its text ends in "s" while it counts
        // down.
        assertFalse(dialog.findViewById(R.id.mTextSendCode).isClickable());
        assertTrue(text(dialog, R.id.mTextSendCode).endsWith("s"));
        // a code of the wrong length is refused before any request
        ((TextView) dialog.findViewById(R.id.edit_login_code)).setText("123");
        // A three-digit code is refused before any request, so auto-login stays off.
        tap(dialog, R.id.button_login);
        assertFalse(SaveAutoLoginSp.shouldAutoLogin());
        // the right code logs in
        ((TextView) dialog.findViewById(R.id.edit_login_code)).setText(BackendServer.smsCode(phone));
        tap(dialog, R.id.button_login);
        assertTrue(SaveAutoLoginSp.shouldAutoLogin());
        assertEquals(phone, UserInfoSp.getCurrentPhone());
        assertTrue(UserInfoSp.getCurrentId() > 0);
        assertFalse(UserInfoSp.getCurrentToken().isEmpty());
        assertEquals(1, ContextUtil.getIntSp("save_load_registration_id"));
        assertNull(Constant.mLoginDialog);
    }

    @Test
    public void theCodePresenterAsksForAnSmsCode() {
        AppTestSupport.startMain();
        // A one-element array lets the anonymous callback store either the success JSON or the
        // error message; the reply also serves as the assertion's failure message.
        final String[] reply = new String[1];
        new LoginFTPresenter(new LoginFTInterface() {
            @Override
            public void loadCodeSuccess(String json) {
                reply[0] = json;
            }

            @Override
            public void loadCodeSuccessFaild(int errorCode, RequestException error) {
                reply[0] = error.getMessage();
            }
        }).loadCodeInformation("13900000502", false);
        AppTestSupport.idle();
        assertTrue(reply[0], reply[0].contains("验证码已发送"));
        assertTrue(BackendServer.smsCode("13900000502") != null);
    }

    @Test
    public void bothListsFailingAfterTheHomeScreenClosed() {
        // The activity is built here through a controller so the test can close it itself.
        AppTestSupport.backend();
        SaveFirstInstallSp.setNotFirstInstall();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network both refreshes fail; the screen is destroyed before idling, and
        // the failure toast still appears.
        shadowOf(manager).setActiveNetworkInfo(null);
        child(controller.get(), ShareFragment.class).onRefresh();
        child(controller.get(), PublicFragment.class).onRefresh();
        controller.pause().stop().destroy();
        AppTestSupport.idle();
        assertToast("网络连接不可用\n请检查网络");
    }

    @Test
    public void homeShortcuts() {
        MainActivity main = AppTestSupport.startMain();
        View home = main.getWindow().getDecorView();
        // Throws away the start recorded during startMain.
        next();
        tap(home, R.id.search_text);
        assertEquals(SearchLocationActivity.class.getName(), nextClass());
        tap(home, R.id.edit_try_search);
        assertEquals(SearchLocationActivity.class.getName(), nextClass());
        tap(home, R.id.search_voice);
        // The voice shortcut's start carries the showVoiceSpeech extra.
        assertEquals("showVoiceSpeech", next().getStringExtra("showVoiceSpeech"));
        // behind the login gate
        for (int id : new int[]{R.id.message, R.id.my_wallet, R.id.my_record, R.id.my_card}) {
            // Each of the four shortcuts opens the login gate while logged out.
            tap(home, id);
            assertLoginGate();
        }
        AppTestSupport.login(main, "13900000601");
        // Throws away the start recorded by the login.
        next();
        tap(home, R.id.message);
        assertEquals(MessageReciveActivity.class.getName(), nextClass());
        tap(home, R.id.my_wallet);
        assertEquals(MyWalletActivity.class.getName(), nextClass());
        tap(home, R.id.my_record);
        assertEquals(RecordAndIncomeActivity.class.getName(), nextClass());
        // the order card without an order
        ContextUtil.setIntCarParkIntSp("save_car_park_type", 0);
        // Park type 0 with no order shows the no-card toast and resets the stored type to -1.
        tap(home, R.id.my_card);
        assertToast("暂无车卡");
        assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
    }

    @Test
    public void messageRedDot() {
        MainActivity main = AppTestSupport.startMain();
        View dot = main.findViewById(R.id.icon_home_dot);
        // Kind 11 leaves the dot hidden while logged out, shows it once logged in, and kind 10
        // makes it INVISIBLE again.
        EventBusManager.post(new MainBeen("", 0, 0, 11, 0));
        AppTestSupport.idle();
        assertTrue(dot.getVisibility() != View.VISIBLE);
        AppTestSupport.login(main, "13900000701");
        EventBusManager.post(new MainBeen("", 0, 0, 11, 0));
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBusManager.post(new MainBeen("", 0, 0, 10, 0));
        AppTestSupport.idle();
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    @Test
    public void openOrderCardLoadsAfterLoginAndStart() throws Exception {
        String phone = "13900000801";
        MainActivity main = OrderCycleTest.loggedInMain(phone, 100);
        OrderCycleTest.addPlate("粤B80001");
        // an order placed from the user's other phone
        OrderCycleTest.post("v2/order/new_order", "mobilephone=" + phone + "&access_token=" + UserInfoSp.getCurrentToken()
                + "&car_plate_num=" + java.net.URLEncoder.encode("粤B80001", "UTF-8") + "&car_park_id=3&parking_type=0");
        // Logging in again finds the open order, shows the enter dialog with its plate and stores
        // step 291.
        AppTestSupport.login(main, phone);
        View enter = dialogView("mEnterParkDialog");
        assertEquals("粤B80001", text(enter, R.id.text_car_numble));
        assertEquals("公共车位", text(enter, R.id.text_share_numble));
        assertEquals(291, ContextUtil.getIntCarParkIntSp("save_enter_park_state_step"));
        // and on the next start of the app
        OrderCycleTest.freshDialogs();
        AppTestSupport.startMain();
        assertEquals("粤B80001", text(dialogView("mEnterParkDialog"), R.id.text_car_numble));
        // Cancels the order at the backend using the order id stored on the device.
        OrderCycleTest.cancelAtServer(ContextUtil.getIntCarParkIntSp("save_car_order_id"));
    }
}
