// Stand-in for the older iFlytek speech API's RecognizerListener (com.iflytek.speech), a binder
// interface, used only by the unused speech/AudioUtils.
package com.iflytek.speech;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RecognizerListener extends IInterface {

    void onBeginOfSpeech() throws RemoteException;

    void onResult(RecognizerResult result, boolean isLast) throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onVolumeChanged(int volume, byte[] data) throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onEvent(int eventType, int arg1, int arg2, Bundle obj) throws RemoteException;
}
