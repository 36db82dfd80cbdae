/*
 * Robolectric tests of HttpHelper.post against a local backend server started for each test and
 * stopped after it. setUp points ApiConfig.BASE_URL at that server and clears HttpHelper's shared
 * instance before any post is made. The post helper hands in a LoadingResponseCallback that
 * records the outcome in an Answer. It then idles the main looper until the callback has run. The
 * cases cover a parsed success, having no network, a refusal carried by the server's code, and a
 * body that is empty.
 */
package com.st.xiaoqing.okhttp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpHelper.post, as the presenters call it, against the backend stand-in on 127.0.0.1: the
 * answer reaches the callback on the main thread, and each error path HttpHelper has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpHelperTest {

    /**
     * Eleven digits starting with 1, the form the backend's sendCode accepts.
     */
    private static final String PHONE = "13800138000";

    private BackendServer mServer;
    private Activity mActivity;

    /** what reached the callback */
    private static class Answer {
        boolean done;
        boolean onMainThread;
        String result;
        int code;
        String message;
    }

    @Before
    public void setUp() throws IOException {
        mServer = BackendServer.start();
        ApiConfig.BASE_URL = mServer.url();
        Constant.mApplication = RuntimeEnvironment.getApplication();
        // The shared instance is cleared so this test's post does not reuse one from an earlier
        // test.
        HttpHelper.sOkHttpHelper = null;
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void answerComesBackParsedOnTheMainThread() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("mobilephone", PHONE);
        Answer sent = post("v1/UserRegister/send_Code", params);
        // The raw body reaches onSuccess as a string; code 200 is the backend's plain success
        // answer.
        assertEquals(200, new JSONObject(sent.result).getInt("code"));
        assertTrue(sent.onMainThread);
        // The waiting dialog shown before the request is gone once the answer is in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WaitingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The code the backend recorded for PHONE lets the login succeed, and login answers with a
        // new user_id.
        params.put("code", BackendServer.smsCode(PHONE));
        JSONObject data = new JSONObject(post("v1/UserRegister/login", params).result).getJSONObject("data");
        assertTrue(data.getInt("user_id") > 0);
    }

    @Test
    public void noNetworkGivesCode10() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, HttpHelper answers with its own code 10 and message.
        shadowOf(manager).setActiveNetworkInfo(null);
        Answer answer = post("v1/UserRegister/send_Code", new HashMap<String, Object>());
        assertEquals(10, answer.code);
        assertEquals("网络连接不可用\n请检查网络", answer.message);
    }

    @Test
    public void errorCodeGivesTheServersMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobilephone", PHONE);
        // No code was sent to PHONE on this fresh server, so the backend's login finds none and
        // refuses with 203 "验证码错误"; HttpHelper passes that code and message to onError.
        params.put("code", "0000");
        Answer answer = post("v1/UserRegister/login", params);
        assertEquals(203, answer.code);
        assertEquals("验证码错误", answer.message);
        // Errors, like answers, reach the callback on the main thread.
        assertTrue(answer.onMainThread);
    }

    @Test
    public void emptyBodyIsAnError() throws IOException {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A length of -1 tells the JDK server to send the headers with no body at all.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        empty.start();
        try {
            // A url with "http" in it is used as it is, without BASE_URL.
            Answer answer = post("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + empty.getAddress().getPort() + "/empty",
                    new HashMap<String, Object>());
            // HttpHelper reports the empty body as code -1.
            assertEquals(-1, answer.code);
            assertEquals("未返回数据", answer.message);
        } finally {
            // stop(0) closes the server at once, even if the assertions fail.
            empty.stop(0);
        }
    }

    /** posts like the presenters do and runs the main looper until the callback has run (10 s at most) */
    private Answer post(String url, Map<String, Object> params) {
        final Answer answer = new Answer();
        HttpHelper.getInstance().post(mActivity, url, 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {
                answer.result = result;
                finish();
            }

            @Override
            public void onError(int code, RequestException e) {
                answer.code = code;
                answer.message = e.getMessage();
                finish();
            }

            private void finish() {
                // Records the thread the callback ran on, so the tests can tell whether the answer
                // was handed to the main thread.
                answer.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                answer.done = true;
            }
        }, true, true);
        // Idling every 10 ms keeps delivering work queued on the main looper while the request
        // runs on another thread; after 10 s the assertion below names the url that got no answer.
        long end = System.currentTimeMillis() + 10000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from " + url, answer.done);
        return answer;
    }
}
