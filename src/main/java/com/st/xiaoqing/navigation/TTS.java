/*
 * Contract for a speech player: set up and release, speak or stop text, report whether it is
 * playing, and accept an ICallBack.
 */
package com.st.xiaoqing.navigation;

public interface TTS {
    public void init();

    public void destroy();

    public void playText(String text);

    public void stopSpeak();

    public void setCallback(ICallBack callback);

    public boolean isPlaying();
}
