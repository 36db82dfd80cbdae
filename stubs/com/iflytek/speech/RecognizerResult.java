// Stand-in for the older iFlytek speech API's RecognizerResult (com.iflytek.speech), used only by
// the unused speech/AudioUtils: one chunk of dictation as JSON text.
package com.iflytek.speech;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
