// Stand-in for the iFlytek speech SDK's SpeechRecognizer: takes the dictation parameters and is
// released with destroy. Nothing listens through it here; dictation goes through ui.RecognizerDialog.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean destroy() {
        return true;
    }
}
