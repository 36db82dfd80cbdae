// Stand-in for the iFlytek speech SDK's RecognizerResult: one chunk of dictation, as iFlytek's
// JSON text ({"ws":[{"cw":[{"w":"..."}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
