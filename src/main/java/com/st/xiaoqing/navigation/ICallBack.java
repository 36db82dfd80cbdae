package com.st.xiaoqing.navigation;

/**
 * Told by a TTS when a played text has finished (code 0) or failed (code -1).
 */
public interface ICallBack {
    public void onCompleted(int code);
}
