package com.st.xiaoqing.jobs;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.movebutton.CustomeMovebutton;
import com.st.xiaoqing.service.ButtonStaticService;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the background tests share: the app-wide state they start from, the host's view of it. */
final class BackgroundSupport {

    private BackgroundSupport() {
    }

    /** The shared dialogs and services of an earlier test are gone in a new one. */
    static void reset() {
        Constant.mLoginDialog = null;
        Constant.mEnterParkDialog = null;
        Constant.mLeaveParkDialog = null;
        Constant.mDealDialog = null;
        Constant.mExitDialog = null;
        Constant.mUpdateNormalDialog = null;
        Constant.mUpdateForceDialog = null;
        Constant.mTonkenOutDialog = null;
        Constant.mAnimalDialog = null;
        Constant.text_time_account = null;
        Constant.isClickHistoryTrue = false;
        Constant.isWindowsNowToShow = false;
        Constant.mTimeIntentService = null;
        ButtonStaticService.mButtonStaticService = null;
    }

    /** An earlier main screen stops taking events (as its onDestroy would). */
    static void release(MainActivity main) {
        if (main != null && EventBus.getDefault().isRegistered(main)) {
            EventBusManager.unregister(main);
        }
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The host lists the service as running (Robolectric does not track started services). */
    static void running(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), service);
        shadowOf(activityManager()).setServices(Collections.singletonList(info));
    }

    /** The app's process is no longer in front (the recent-apps screen is). */
    static void inBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activityManager()).setProcesses(Collections.singletonList(info));
    }

    /** The user has not allowed the app to draw over other apps. */
    static void denyOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(info.requestedPermissions[i])) {
                info.requestedPermissions[i] = null;
            }
        }
    }

    /** The floating button's window, as added to the WindowManager. */
    static CustomeMovebutton floatingButton() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        CustomeMovebutton found = null;
        for (View view : shadow.getViews()) {
            if (view instanceof CustomeMovebutton) found = (CustomeMovebutton) view;
        }
        assertTrue("the floating button is not in a window", found != null);
        return found;
    }

    /** A press and release without moving. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The url of the download the app queued with DownloadManager under that id. */
    static String download(long id) {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(manager);
        DownloadManager.Request request = shadow.getRequest(id);
        if (request == null) return null;
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        return shadowRequest.getUri().toString();
    }

    interface Check {
        boolean done();
    }

    /** Runs the main looper until the check holds (a background download, bounded). */
    static void waitFor(Check check) {
        for (int i = 0; i < 40 && !check.done(); i++) {
            AppTestSupport.idle();
        }
        assertTrue("timed out", check.done());
    }

    /**
     * The logged-in user's order as the order flow leaves it at the stand-in server: money in the
     * wallet, a plate, an order at the first car park, and the car through the entry barrier when
     * entered. Returns the order id.
     */
    static int order(boolean entered) {
        String phone = UserInfoSp.getCurrentPhone();
        try {
            post("v1/pay/pay_order", "pay_money", "100", "pay_type", "1");
            assertTrue(BackendServer.confirmPayment(BackendServer.pendingPayment(phone)));
            post("v1/car_plate/add_plate", "car_plate_num", "粤B12345");
            int orderId = post("v2/order/new_order", "car_park_id", "1", "parking_type", "0",
                    "car_plate_num", "粤B12345").getInt("data");
            if (entered) post("v2/order/push_manage", "order_id", String.valueOf(orderId));
            return orderId;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The logged-in user shares a space at the park and the operator approves it; its id. */
    static int share(String park, String number) throws Exception {
        String boundary = "----background";
        StringBuilder body = new StringBuilder();
        String[] fields = {"app_key", "xiaoqing", "mobilephone", UserInfoSp.getCurrentPhone(),
                "access_token", UserInfoSp.getCurrentToken(), "car_park_name", park, "p_spaces_num", number,
                "floor", "2", "car_plate_num", "粤B12345", "pro_attr", "1"};
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"space_img\"; filename=\"space.jpg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\njpeg\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.backend().url() + "v3/CarParkJoin/car_park_review").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        int id = BackendServer.lastShare(UserInfoSp.getCurrentPhone());
        assertTrue(BackendServer.reviewShare(id, true));
        return id;
    }

    /** A form post to the stand-in server with the current user's login; the reply must be 200. */
    static JSONObject post(String path, String... pairs) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("mobilephone", UserInfoSp.getCurrentPhone());
        params.put("access_token", UserInfoSp.getCurrentToken());
        params.put("user_id", String.valueOf(UserInfoSp.getCurrentId()));
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        List<String> form = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppTestSupport.backend().url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(String.join("&", form).getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply;
    }
}
