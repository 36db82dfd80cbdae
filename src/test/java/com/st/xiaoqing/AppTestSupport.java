package com.st.xiaoqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.okhttp.ApiConfig;
import com.st.xiaoqing.okhttp.http.OkHttpHelper;
import com.st.xiaoqing.sharepreference.SaveFirstInstallSp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: one stand-in backend for the test JVM (ApiConfig.BASE_URL points at
 * it), running the main looper while the real HTTP calls come back, starting a screen, and
 * logging in through the app's own SMS-code dialog.
 */
public final class AppTestSupport {

    private static BackendServer sServer;

    private AppTestSupport() {
    }

    /** Starts the stand-in once and points the app at it; call from a @Before. */
    public static BackendServer backend() {
        if (sServer == null) {
            try {
                sServer = BackendServer.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("xiaoqing.base_url", sServer.url());
        }
        ApiConfig.BASE_URL = sServer.url();
        return sServer;
    }

    /**
     * Runs the main looper for two seconds of the app's clock, then on (without moving the clock)
     * until the app's HTTP calls to the stand-in have come back and their callbacks have run, and
     * no new call followed (bounded): a busy machine answers later.
     */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpHelper.class, "sClient")).dispatcher();
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            pause();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        ShadowLooper.idleMainLooper();
    }

    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen as the start opens it after the first install. */
    public static MainActivity startMain() {
        backend();
        SaveFirstInstallSp.setNotFirstInstall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app asked Android to start, started. */
    public static <T extends Activity> T startNext() {
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs in through DialogFactory's login dialog with the code the stand-in "sent" by SMS. */
    public static void login(Activity activity, String phone) {
        backend();
        DialogFactory.showLoginDialog(activity, false);
        idle();
        View dialog = Constant.mLoginDialog.getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edit_login_phone)).setText(phone);
        dialog.findViewById(R.id.mTextSendCode).performClick();
        idle();
        ((TextView) dialog.findViewById(R.id.edit_login_code)).setText(BackendServer.smsCode(phone));
        dialog.findViewById(R.id.button_login).performClick();
        idle();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
