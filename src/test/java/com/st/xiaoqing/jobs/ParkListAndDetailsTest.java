package com.st.xiaoqing.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.MapListActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.ParkDetailActivity;
import com.st.xiaoqing.activity.ReserveParkActivity;
import com.st.xiaoqing.activity.UpDateShareActivity;
import com.st.xiaoqing.navigation.SingleRouteCalculateActivity;
import com.st.xiaoqing.photo_load.network_picture.PhotoViewActivity;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.st.xiaoqing.jobs.MapAndDetailsTest.NEAREST;
import static com.st.xiaoqing.jobs.MapAndDetailsTest.layout;
import static com.st.xiaoqing.jobs.MapAndDetailsTest.mainWithMap;
import static com.st.xiaoqing.jobs.MapAndDetailsTest.mapTab;
import static com.st.xiaoqing.jobs.MapAndDetailsTest.tapAndStart;
import static com.st.xiaoqing.jobs.MapAndDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the map tab on: the park list, a park's details with its spaces, reserving and
 * editing from there, the park's photos and the navigation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkListAndDetailsTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        MapAndDetailsTest.stopLeftMapTabs();
    }

    @After
    public void tearDown() {
        MapAndDetailsTest.closeMain();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list_activity_record);
        layout(list);
        return list;
    }

    /** The text of the adapter's empty view (view_empty) as the screen shows it. */
    private static String emptyText(RecyclerView list) {
        layout(list);
        return text(list.getChildAt(0), R.id.tv_empty_view_text);
    }

    /** The details of the nearest park, opened from the map tab's card. */
    /** the task Android reports running: the app's, with this screen on top */
    private static void reportOnTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static ParkDetailActivity details(MainActivity main) {
        return tapAndStart(mapTab(main).getView().findViewById(R.id_2.linearlayout_all));
    }

    // ---- park list ----

    @Test
    public void parkListLoadsNearestFirstRefreshesAndLoadsMore() {
        MainActivity main = mainWithMap();
        MapListActivity screen = tapAndStart(mapTab(main).getView().findViewById(R.id_2.list_button));
        RecyclerView list = list(screen);
        // one page of ten parks, plus the load-more footer
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(NEAREST, text(list.getChildAt(0), R.id.text_park_name));
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.refresh_activity_record)).isRefreshing());

        screen.onRefresh();
        AppTestSupport.idle();
        list = list(screen);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(NEAREST, text(list.getChildAt(0), R.id.text_park_name));

        // the footer in view asks for page 1, which is empty: the list ends there
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            AppTestSupport.idle();
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        View footer = list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("没有更多数据", ((TextView) footer).getText().toString());
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void parkListRowOpensTheParkDetails() {
        MainActivity main = mainWithMap();
        MapListActivity screen = tapAndStart(mapTab(main).getView().findViewById(R.id_2.list_button));
        ParkDetailActivity detail = tapAndStart(list(screen).getChildAt(0));
        assertEquals(3, detail.getIntent().getIntExtra("mParkId", -1));
        assertEquals(NEAREST, text(detail.getWindow().getDecorView(), R.id.text_park_name));
    }

    @Test
    public void emptyParkListSaysSo() throws Exception {
        MainActivity main = mainWithMap();
        List<Object> parks = storeParks();
        List<Object> kept = new ArrayList<>(parks);
        parks.clear();
        try {
            MapListActivity screen = tapAndStart(mapTab(main).getView().findViewById(R.id_2.list_button));
            RecyclerView list = list(screen);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("当前还没有路段信息", emptyText(list));
        } finally {
            parks.addAll(kept);
        }
    }

    /** The stand-in's parks (Store.parks), emptied for the empty-list branch. */
    @SuppressWarnings("unchecked")
    private static List<Object> storeParks() throws Exception {
        Field store = BackendServer.class.getDeclaredField("sStore");
        store.setAccessible(true);
        Object value = store.get(null);
        Field parks = value.getClass().getDeclaredField("parks");
        parks.setAccessible(true);
        return (List<Object>) parks.get(value);
    }

    // ---- details ----

    @Test
    public void detailsListThePublicRowAndTheSharedSpaces() {
        MainActivity main = mainWithMap();
        ParkDetailActivity detail = details(main);
        RecyclerView list = list(detail);
        // the public row, then the two spaces shared at 市民中心
        assertEquals(3, list.getAdapter().getItemCount());
        View publicRow = list.getChildAt(0);
        assertEquals("公共车位", text(publicRow, R.id.text_space_name));
        assertTrue(text(publicRow, R.id.text_right).matches("\\(\\d+车位\\)"));
        assertEquals("203人停过", text(publicRow, R.id.text_count));
        assertEquals("开放时间：08:00-22:00", text(publicRow, R.id.text_time));
        View space = list.getChildAt(1);
        assertEquals("A", text(space, R.id.text_space_name));
        assertEquals("31人停过", text(space, R.id.text_count));
        assertEquals(View.VISIBLE, space.findViewById(R.id.text_floor).getVisibility());
        assertTrue(text(space, R.id.text_time).startsWith("可停至"));
        assertEquals(View.GONE, space.findViewById(R.id.image_bottom_right).getVisibility());

        // pull to refresh loads the same rows again
        detail.onRefresh();
        AppTestSupport.idle();
        assertEquals(3, list(detail).getAdapter().getItemCount());
    }

    @Test
    public void loginMadeFromTheDetailsReloadsThemWithMyOwnSpace() throws Exception {
        MainActivity main = mainWithMap();
        String phone = "13900090101";
        AppTestSupport.login(main, phone);
        shareApprovedSpace("Z-001");
        SaveAutoLoginSp.setAutoLoginFalse();
        ParkDetailActivity detail = details(main);
        assertEquals(3, list(detail).getAdapter().getItemCount());

        Constant.mLoginDialog = null;
        list(detail).getChildAt(1).performClick();
        AppTestSupport.idle();
        assertNotNull(Constant.mLoginDialog);
        fillLoginDialog(phone);
        // ParkDetailReginrd reloads with the user: my space (not rented out) is listed too
        RecyclerView list = list(detail);
        assertEquals(4, list.getAdapter().getItemCount());
        View mine = list.getChildAt(3);
        assertEquals("Z-001", text(mine, R.id.text_space_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.image_bottom_right).getVisibility());
    }

    // ---- reserve and edit from the details ----

    @Test
    public void reserveASharedOrThePublicSpaceFromTheDetails() {
        MainActivity main = mainWithMap();
        AppTestSupport.login(main, "13900090102");
        ContextUtil.setStringSp("save_user_account", "50.0");
        ParkDetailActivity detail = details(main);

        ReserveParkActivity shared = tapAndStart(list(detail).getChildAt(1));
        assertEquals(1, shared.getIntent().getIntExtra("mType", -1));
        assertEquals("A-106", shared.getIntent().getStringExtra("p_spaces_num"));

        ReserveParkActivity pub = tapAndStart(list(detail).getChildAt(0));
        assertEquals(0, pub.getIntent().getIntExtra("mType", -1));
        assertEquals("fromPublicYes", pub.getIntent().getStringExtra("fromPublicYes"));
    }

    @Test
    public void reserveIsRefusedWithAnOpenOrderOrALowBalance() {
        MainActivity main = mainWithMap();
        AppTestSupport.login(main, "13900090103");
        ParkDetailActivity detail = details(main);

        ContextUtil.setStringSp("save_user_account", "10.0");
        Activity wallet = tapAndStart(list(detail).getChildAt(1));
        assertEquals("预用余额不能低于15元", AppTestSupport.toast());
        assertTrue(wallet instanceof MyWalletActivity);

        ContextUtil.setStringSp("save_user_account", "50.0");
        ContextUtil.setIntCarParkIntSp("save_car_park_type", 1);
        ContextUtil.setStringCarParkStringSp("save_car_numble", "粤B12345");
        list(detail).getChildAt(1).performClick();
        AppTestSupport.idle();
        assertEquals("存在一个订单\n请先完成该订单再试", AppTestSupport.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBalanceNotKnownYetSendsReserveAndNavigationToTheWallet() {
        MainActivity main = mainWithMap();
        AppTestSupport.login(main, "13900090106");
        ParkDetailActivity detail = details(main);
        ContextUtil.setStringSp("save_user_account", "50.0");
        ReserveParkActivity reserve = tapAndStart(list(detail).getChildAt(1));
        reportOnTop(reserve);
        // as when the My tab's account request has not answered
        ContextUtil.setStringSp("save_user_account", "");
        assertTrue(tapAndStart(reserve.findViewById(R.id.image_navi)) instanceof MyWalletActivity);
        assertEquals("预用余额不能低于15元", AppTestSupport.toast());
        assertTrue(tapAndStart(list(detail).getChildAt(1)) instanceof MyWalletActivity);
    }

    @Test
    public void myOwnSpaceOpensItsEditAndTheResultReloads() throws Exception {
        MainActivity main = mainWithMap();
        AppTestSupport.login(main, "13900090104");
        int spaceId = shareApprovedSpace("Z-002");
        ParkDetailActivity detail = details(main);
        View mine = list(detail).getChildAt(3);
        assertEquals("暂不开放", text(mine, R.id.text_time));
        mine.performClick();
        AppTestSupport.idle();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(UpDateShareActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(spaceId, edit.getIntExtra("p_spaces_id", -1));
        assertTrue(edit.getBooleanExtra("isEidtYes", false));

        // what the edit screen saves, then its answer
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        post("v2/CarParkJoin/update_parking_space", "p_spaces_id", String.valueOf(spaceId),
                "start_time", day + " 00:00:00", "end_time", day + " 23:00:00");
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("boolean_personal", "Z-002"));
        AppTestSupport.idle();
        assertEquals("可停至今天23:00", text(list(detail).getChildAt(3), R.id.text_time));
    }

    // ---- photos ----

    @Test
    public void headerShowsTheParksPhotos() {
        MainActivity main = mainWithMap();
        ParkDetailActivity detail = details(main);
        PhotoViewActivity photos = tapAndStart(detail.findViewById(R.id.relativelayout_top));
        assertEquals(3, photos.getIntent().getStringArrayListExtra("IMAGE_URL_LIST_KEY").size());
        assertEquals("1/3", text(photos.getWindow().getDecorView(), R.id.instructions_photo_number));
        photos.findViewById(R.id.menu_left).performClick();
        AppTestSupport.idle();
        assertTrue(photos.isFinishing());
    }

    // ---- navigation ----

    @Test
    public void navigateFromTheReservation() {
        MainActivity main = mainWithMap();
        AppTestSupport.login(main, "13900090105");
        ContextUtil.setStringSp("save_user_account", "50.0");
        ParkDetailActivity detail = details(main);
        ReserveParkActivity reserve = tapAndStart(list(detail).getChildAt(1));
        reportOnTop(reserve);
        SingleRouteCalculateActivity navi = tapAndStart(reserve.findViewById(R.id.image_navi));
        AMapNavi navigator = AMapNavi.getInstance(navi);
        assertEquals(22.5431, navigator.getEndPoints().get(0).getLatitude(), 1e-9);
        assertEquals(114.0579, navigator.getEndPoints().get(0).getLongitude(), 1e-9);
        assertTrue(navigator.isNaviStarted());
        navi.onNaviBackClick();
        assertTrue(navi.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backFromNavigationOfAnOrderReturnsToTheMainScreen() {
        mainWithMap();
        // as CarNumbleComfirmActivity opens it for an order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleRouteCalculateActivity.class)
                .putExtra("startLat", Constant.mLatitude).putExtra("startLon", Constant.mLongitude)
                .putExtra("endLat", 22.5337).putExtra("endLon", 114.0553)
                .putExtra("where_from", "car_numble_comfirm");
        SingleRouteCalculateActivity navi = AppTestSupport.start(intent);
        assertTrue(AMapNavi.getInstance(navi).isNaviStarted());
        navi.onNaviBackClick();
        assertTrue(navi.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers ----

    /** Fills the login dialog the screen has open with the SMS code the stand-in sent. */
    private static void fillLoginDialog(String phone) {
        View dialog = Constant.mLoginDialog.getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edit_login_phone)).setText(phone);
        dialog.findViewById(R.id.mTextSendCode).performClick();
        AppTestSupport.idle();
        ((TextView) dialog.findViewById(R.id.edit_login_code)).setText(BackendServer.smsCode(phone));
        dialog.findViewById(R.id.button_login).performClick();
        AppTestSupport.idle();
    }

    /** The logged-in user shares a space at 市民中心 (as the share tab would) and it is approved. */
    private static int shareApprovedSpace(String number) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_key", "xiaoqing")
                .addFormDataPart("access_token", UserInfoSp.getCurrentToken())
                .addFormDataPart("mobilephone", UserInfoSp.getCurrentPhone())
                .addFormDataPart("user_id", String.valueOf(UserInfoSp.getCurrentId()))
                .addFormDataPart("car_park_name", NEAREST)
                .addFormDataPart("p_spaces_num", number)
                .addFormDataPart("floor", "1")
                .addFormDataPart("car_plate_num", "粤B00001")
                .addFormDataPart("pro_attr", "1")
                .addFormDataPart("space_img", "space.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        JSONObject answer = call("v3/carparkjoin/car_park_review", body);
        assertEquals(200, answer.getInt("code"));
        int spaceId = answer.getInt("data");
        assertTrue(BackendServer.reviewShare(spaceId, true));
        return spaceId;
    }

    /** A form post of the logged-in user, as the app's screens make it. */
    private static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder()
                .add("app_key", "xiaoqing")
                .add("access_token", UserInfoSp.getCurrentToken())
                .add("mobilephone", UserInfoSp.getCurrentPhone())
                .add("user_id", String.valueOf(UserInfoSp.getCurrentId()));
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        JSONObject answer = call(path, form.build());
        assertEquals(answer.toString(), 200, answer.getInt("code"));
        return answer;
    }

    private static JSONObject call(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(AppTestSupport.backend().url() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
