/*
 * Drives the app's parking order flow end to end under Robolectric against the BackendServer that
 * AppTestSupport.backend() returns. Static helpers log a user in and fill the wallet, post form
 * requests straight to the backend, find fragments, list rows and dialogs, and tap views, idling
 * the looper after each tap so queued replies can land. The tests share state through Constant's
 * static fields and the ContextUtil preferences, so setUp clears the dialog fields before each
 * test. Each test then walks one path: the full enter, leave and pay cycle, or a branch such as an
 * empty plate, a low balance, an open order, distance, a shared space or plate choice.
 */
package com.st.xiaoqing.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.CarNumbleComfirmActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.ReserveParkActivity;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.fragement.son.PublicFragment;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parking order cycle from the home tab against the stand-in: log in, reserve a public space,
 * order, enter at the barrier, leave, pay.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCycleTest {

    /** 市民中心停车场: public spaces, no camera, at the stand-in's default location */
    static final int PARK = 3;

    @Before
    public void setUp() {
        // The backend is fetched before the dialogs are reset; post() builds every request URL
        // from this same backend().url().
        AppTestSupport.backend();
        freshDialogs();
    }

    /**
     * Each test is a fresh start of the app, but Constant's statics outlive a test in the same
     * sandbox: the dialogs an earlier test left open (which block the order dialogs) are closed.
     */
    static void freshDialogs() {
        Constant.isClickHistoryTrue = false;
        // getFields lists only public fields, so private Dialog fields are not touched; get(null)
        // below only works if each matching field is static.
        for (java.lang.reflect.Field field : Constant.class.getFields()) {
            if (Dialog.class.isAssignableFrom(field.getType())) {
                try {
                    Dialog dialog = (Dialog) field.get(null);
                    if (dialog != null && dialog.isShowing()) dialog.cancel();
                    // Nulling the field after cancelling means dialogView() waits for a newly
                    // shown dialog instead of returning the one an earlier test left behind.
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    // Turns the checked exception into a test failure so callers need no throws
                    // clause.
                    throw new AssertionError(e);
                }
            }
        }
    }

    // ---- helpers shared with HomeAndOrdersTest ----

    /** What the outside world does: the phone's owner pays money into the wallet at the stand-in. */
    static void topUp(String phone, int money) {
        // Needs a logged-in user, since the token and id come from UserInfoSp; confirmPayment must
        // return true or the test stops here, and only then does loggedInMain poll for the new
        // balance.
        post("v1/pay/pay_order", "mobilephone=" + phone + "&access_token=" + UserInfoSp.getCurrentToken()
                + "&user_id=" + UserInfoSp.getCurrentId() + "&pay_money=" + money + "&pay_type=1");
        assertTrue(BackendServer.confirmPayment(BackendServer.pendingPayment(phone)));
    }

    /** Adds a plate for the logged-in user at the stand-in (as the plates screen would). */
    static void addPlate(String plate) {
        try {
            // Only the plate is URL-encoded, because its non-ASCII first character would not
            // survive a raw form body; the phone, token and id are sent unencoded.
            post("v1/car_plate/add_plate", "mobilephone=" + UserInfoSp.getCurrentPhone() + "&access_token=" + UserInfoSp.getCurrentToken()
                    + "&user_id=" + UserInfoSp.getCurrentId() + "&car_plate_num=" + URLEncoder.encode(plate, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always present on the platform, so this branch exists only to satisfy the
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Cancels the logged-in user's open order at the stand-in, so later tests find its space free. */
    static void cancelAtServer(int orderId) {
        // The reply is ignored; unlike addPlate, no user_id is sent, only phone, token and order
        // id.
        post("v2/order/cancel_order", "mobilephone=" + UserInfoSp.getCurrentPhone() + "&access_token=" + UserInfoSp.getCurrentToken()
                + "&order_id=" + orderId);
    }

    /**
     * Sends a form-encoded POST to the backend URL with the path appended and returns the whole
     * reply body; any IOException, including the one getInputStream throws for an HTTP error
     * status, fails the test.
     */
    static String post(String path, String body) {
        try {
            // Paths are passed without a leading slash and appended exactly as given.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.backend().url() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            // The body is written and closed before the reply is read, so the request is fully
            // sent first.
            out.close();
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body would make next() throw NoSuchElementException.
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, logged in with a wallet of the given money (the My tab refreshed). */
    static MainActivity loggedInMain(String phone, int money) {
        // Order matters: log in first so UserInfoSp holds the token that topUp needs, then check
        // the stored phone before any money moves.
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.login(main, phone);
        assertEquals(phone, UserInfoSp.getCurrentPhone());
        // With money 0 no payment is posted, and the loop below then waits for the text "0.0".
        if (money > 0) {
            topUp(phone, money);
        }
        // the login's own My-tab load (wallet still empty) may still be on its way: refresh until
        // the stored balance is the topped-up one
        for (int i = 0; i < 5 && !String.valueOf((double) money).equals(ContextUtil.getStringSp("save_user_account")); i++) {
            AppTestSupport.idle();
            child(main, MySelfFragment.class).onRefresh();
            AppTestSupport.idle();
        }
        assertEquals(String.valueOf((double) money), ContextUtil.getStringSp("save_user_account"));
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
            for (Fragment inner : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(inner)) return (T) inner;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row view of the list in the fragment whose item satisfies the park id. */
    static View row(Fragment fragment, int parkId) {
        // The list is laid out 1080 wide and 20000 tall so rows get view holders;
        // findViewHolderForAdapterPosition returns null for a row not laid out, which the assert
        // below reports.
        RecyclerView list = fragment.getView().findViewById(R.id.list_activity_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            int id;
            try {
                // The item is read by reflection, so every item type in the adapter needs a public
                // getCar_park_id returning an Integer, or the test fails.
                id = (Integer) item.getClass().getMethod("getCar_park_id").invoke(item);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The first item with the park id wins; a later duplicate row is never returned.
            if (id == parkId) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull("row not laid out", holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row for park " + parkId);
    }

    /** The view of the dialog kept in the named Constant field, waiting a little for it to show. */
    static View dialogView(String constantField) {
        try {
            java.lang.reflect.Field field = Constant.class.getField(constantField);
            // Up to ten idle rounds wait for the field to hold a dialog that is showing; after
            // that the overload's asserts fail the test.
            for (int i = 0; i < 10 && (field.get(null) == null || !((Dialog) field.get(null)).isShowing()); i++) {
                AppTestSupport.idle();
            }
            // The field is read again after waiting, since the app may have stored a new dialog in
            // it.
            return dialogView((Dialog) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the window's decor view, so findViewById searches the whole dialog layout.
     */
    static View dialogView(Dialog dialog) {
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        // Throws if the id is missing or its view is not a TextView, failing the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        // Idling after the click lets posted work and backend replies run before the test reads
        // any state.
        root.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** The latest toast, waiting a little for a reply that is still on its way. */
    static void assertToast(String expected) {
        // Polls up to ten idle rounds; a toast that already shows the expected text passes at
        // once, even if an earlier step left it.
        for (int i = 0; i < 10 && !expected.equals(AppTestSupport.toast()); i++) {
            AppTestSupport.idle();
        }
        assertEquals(expected, AppTestSupport.toast());
    }

    static int step() {
        // Read from the car-park preferences; the cycle test expects 291, 292 and 293 in turn as
        // the order moves on.
        return ContextUtil.getIntCarParkIntSp("save_enter_park_state_step");
    }

    /** Reserves and orders the public park from the home tab; returns the confirm screen. */
    static CarNumbleComfirmActivity order(MainActivity main, String plate) {
        // Reloads the public list first so the row for PARK exists before row() looks it up.
        child(main, PublicFragment.class).updateDataPublicFt();
        AppTestSupport.idle();
        row(child(main, PublicFragment.class), PARK).performClick();
        ReserveParkActivity reserve = AppTestSupport.startNext();
        assertEquals("市民中心停车场", text(reserve.getWindow().getDecorView(), R.id.text_park_name));
        assertEquals(plate, text(reserve.getWindow().getDecorView(), R.id.text_car_no));
        tap(reserve.getWindow().getDecorView(), R.id.button_rent);
        CarNumbleComfirmActivity confirm = AppTestSupport.startNext();
        // The confirm tap places the order; the checks below read the intent it starts next.
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        // after the car animation: navigation to the park
        android.content.Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.st.xiaoqing.navigation.SingleRouteCalculateActivity", navi.getComponent().getClassName());
        // The default 0 means an intent without car_park_id fails against PARK, which is 3.
        assertEquals(PARK, navi.getIntExtra("car_park_id", 0));
        return confirm;
    }

    // ---- the cycle ----

    @Test
    public void logInReserveOrderEnterLeavePay() {
        String phone = "13900000301";
        MainActivity main = loggedInMain(phone, 100);
        // A delta of 0 demands that the stored text parses to exactly 100.
        assertEquals(100.0, Double.parseDouble(ContextUtil.getStringSp("save_user_account")), 0);
        addPlate("粤B30001");

        // reserve and order
        order(main, "粤B30001");
        // The order's plate, a positive order id and a park type of 0 are what the confirm step
        // stores locally.
        assertEquals("粤B30001", ContextUtil.getStringCarParkStringSp("save_car_numble"));
        assertTrue(ContextUtil.getIntCarParkIntSp("save_car_order_id") > 0);
        assertEquals(0, ContextUtil.getIntCarParkIntSp("save_car_park_type"));

        // the order card opens the enter dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        View enter = dialogView("mEnterParkDialog");
        assertEquals("粤B30001", text(enter, R.id.text_car_numble));
        // The step is read while the enter dialog is open, before either enter tap.
        assertEquals(291, step());
        // first tap: go to the barrier; second tap: push_manage
        tap(enter, R.id.button_enter_park);
        // The first enter tap shows the deal dialog with the barrier instruction; it is confirmed
        // before the second tap.
        assertEquals("请在入口道闸处确认进场", text(dialogView("mDealDialog"), R.id.text_phone_numble));
        tap(dialogView("mDealDialog"), R.id.text_comfirm);
        tap(enter, R.id.button_enter_park);
        // Read again because the second tap may have put a new dialog in mEnterParkDialog.
        enter = dialogView("mEnterParkDialog");
        assertEquals(View.VISIBLE, enter.findViewById(R.id.button_enter_park_wait).getVisibility());

        // the card now shows the car as parked: the leave dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        // The card tap moves the stored step on to 292.
        assertEquals(292, step());
        View leave = dialogView("mLeaveParkDialog");
        assertEquals("我要离场", text(leave, R.id.button_cout_all));
        tap(leave, R.id.button_cout_all);
        assertEquals("请在出口道闸处确认出场", text(dialogView("mDealDialog"), R.id.text_phone_numble));
        tap(dialogView("mDealDialog"), R.id.text_comfirm);
        tap(leave, R.id.button_cout_all);
        // Read again after the second leave tap for the same reason as the enter dialog.
        leave = dialogView("mLeaveParkDialog");
        assertEquals("等待离场确认", text(leave, R.id.text_time_account));

        // the fee has fallen due: the pay dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        // The third card tap reaches step 293 and shows the same leave dialog field with the pay
        // button.
        assertEquals(293, step());
        View pay = dialogView("mLeaveParkDialog");
        assertEquals("确认支付", text(pay, R.id.button_cout_all));
        tap(pay, R.id.button_cout_all);
        // the order's local state is cleared (step and plate gone)
        assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
        assertEquals("", ContextUtil.getStringCarParkStringSp("save_car_numble"));
        // Only the start of the message is checked, since the text goes on after the fee.
        assertTrue(text(dialogView("mDealDialog"), R.id.text_phone_numble).startsWith("本次收费0元"));
        // then the car-leaving animation
        tap(dialogView("mDealDialog"), R.id.text_comfirm);
        // Only asserts that the animation dialog is showing; the view is not used.
        dialogView("mAnimalDialog");

        // no order any more
        tap(main.getWindow().getDecorView(), R.id.my_card);
        // With the order state cleared, the card tap shows a toast instead of a dialog.
        assertToast("暂无车卡");
    }

    // ---- the branches ----

    private static String nextClass() {
        // Pops the next started intent from the shadow application; calling it and ignoring the
        // result clears an older intent so the following check sees only the new one.
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The confirm screen as the reservation's button_rent opens it for park 3. */
    private static CarNumbleComfirmActivity confirmScreen(String plate) {
        // Builds the confirm screen's intent directly, so these branch tests skip the list and
        // reserve screens.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CarNumbleComfirmActivity.class);
        intent.putExtra("text_car_no", plate);
        intent.putExtra("car_park_id", PARK);
        intent.putExtra("car_park_addr", "市民中心停车场");
        intent.putExtra("mLat", 22.5431);
        intent.putExtra("mLon", 114.0579);
        intent.putExtra("mType", 0);
        return AppTestSupport.start(intent);
    }

    @Test
    public void orderChecksEmptyPlateAndBalance() {
        String phone = "13900000311";
        loggedInMain(phone, 10);
        addPlate("粤B31101");
        // An empty plate is refused with a toast before any balance check.
        CarNumbleComfirmActivity confirm = confirmScreen("");
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        assertToast("车牌号不能为空");
        // The wallet holds only 10, so the balance check refuses, opens the wallet screen and
        // saves no order, leaving the park type at -1.
        confirm = confirmScreen("粤B31101");
        // Clears the intents left from logging in so the wallet screen is the next one.
        nextClass();
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        assertToast("预用余额不能低于15元");
        assertEquals(com.st.xiaoqing.activity.MyWalletActivity.class.getName(), nextClass());
        assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
    }

    @Test
    public void openOrderChangePlateTooFarAndCancel() {
        String phone = "13900000321";
        MainActivity main = loggedInMain(phone, 100);
        addPlate("粤B32101");
        addPlate("粤B32102");
        CarNumbleComfirmActivity confirm = order(main, "粤B32101");
        // the open-order check
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        assertToast("存在一个订单\n请先完成该订单再试");

        // Discards the navigation intent from order() so the plate-select intent comes next.
        nextClass();
        tap(main.getWindow().getDecorView(), R.id.my_card);
        View enter = dialogView("mEnterParkDialog");
        // change the plate: the select screen lists the cached plates
        tap(enter, R.id.relativelayout_car_numble);
        android.content.Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The select screen gets both plates in the order they were added.
        assertEquals(java.util.Arrays.asList("粤B32101", "粤B32102"), select.getStringArrayListExtra("mList"));
        Activity selectScreen = AppTestSupport.start(select);
        RecyclerView plates = selectScreen.findViewById(R.id.list_activity_record);
        plates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        plates.layout(0, 0, 1080, 4000);
        // the plate already shown sends nothing
        plates.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.idle();
        assertEquals("粤B32101", text(enter, R.id.text_car_numble));
        // Choosing the other plate sends the change, and both the dialog and the stored plate
        // follow it.
        plates.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.idle();
        assertToast("修改车牌成功");
        assertEquals("粤B32102", text(enter, R.id.text_car_numble));
        assertEquals("粤B32102", ContextUtil.getStringCarParkStringSp("save_car_numble"));

        // too far from the park
        double lat = Constant.mLatitude;
        // The latitude is moved 0.01 away only for this click and restored straight after, so
        // later steps see the real value; the click is not idled, so assertToast polls for the
        // reply.
        Constant.mLatitude = lat + 0.01;
        enter.findViewById(R.id.button_enter_park).performClick();
        Constant.mLatitude = lat;
        assertToast("距离过远\n暂时不能进场");

        // cancel
        tap(enter, R.id.button_not_to_go_small);
        View ask = dialogView("mExitDialog");
        assertEquals("确定取消订单？", text(ask, R.id.text_phone_numble));
        tap(ask, R.id.text_comfirm);
        assertEquals("本次收费0元\n欢迎再次使用小青停车", text(dialogView("mDealDialog"), R.id.text_phone_numble));
        assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
    }

    @Test
    public void leaveWithTooLittleMoneyThenTheOrderIsGone() {
        String phone = "13900000331";
        // The saved values are put back in the finally block so later tests keep their location.
        String lat = System.getProperty("amap.latitude");
        String lon = System.getProperty("amap.longitude");
        // 会展中心地下停车场: no free minutes, 25 yuan for the first hour
        System.setProperty("amap.latitude", "22.5337");
        System.setProperty("amap.longitude", "114.0553");
        try {
            // With 20 in the wallet the order can be placed, but leaving comes up short.
            MainActivity main = loggedInMain(phone, 20);
            // Constant's coordinates are set as well, being the fields the enter distance check
            // reads, as the too-far step shows.
            Constant.mLatitude = 22.5337;
            Constant.mLongitude = 114.0553;
            addPlate("粤B33101");
            child(main, PublicFragment.class).updateDataPublicFt();
            AppTestSupport.idle();
            // Row 4 is the park from the comment above rather than PARK.
            row(child(main, PublicFragment.class), 4).performClick();
            ReserveParkActivity reserve = AppTestSupport.startNext();
            tap(reserve.getWindow().getDecorView(), R.id.button_rent);
            CarNumbleComfirmActivity confirm = AppTestSupport.startNext();
            tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
            assertEquals(4, ContextUtil.getIntCarParkIntSp("save_car_park_id"));

            tap(main.getWindow().getDecorView(), R.id.my_card);
            View enter = dialogView("mEnterParkDialog");
            tap(enter, R.id.button_enter_park);
            tap(dialogView("mDealDialog"), R.id.text_comfirm);
            // Same two-tap entry as the cycle test, with the deal dialog confirmed between the
            // taps.
            tap(enter, R.id.button_enter_park);

            tap(main.getWindow().getDecorView(), R.id.my_card);
            View leave = dialogView("mLeaveParkDialog");
            tap(leave, R.id.button_cout_all);
            tap(dialogView("mDealDialog"), R.id.text_comfirm);
            // Clears older intents so the wallet screen opened by the refusal is checked next.
            nextClass();
            tap(leave, R.id.button_cout_all);
            assertToast("余额不足\n您还需充值5元");
            assertEquals(com.st.xiaoqing.activity.MyWalletActivity.class.getName(), nextClass());

            // the order ends elsewhere: the next request to leave finds it gone
            topUp(phone, 100);
            // The replace yields v1/order/mention_leave, so the leave request goes to the v1 path
            // while end_order below uses v2.
            post("v2/order/mention_leave".replace("v2", "v1"), "mobilephone=" + phone + "&access_token=" + UserInfoSp.getCurrentToken()
                    + "&order_id=" + ContextUtil.getIntCarParkIntSp("save_car_order_id"));
            post("v2/order/end_order", "mobilephone=" + phone + "&access_token=" + UserInfoSp.getCurrentToken()
                    + "&order_id=" + ContextUtil.getIntCarParkIntSp("save_car_order_id"));
            // The app still holds the order locally; this tap learns it has ended and clears the
            // local state.
            tap(leave, R.id.button_cout_all);
            assertToast("订单已结束");
            assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
        } finally {
            // Runs even when an assert fails, so the changed coordinates never leak into other
            // tests.
            restore("amap.latitude", lat);
            restore("amap.longitude", lon);
        }
    }

    private static void restore(String key, String value) {
        // clearProperty is used for an absent value because setProperty throws on a null value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    public void sharedReservationThenTheCarHasEntered() throws Exception {
        String phone = "13900000341";
        MainActivity main = loggedInMain(phone, 100);
        addPlate("粤B34101");
        // 东门步行街停车场's shared space B1-018 (the first seeded space), as ParkDetailActivity opens it
        android.content.Intent intent = new android.content.Intent(main, ReserveParkActivity.class);
        intent.putExtra("car_park_name", "东门步行街停车场");
        intent.putExtra("car_park_addr", "深圳市罗湖区东门中路1号");
        intent.putExtra("price", 5);
        intent.putExtra("toll_hour", 3);
        intent.putExtra("car_park_id", 1);
        intent.putExtra("mLat", 22.5453);
        intent.putExtra("mLon", 114.1197);
        intent.putExtra("mType", 1);
        intent.putExtra("p_spaces_id", 100);
        intent.putExtra("p_spaces_num", "B1-018");
        intent.putExtra("floor", 1);
        // The times are built from today so the space is open all day, giving the 23:59 end text
        // checked below.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        intent.putExtra("start_time", today + " 00:00:00");
        intent.putExtra("end_time", today + " 23:59:00");
        intent.putExtra("now_time", today + " 12:00:00");
        ReserveParkActivity reserve = AppTestSupport.start(intent);
        View screen = reserve.getWindow().getDecorView();
        assertEquals("立即租用", text(screen, R.id.button_rent));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_title_first).getVisibility());
        assertEquals("可停至今天23:59", text(screen, R.id.text_end_time));
        assertEquals("3元/小时(首小时5元)", text(screen, R.id.car_park_price));
        assertEquals("粤B34101", text(screen, R.id.text_car_no));
        tap(screen, R.id.button_rent);
        CarNumbleComfirmActivity confirm = AppTestSupport.startNext();
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        // A park type of 1 and the space id 100 are stored for this shared order, unlike the 0 of
        // a public one.
        assertEquals(1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
        assertEquals(100, ContextUtil.getIntCarParkIntSp("save_car_position_id"));

        // the enter push routes to the main screen: the car has entered
        android.content.Intent entered = new android.content.Intent(main, MainActivity.class);
        entered.putExtra("exit_setting", "enter_not_to_go");
        entered.putExtra("enter_not_to_go", "enter_welcome_to_go");
        // onNewIntent is protected, so reflection with setAccessible calls it on the running main
        // screen as a push would.
        java.lang.reflect.Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", android.content.Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, entered);
        AppTestSupport.idle();
        dialogView("mAnimalDialog");
        // Entry is shown by the animation dialog and the account type of 1, with the pause flag
        // off.
        assertEquals(1, ContextUtil.getIntCarParkIntSp("save_car_account_type"));
        assertEquals(false, ContextUtil.getBooleanCarParkBooleanSp("save_time_add_pause_present"));
        // Runs last so the open order on this shared space does not carry over into later tests.
        cancelAtServer(ContextUtil.getIntCarParkIntSp("save_car_order_id"));
    }

    @Test
    public void choosePlateForTheReservation() {
        String phone = "13900000351";
        MainActivity main = loggedInMain(phone, 100);
        child(main, PublicFragment.class).updateDataPublicFt();
        AppTestSupport.idle();
        row(child(main, PublicFragment.class), PARK).performClick();
        ReserveParkActivity reserve = AppTestSupport.startNext();
        View screen = reserve.getWindow().getDecorView();
        // no plates yet: add one first
        tap(screen, R.id.button_rent);
        // With no plate chosen, renting is refused; tapping the plate card then sends the user to
        // add one.
        assertToast("请先选择车牌");
        tap(screen, R.id.cardview_myself_car_no);
        assertToast("请先添加车牌");
        android.content.Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.st.xiaoqing.activity.AddCarNumbleActivity.class.getName(), add.getComponent().getClassName());
        // whereIsFrom 0 marks the reserve screen as the caller; -1 is only the default if the
        // extra is missing.
        assertEquals(0, add.getIntExtra("whereIsFrom", -1));

        com.st.xiaoqing.activity.AddCarNumbleActivity adder = AppTestSupport.start(add);
        // The seven boxes each take one character of the seven-character plate; every character is
        // a single char, so substring(i, i + 1) fits.
        int[] boxes = {R.id.edit_new_first, R.id.edit_new_second, R.id.edit_new_third, R.id.edit_new_fouth,
                R.id.edit_new_fifth, R.id.edit_new_sixth, R.id.edit_new_senven};
        String plate = "粤B35101";
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) adder.findViewById(boxes[i])).setText(plate.substring(i, i + 1));
        }
        tap(adder.getWindow().getDecorView(), R.id.btnSubmit);
        // Submitting hands the new plate back to the waiting reserve screen and finishes the
        // adder.
        assertEquals("粤B35101", text(screen, R.id.text_car_no));
        assertTrue(adder.isFinishing());

        // a second plate (added elsewhere); logging in again refreshes the plates cache
        addPlate("粤B35102");
        AppTestSupport.login(main, phone);
        // The cache text must list the plate added through post, showing the second login reloaded
        // it.
        assertTrue(ContextUtil.getStringSp("my_car_numble_txt").contains("粤B35102"));
        // back to the list, the row again: the first plate is prefilled
        row(child(main, PublicFragment.class), PARK).performClick();
        reserve = AppTestSupport.startNext();
        screen = reserve.getWindow().getDecorView();
        assertEquals("粤B35101", text(screen, R.id.text_car_no));
        tap(screen, R.id.cardview_myself_car_no);
        Activity select = AppTestSupport.startNext();
        RecyclerView plates = select.findViewById(R.id.list_activity_record);
        plates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        plates.layout(0, 0, 1080, 4000);
        // Position 1 is the second plate; choosing it finishes the select screen and updates the
        // reserve screen.
        plates.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.idle();
        assertTrue(select.isFinishing());
        assertEquals("粤B35102", text(screen, R.id.text_car_no));
        // the chosen plate goes on to the confirm screen
        tap(screen, R.id.button_rent);
        // The confirm intent carries the chosen plate, not the prefilled first one.
        assertEquals("粤B35102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("text_car_no"));
    }
}
