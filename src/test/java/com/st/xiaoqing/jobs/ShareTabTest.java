/*
 * Robolectric tests of the share tab's list of the user's own spaces: the empty placeholder,
 * review badges, deletion, switching renting off and on, and setting or changing sharing times in
 * UpDateShareActivity. setUp logs in with a random phone number. Each test then makes its shares
 * through AuthenticationATPresenter, approves or rejects them on BackendServer, and has the tab
 * reload through the event bus. The static settle, tap, text and shareTab helpers are also
 * imported by the other share tests, so changes to them reach those tests too. Confirmation
 * prompts are read from the static Constant.mExitDialog, and time pickers from the newest attached
 * DialogFragment.
 */
package com.st.xiaoqing.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.UpDateShareActivity;
import com.st.xiaoqing.adapter.MyParkAdapter;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.SharePark;
import com.st.xiaoqing.fragement.IssueShareFragment;
import com.st.xiaoqing.my_at_agent.AuthenticationATPresenter;
import com.st.xiaoqing.my_at_interface.AutenticationATInterface;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.st.xiaoqing.wheelview.WheelView;
import com.uuzuche.lib_zxing.been.EventBusManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share tab: my shared spaces, delete, rent on/off, set and change the sharing times. */
@RunWith(RobolectricTestRunner.class)
public class ShareTabTest {

    /**
     * Same scheme as the other share tests, with the prefix "139": eight random zero-padded
     * digits, so each test instance logs in as its own user.
     */
    private final String phone = String.format("139%08d", new Random().nextInt(100000000));
    private MainActivity main;
    private IssueShareFragment tab;

    @Before
    public void setUp() {
        main = AppTestSupport.startMain();
        AppTestSupport.login(main, phone);
        settle();
        tab = shareTab(main);
    }

    @Test
    public void emptyListShowsThePlaceholder() {
        // With no shares for this fresh phone, the reload yields an empty adapter and the
        // placeholder image shows.
        reloadByEvent();
        assertEquals(0, adapter().getData().size());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.image_top).getVisibility());
    }

    @Test
    public void aFailedLoadShowsThePlaceholder() {
        shareSpace("东门步行街停车场", "B1-100");
        reloadByEvent();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.image_top).getVisibility());
        // After expireSession the next reload is expected to fail. A failed load must show the
        // placeholder again even though a share exists.
        BackendServer.expireSession(phone);
        reloadByEvent();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.image_top).getVisibility());
    }

    @Test
    public void listShowsASpaceUnderReviewAndReloadsOnPull() {
        int id = shareSpace("东门步行街停车场", "B1-101");
        // onRefresh is called directly, as a pull-to-refresh would.
        tab.onRefresh();
        settle();
        assertEquals(1, adapter().getData().size());
        assertEquals(id, adapter().getItem(0).getP_spaces_id());
        View row = row(0);
        assertEquals("东门步行街停车场", text(row, R.id.text_park_name));
        assertEquals("B1-101", text(row, R.id.text_park_id));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_shenhe).getVisibility());
        assertEquals(R.mipmap.shenhezhong,
                shadowOf(((android.widget.ImageView) row.findViewById(R.id.image_shenhe)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_park_address).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_settint_time).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.image_top).getVisibility());
    }

    @Test
    public void deleteAShare() {
        int id = shareSpace("东门步行街停车场", "B1-102");
        // Rejecting on the backend changes nothing in the tab until the reload event fetches the
        // list again.
        BackendServer.reviewShare(id, false);
        reloadByEvent();
        // rejected: the badge shows and only delete is offered
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.image_shenhe).getVisibility());
        assertEquals(R.mipmap.shengheshibai,
                shadowOf(((android.widget.ImageView) row(0).findViewById(R.id.image_shenhe)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row(0).findViewById(R.id.image_rename).getVisibility());
        // Delete asks for confirmation in the exit dialog before anything is sent.
        tap(row(0).findViewById(R.id.image_delete));
        settle();
        assertEquals("确定要删除分享?", text(dialog(), R.id.text_phone_numble));
        tap(dialog().findViewById(R.id.text_comfirm));
        settle();
        assertEquals("删除成功", AppTestSupport.toast());
        // The backend reports -1 once this phone has no share left.
        assertEquals(-1, BackendServer.lastShare(phone));
        assertEquals(0, adapter().getData().size());
    }

    @Test
    public void setTheTimesThenSwitchRentingOffAndOn() {
        int id = shareSpace("东门步行街停车场", "B1-103");
        BackendServer.reviewShare(id, true);
        reloadByEvent();
        tap(row(0).findViewById(R.id.text_settint_time));
        // The started intent is kept in next because the same intent must be passed back to main
        // with the result at the end.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpDateShareActivity update = AppTestSupport.start(next);
        assertEquals("设置分享", text(update.getWindow().getDecorView(), R.id.toolbar_title));

        // start and end both at the current hour: refused
        tap(update.findViewById(R.id.button_submit));
        settle();
        assertEquals("结束时间必须大于开始时间", AppTestSupport.toast());

        // the end a day before the start through the bottom wheels: refused
        endDay(update, -1);
        tap(update.findViewById(R.id.button_submit));
        settle();
        assertEquals("结束时间必须大于开始时间", AppTestSupport.toast());

        // the end one day after the start
        tap(update.findViewById(R.id.relativelayout_end_time));
        settle();
        View wheels = bottomSheet(update);
        WheelView days = wheels.findViewById(R.id.wl_ymd);
        // The wheel still shows the day left by endDay(-1), so moving two steps forward lands one
        // day after the start.
        days.setCurrentItem(days.getCurrentItem() + 2);
        tap(wheels.findViewById(R.id.relativelayout_comfirm));
        settle();
        tap(update.findViewById(R.id.button_submit));
        settle();
        assertEquals("设置成功", AppTestSupport.toast());
        assertTrue(update.isFinishing());
        // The result is fed back to main by hand, and main then refreshes the row checked below.
        shadowOf(main).receiveResult(next, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        settle();
        SharePark.DataBean space = adapter().getItem(0);
        assertEquals(1, space.getSpace_switch());
        // The times are compared as strings. This orders them by time only while both use the same
        // fixed-width date-time layout.
        assertTrue(space.getEnd_time().compareTo(space.getStart_time()) > 0);
        // Once the space is approved and rented out, the row shows its bottom bar with the on and
        // off buttons tapped below.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.linearlayout_bottom).getVisibility());

        // Renting off and on each go through the exit dialog, and the adapter's space_switch is
        // checked after each confirm.
        tap(row(0).findViewById(R.id.textbox_not));
        settle();
        assertEquals("确定关闭出租?", text(dialog(), R.id.text_phone_numble));
        tap(dialog().findViewById(R.id.text_comfirm));
        settle();
        assertEquals("关闭出租成功", AppTestSupport.toast());
        assertEquals(0, adapter().getItem(0).getSpace_switch());

        tap(row(0).findViewById(R.id.textbox_yes));
        settle();
        assertEquals("确定打开出租?", text(dialog(), R.id.text_phone_numble));
        tap(dialog().findViewById(R.id.text_comfirm));
        settle();
        assertEquals("打开出租成功", AppTestSupport.toast());
        assertEquals(1, adapter().getItem(0).getSpace_switch());
    }

    @Test
    public void changeTheTimes() {
        int id = shareSpace("东门步行街停车场", "B1-104");
        BackendServer.reviewShare(id, true);
        reloadByEvent();
        tap(row(0).findViewById(R.id.text_settint_time));
        UpDateShareActivity set = AppTestSupport.startNext();
        tap(set.findViewById(R.id.relativelayout_end_time));
        settle();
        View wheels = bottomSheet(set);
        WheelView days = wheels.findViewById(R.id.wl_ymd);
        // Starting from a picker where start and end share the current hour, one step forward puts
        // the end a day later so the first save succeeds.
        days.setCurrentItem(days.getCurrentItem() + 1);
        tap(wheels.findViewById(R.id.relativelayout_comfirm));
        tap(set.findViewById(R.id.button_submit));
        settle();
        reloadByEvent();
        String end = adapter().getItem(0).getEnd_time();

        tap(row(0).findViewById(R.id.image_rename));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpDateShareActivity update = AppTestSupport.start(next);
        assertEquals("修改分享", text(update.getWindow().getDecorView(), R.id.toolbar_title));
        // The edit screen prefills the end hour from the saved end_time. For a value laid out as
        // yyyy-MM-dd HH:mm:ss, substring(11, 13) is HH.
        assertEquals(end.substring(11, 13), text(update.getWindow().getDecorView(), R.id.text_end_time_hour));
        tap(update.findViewById(R.id.relativelayout_end_time));
        settle();
        wheels = bottomSheet(update);
        days = wheels.findViewById(R.id.wl_ymd);
        // One more step moves the end a further day past the saved one, so the reloaded end must
        // compare greater than end.
        days.setCurrentItem(days.getCurrentItem() + 1);
        tap(wheels.findViewById(R.id.relativelayout_comfirm));
        tap(update.findViewById(R.id.button_submit));
        settle();
        assertEquals("修改成功", AppTestSupport.toast());
        shadowOf(main).receiveResult(next, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        settle();
        assertTrue(adapter().getItem(0).getEnd_time().compareTo(end) > 0);
    }

    // ---- helpers ----

    static void settle() {
        // Delegates to AppTestSupport.idle. It is static here so ShareSpaceTest and SharePagesTest
        // can import it alongside tap and text.
        AppTestSupport.idle();
    }

    /**
     * A tap, then the main looper: ButterKnife's click listeners ignore every click until a
     * runnable posted by the previous one has run (the flag is static, shared by all screens).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static IssueShareFragment shareTab(FragmentActivity activity) {
        // Returns the first IssueShareFragment attached to the activity, and fails the test if the
        // share tab isn't there.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IssueShareFragment) return (IssueShareFragment) fragment;
        }
        throw new AssertionError("no share tab");
    }

    /** The reload other screens ask for through the event bus (age 13). */
    private void reloadByEvent() {
        // Posts through the library's EventBusManager, then settles so the tab's subscriber has
        // reloaded the list before the caller asserts.
        EventBusManager.post(new MainBeen("", 0.0, 0.0, 13, 0));
        settle();
    }

    private MyParkAdapter adapter() {
        return (MyParkAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return tab.getView().findViewById(R.id.list_activity_record);
    }

    /**
     * Measuring and laying out the list at exactly 480 by 2000 pixels makes the RecyclerView
     * create child views. Without that, getChildAt would find none. A position beyond the laid-out
     * rows yields null.
     */
    private View row(int position) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    /** Moves the end date by days through the end time's bottom wheels. */
    private static void endDay(UpDateShareActivity update, int days) {
        // Opening the end-time picker and settling attaches the bottom sheet that holds the day
        // wheel.
        tap(update.findViewById(R.id.relativelayout_end_time));
        settle();
        View wheels = bottomSheet(update);
        WheelView day = wheels.findViewById(R.id.wl_ymd);
        // The offset is added to whatever day the wheel shows now, so repeated calls add up.
        day.setCurrentItem(day.getCurrentItem() + days);
        tap(wheels.findViewById(R.id.relativelayout_comfirm));
        settle();
    }

    private static View dialog() {
        // Every confirmation prompt in these tests uses the static Constant.mExitDialog. Each call
        // reads its window afresh, so it reflects the dialog shown most recently.
        return Constant.mExitDialog.getWindow().getDecorView();
    }

    private static View bottomSheet(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searches from the end of the list so the most recently added DialogFragment, the picker
        // just opened, is found before any older one still attached.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) return fragments.get(i).getView();
        }
        throw new AssertionError("no bottom sheet");
    }

    static String text(View parent, int id) {
        // The id must name a TextView under parent. Otherwise the cast or the lookup fails the
        // test with an exception.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A share made through the app's own presenter (the form is ShareSpaceTest's job). */
    private int shareSpace(String park, String number) {
        // A one-element array lets the anonymous callback record an upload error. It stays null on
        // success, which is asserted after the settle.
        final String[] error = new String[1];
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "space.jpg");
        // Writes a four-byte file to the cache directory to upload as the space photo. It is
        // overwritten on each call.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The presenter gets an anonymous view whose only active callback records the upload
        // failure message. The others are empty because only the upload is started. The token and
        // user id come from UserInfoSp, so a login must have happened first, as in setUp.
        new AuthenticationATPresenter(main, new AutenticationATInterface() {
            public void loadUploadParkAuthenSuccess(String success) {
            }

            public void loadUploadParkAuthenFaild(int code, RequestException e) {
                error[0] = e.getMessage();
            }

            public void loadParkFloorSuccessed(String json) {
            }

            public void loadParkFloorFaild(int code, RequestException e) {
            }

            public void loadParkFloorSelectSuccessed(String item, int position) {
            }
        }).loadUploadParkAuthen(UserInfoSp.getCurrentToken(), phone, UserInfoSp.getCurrentId(), park, number,
                photo, 1, "粤B12345", 1, false);
        settle();
        assertEquals(null, error[0]);
        // The share's id is read back from the backend by phone, because the success callback here
        // ignores its argument.
        return BackendServer.lastShare(phone);
    }
}
