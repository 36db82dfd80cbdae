/*
 * Robolectric tests that go from the main screen into the app's H5 web pages and its share sheet,
 * checking page titles, loaded URLs and recorded share actions. setUp starts the main activity and
 * keeps the My tab's root view, which the guide and share tests tap into. The terms test reaches
 * its page through the login dialog instead. The tap, settle and text helpers come from
 * ShareTabTest, so each tap runs the main looper before the next assertion. Shares are checked
 * through the static ShareAction.shared list, which the share test clears first.
 */
package com.st.xiaoqing.jobs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.h5.H5BindActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.st.xiaoqing.jobs.ShareTabTest.settle;
import static com.st.xiaoqing.jobs.ShareTabTest.tap;
import static com.st.xiaoqing.jobs.ShareTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages (guide, service terms) and sharing the app from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class SharePagesTest {

    private MainActivity main;
    /**
     * Root view of the MySelfFragment found in setUp. It stays null if no such fragment is
     * attached, and each test using it then fails on its first tap.
     */
    private View myTab;

    @Before
    public void setUp() {
        main = AppTestSupport.startMain();
        // The tabs are fragments, so the fragment manager is scanned by type. If several match,
        // the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySelfFragment) myTab = fragment.getView();
        }
    }

    @Test
    public void userGuidePageAndBackInItsHistory() {
        tap(myTab.findViewById(R.id.relativelayout_user_guid));
        H5BindActivity page = AppTestSupport.startNext();
        assertEquals("使用指南", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        WebView web = page.findViewById(R.id.fullWebView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.h5pages.example/html/guide.html", shadow.getLastLoadedUrl());

        // a link inside the page loads in the same web view; back returns to the guide
        shadow.pushEntryToHistory("http://www.h5pages.example/html/guide.html");
        // The guide URL is pushed into the shadow history before the link is followed, so after
        // step2 there are two entries and the back key has a page to return to. The client's
        // shouldOverrideUrlLoading is called directly because the shadow web view follows no links
        // by itself.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.h5pages.example/html/step2.html");
        shadow.pushEntryToHistory("http://www.h5pages.example/html/step2.html");
        assertEquals("http://www.h5pages.example/html/step2.html", shadow.getLastLoadedUrl());
        // The page handles back itself: onKeyDown returns true and calls goBack exactly once, and
        // the activity stays open instead of finishing.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }


    @Test
    public void serviceTermsFromTheLoginDialog() {
        // The dialog is kept in the static Constant.mLoginDialog. Settling lets it show before the
        // agreement text inside it is tapped.
        DialogFactory.showLoginDialog(main, false);
        settle();
        tap(Constant.mLoginDialog.getWindow().getDecorView().findViewById(R.id.text_agreement));
        H5BindActivity page = AppTestSupport.startNext();
        assertEquals("服务条例", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("http://www.h5pages.example/html/protocal.html",
                shadowOf((WebView) page.findViewById(R.id.fullWebView)).getLastLoadedUrl());
    }

    @Test
    public void shareTheAppToWeChatAndQZone() {
        // ShareAction.shared is static, so it is cleared here. That way the size check of 1 below
        // counts only this test's share.
        ShareAction.shared.clear();
        tap(myTab.findViewById(R.id.relativelayout_share));
        tap(sheet().findViewById(R.id.linearlayout_weixin));
        settle();
        assertEquals(1, ShareAction.shared.size());
        ShareAction wechat = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, wechat.platform);
        assertEquals("小青共享停车", wechat.title);
        assertEquals(Constant.DETAIL_INFO, wechat.text);
        assertEquals("http://www.share-host.example/html/share.html", wechat.targetUrl);
        assertEquals("分享成功", AppTestSupport.toast());

        // The second share takes the same path. Its entry sits at index 1 because the WeChat
        // action is still in the list.
        tap(myTab.findViewById(R.id.relativelayout_share));
        tap(sheet().findViewById(R.id.linearlayout_qq_home));
        settle();
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.shared.get(1).platform);
    }

    /**
     * Settles first so the sheet's DialogFragment is attached and has a view. Returns the first
     * fragment that qualifies, and fails the test if no sheet was shown.
     */
    private View sheet() {
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) return fragment.getView();
        }
        throw new AssertionError("no share sheet");
    }
}
