/*
 * Robolectric tests of the share tab's two entries: sharing a parking space through the district
 * picker and the AuthenticationActivity form, and applying to join as a car park through
 * ParkJionActivity. Each test starts the main activity and finds the share tab. openDistricts logs
 * in with a random phone number, opens AdressSelectActivity and settles it. The form test fills
 * the required fields one by one, submitting before each to see its refusal toast. It then checks
 * on BackendServer and in the tab's list that the share was stored and is shown under review.
 * Helpers lay out a RecyclerView at a fixed size so its rows exist, and write small PNG files used
 * as the picked or captured photo.
 */
package com.st.xiaoqing.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AddCarNumbleActivity;
import com.st.xiaoqing.activity.AdressSelectActivity;
import com.st.xiaoqing.activity.AuthenticationActivity;
import com.st.xiaoqing.activity.CarNumbleSelectActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.ParkJionActivity;
import com.st.xiaoqing.activity.ParkPostionActivity;
import com.st.xiaoqing.adapter.MyParkAdapter;
import com.st.xiaoqing.adapter.NearlyFTAdapter;
import com.st.xiaoqing.been.NearBeen;
import com.st.xiaoqing.fragement.IssueShareFragment;
import com.st.xiaoqing.fragement.adress.BaoAnFragment;
import com.st.xiaoqing.fragement.adress.FuTianFragment;
import com.st.xiaoqing.fragement.adress.LongGangFragment;
import com.st.xiaoqing.fragement.adress.LongHuaFragment;
import com.st.xiaoqing.fragement.adress.LuoHuFragment;
import com.st.xiaoqing.fragement.adress.NanShanFragment;
import com.st.xiaoqing.fragement.adress.NearlyFragment;
import com.st.xiaoqing.fragement.adress.PingShanFragment;
import com.st.xiaoqing.fragement.adress.YanTianFragment;
import com.st.xiaoqing.sharepreference.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import backend.BackendServer;

import static com.st.xiaoqing.jobs.ShareTabTest.settle;
import static com.st.xiaoqing.jobs.ShareTabTest.tap;
import static com.st.xiaoqing.jobs.ShareTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the share tab: share a space for review (district tabs, the form) and join as a car park. */
@RunWith(RobolectricTestRunner.class)
public class ShareSpaceTest {

    /**
     * Each test instance gets its own number: "137" followed by eight zero-padded digits from 0 to
     * 99999999. For example, nextInt returning 42 gives 13700000042. Tests therefore log in as
     * different users and see only their own shares.
     */
    private final String phone = String.format("137%08d", new Random().nextInt(100000000));
    private MainActivity main;
    private IssueShareFragment tab;

    @Before
    public void setUp() {
        main = AppTestSupport.startMain();
        tab = ShareTabTest.shareTab(main);
    }

    @Test
    public void bothEntriesAskForALoginFirst() {
        // This test does not log in, so both entries must stop at the login dialog. The dialog is
        // dismissed between the taps so the second isShowing check reflects the second tap alone.
        tap(tab.getView().findViewById(R.id.linearlayout_share_park));
        assertTrue(Constant.mLoginDialog.isShowing());
        Constant.mLoginDialog.dismiss();
        tap(tab.getView().findViewById(R.id.linearlayout_park_join));
        assertTrue(Constant.mLoginDialog.isShowing());
        // Neither tap may have queued an activity start.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void nineDistrictTabsListTheirCarParks() {
        AdressSelectActivity select = openDistricts();
        assertEquals("附近", text(select.getWindow().getDecorView(), R.id.text_fujin));
        Class<?>[] tabs = {NearlyFragment.class, LuoHuFragment.class, FuTianFragment.class, NanShanFragment.class,
                LongHuaFragment.class, BaoAnFragment.class, LongGangFragment.class, YanTianFragment.class,
                PingShanFragment.class};
        String[] parks = {"东门步行街停车场", "东门步行街停车场", "市民中心停车场", "海岸城停车场", "龙华壹方天地停车场",
                "宝安中心区停车场", "龙岗万达广场停车场", "盐田海滨栈道停车场", "坪山中心公园停车场"};
        int[] tabViews = {R.id.linearlayou_fujin, R.id.linearlayou_luohu, R.id.linearlayou_futian, R.id.linearlayou_nanshan,
                R.id.linearlayou_longhua, R.id.linearlayou_baoan, R.id.linearlayou_longgang, R.id.linearlayou_yantian,
                R.id.linearlayou_pingshan};
        // The three arrays are parallel by index. For tab i, its view is tapped, the pager must
        // move to page i, and that fragment's list must contain the expected park. The first two
        // expected names are the same, so the nearby tab and the next one are checked for the same
        // park.
        for (int i = 0; i < tabs.length; i++) {
            tap(select.findViewById(tabViews[i]));
            assertEquals(i, ((android.support.v4.view.ViewPager) select.findViewById(R.id.mViewpager)).getCurrentItem());
            // The failure message carries the fragment's empty-view text, so a failing tab shows
            // what it displayed instead of a list.
            assertTrue(tabs[i].getSimpleName() + " " + emptyText(select, tabs[i]), parkNames(district(select, tabs[i])).contains(parks[i]));
        }
    }

    @Test
    public void aParkNotOpenForTeamworkIsRefused() {
        AdressSelectActivity select = openDistricts();
        tap(select.findViewById(R.id.linearlayou_pingshan));
        // Tapping the first park of this district must only toast and start no activity.
        tap(row(district(select, PingShanFragment.class), 0));
        assertEquals("坪山中心公园停车场\n暂未开放", AppTestSupport.toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shareASpaceForReview() throws IOException {
        AdressSelectActivity select = openDistricts();
        tap(select.findViewById(R.id.linearlayou_futian));
        // Picking the first park of this district opens the form with that park name already in
        // edit_plot.
        tap(row(district(select, FuTianFragment.class), 0));
        AuthenticationActivity form = AppTestSupport.startNext();
        View screen = form.getWindow().getDecorView();
        assertEquals("分享车位", text(screen, R.id.toolbar_title));
        assertEquals("市民中心停车场", text(screen, R.id.edit_plot));

        // Each submit expects exactly the toast for the first empty field. The steps below
        // therefore follow the order in which the form checks its fields, and reordering them
        // breaks the expected messages.
        submit(form, "您的车位所在层\n不能为空");
        tap(form.findViewById(R.id.numble_floor));
        settle();
        // The floor picker is a dialog held in Constant.mNumbleFloorDialog. Its list row at
        // position 1 sets the floor text asserted next.
        View floors = Constant.mNumbleFloorDialog.getWindow().getDecorView();
        tap(row(floors, 1));
        assertEquals("负二层", text(screen, R.id.numble_floor));

        submit(form, "您的车位号\n不能为空");
        tap(form.findViewById(R.id.edit_name));
        // The space number is entered in ParkPostionActivity, which is started for a result. The
        // test starts it from the captured intent. Later it hands that activity's result code and
        // intent back to the form with receiveResult, because nothing delivers them between the
        // two activities here.
        Intent positionIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ParkPostionActivity position = AppTestSupport.start(positionIntent);
        // An empty submit is refused inside the position screen itself before any result is set.
        tap(position.findViewById(R.id.btn_submit));
        assertEquals("车位号不能为空", AppTestSupport.toast());
        ((TextView) position.findViewById(R.id.edit_name)).setText("A-301");
        tap(position.findViewById(R.id.btn_submit));
        shadowOf(form).receiveResult(positionIntent, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        assertEquals("A-301", text(screen, R.id.edit_name));

        submit(form, "您的车牌号\n不能为空");
        // With no plates cached, tapping the plate field only toasts and sends the user to
        // AddCarNumbleActivity.
        tap(form.findViewById(R.id.car_numble));
        assertEquals("请先添加车牌", AppTestSupport.toast());
        assertEquals(AddCarNumbleActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the plates the app caches after fetching them
        ContextUtil.setStringSp("my_car_numble_txt", "{\"data\":[{\"car_plate_num\":\"粤B54321\"}]}");
        // The focus callback is invoked by hand after the cache is written, so the form picks up
        // the plates before the next tap. That tap now opens the plate list instead of the add
        // screen.
        form.onWindowFocusChanged(true);
        tap(form.findViewById(R.id.car_numble));
        CarNumbleSelectActivity plates = AppTestSupport.startNext();
        tap(row(plates.getWindow().getDecorView(), 0));
        assertEquals("粤B54321", text(screen, R.id.car_numble));

        submit(form, "产权属性\n不能为空");
        tap(form.findViewById(R.id.property_right));
        // The property-right dialog is read from the static Constant.mPropertyRightDialog, and the
        // option tapped sets the text asserted next.
        tap(Constant.mPropertyRightDialog.getWindow().getDecorView().findViewById(R.id.text_peple_our));
        assertEquals("自有", text(screen, R.id.property_right));

        submit(form, "车位照片\n不能为空");
        tap(form.findViewById(R.id.image_park_first));
        ShadowActivity shadowForm = shadowOf(form);
        // The image tap shows a chooser dialog. Its gallery action must start an ACTION_PICK
        // intent for a result, which is answered with RESULT_OK and a file URI of a PNG in the
        // cache directory.
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.action_pick_from_gallery);
        ShadowActivity.IntentForResult gallery = shadowForm.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowForm.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        settle();

        // With every field filled, the submit succeeds. Settling lets the upload answer arrive
        // before the toast and finish checks.
        tap(form.findViewById(R.id.button_submit));
        settle();
        assertEquals("分享车位成功\n请等待审核", AppTestSupport.toast());
        assertTrue(form.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("share_succussed_yes", back.getStringExtra("exit_setting"));
        // The form finishes and starts another activity with exit_setting set. That intent is
        // handed to MainActivity.onNewIntent by reflection, because onNewIntent is protected. The
        // main screen then handles it as it would on return, and the settle lets the share tab
        // reload.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        settle();

        // lastShare returns the id the backend stored for this phone's latest share. It must match
        // the single row now in the tab, with a permission value of 0 and a visible review badge.
        int id = BackendServer.lastShare(phone);
        RecyclerView list = tab.getView().findViewById(R.id.list_activity_record);
        MyParkAdapter mine = (MyParkAdapter) list.getAdapter();
        assertEquals(1, mine.getData().size());
        assertEquals(id, mine.getItem(0).getP_spaces_id());
        assertEquals("A-301", mine.getItem(0).getP_spaces_num());
        assertEquals(0, mine.getItem(0).getPermisstion_to_access());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.image_shenhe).getVisibility());
    }

    @Test
    public void takeTheSpacePhotoWithTheCamera() throws IOException {
        AdressSelectActivity select = openDistricts();
        tap(select.findViewById(R.id.linearlayou_futian));
        tap(row(district(select, FuTianFragment.class), 0));
        AuthenticationActivity form = AppTestSupport.startNext();
        // CAMERA is granted first so the camera action can go straight to the capture intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(form.findViewById(R.id.image_park_first));
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.action_pick_from_camera);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app passes an output location in EXTRA_OUTPUT. The test writes a PNG to that path
        // itself and returns RESULT_OK with no data, as a camera app does when it saves to the
        // given location.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        // the compressed photo is taken: its preview shows and its step marker turns to done
        assertNotNull(((android.widget.ImageView) form.findViewById(R.id.image_park_first)).getDrawable());
        assertNotNull(((android.widget.ImageView) form.findViewById(R.id.image_numble_six)).getDrawable());
        assertEquals(R.mipmap.numble_finish,
                shadowOf(((android.widget.ImageView) form.findViewById(R.id.image_numble_six)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void joinAsACarPark() {
        // Logging in first makes the join entry open the form instead of the login dialog.
        AppTestSupport.login(main, phone);
        settle();
        tap(tab.getView().findViewById(R.id.linearlayout_park_join));
        ParkJionActivity join = AppTestSupport.startNext();
        tap(join.findViewById(R.id.button_submit));
        // The form checks fields in order: building name, person name, phone present, then phone
        // format. Each field is filled only after its refusal toast appears. "12345" fails the
        // format check and "13912345678" passes it.
        assertEquals("大厦、小区名称\n不能为空", AppTestSupport.toast());
        ((TextView) join.findViewById(R.id.edit_plot)).setText("华强北大厦");
        tap(join.findViewById(R.id.button_submit));
        assertEquals("您的姓名\n不能为空", AppTestSupport.toast());
        ((TextView) join.findViewById(R.id.edit_name)).setText("张三");
        tap(join.findViewById(R.id.button_submit));
        assertEquals("您的手机号码\n不能为空", AppTestSupport.toast());
        ((TextView) join.findViewById(R.id.edit_phone)).setText("12345");
        tap(join.findViewById(R.id.button_submit));
        assertEquals("您的手机号码\n不合法", AppTestSupport.toast());
        ((TextView) join.findViewById(R.id.edit_phone)).setText("13912345678");
        tap(join.findViewById(R.id.button_submit));
        settle();
        assertEquals("提交加盟信息成功，请等待结果", AppTestSupport.toast());
        assertTrue(join.isFinishing());
    }

    // ---- helpers ----

    private AdressSelectActivity openDistricts() {
        // Logs in before tapping so the share entry opens AdressSelectActivity. The settle lets
        // its district fragments attach and load their lists.
        AppTestSupport.login(main, phone);
        tap(tab.getView().findViewById(R.id.linearlayout_share_park));
        AdressSelectActivity select = AppTestSupport.startNext();
        settle();
        return select;
    }

    /**
     * Returns the root view of the first attached fragment of the given class. It fails with the
     * class name if that tab's fragment is not attached.
     */
    private static View district(AdressSelectActivity select, Class<?> type) {
        for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Reads the fragment's private tv_empty_view_text field by reflection for failure messages. It
     * returns "-" instead of failing when the fragment is absent, so the assertion message can
     * still be built.
     */
    private static String emptyText(AdressSelectActivity select, Class<?> type) {
        for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return String.valueOf(((TextView) ReflectionHelpers.getField(fragment, "tv_empty_view_text")).getText());
            }
        }
        return "-";
    }

    /**
     * Joins all park names with a "|" after each. For example, parks A and B give "A|B|". The
     * caller checks containment, so order and extra parks don't matter.
     */
    private static String parkNames(View district) {
        RecyclerView list = district.findViewById(R.id.list_activity_record);
        StringBuilder names = new StringBuilder();
        for (NearBeen.DataBean park : ((NearlyFTAdapter) list.getAdapter()).getData()) {
            names.append(park.getCar_park_name()).append('|');
        }
        return names.toString();
    }

    /** The row of the first list under parent, laid out. */
    private static View row(View parent, int position) {
        // Accepts either the list itself or a view that holds list_activity_record. Measuring and
        // laying it out at exactly 480 by 2000 pixels makes the RecyclerView create its child
        // views. getChildAt indexes only laid-out children, so a row beyond that height, or beyond
        // the data, yields null.
        RecyclerView list = parent instanceof RecyclerView ? (RecyclerView) parent
                : (RecyclerView) parent.findViewById(R.id.list_activity_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    /**
     * Taps submit and requires the given refusal as the latest toast.
     */
    private static void submit(Activity form, String refused) {
        tap(form.findViewById(R.id.button_submit));
        assertEquals(refused, AppTestSupport.toast());
    }

    private static File photo() throws IOException {
        // The file goes in the app's cache directory, and the gallery result points at it by file
        // URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        writePhoto(file);
        return file;
    }

    private static void writePhoto(File file) throws IOException {
        // Makes the parent directories first, since the camera's output path may be in a directory
        // that doesn't exist yet. It then writes a 40 by 30 ARGB bitmap as a PNG.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
