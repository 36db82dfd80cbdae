package com.st.xiaoqing.myutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @Test
    public void phoneIsElevenDigitsBeginningThirteenToNineteen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(LoginUtil.isPhoneNumbleLegal(app, "13800138000"));
        assertTrue(LoginUtil.isPhoneNumbleLegal(app, "19912345678"));
        assertFalse(LoginUtil.isPhoneNumbleLegal(app, "12800138000"));
        assertFalse(LoginUtil.isPhoneNumbleLegal(app, "1380013800"));
        assertFalse(LoginUtil.isPhoneNumbleLegal(app, "138001380001"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtil.isPhoneNumbleLegal(app, ""));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeIsFourDigits() {
        assertTrue(LoginUtil.isCodeNumbleLegal("0472"));
        assertFalse(LoginUtil.isCodeNumbleLegal("047"));
        assertFalse(LoginUtil.isCodeNumbleLegal("04721"));
        assertFalse(LoginUtil.isCodeNumbleLegal("04a2"));
        assertFalse(LoginUtil.isCodeNumbleLegal(""));
    }
}
