package com.st.xiaoqing.myutil;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.st.xiaoqing.my_at_agent.WithdrawATPresenter;
import com.st.xiaoqing.my_at_interface.WithdrawATInterface;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The amount field of the withdraw screen: a money amount of at most two decimals and at most the
 * withdrawable income, whose withdraw fee is asked again on every change.
 */
public class PricePoint {

    /**
     * Watches the field: ".5" becomes "0.5", "05" becomes "5", a third decimal is dropped and an
     * amount above mostMoney becomes mostMoney. Then a positive amount asks the presenter for its
     * fee, and an empty or zero amount clears the fee through loadSubmitWithdrawServiceChargeNull.
     * Calling it again replaces the earlier watcher (a new mostMoney after a withdrawal).
     */
    public static void setPricePoint(final EditText editText, final double mostMoney,
                                     final WithdrawATPresenter presenter, final WithdrawATInterface listener) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mText = s.toString();
                String mMoney = limitMoney(mText, mostMoney);
                if (!mMoney.equals(mText)) {
                    // setText runs this watcher again with the corrected text, which asks the fee.
                    editText.setText(mMoney);
                    editText.setSelection(mMoney.length());
                    return;
                }
                if (mMoney.length() == 0 || Double.parseDouble(mMoney) == 0) {
                    listener.loadSubmitWithdrawServiceChargeNull();
                } else {
                    presenter.loadSubmitWithdrawSericeCharge(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                            UserInfoSp.getCurrentId(), Double.parseDouble(mMoney), false);
                }
            }
        };
        editText.setTag(mWatcher);
        editText.addTextChangedListener(mWatcher);
    }

    /**
     * The text as an amount of the rules above; the field takes only digits and one point.
     */
    private static String limitMoney(String text, double mostMoney) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            text = text.substring(1);
        }
        int mPoint = text.indexOf('.');
        if (mPoint >= 0 && text.length() - mPoint - 1 > 2) {
            text = text.substring(0, mPoint + 3);
        }
        if (text.length() > 0 && Double.parseDouble(text) > mostMoney) {
            text = new BigDecimal(Double.toString(Math.max(mostMoney, 0))).setScale(2, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString();
        }
        return text;
    }

    /**
     * v1 - v2 without binary rounding errors (the income left after a withdrawal).
     */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
