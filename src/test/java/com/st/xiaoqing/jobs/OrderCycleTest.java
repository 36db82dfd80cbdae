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
        AppTestSupport.backend();
        Constant.isClickHistoryTrue = false;
    }

    // ---- helpers shared with HomeAndOrdersTest ----

    /** What the outside world does: the phone's owner pays money into the wallet at the stand-in. */
    static void topUp(String phone, int money) {
        post("v1/pay/pay_order", "mobilephone=" + phone + "&access_token=" + UserInfoSp.getCurrentToken()
                + "&user_id=" + UserInfoSp.getCurrentId() + "&pay_money=" + money + "&pay_type=1");
        assertTrue(BackendServer.confirmPayment(BackendServer.pendingPayment(phone)));
    }

    /** Adds a plate for the logged-in user at the stand-in (as the plates screen would). */
    static void addPlate(String plate) {
        try {
            post("v1/car_plate/add_plate", "mobilephone=" + UserInfoSp.getCurrentPhone() + "&access_token=" + UserInfoSp.getCurrentToken()
                    + "&user_id=" + UserInfoSp.getCurrentId() + "&car_plate_num=" + URLEncoder.encode(plate, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    static String post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.backend().url() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getInputStream();
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, logged in with a wallet of the given money (the My tab refreshed). */
    static MainActivity loggedInMain(String phone, int money) {
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.login(main, phone);
        assertEquals(phone, UserInfoSp.getCurrentPhone());
        if (money > 0) {
            topUp(phone, money);
        }
        child(main, MySelfFragment.class).onRefresh();
        AppTestSupport.idle();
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
        RecyclerView list = fragment.getView().findViewById(R.id.list_activity_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            int id;
            try {
                id = (Integer) item.getClass().getMethod("getCar_park_id").invoke(item);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (id == parkId) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull("row not laid out", holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row for park " + parkId);
    }

    static View dialogView(Dialog dialog) {
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    static int step() {
        return ContextUtil.getIntCarParkIntSp("save_enter_park_state_step");
    }

    /** Reserves and orders the public park from the home tab; returns the confirm screen. */
    static CarNumbleComfirmActivity order(MainActivity main, String plate) {
        child(main, PublicFragment.class).updateDataPublicFt();
        AppTestSupport.idle();
        row(child(main, PublicFragment.class), PARK).performClick();
        ReserveParkActivity reserve = AppTestSupport.startNext();
        assertEquals("市民中心停车场", text(reserve.getWindow().getDecorView(), R.id.text_park_name));
        assertEquals(plate, text(reserve.getWindow().getDecorView(), R.id.text_car_no));
        tap(reserve.getWindow().getDecorView(), R.id.button_rent);
        CarNumbleComfirmActivity confirm = AppTestSupport.startNext();
        tap(confirm.getWindow().getDecorView(), R.id.button_cofirm);
        return confirm;
    }

    // ---- the cycle ----

    @Test
    public void logInReserveOrderEnterLeavePay() {
        String phone = "13900000301";
        MainActivity main = loggedInMain(phone, 100);
        assertEquals(100.0, Double.parseDouble(ContextUtil.getStringSp("save_user_account")), 0);
        addPlate("粤B30001");

        // reserve and order
        order(main, "粤B30001");
        assertEquals("粤B30001", ContextUtil.getStringCarParkStringSp("save_car_numble"));
        assertTrue(ContextUtil.getIntCarParkIntSp("save_car_order_id") > 0);
        assertEquals(0, ContextUtil.getIntCarParkIntSp("save_car_park_type"));

        // the order card opens the enter dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        View enter = dialogView(Constant.mEnterParkDialog);
        assertEquals("粤B30001", text(enter, R.id.text_car_numble));
        assertEquals(291, step());
        // first tap: go to the barrier; second tap: push_manage
        tap(enter, R.id.button_enter_park);
        assertEquals("请在入口道闸处确认进场", text(dialogView(Constant.mDealDialog), R.id.text_phone_numble));
        tap(dialogView(Constant.mDealDialog), R.id.text_comfirm);
        tap(enter, R.id.button_enter_park);
        enter = dialogView(Constant.mEnterParkDialog);
        assertEquals(View.VISIBLE, enter.findViewById(R.id.button_enter_park_wait).getVisibility());

        // the card now shows the car as parked: the leave dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        assertEquals(292, step());
        View leave = dialogView(Constant.mLeaveParkDialog);
        assertEquals("我要离场", text(leave, R.id.button_cout_all));
        tap(leave, R.id.button_cout_all);
        assertEquals("请在出口道闸处确认出场", text(dialogView(Constant.mDealDialog), R.id.text_phone_numble));
        tap(dialogView(Constant.mDealDialog), R.id.text_comfirm);
        tap(leave, R.id.button_cout_all);
        leave = dialogView(Constant.mLeaveParkDialog);
        assertEquals("等待离场确认", text(leave, R.id.text_time_account));

        // the fee has fallen due: the pay dialog
        tap(main.getWindow().getDecorView(), R.id.my_card);
        assertEquals(293, step());
        View pay = dialogView(Constant.mLeaveParkDialog);
        assertEquals("确认支付", text(pay, R.id.button_cout_all));
        tap(pay, R.id.button_cout_all);
        // the order's local state is cleared (step and plate gone)
        assertEquals(-1, ContextUtil.getIntCarParkIntSp("save_car_park_type"));
        assertEquals("", ContextUtil.getStringCarParkStringSp("save_car_numble"));
        assertTrue(text(dialogView(Constant.mDealDialog), R.id.text_phone_numble).startsWith("本次收费0元"));

        // no order any more
        tap(main.getWindow().getDecorView(), R.id.my_card);
        assertEquals("暂无车卡", AppTestSupport.toast());
    }
}
