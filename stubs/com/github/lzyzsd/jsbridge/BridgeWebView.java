// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView, written from this app's callers
// (h5/H5BindActivity declares it in its layout and only uses the plain WebView members), so it
// is a WebView that can be inflated from XML.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
