// Stand-in for UMeng's com.umeng.socialize.weixin.view.WXCallbackActivity, the activity WeChat
// returns to after a share (wxapi/WXEntryActivity extends it). Shares here never leave the app,
// so it is a plain Activity base.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
