// Stand-in for the iFlytek speech SDK's SpeechError: a recognition or synthesis error. The
// stand-ins never fail, so none is ever made.
package com.iflytek.cloud;

public class SpeechError {

    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + " (" + mErrorCode + ")" : mDescription;
    }
}
