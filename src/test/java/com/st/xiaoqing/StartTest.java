/*
 * Checks the three ways the program can begin. launch builds the launcher, requires it to finish
 * itself, and returns the intent it asked Android to start; which screen that names depends on the
 * first-install flag. The third test walks the guide to its last page and checks that tapping it
 * clears the flag and opens the main screen with four tabs.
 */
package com.st.xiaoqing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.st.xiaoqing.activity.GuideActivity;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.WelcomeActivity;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: launcher, guide on the first install, main screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Points the app at the shared backend before any screen is built; the server itself
        // starts only once per JVM.
        AppTestSupport.backend();
    }

    private static Intent launch() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The launcher must close itself, otherwise it would stay under the screen it opens; only
        // then is its start request read.
        assertTrue(welcome.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesToTheMainScreen() {
        SaveFirstInstallSp.setNotFirstInstall();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideLastPageSavesTheFlagAndOpensTheMainScreen() {
        GuideActivity guide = AppTestSupport.start(launch());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppTestSupport.idle();
        LinearLayout dots = guide.findViewById(R.id.ll_points_guide);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Only the dot for the shown page is enabled: with page 2 shown, dots 0 and 1 are
            // disabled and dot 2 is enabled.
            assertEquals("dot " + i, i == 2, dots.getChildAt(i).isEnabled());
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.linearlayout_guide_third);
            if (page != null) page.performClick();
        }
        // Read before startNext, so the flag is saved by the click itself, not by building the
        // main screen.
        assertFalse(SaveFirstInstallSp.getFirstInstallState());
        MainActivity main = AppTestSupport.startNext();
        ViewPager tabs = main.findViewById(R.id.mViewPager);
        assertEquals(4, tabs.getAdapter().getCount());
    }

}
