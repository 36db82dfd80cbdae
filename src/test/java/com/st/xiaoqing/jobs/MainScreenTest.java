/*
 * Robolectric tests that start MainActivity against the backend prepared in setUp. They check the
 * four-page ViewPager, the bottom bar's icons and text colours after tab taps, and the tab switch
 * caused by posting a MainBeen. They also check the share list reloading when a new intent carries
 * the share-success extra, and Back moving the task to the background. Most tests open the screen
 * with AppTestSupport.startMain. The share test builds it with mainController instead, so it can
 * later call newIntent on that same controller. After every tap, post or intent the tests call
 * AppTestSupport.idle before asserting.
 */
package com.st.xiaoqing.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.fragement.GaoDeMapFragment;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.IssueShareFragment;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tab pages, the bottom bar, the event hub, intent routing and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A fresh folder per test gives share a photo file of its own; JUnit deletes the folder after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the backend that AppTestSupport.backend
        // sets up.
        AppTestSupport.backend();
    }

    /** startMain's screen with its controller, which delivers a new intent to the singleTask screen. */
    private static ActivityController<MainActivity> mainController() {
        // The install flag is written before the activity is built, so MainActivity can read it
        // while setup() runs.
        SaveFirstInstallSp.setNotFirstInstall();
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the pager and its pages exist when idle returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        return controller;
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.mViewPager);
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so position 2
     * finds the third page without holding a reference to the adapter.
     */
    private static Fragment page(MainActivity main, int position) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
    }

    private static int icon(MainActivity main, int id) {
        // Compares the resource id the drawable was created from, so icon checks are plain mipmap
        // id comparisons and need no bitmap compare.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theMainScreenHoldsFourPagesOnTheHomeTab() {
        MainActivity main = AppTestSupport.startMain();
        ViewPager pager = pager(main);
        assertEquals(4, pager.getAdapter().getCount());
        // A limit of 4 covers the three pages beside the current one, so all four fragments are
        // created at start; the getView loop below relies on that.
        assertEquals(4, pager.getOffscreenPageLimit());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(main, 0) instanceof HomeFragment);
        assertTrue(page(main, 1) instanceof IssueShareFragment);
        assertTrue(page(main, 2) instanceof GaoDeMapFragment);
        assertTrue(page(main, 3) instanceof MySelfFragment);
        for (int i = 0; i < 4; i++) {
            assertNotNull("page " + i + " has no view", page(main, i).getView());
        }
        assertEquals(R.mipmap.icon_home, icon(main, R.id.image_home));
    }

    @Test
    public void aTabTapShowsThatPageAndRecoloursTheBar() {
        MainActivity main = AppTestSupport.startMain();
        int green = main.getResources().getColor(R.color.main_color_green);
        int black = main.getResources().getColor(R.color.text_black);

        // Leaving the home tab first lets the test check both sides of a switch: the new tab turns
        // green with its selected icon, and the old one goes back to black with its other icon.
        main.findViewById(R.id.viewpager_map).performClick();
        AppTestSupport.idle();
        assertEquals(2, pager(main).getCurrentItem());
        assertEquals(R.mipmap.icon_atlas, icon(main, R.id.image_map));
        assertEquals(R.mipmap.icon_homes, icon(main, R.id.image_home));
        assertEquals(green, colour(main, R.id.text_map));
        assertEquals(black, colour(main, R.id.text_home));

        // The ids are in page order, so index i is the page each tap must show, from 0 for home to
        // 3 for My.
        int[] tabs = {R.id.viewpager_home, R.id.viewpager_release, R.id.viewpager_map, R.id.viewpager_myself};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTestSupport.idle();
            assertEquals(i, pager(main).getCurrentItem());
        }
        assertEquals(R.mipmap.icon_my, icon(main, R.id.image_myself));
        assertEquals(green, colour(main, R.id.text_myself));
        assertEquals(black, colour(main, R.id.text_map));
    }

    @Test
    public void mainBeenAgeSixGoesBackToTheHomeTab() {
        MainActivity main = AppTestSupport.startMain();
        main.findViewById(R.id.viewpager_myself).performClick();
        assertEquals(3, pager(main).getCurrentItem());

        // A MainBeen with 6 as its fourth argument sends the pager back to page 0. Its other
        // fields are empty or zero, so only that value picks the case.
        EventBusManager.post(new MainBeen("", 0.0D, 0.0D, 6, 0));
        AppTestSupport.idle();

        assertEquals(0, pager(main).getCurrentItem());
        assertEquals(R.mipmap.icon_home, icon(main, R.id.image_home));
        assertEquals(R.mipmap.icon_mys, icon(main, R.id.image_myself));
    }

    @Test
    public void aSubmittedShareReloadsTheShareTab() throws IOException {
        ActivityController<MainActivity> controller = mainController();
        MainActivity main = controller.get();
        // share reads the token, phone and user id from UserInfoSp, so the login has to come
        // first.
        AppTestSupport.login(main, "13800138001");
        share(main, "东门步行街停车场", "B-101");
        assertTrue(BackendServer.lastShare("13800138001") > 0);
        RecyclerView list = page(main, 1).getView().findViewById(R.id.list_activity_record);
        // The share tab still shows no rows after the upload, so the single row checked later can
        // only come from the reload.
        assertEquals(0, list.getAdapter().getItemCount());

        Intent back = new Intent(main, MainActivity.class);
        // The key and value must match exactly what MainActivity compares them against, or the
        // intent causes no reload.
        back.putExtra("exit_setting", "share_succussed_yes");
        // newIntent hands the intent to the running instance instead of creating a new one, so the
        // same list object can be checked afterwards.
        controller.newIntent(back);
        AppTestSupport.idle();

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        MainActivity main = AppTestSupport.startMain();
        // Back is handled by moving the task to the back: onKeyDown returns false, the activity
        // does not finish, and the shadow records the move.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    /** What AuthenticationActivity's submit sends, so the phone owns a share under review. */
    private void share(MainActivity main, String parkName, String number) throws IOException {
        // A three-byte file is enough to give space_img a real file to upload.
        File photo = folder.newFile("space.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "xiaoqing");
        map.put("access_token", UserInfoSp.getCurrentToken());
        map.put("mobilephone", UserInfoSp.getCurrentPhone());
        map.put("user_id", UserInfoSp.getCurrentId());
        map.put("car_park_name", parkName);
        map.put("p_spaces_num", number);
        map.put("floor", 1);
        map.put("car_plate_num", "");
        map.put("space_img", photo);
        map.put("pro_attr", 1);
        // A one-element array lets the anonymous callback store the reply into a final local. A
        // null left after idle means neither callback ran.
        final String[] answer = new String[1];
        // Both callbacks write into answer, and the result is checked only after idle, once the
        // callback has run.
        HttpHelper.getInstance().post(main, "v3/carparkjoin/car_park_review", 15, map,
                new LoadingResponseCallback<String>(main) {
                    @Override
                    public void onSuccess(String response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onError(int errorNo, RequestException e) {
                        // An error also fills answer, so the assertion below only proves that a
                        // reply came back. The caller checks that the share was stored through
                        // BackendServer.lastShare.
                        answer[0] = "error " + e.getMessage();
                    }
                }, true, false);
        AppTestSupport.idle();
        assertNotNull("the share was not answered", answer[0]);
    }
}
