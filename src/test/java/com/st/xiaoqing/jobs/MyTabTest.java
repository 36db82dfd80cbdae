/*
 * Robolectric tests of MySelfFragment in MainActivity and of the screens reached from it or from
 * HomeFragment. They cover the profile summary, logout, plates, saved parks, payment records,
 * system messages, feedback, calling, help, the avatar and a bill application. setUp gives each
 * test a fresh backend and a new phone number from a counter, so tests that log in use different
 * accounts. Data is seeded with MyTabSeed before the screen that loads it is opened. Tests move
 * through screens with tap, startNext and confirm, all of which idle the looper.
 */
package com.st.xiaoqing.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AddCarNumbleActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.BillApplyActivity;
import com.st.xiaoqing.activity.FeedBackActivity;
import com.st.xiaoqing.activity.MessageReciveActivity;
import com.st.xiaoqing.activity.MyCarActivity;
import com.st.xiaoqing.activity.MyCollectionActivity;
import com.st.xiaoqing.activity.ParkDetailActivity;
import com.st.xiaoqing.activity.PayDetailActivity;
import com.st.xiaoqing.activity.RecordAndIncomeActivity;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.record.RecordFragment;
import com.st.xiaoqing.viewpager.UnswipableViewPager;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.myutil.KeyboardProvince;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;
import backend.MyTabSeed;
import com.alipay.sdk.app.PayTask;

import static com.st.xiaoqing.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (MySelfFragment) and the screens it opens, driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Incremented before use and padded to four digits, so the first test gets the prefix followed
     * by 0001 and an eleven-digit number. A count above 9999 would give twelve digits.
     */
    private static int sPhone = 0;
    private String mPhone;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        mPhone = "1370000" + String.format("%04d", ++sPhone);
    }

    // ---- helpers ----

    static void idle() {
        AppTestSupport.idle();
    }

    static <T extends Activity> T startNext() {
        // Takes the activity started last and then idles, so its first backend load finishes
        // before the caller asserts on it.
        T activity = AppTestSupport.startNext();
        idle();
        return activity;
    }

    static MainActivity startMain() {
        MainActivity main = AppTestSupport.startMain();
        idle();
        return main;
    }

    static void login(Activity activity, String phone) {
        AppTestSupport.login(activity, phone);
    }

    private MainActivity loggedIn() {
        MainActivity main = startMain();
        login(main, mPhone);
        // The auto-login flag is the check that the login went through. Tests that later expect
        // the login gate must not use this helper.
        assertTrue("not logged in as " + mPhone, SaveAutoLoginSp.shouldAutoLogin());
        return main;
    }

    /**
     * Looks the tab up among all fragments by type and throws if there is none, so a missing tab
     * fails here and not as a null view later.
     */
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
        // Clicks and then idles, so backend replies and dialogs are ready. The view is returned so
        // the caller can keep using it.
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
        // Every confirmation in this file lives in the one shared Constant.mExitDialog. Its text
        // is checked before confirming, so tapping a different question's dialog fails.
        View view = dialog(Constant.mExitDialog);
        assertEquals(question, text(view, R.id.text_phone_numble));
        tap(view, R.id.text_comfirm);
    }

    static Intent nextStarted() {
        // Takes the next intent off the application's queue of started activities. Null means the
        // tap started nothing, which is how the login-gate tests prove they were stopped.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // AT_MOST 4000 px in height is tall enough for the short lists here, so every row is laid
        // out as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** the text of the list's empty view (the adapter shows it inside the list when it has no rows) */
    static String emptyText(View root) {
        RecyclerView list = root.findViewById(R.id.list_activity_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // After layout, the empty view is a child of the list, so its text can be read through the
        // list itself.
        return text(list, R.id.tv_empty_view_text);
    }

    static String emptyText(Activity activity) {
        return emptyText(activity.getWindow().getDecorView());
    }

    /** presses keys on the plate keyboard that is showing, one character each */
    static void type(AddCarNumbleActivity activity, String keys) throws Exception {
        // The private keyboardProvince field is read inside the loop, so each key goes to
        // whichever keyboard the activity holds at that moment. Each onKey call gets a null second
        // argument.
        Field field = AddCarNumbleActivity.class.getDeclaredField("keyboardProvince");
        field.setAccessible(true);
        for (int i = 0; i < keys.length(); i++) {
            ((KeyboardProvince) field.get(activity)).onKey(keys.charAt(i), null);
            idle();
        }
    }

    /** a finger held on the row past the long-press time, then lifted, as the user does it */
    static void holdAndLift(View row) {
        long down = SystemClock.uptimeMillis();
        // Both events share one down time. Only the up event's time moves on, so the pair forms
        // one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idles past the long-press timeout, e.g. 500 + 100 = 600 ms with the default timeout, so
        // the long press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    // ---- profile ----

    @Test
    public void profileSummaryShowsTheAccount() {
        View my = my(loggedIn());
        // A new account shows zero balance and income, no car and no saved park. The stored
        // account value is the text 0.0.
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
        MainActivity main = startMain();
        // Cleared first, so the isShowing check below would throw if this tap built no dialog.
        Constant.mLoginDialog = null;
        tap(my(main), R.id.relativelayout_my_car);
        // A logged-out tap on My car starts nothing; the dialog is shown instead.
        assertNull(nextStarted());
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    // ---- logout ----

    @Test
    public void logoutClearsTheAccount() {
        MainActivity main = loggedIn();
        View my = my(main);
        tap(my, R.id.button_login);
        confirm("是否退出当前账号?");
        assertEquals("退出登录成功", toast());
        assertFalse(SaveAutoLoginSp.shouldAutoLogin());
        assertEquals("点击登录", text(my, R.id.text_user_name));
        // After logout the name row shows the log-in prompt and the logout button is hidden.
        assertEquals(View.GONE, my.findViewById(R.id.button_login).getVisibility());
    }

    // ---- plates ----

    private MyCarActivity myCars(MainActivity main) {
        tap(my(main), R.id.relativelayout_my_car);
        return startNext();
    }

    private void addPlate(MyCarActivity cars, String keys, boolean green) throws Exception {
        tap(cars, R.id.linearlayout_add_car);
        AddCarNumbleActivity add = startNext();
        // The green flag taps the plate-type switch first; the caller passes seven characters for
        // it and six otherwise.
        if (green) tap(add, R.id.linearlayout_replace_car_type);
        type(add, keys);
        tap(add, R.id.btnSubmit);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not hand a finished activity's result to the activity that started it,
        // so it is delivered here by hand. Without this, MyCarActivity would never reload its
        // list.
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
        // Only the characters after the province are typed. The list shows the plate with the
        // province character in front, in the order the plates were added.
        assertEquals("粤B12345", text(list.getChildAt(0), R.id.text_car_no));
        assertEquals("粤AD12345", text(list.getChildAt(1), R.id.text_car_no));
        assertEquals("编辑", text(cars.getWindow().getDecorView(), R.id.toolbar_text_right));
    }

    @Test
    public void anEmptyPlateBoxIsRefused() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        tap(cars, R.id.linearlayout_add_car);
        AddCarNumbleActivity add = startNext();
        // Three characters leave the plate incomplete, so submit shows a toast and the screen
        // stays open.
        type(add, "B12");
        tap(add, R.id.btnSubmit);
        assertEquals("第5处不能为空", toast());
        assertFalse(add.isFinishing());
    }

    // ---- delete plates ----

    @Test
    public void deleteTickedPlates() throws Exception {
        MyCarActivity cars = myCars(loggedIn());
        addPlate(cars, "B12345", false);
        addPlate(cars, "B54321", false);
        // The right toolbar text toggles edit mode. Deleting with no row ticked shows a toast and
        // deletes nothing.
        tap(cars, R.id.toolbar_text_right);
        tap(cars, R.id.linearlayout_delete);
        assertEquals("请选择需要删除的车牌号", toast());
        RecyclerView list = list(cars, R.id.list_activity_record);
        // Ticks the first plate, so after deletion only the second one is left.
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
        // A long click on a plate asks about that plate alone, with its full text in the question.
        list(cars, R.id.list_activity_record).getChildAt(0).performLongClick();
        idle();
        confirm("确定删除'粤B12345'?");
        assertEquals("删除成功", toast());
        assertTrue(((BaseQuickAdapter) list(cars, R.id.list_activity_record).getAdapter()).getData().isEmpty());
    }

    // ---- saved car parks ----

    private MyCollectionActivity collections(MainActivity main) {
        tap(my(main), R.id.relativelayout_my_collection);
        return startNext();
    }

    @Test
    public void noSavedParks() {
        MyCollectionActivity saved = collections(loggedIn());
        assertEquals("当前还没有收藏记录", emptyText(saved));
    }

    @Test
    public void savedParksOpenTheirDetails() {
        MainActivity main = loggedIn();
        // Seeded before the screen opens, because the list loads its rows when the screen opens.
        MyTabSeed.collect(mPhone, 1);
        MyCollectionActivity saved = collections(main);
        RecyclerView list = list(saved, R.id.list_activity_record);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("东门步行街停车场", text(list.getChildAt(0), R.id.text_park_name));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("mParkId", 0));
        // The park's coordinates go to the details screen as extras, together with its id.
        assertEquals(22.5453, detail.getDoubleExtra("mLat", 0), 1e-9);
        assertEquals(114.1197, detail.getDoubleExtra("mLon", 0), 1e-9);
    }

    @Test
    public void deleteTickedSavedParks() {
        MainActivity main = loggedIn();
        MyTabSeed.collect(mPhone, 1);
        MyTabSeed.collect(mPhone, 2);
        MyCollectionActivity saved = collections(main);
        tap(saved, R.id.toolbar_text_right);
        tap(saved, R.id.linearlayout_delete);
        assertEquals("请先选择需要删除的收藏", toast());
        // Ticks park 1, so park 2's name is left in the list and in the My tab summary.
        list(saved, R.id.list_activity_record).getChildAt(0).performClick();
        idle();
        tap(saved, R.id.linearlayout_delete);
        confirm("是否删除所选收藏?");
        assertEquals("删除成功", toast());
        RecyclerView list = list(saved, R.id.list_activity_record);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("国贸大厦停车场", text(list.getChildAt(0), R.id.text_park_name));
        assertEquals("国贸大厦停车场", text(my(main), R.id.text_my_colletion));
    }

    @Test
    public void longPressDeletesASavedPark() {
        MainActivity main = loggedIn();
        MyTabSeed.collect(mPhone, 1);
        MyCollectionActivity saved = collections(main);
        // A real hold and lift, followed by the nextStarted check, proves the long press does not
        // also open the details as a click.
        holdAndLift(list(saved, R.id.list_activity_record).getChildAt(0));
        assertNull(nextStarted());
        confirm("确定删除‘东门步行街停车场’?");
        assertEquals("删除成功", toast());
        assertEquals("当前还没有收藏记录", emptyText(saved));
        // Deleting the last saved park also resets the My tab summary.
        assertEquals("暂无收藏", text(my(main), R.id.text_my_colletion));
    }

    // ---- parking payment records ----

    private static View page(RecordAndIncomeActivity records, Class<?> type) {
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            // The record page is found by fragment type among the screen's fragments.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView rows(View page) {
        RecyclerView list = page.findViewById(R.id.list_activity_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void parkingRecordsOpenThePaymentDetail() {
        MainActivity main = loggedIn();
        // Two orders are seeded. By the assertions below, the second one, with 15, is row 0 and
        // shows as complete, and the first is row 1 and shows as cancelled.
        MyTabSeed.order(mPhone, 2, 0);
        MyTabSeed.order(mPhone, 1, 15);
        tap(my(main), R.id.linearlayout_record);
        RecordAndIncomeActivity records = startNext();
        RecyclerView list = rows(page(records, RecordFragment.class));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.linearlayout_item).performClick();
        PayDetailActivity detail = startNext();
        assertEquals("已完成", text(detail.getWindow().getDecorView(), R.id.text_order_statu));
        assertEquals("15元", text(detail.getWindow().getDecorView(), R.id.text_account));
        list.getChildAt(1).findViewById(R.id.linearlayout_item).performClick();
        detail = startNext();
        assertEquals("已取消", text(detail.getWindow().getDecorView(), R.id.text_order_statu));

        UnswipableViewPager pager = records.findViewById(R.id.mViewPager);
        // The pager cannot be swiped, so these title taps are the only way to switch its pages.
        tap(records, R.id.text_title_income);
        assertEquals(1, pager.getCurrentItem());
        tap(records, R.id.text_title_record);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void longPressDeletesAParkingRecord() {
        MainActivity main = loggedIn();
        MyTabSeed.order(mPhone, 1, 15);
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = fragment.getView();
        }
        // The payment records also open from the home tab's my_record view, and a long press there
        // deletes the order after confirmation.
        tap(home, R.id.my_record);
        RecordAndIncomeActivity records = startNext();
        holdAndLift(rows(page(records, RecordFragment.class)).getChildAt(0).findViewById(R.id.linearlayout_item));
        assertNull(nextStarted());
        confirm("确定删除'东门步行街停车场'支付?");
        assertEquals("当前还没有停车支付", emptyText(page(records, RecordFragment.class)));
    }

    // ---- system messages ----

    @Test
    public void systemMessagesBehindTheLoginGate() {
        MainActivity main = startMain();
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = fragment.getView();
        }
        tap(home, R.id.message);
        // A logged-out tap on messages starts nothing and shows the login dialog.
        assertNull(nextStarted());
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    @Test
    public void systemMessagesShowTodaysTime() {
        MainActivity main = loggedIn();
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = fragment.getView();
        }
        tap(home, R.id.message);
        MessageReciveActivity messages = startNext();
        RecyclerView list = list(messages, R.id.list_activity_record);
        // A new account starts with exactly one system message.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("欢迎使用小青停车", text(list.getChildAt(0), R.id.text_system));

        // a paid top-up leaves a system message
        tap(my(main), R.id.linearlayout_recharge);
        Activity wallet = startNext();
        // PayTask is set so the next payment counts as paid, and the backend's pending payment for
        // this phone is then confirmed.
        PayTask.setNextPaid();
        tap(wallet, R.id.rdoBtn_zfb);
        tap(wallet, R.id.text_Recharge);
        assertTrue(BackendServer.confirmPayment(BackendServer.pendingPayment(mPhone)));
        // The dot is shown by hand, so the later INVISIBLE check proves that opening messages
        // hides it.
        home.findViewById(R.id.icon_home_dot).setVisibility(View.VISIBLE);
        tap(home, R.id.message);
        messages = startNext();
        list = list(messages, R.id.list_activity_record);
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // The top-up message is row 0, ahead of the welcome message. Its time for today shows as
        // two digits, a colon and two digits.
        assertEquals("您已成功充值20元", text(list.getChildAt(0), R.id.text_system));
        assertTrue(text(list.getChildAt(0), R.id.text_data).matches("\\d\\d:\\d\\d"));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.icon_home_dot).getVisibility());
    }

    // ---- feedback ----

    @Test
    public void feedback() {
        MainActivity main = loggedIn();
        tap(my(main), R.id.releatout_feedback);
        FeedBackActivity feedback = startNext();
        // Submitting empty content is refused with a toast before anything is sent.
        tap(feedback, R.id.btn_submit);
        assertEquals("请先填写您的意见", toast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("希望多开一些车场");
        tap(feedback, R.id.btn_submit);
        assertEquals("反馈成功", toast());
    }

    @Test
    public void feedbackBehindTheLoginGate() {
        MainActivity main = startMain();
        tap(my(main), R.id.releatout_feedback);
        assertNull(nextStarted());
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    // ---- call ----

    @Test
    public void callCustomerServiceAsksForThePermissionFirst() {
        MainActivity main = startMain();
        tap(my(main), R.id.relativelayout_comstome);
        tap(dialog(Constant.mCallDialog), R.id.text_comfirm);
        // Without CALL_PHONE, confirming the call dialog only requests the permission and starts
        // no call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Once granted, the same two taps start an ACTION_CALL intent with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(my(main), R.id.relativelayout_comstome);
        tap(dialog(Constant.mCallDialog), R.id.text_comfirm);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    // ---- help ----

    @Test
    public void shareHelpDialog() {
        MainActivity main = startMain();
        tap(my(main), R.id.image_chechang);
        assertTrue(Constant.mShowShareHelpDialog.isShowing());
    }

    // ---- avatar ----

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        MainActivity main = loggedIn();
        tap(my(main), R.id.imageview_user_head);
        tap(dialog(ShadowDialog.getLatestDialog()), R.id.action_pick_from_gallery);
        // The gallery choice starts an ACTION_PICK for result. A 40 by 40 PNG written to the cache
        // directory is then returned as the picked image.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        String icon = ContextUtil.getStringSp("save_picture_head");
        // A stored value that starts with the backend's URL shows the picture was uploaded. The
        // same value is saved under both stores.
        assertTrue(icon, icon.startsWith(AppTestSupport.backend().url()));
        assertEquals(icon, ContextUtil.getPhoneNumbleSp("save_picture_head"));
    }

    @Test
    public void theCameraNeedsItsPermission() {
        MainActivity main = loggedIn();
        tap(my(main), R.id.imageview_user_head);
        tap(dialog(ShadowDialog.getLatestDialog()), R.id.action_pick_from_camera);
        // Without CAMERA, the first choice shows a toast and requests the permission.
        assertEquals("您还没有开启拍照权限", toast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the user grants it: the camera opens at once
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself, so the grant is delivered by
        // calling onRequestPermissionsResult with the recorded request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // With the permission now granted, choosing the camera again opens it at once without
        // asking.
        tap(my(main), R.id.imageview_user_head);
        tap(dialog(ShadowDialog.getLatestDialog()), R.id.action_pick_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    // ---- screens nothing opens ----

    @Test
    public void billApplicationForAnOrder() {
        MainActivity main = loggedIn();
        int orderId = MyTabSeed.order(mPhone, 1, 15);
        // The screen is started directly with the seeded order's id as the order_id extra.
        BillApplyActivity bill = AppTestSupport.start(new Intent(main, BillApplyActivity.class).putExtra("order_id", orderId));
        idle();
        ((TextView) bill.findViewById(R.id.edit_name)).setText("张三");
        ((TextView) bill.findViewById(R.id.edit_phone)).setText("1380013");
        ((TextView) bill.findViewById(R.id.edit_address)).setText("深圳市福田区");
        tap(bill, R.id.button_apply);
        // A seven-digit phone is refused with the same toast used for an empty one, and the screen
        // stays open.
        assertEquals("手机号不能为空", toast());
        assertFalse(bill.isFinishing());
        ((TextView) bill.findViewById(R.id.edit_phone)).setText("13800138000");
        // An eleven-digit phone is accepted, and the screen finishes after the success toast.
        tap(bill, R.id.button_apply);
        assertEquals("提交申请成功", toast());
        assertTrue(bill.isFinishing());
    }
}
