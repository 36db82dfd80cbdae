package com.st.xiaoqing.sharepreference;

public class SaveFirstInstallSp {

    public static void setNotFirstInstall() {
        ContextUtil.setFirstInstallSp("first_install", false);
    }

    /**
     * Both getters here return true until their setter writes false, because getFirstInstallSp
     * defaults to true.
     */
    public static boolean getFirstInstallState() {
        //Return false like that in Function setNotFirstInstall
        return ContextUtil.getFirstInstallSp("first_install");
    }

    public static void setNotFirstChargeCard() {
        ContextUtil.setFirstInstallSp("first_charge", false);
    }

    public static boolean getAlreadyChargeCard() {
        //Return false like that in Function setNotFirstChargeCard
        return ContextUtil.getFirstInstallSp("first_charge");
    }
}
