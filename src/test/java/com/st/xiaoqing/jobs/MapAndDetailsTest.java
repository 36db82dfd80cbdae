/*
 * Robolectric tests of GaoDeMapFragment inside MainActivity. They cover the markers loaded around
 * the camera, the park card and its slide, collecting, refreshing the position, opening park
 * details, text and voice search in SearchLocationActivity, and MainBeen events sent to the tab.
 * Each test opens the screen through startMain, which keeps the controller in the static sMain so
 * tearDown can close it. setUp re-enables ButterKnife clicks and ends the map tabs of screens
 * still left on ActivityStack. The position is steered through the amap.latitude and
 * amap.longitude system properties, which are always cleared again in finally blocks.
 */
package com.st.xiaoqing.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.SearchLocationActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.fragement.GaoDeMapFragment;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;

import com.uuzuche.lib_zxing.been.EventBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map tab: parks as markers around the camera, the card, re-centring, collecting,
 * the text and voice search and the events into the tab. Driven from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndDetailsTest {

    /** 市民中心停车场 (park 3) lies at the location stand-in's default fix. */
    static final String NEAREST = "市民中心停车场";
    /**
     * Its marker sits at 22.5337, 114.0553 in the tests below. Tapping that marker, or choosing
     * the search row for it, shows this park on the card.
     */
    static final String EXPO = "会展中心地下停车场";

    /**
     * Static so the static helpers can reach it. startMain overwrites it without closing the
     * previous screen, so closeMain only ends the last one opened.
     */
    private static ActivityController<MainActivity> sMain;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // The backend is set up before leftovers are cleared. The clearing also covers main
        // screens that tearDown did not track.
        stopLeftMapTabs();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    /** Closes the main screen startMain opened, which ends its map tab's location timer. */
    static void closeMain() {
        if (sMain != null) {
            // Goes through pause, stop and destroy in lifecycle order. Setting the field to null
            // makes a second call do nothing.
            sMain.pause().stop().destroy();
            sMain = null;
        }
    }

    /**
     * A main screen an earlier test left open keeps its map tab's location timer running (a real
     * Timer thread) and would take the fixes of the shared location client: its tab is ended here.
     */
    static void stopLeftMapTabs() {
        // A ButterKnife click turns clicks off until its posted re-enable runs; a test that ends
        // before the looper runs it would leave every later click dead.
        try {
            // The field is static, so it is set on null. Any reflection failure becomes an
            // AssertionError, so a renamed field stops the test instead of leaving clicks
            // disabled.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The current activity is read again after every removal, and the loop ends once none is
        // left. It relies on removeActivity taking that activity off the stack.
        for (Activity activity = ActivityStack.mCurrentActivity(); activity != null;
             activity = ActivityStack.mCurrentActivity()) {
            if (activity instanceof MainActivity) {
                for (Fragment fragment : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                    // onDestroy is called on the fragment directly, outside the fragment manager,
                    // only to end the map tab's work as the method comment describes.
                    if (fragment instanceof GaoDeMapFragment) fragment.onDestroy();
                }
            }
            ActivityStack.removeActivity(activity);
        }
    }

    /** As AppTestSupport.startMain, keeping the controller to close the screen after the test. */
    static MainActivity startMain() {
        // The backend and the install flag are set again here, so static callers that skip setUp
        // get the same starting state.
        AppTestSupport.backend();
        SaveFirstInstallSp.setNotFirstInstall();
        sMain = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        return sMain.get();
    }

    static GaoDeMapFragment mapTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GaoDeMapFragment) return (GaoDeMapFragment) fragment;
        }
        // Fails with a message instead of returning null, so a missing tab shows up right here.
        throw new AssertionError("no map tab");
    }

    static AMap map(GaoDeMapFragment tab) {
        // The map is taken from the MapView in the tab's own view, so markers and the camera are
        // read from the map the tab draws on.
        return ((MapView) tab.getView().findViewById(R.id_2.map_view)).getMap();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen with the map tab loaded: a fix, a camera stop, parks around it. */
    static MainActivity mainWithMap() {
        MainActivity main = startMain();
        waitForCard(mapTab(main), NEAREST);
        return main;
    }

    /** Runs the looper (the bounce ends after 600 ms, the location timer ticks every 3 s) until the card names the park. */
    static void waitForCard(GaoDeMapFragment tab, String name) {
        // Checks the card text before each of at most 10 idle rounds and stops as soon as it
        // matches. If it never matches, the assertion reports the last text seen.
        for (int i = 0; i < 10 && !name.equals(text(tab.getView(), R.id_2.text_park_name)); i++) {
            AppTestSupport.idle();
        }
        assertEquals(name, text(tab.getView(), R.id_2.text_park_name));
    }

    static Marker markerAt(AMap map, double lat, double lon) {
        for (Marker marker : map.getMarkers()) {
            LatLng position = marker.getPosition();
            // Exact double equality: callers must pass the coordinates exactly as the markers hold
            // them, e.g. 22.5337 and 114.0553.
            if (position != null && position.latitude == lat && position.longitude == lon) return marker;
        }
        throw new AssertionError("no marker at " + lat + "," + lon);
    }

    /**
     * The caller's target type fixes T, so no cast is written. If a different activity starts, the
     * assignment fails with a ClassCastException.
     */
    static <T extends Activity> T tapAndStart(View view) {
        view.performClick();
        AppTestSupport.idle();
        return AppTestSupport.startNext();
    }

    static void layout(RecyclerView list) {
        // A layout pass at a fixed 1080 by 1920 size makes the adapter's rows exist as child views
        // before getChildAt is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void parksLoggedOutComeFromMapPointAndOpenTheCardOfPark0() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        View card = tab.getView();
        // 8 parks lie within 20 km of the fix, plus the centre marker
        assertEquals(9, map(tab).getMarkers().size());
        assertEquals("深圳市福田区福中三路2001号", text(card, R.id_2.car_park_address));
        // The nearest park lies at the default position, so its distance comes out as 0 with an M
        // unit. The tapped park further away shows km instead.
        assertEquals("距0M", text(card, R.id_2.text_park_distance));
        assertEquals("开放时间：08:00-22:00", text(card, R.id_2.text_describe));
        assertEquals("未收藏", text(card, R.id_2.text_shoucang));
    }

    @Test
    public void markerTapOpensItsCardAndMapTapHidesIt() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        assertTrue(map(tab).tapMarker(markerAt(map(tab), 22.5337, 114.0553)));
        View card = tab.getView();
        assertEquals(EXPO, text(card, R.id_2.text_park_name));
        assertEquals("深圳市福田区福华三路111号", text(card, R.id_2.car_park_address));
        assertTrue(text(card, R.id_2.text_park_distance).endsWith("km"));
        // The card slides in with an animation, so idle runs before the translation is read. The 1
        // px tolerance absorbs rounding of 10 dp times density, e.g. 15 px at density 1.5.
        AppTestSupport.idle();
        View bottom = card.findViewById(R.id_2.card_view_bottom);
        // shown: slid up by its height plus 10 dp out of its place below the screen edge
        assertEquals(-(bottom.getHeight() + 10 * main.getResources().getDisplayMetrics().density),
                bottom.getTranslationY(), 1f);
        // A tap on a point with no marker hides the card again.
        map(tab).tapMap(new LatLng(22.6, 114.1));
        AppTestSupport.idle();
        // hidden: back in its place below the screen edge
        assertEquals(0f, bottom.getTranslationY(), 0.01f);
    }

    @Test
    public void parksLoggedInComeFromMineMapPointWithTheirCollectionState() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        AppTestSupport.login(main, "13900090001");
        // The card still shows NEAREST from mainWithMap, so this click collects that park for the
        // newly logged-in phone.
        tab.getView().findViewById(R.id_2.linearlayout_collection).performClick();
        AppTestSupport.idle();
        // a camera stop reloads with the login: the collected park comes back as collected
        assertTrue(map(tab).tapMarker(markerAt(map(tab), 22.5337, 114.0553)));
        AppTestSupport.idle();
        assertTrue(map(tab).tapMarker(markerAt(map(tab), 22.5431, 114.0579)));
        waitForCard(tab, NEAREST);
        assertEquals("已收藏", text(tab.getView(), R.id_2.text_shoucang));
    }

    @Test
    public void refreshTakesANewFixAndMovesTheCameraThere() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        map(tab).tapMarker(markerAt(map(tab), 22.5337, 114.0553));
        AppTestSupport.idle();
        // Tapping a marker also moves the camera to it; this moved latitude is the baseline the
        // refresh must change.
        assertEquals(22.5337, map(tab).getCameraPosition().target.latitude, 1e-9);
        // Set before the click, so the position read by the refresh is 22.54, 114.05. Both the
        // camera target and Constant.mLatitude must follow it.
        System.setProperty("amap.latitude", "22.5400");
        System.setProperty("amap.longitude", "114.0500");
        try {
            tab.getView().findViewById(R.id_2.imageview_refresh).performClick();
            AppTestSupport.idle();
            assertEquals(22.54, map(tab).getCameraPosition().target.latitude, 1e-9);
            assertEquals(114.05, map(tab).getCameraPosition().target.longitude, 1e-9);
            assertEquals(22.54, Constant.mLatitude, 1e-9);
        } finally {
            // Cleared in finally so later tests get the default position even if an assertion
            // fails.
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    @Test
    public void collectAndUncollectTheCardsPark() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        AppTestSupport.login(main, "13900090002");
        // Waiting after the login lets the reload finish before the collect click, so the click
        // acts on the nearest park.
        waitForCard(tab, NEAREST);
        View collect = tab.getView().findViewById(R.id_2.linearlayout_collection);
        collect.performClick();
        AppTestSupport.idle();
        assertEquals("收藏成功", AppTestSupport.toast());
        assertEquals("已收藏", text(tab.getView(), R.id_2.text_shoucang));
        // The same view toggles: a second click on a collected park cancels it and the label goes
        // back.
        collect.performClick();
        AppTestSupport.idle();
        assertEquals("取消收藏成功", AppTestSupport.toast());
        assertEquals("未收藏", text(tab.getView(), R.id_2.text_shoucang));
    }

    @Test
    public void collectLoggedOutShowsTheLoginDialog() {
        MainActivity main = mainWithMap();
        // Cleared first, so assertNotNull proves this click created the dialog and a stale one
        // from an earlier test does not count.
        Constant.mLoginDialog = null;
        mapTab(main).getView().findViewById(R.id_2.linearlayout_collection).performClick();
        AppTestSupport.idle();
        assertNotNull(Constant.mLoginDialog);
        assertTrue(Constant.mLoginDialog.isShowing());
    }

    @Test
    public void cardOpensTheParkDetailsWithItsExtras() {
        MainActivity main = mainWithMap();
        // The card's whole area opens the details screen, with the park's id, name and a source
        // marker as extras.
        Activity detail = tapAndStart(mapTab(main).getView().findViewById(R.id_2.linearlayout_all));
        Intent intent = detail.getIntent();
        assertEquals(3, intent.getIntExtra("mParkId", -1));
        assertEquals(NEAREST, intent.getStringExtra("mParkName"));
        assertEquals("isFromElse", intent.getStringExtra("mFromActivity"));
        assertEquals(NEAREST, text(detail.getWindow().getDecorView(), R.id.text_park_name));
    }

    @Test
    public void textSearchListsParksAndARowRecommendsItOnTheMap() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        // Tapping the search text opens SearchLocationActivity. Typing there searches straight
        // away, with no submit button.
        SearchLocationActivity search = tapAndStart(tab.getView().findViewById(R.id_2.search_text));
        TextView field = search.findViewById(R.id.edit_try_search);
        field.setText("会展");
        AppTestSupport.idle();
        RecyclerView list = search.findViewById(R.id.list_activity_record);
        layout(list);
        // Only one park matches this query, so row 0 is EXPO.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(EXPO, text(row, R.id.tv_item_nearby_title));
        assertEquals("深圳市福田区福华三路111号", text(row, R.id.tv_item_nearby_address));
        assertTrue(text(row, R.id.text_distance).startsWith("距"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.image_delete).getVisibility());
        row.performClick();
        AppTestSupport.idle();
        assertTrue(search.isFinishing());
        // event age 3: the map tab is shown with the chosen park's card
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        waitForCard(tab, EXPO);
    }

    @Test
    public void deleteClearsTheSearch() {
        MainActivity main = mainWithMap();
        // This time the search opens from the tab's edit_try_search view, not from search_text.
        SearchLocationActivity search = tapAndStart(mapTab(main).getView().findViewById(R.id_2.edit_try_search));
        TextView field = search.findViewById(R.id.edit_try_search);
        field.setText("停车场");
        AppTestSupport.idle();
        RecyclerView list = search.findViewById(R.id.list_activity_record);
        // A wider query returns more than one row, so clearing it has something to empty.
        assertTrue(list.getAdapter().getItemCount() > 1);
        search.findViewById(R.id.image_delete).performClick();
        AppTestSupport.idle();
        assertEquals("", field.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        // The delete icon is shown only while the field has text.
        assertEquals(View.GONE, search.findViewById(R.id.image_delete).getVisibility());
    }

    @Test
    public void searchWithoutAFixAsksToLocateFirst() {
        // the location stand-in reports no usable position
        System.setProperty("amap.latitude", "0");
        System.setProperty("amap.longitude", "0");
        try {
            // startMain is used instead of mainWithMap because a test without a usable position
            // cannot wait for the park card.
            MainActivity main = startMain();
            AppTestSupport.idle();
            SearchLocationActivity search = tapAndStart(mapTab(main).getView().findViewById(R.id_2.search_text));
            ((TextView) search.findViewById(R.id.edit_try_search)).setText("会展");
            AppTestSupport.idle();
            assertEquals("定位有误，请先定位", AppTestSupport.toast());
            // Without a position the search asks for one and lists nothing.
            assertEquals(0, ((RecyclerView) search.findViewById(R.id.list_activity_record)).getAdapter().getItemCount());
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    @Test
    public void voiceSearchFromTheMapPutsTheWordsIntoTheSearch() {
        MainActivity main = mainWithMap();
        // The permission is granted and the text the recognizer dialog is to return is set before
        // the tap. The words then arrive in the search field and run the same search as typing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        com.iflytek.cloud.ui.RecognizerDialog.setSpokenText("会展");
        SearchLocationActivity search = tapAndStart(mapTab(main).getView().findViewById(R.id_2.yuyinsearch));
        AppTestSupport.idle();
        assertEquals("会展", ((TextView) search.findViewById(R.id.edit_try_search)).getText().toString());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.list_activity_record)).getAdapter().getItemCount());
    }

    @Test
    public void voiceSearchFromTheHomeTabRecommendsTheParkOnTheMap() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        com.iflytek.cloud.ui.RecognizerDialog.setSpokenText("会展");
        // The home page's view is found by type. It stays null if the tab is missing, and the next
        // tap then throws.
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = fragment.getView();
        }
        // The home tab's voice button opens the same search screen, and choosing the row still
        // sends the user to the map tab.
        SearchLocationActivity search = tapAndStart(home.findViewById(R.id.search_voice));
        AppTestSupport.idle();
        RecyclerView list = search.findViewById(R.id.list_activity_record);
        layout(list);
        list.getChildAt(0).performClick();
        AppTestSupport.idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        waitForCard(tab, EXPO);
    }


    @Test
    public void voiceWithoutRecordAudioAsksForThePermission() {
        MainActivity main = mainWithMap();
        // With RECORD_AUDIO denied, the search still opens but only shows a toast and leaves the
        // field empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SearchLocationActivity search = tapAndStart(mapTab(main).getView().findViewById(R.id_2.yuyinsearch));
        assertEquals("您还没有打开语音相关权限", AppTestSupport.toast());
        assertEquals("", ((TextView) search.findViewById(R.id.edit_try_search)).getText().toString());
    }

    @Test
    public void loginEventReloadsTheMapWithTheLoginState() {
        MainActivity main = mainWithMap();
        GaoDeMapFragment tab = mapTab(main);
        AppTestSupport.login(main, "13900090003");
        waitForCard(tab, NEAREST);
        tab.getView().findViewById(R.id_2.linearlayout_collection).performClick();
        // Collects NEAREST for this phone before moving the card to EXPO, so the event below has
        // something logged-in to reload.
        AppTestSupport.idle();
        map(tab).tapMarker(markerAt(map(tab), 22.5337, 114.0553));
        waitForCard(tab, EXPO);
        // age 4 re-arms the recommendation: park 0 is reopened from the logged-in list
        EventBusManager.post(new MainBeen("", 0, 0, 4, 0));
        waitForCard(tab, NEAREST);
        assertEquals("已收藏", text(tab.getView(), R.id_2.text_shoucang));
    }
}
