/*
 * Robolectric tests of the wallet flows behind the My tab: topping up by WeChat or Alipay,
 * recharge records, withdrawals and earnings. Each test starts the main activity, logs in with its
 * own phone number and drives the screens by tapping views. It picks up each newly started
 * activity with startNext, then checks toasts, labels and what the backend holds. WeChat top-ups
 * go through a pending payment that the test confirms on the backend itself before reading the pay
 * result screen. Earnings are seeded on the backend and pulled in by refreshing the My tab.
 */
package com.st.xiaoqing.jobs;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.st.xiaoqing.AppTestSupport;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MainActivity;
import com.st.xiaoqing.activity.MyEarningsActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.RechargeRecordActivity;
import com.st.xiaoqing.activity.WinthdrawDetailActivity;
import com.st.xiaoqing.activity.WinthdrawRecordActivity;
import com.st.xiaoqing.activity.WithdrawActivity;
import com.st.xiaoqing.fragement.HomeFragment;
import com.st.xiaoqing.fragement.MySelfFragment;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.MyTabSeed;

import static com.st.xiaoqing.AppTestSupport.toast;
import static com.st.xiaoqing.jobs.MyTabTest.idle;
import static com.st.xiaoqing.jobs.MyTabTest.startNext;
import static com.st.xiaoqing.jobs.MyTabTest.list;
import static com.st.xiaoqing.jobs.MyTabTest.my;
import static com.st.xiaoqing.jobs.MyTabTest.nextStarted;
import static com.st.xiaoqing.jobs.MyTabTest.tap;
import static com.st.xiaoqing.jobs.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The My tab's money: topping up by WeChat or Alipay, recharge records, withdrawals, earnings. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Counter shared by all tests in the JVM, so each setUp builds a new number: the third test
     * logs in as "1360000" + "0003" = "13600000003", which has the 11 digits starting with 1 that
     * the backend's sendCode accepts.
     */
    private static int sPhone = 0;
    private String mPhone;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // A new number per test means login always meets a user that earlier tests have not
        // touched, so balances, withdrawals and records start empty.
        mPhone = "1360000" + String.format("%04d", ++sPhone);
    }

    @After
    public void tearDown() {
        // setWXAppInstalled is a static call, so the false set by weChatNotInstalled would carry
        // into later tests without this reset.
        WXStandIn.setWXAppInstalled(true);
    }

    private MainActivity loggedIn() {
        // Every wallet screen sits behind the login gate (see walletBehindTheLoginGate), so tests
        // that reach the wallet go through here first.
        MainActivity main = MyTabTest.startMain();
        MyTabTest.login(main, mPhone);
        // The auto-login flag being set is the sign that login finished before the test moves on.
        assertTrue(SaveAutoLoginSp.shouldAutoLogin());
        return main;
    }

    /**
     * Returns the view of the first HomeFragment the fragment manager holds; an AssertionError
     * instead of null makes a missing tab fail the test with a clear message.
     */
    private static View home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    private MyWalletActivity wallet(MainActivity main) {
        tap(my(main), R.id.linearlayout_recharge);
        // startNext is generic, so the declared return type picks the activity class the caller
        // expects.
        return startNext();
    }

    // ---- top up ----

    @Test
    public void weChatPaidTopsUpTheWallet() {
        MainActivity main = loggedIn();
        MyWalletActivity wallet = wallet(main);
        assertEquals("0元", text(wallet.getWindow().getDecorView(), R.id.text_account));
        // The payment outcome is chosen before Recharge is tapped, because the tap is what sets
        // the payment going.
        WXStandIn.setNextPaid();
        tap(wallet, R.id.rdoBtn_wx);
        tap(wallet, R.id.text_Recharge);
        // The WeChat top-up leaves a pending payment on the backend for this phone; confirming it
        // is what lets the balance grow.
        String prepayId = BackendServer.pendingPayment(mPhone);
        assertNotNull(prepayId);
        assertTrue(BackendServer.confirmPayment(prepayId));
        WXPayEntryActivity answer = startNext();
        assertEquals("微信支付成功", text(answer.getWindow().getDecorView(), R.id.tvWeixinPayResult));
        // Lets queued main-thread work run so the toast and both balance labels are updated before
        // they are read.
        idle();
        // No amount radio is tapped, so the default of 20 is paid: the toast shows "20.0" while
        // the labels show "20元".
        assertEquals("微信支付20.0成功", toast());
        assertEquals("20元", text(wallet.getWindow().getDecorView(), R.id.text_account));
        assertEquals("20元", text(my(main), R.id.text_account));
    }

    @Test
    public void weChatNotPaidIsCancelled() {
        // Neither setNextPaid nor the WeChat radio is used here, yet Recharge still opens the
        // WeChat result screen, so WeChat is the choice the wallet starts with.
        MyWalletActivity wallet = wallet(loggedIn());
        tap(wallet, R.id.text_Recharge);
        WXPayEntryActivity answer = startNext();
        assertEquals("支付被取消", text(answer.getWindow().getDecorView(), R.id.tvWeixinPayResult));
        idle();
        assertEquals("微信支付被取消", toast());
        assertEquals("0元", text(wallet.getWindow().getDecorView(), R.id.text_account));
    }

    @Test
    public void weChatNotInstalled() {
        MyWalletActivity wallet = wallet(loggedIn());
        // Set only after the wallet is open, so the flag is read when Recharge is tapped; the
        // toast appears and no activity is started.
        WXStandIn.setWXAppInstalled(false);
        tap(wallet, R.id.text_Recharge);
        assertEquals("您还没有安装微信", toast());
        assertNull(nextStarted());
    }

    @Test
    public void alipayPaidFromTheHomeWallet() {
        MainActivity main = loggedIn();
        // Same wallet screen, reached from the home tab's my_wallet entry instead of the My tab.
        tap(home(main), R.id.my_wallet);
        MyWalletActivity wallet = startNext();
        PayTask.setNextPaid();
        tap(wallet, R.id.rdoBtn100yuan);
        tap(wallet, R.id.rdoBtn_zfb);
        // No startNext follows: the Alipay result shows as a toast on the wallet screen, with the
        // 100 picked by rdoBtn100yuan.
        tap(wallet, R.id.text_Recharge);
        assertEquals("支付宝支付100.0成功", toast());
        assertEquals("100元", text(wallet.getWindow().getDecorView(), R.id.text_account));
    }

    @Test
    public void aTopUpBeforeTheBalanceIsKnown() {
        MyWalletActivity wallet = wallet(loggedIn());
        // as when the My tab's account request has not answered
        ContextUtil.setStringSp("save_user_account", "");
        PayTask.setNextPaid();
        tap(wallet, R.id.rdoBtn_zfb);
        tap(wallet, R.id.text_Recharge);
        assertEquals("支付宝支付20.0成功", toast());
        assertEquals("20元", text(wallet.getWindow().getDecorView(), R.id.text_account));
    }

    @Test
    public void alipayNotPaidFails() {
        // Without setNextPaid the Alipay top-up ends in the failure toast and the balance stays at
        // 0元.
        MyWalletActivity wallet = wallet(loggedIn());
        tap(wallet, R.id.rdoBtn_zfb);
        tap(wallet, R.id.text_Recharge);
        assertEquals("支付宝支付失败", toast());
        assertEquals("0元", text(wallet.getWindow().getDecorView(), R.id.text_account));
    }

    @Test
    public void walletBehindTheLoginGate() {
        MainActivity main = MyTabTest.startMain();
        tap(my(main), R.id.linearlayout_recharge);
        // Not logged in, so tapping the recharge row must start no activity.
        assertNull(nextStarted());
    }

    // ---- recharge records ----

    @Test
    public void rechargeRecordsEmptyThenARow() {
        MyWalletActivity wallet = wallet(loggedIn());
        tap(wallet, R.id.text_recharge_record);
        RechargeRecordActivity records = startNext();
        assertEquals("当前还没有充值记录", MyTabTest.emptyText(records));

        PayTask.setNextPaid();
        tap(wallet, R.id.rdoBtn_zfb);
        tap(wallet, R.id.text_Recharge);
        // The backend's rechargeRecord lists only payments whose pay_order_status is 1, so the
        // pending payment is confirmed before the records are opened again.
        assertTrue(BackendServer.confirmPayment(BackendServer.pendingPayment(mPhone)));
        tap(wallet, R.id.text_recharge_record);
        records = startNext();
        // Only "at least one row" is checked, not the row count or contents.
        assertTrue(list(records, R.id.list_activity_record).getAdapter().getItemCount() > 0);
    }

    // ---- withdraw ----

    private WithdrawActivity withdraw(MainActivity main) {
        // Tapping the withdraw row on the My tab opens WithdrawActivity; startNext hands it back
        // typed.
        tap(my(main), R.id.linearlayout_withdraw);
        return startNext();
    }

    /** earnings made by someone parking on the user's space; the My tab pulled to refresh */
    private void earn(MainActivity main, double money) {
        MyTabSeed.income(mPhone, money);
        // Every MySelfFragment found is refreshed, so the My tab asks the backend again and picks
        // up the seeded income.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySelfFragment) {
                ((MySelfFragment) fragment).onRefresh();
            }
        }
        // Lets the refresh answer arrive before the caller reads the income label.
        idle();
    }

    private static void enter(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idling after setText lets any work the change sets off run before the field or the fee
        // label is read.
        idle();
    }

    @Test
    public void withdrawEarnings() {
        MainActivity main = loggedIn();
        earn(main, 50);
        assertEquals("50元", text(my(main), R.id.text_income));
        WithdrawActivity withdraw = withdraw(main);
        assertEquals("50元", text(withdraw.getWindow().getDecorView(), R.id.text_income));
        // The order of checks shows here: with every field empty the account is reported first,
        // and the amount only once account and name are filled.
        tap(withdraw, R.id.button_withdraw);
        assertEquals("账号不能为空", toast());
        enter(withdraw, R.id.edit_account, "wx_account");
        enter(withdraw, R.id.edit_name, "张三");
        tap(withdraw, R.id.button_withdraw);
        assertEquals("提现金额不能为空", toast());
        // 80.456 is above the 50 of income, so the field is brought down to "50".
        enter(withdraw, R.id.edit_withdraw_account, "80.456");
        assertEquals("50", text(withdraw.getWindow().getDecorView(), R.id.edit_withdraw_account));
        // 12.345 is kept at two decimals as "12.34".
        enter(withdraw, R.id.edit_withdraw_account, "12.345");
        assertEquals("12.34", text(withdraw.getWindow().getDecorView(), R.id.edit_withdraw_account));
        // No withdrawal has been made yet, so the backend reports the first one as free.
        assertEquals("首次提现免费", text(withdraw.getWindow().getDecorView(), R.id.text_service_charge));
        enter(withdraw, R.id.edit_withdraw_account, "");
        // Clearing the amount clears the fee line too.
        assertEquals("", text(withdraw.getWindow().getDecorView(), R.id.text_service_charge));
        enter(withdraw, R.id.edit_withdraw_account, "20.5");
        assertEquals("首次提现免费", text(withdraw.getWindow().getDecorView(), R.id.text_service_charge));
        tap(withdraw, R.id.button_withdraw);
        assertEquals("提交成功\n请侯等提现金额到帐", toast());
        assertTrue(withdraw.isFinishing());
        // 50 − 20.5 = 29.5; the backend's withdraw rounds the new income to cents, and the app
        // saves it in its cache as well as on the My tab.
        assertEquals("29.5", ContextUtil.getStringSp("save_user_income"));
        assertEquals("29.5元", text(my(main), R.id.text_income));
    }

    @Test
    public void withdrawBeforeTheEarningsAreKnown() {
        MainActivity main = loggedIn();
        // With the cached income emptied the label shows just "元", and any amount entered is
        // brought down to "0", so the unknown income acts as a cap of zero.
        ContextUtil.setStringSp("save_user_income", "");
        WithdrawActivity withdraw = withdraw(main);
        assertEquals("元", text(withdraw.getWindow().getDecorView(), R.id.text_income));
        enter(withdraw, R.id.edit_withdraw_account, "10");
        assertEquals("0", text(withdraw.getWindow().getDecorView(), R.id.edit_withdraw_account));
    }

    @Test
    public void aSecondWithdrawalPaysAFee() {
        MainActivity main = loggedIn();
        earn(main, 50);
        WithdrawActivity withdraw = withdraw(main);
        enter(withdraw, R.id.edit_account, "wx_account");
        enter(withdraw, R.id.edit_name, "张三");
        enter(withdraw, R.id.edit_withdraw_account, "10");
        // The first withdrawal of 10 goes through, so the user now has one withdrawal on record.
        tap(withdraw, R.id.button_withdraw);
        withdraw = withdraw(main);
        // On the second screen only the amount is entered, which is enough to bring up the fee
        // line; the backend's fee is 1% rounded to cents, 10 × 0.01 = 0.1.
        enter(withdraw, R.id.edit_withdraw_account, "10");
        // Only the text around the fee amount is checked, so the way the number is formatted is
        // not tied down.
        assertTrue(text(withdraw.getWindow().getDecorView(), R.id.text_service_charge).startsWith("额外扣除¥"));
        assertTrue(text(withdraw.getWindow().getDecorView(), R.id.text_service_charge).endsWith("元手续费"));
    }

    // ---- withdrawal records ----

    @Test
    public void withdrawalRecordsEmptyThenADetail() {
        MainActivity main = loggedIn();
        earn(main, 50);
        WithdrawActivity withdraw = withdraw(main);
        // The toolbar's right-hand text opens the withdrawal records; the withdraw screen stays
        // available underneath for the steps that follow.
        tap(withdraw, R.id.toolbar_text_right);
        WinthdrawRecordActivity records = startNext();
        assertEquals("还没有提现记录", MyTabTest.emptyText(records));

        // These fields are filled on the first withdraw screen, which is still open behind the
        // records screen.
        enter(withdraw, R.id.edit_account, "wx_account");
        enter(withdraw, R.id.edit_name, "张三");
        enter(withdraw, R.id.edit_withdraw_account, "20");
        tap(withdraw, R.id.button_withdraw);
        withdraw = withdraw(main);
        tap(withdraw, R.id.toolbar_text_right);
        records = startNext();
        RecyclerView rows = list(records, R.id.list_activity_record);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Clicking the first row's item layout opens the detail of the one withdrawal.
        rows.getChildAt(0).findViewById(R.id.linearlayout_item).performClick();
        WinthdrawDetailActivity detail = startNext();
        View view = detail.getWindow().getDecorView();
        assertEquals("20元", text(view, R.id.text_account_all));
        assertEquals("张三", text(view, R.id.text_name));
        // The phone shown is the user's login number, which the backend stores on each withdrawal
        // as user_phone.
        assertEquals(mPhone, text(view, R.id.text_phone));
    }

    // ---- earnings ----

    @Test
    public void earningsEmptyThenARow() {
        MainActivity main = loggedIn();
        tap(my(main), R.id.linearlayout_my_income);
        MyEarningsActivity earnings = startNext();
        // Checked before any income is seeded, while the fresh user has no earnings.
        assertEquals("当前还没有收益", MyTabTest.emptyText(earnings));
        earn(main, 12.5);
        tap(my(main), R.id.linearlayout_my_income);
        earnings = startNext();
        // After earn, reopening the screen lists at least one row; its contents are not checked.
        assertTrue(list(earnings, R.id.list_activity_record).getAdapter().getItemCount() > 0);
    }
}
