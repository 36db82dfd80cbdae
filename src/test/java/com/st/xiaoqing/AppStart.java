/*
 * Walks the app's first start once and prints what each screen shows, without checking it. A
 * backend is started before the class and its URL put in a system property; the launcher is built,
 * each screen it asks Android to open is built from its intent, and the visible texts are printed.
 * The guide is left by moving its pager to the last page and clicking the third page's layout,
 * which opens the next screen.
 */
package com.st.xiaoqing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.xiaoqing.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stand-in backend on 127.0.0.1, the app pointed at it, the launcher
 * started as Android would, the guide passed with a tap on its last page, and what each screen
 * shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set before any screen is built, so code that reads this property at start-up sees this
        // server's URL.
        sServer = BackendServer.start();
        System.setProperty("xiaoqing.base_url", sServer.url());
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    @Test
    public void start() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity guide = launchNext();
        print(guide);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // The pager holds only some pages as children, in no fixed order, so every child is
        // searched for the third page's layout and that one is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.linearlayout_guide_third);
            if (page != null) page.performClick();
        }
        print(launchNext());
    }

    private static Activity launchNext() {
        // Robolectric records start requests instead of opening them; this takes the oldest one
        // not yet taken, or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        Activity activity = Robolectric.buildActivity(resolve(next), next).setup().get();
        // Moves the main looper's clock two seconds on, so work the screen posted with a delay has
        // run before it is printed.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is hidden, so whole hidden branches are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
