// Stand-in for UMeng's com.umeng.analytics.MobclickAgent (usage statistics): the calls the app
// makes do nothing, as no statistics are sent from this machine.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onProfileSignOff() {
    }
}
