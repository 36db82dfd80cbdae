package com.st.xiaoqing.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AddCarNumbleActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.MyCarActivity;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.myutil.KeyboardProvince;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.st.xiaoqing.AppTestSupport.idle;
import static com.st.xiaoqing.AppTestSupport.startNext;
import static com.st.xiaoqing.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (MySelfFragment) and the screens it opens, driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static int sPhone = 0;
    private String mPhone;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        mPhone = "1370000" + String.format("%04d", ++sPhone);
    }

    // ---- helpers ----

    private MainActivity loggedIn() {
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.login(main, mPhone);
        return main;
    }

    static View my(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySelfFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View tap(View root, int id) {
        View view = root.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    static View tap(Activity activity, int id) {
        return tap(activity.getWindow().getDecorView(), id);
    }

    static View dialog(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** confirms DialogFactory.showExitPrograme's question */
    static void confirm(String question) {
        View view = dialog(Constant.mExitDialog);
        assertEquals(question, text(view, R.id.text_phone_numble));
        tap(view, R.id.text_comfirm);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** presses keys on the plate keyboard that is showing, one character each */
    static void type(AddCarNumbleActivity activity, String keys) throws Exception {
        Field field = AddCarNumbleActivity.class.getDeclaredField("keyboardProvince");
        field.setAccessible(true);
        for (int i = 0; i < keys.length(); i++) {
            ((KeyboardProvince) field.get(activity)).onKey(keys.charAt(i), null);
            idle();
        }
    }

    // ---- 1. profile ----

    @Test
    public void profileSummaryShowsTheAccount() {
        View my = my(loggedIn());
        assertEquals("0元", text(my, R.id.text_account));
        assertEquals("0元", text(my, R.id.text_income));
        assertEquals("暂无车辆", text(my, R.id.text_my_car_no));
        assertEquals("暂无收藏", text(my, R.id.text_my_colletion));
        assertEquals(mPhone, text(my, R.id.text_user_name));
        assertEquals(View.VISIBLE, my.findViewById(R.id.button_login).getVisibility());
        assertEquals("0.0", ContextUtil.getStringSp("save_user_account"));
    }

    @Test
    public void loginGateOpensTheLoginDialog() {
        MainActivity main = AppTestSupport.startMain();
        Constant.mLoginDialog = null;
        tap(my(main), R.id.relativelayout_my_car);
        assertNull(nextStarted());
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    // ---- 3. logout ----

    @Test
    public void logoutClearsTheAccount() {
        MainActivity main = loggedIn();
        View my = my(main);
        tap(my, R.id.button_login);
        confirm("是否退出当前账号?");
        assertEquals("退出登录成功", toast());
        assertFalse(SaveAutoLoginSp.shouldAutoLogin());
        assertEquals("点击登录", text(my, R.id.text_user_name));
        assertEquals(View.GONE, my.findViewById(R.id.button_login).getVisibility());
    }

    // ---- 7, 9. plates ----

    private MyCarActivity myCars(MainActivity main) {
        tap(my(main), R.id.relativelayout_my_car);
        return startNext();
    }

    private void addPlate(MyCarActivity cars, String keys, boolean green) throws Exception {
        tap(cars, R.id.linearlayout_add_car);
        AddCarNumbleActivity add = startNext();
        if (green) tap(add, R.id.linearlayout_replace_car_type);
        type(add, keys);
        tap(add, R.id.btnSubmit);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(cars).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();
    }

    @Test
    public void addAPlateOnTheKeyboardAndSeeItListed() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        addPlate(cars, "B12345", false);
        addPlate(cars, "AD12345", true);
        RecyclerView list = list(cars, R.id.list_activity_record);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("粤B12345", text(list.getChildAt(0), R.id.text_car_no));
        assertEquals("粤AD12345", text(list.getChildAt(1), R.id.text_car_no));
        assertEquals("编辑", text(cars.getWindow().getDecorView(), R.id.toolbar_text_right));
    }

    @Test
    public void anEmptyPlateBoxIsRefused() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        tap(cars, R.id.linearlayout_add_car);
        AddCarNumbleActivity add = startNext();
        type(add, "B12");
        tap(add, R.id.btnSubmit);
        assertEquals("第4处不能为空", toast());
        assertFalse(add.isFinishing());
    }

    // ---- 8. delete plates ----

    @Test
    public void deleteTickedPlates() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        addPlate(cars, "B12345", false);
        addPlate(cars, "B54321", false);
        tap(cars, R.id.toolbar_text_right);
        tap(cars, R.id.linearlayout_delete);
        assertEquals("请选择需要删除的车牌号", toast());
        RecyclerView list = list(cars, R.id.list_activity_record);
        list.getChildAt(0).performClick();
        idle();
        tap(cars, R.id.linearlayout_delete);
        confirm("是否删除所选车牌号?");
        assertEquals("删除成功", toast());
        list = list(cars, R.id.list_activity_record);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("粤B54321", text(list.getChildAt(0), R.id.text_car_no));
    }

    @Test
    public void longPressDeletesOnePlate() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        addPlate(cars, "B12345", false);
        list(cars, R.id.list_activity_record).getChildAt(0).performLongClick();
        idle();
        confirm("确定删除'粤B12345'?");
        assertEquals("删除成功", toast());
    }
}
