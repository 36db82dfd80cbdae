package com.st.xiaoqing.myutil;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.st.xiaoqing.my_at_agent.WithdrawATPresenter;
import com.st.xiaoqing.my_at_interface.WithdrawATInterface;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PricePointTest {

    private final List<Double> mFeeAsked = new ArrayList<>();
    private int mFeeCleared;
    private EditText mEdit;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.setApplication(app);
        WithdrawATInterface mScreen = new WithdrawATInterface() {
            @Override
            public void loadSubmitWithdrawSuccessed(String starttype) {
            }

            @Override
            public void loadSubmitWithdrawFailed(int code, RequestException e) {
            }

            @Override
            public void loadSubmitWithdrawServiceChargeSuccessed(String starttype) {
            }

            @Override
            public void loadSubmitWithdrawServiceChargeFailed(int code, RequestException e) {
            }

            @Override
            public void loadSubmitWithdrawServiceChargeNull() {
                mFeeCleared++;
            }
        };
        WithdrawATPresenter mPresenter = new WithdrawATPresenter(null, mScreen) {
            @Override
            public void loadSubmitWithdrawSericeCharge(String accessToken, String mobilephone, int uid, double money, boolean isloading) {
                mFeeAsked.add(money);
            }
        };
        mEdit = new EditText(app);
        PricePoint.setPricePoint(mEdit, 100, mPresenter, mScreen);
    }

    @Test
    public void keepsAtMostTwoDecimalsAndAsksTheFeeOfThatAmount() {
        mEdit.setText("12.345");
        assertEquals("12.34", mEdit.getText().toString());
        assertEquals(12.34, mFeeAsked.get(mFeeAsked.size() - 1), 0);
    }

    @Test
    public void completesAndTrimsTheIntegerPart() {
        mEdit.setText(".5");
        assertEquals("0.5", mEdit.getText().toString());
        mEdit.setText("05");
        assertEquals("5", mEdit.getText().toString());
    }

    @Test
    public void capsTheAmountAtTheIncome() {
        mEdit.setText("250");
        assertEquals("100", mEdit.getText().toString());
    }

    @Test
    public void emptyAmountClearsTheFee() {
        mEdit.setText("8");
        mEdit.setText("");
        assertEquals(1, mFeeCleared);
        assertEquals(1, mFeeAsked.size());
    }
}
