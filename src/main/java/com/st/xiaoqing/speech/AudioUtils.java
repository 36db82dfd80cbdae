/*
 * Sets up speech dictation. It holds a recognizer listener whose result callback logs the
 * recognized text; the other callbacks have empty bodies. A private method creates a recognizer
 * for a given context and sets its engine domain, language and accent.
 */
package com.st.xiaoqing.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;

public class AudioUtils {

    /**
     * Callback object for dictation events; onResult is the only callback that does anything,
     * writing the result string to the log under the tag "Result:".
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        /***
         * 获取听写结果
         * @param recognizerResult 结果
         * @param b
         */
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // The boolean argument is ignored, so every result delivery is logged the same way.
            Log.d("Result:", recognizerResult.getResultString());
        }

        /***
         * 听写结束
         */
        @Override
        public void onEndOfSpeech() {

        }

        /***
         * 获取听写是否成功
         */
        public void onError(SpeechError error) {
            error.getPlainDescription(true);
        }

        /***
         * 得到int状态和byte值
         * @param i
         * @param bytes
         * @throws RemoteException
         */
        @Override
        public void onVolumeChanged(int i, byte[] bytes) throws RemoteException {

        }

        public void onVolumeChanged(int i) {

        }

        @Override
        public void onError(int i) throws RemoteException {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        /***
         * 开始听写
         */
        @Override
        public void onBeginOfSpeech() {

        }
    };

    private void setmIat(Context context) {
        // The recognizer is held only in this local variable, and the three parameters below are
        // applied to it in the order domain, language, accent.
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, null);
        //设置听写引擎
        mIat.setParameter("domain", "iat");
        //设置语言
        mIat.setParameter("language", "zh_cn");
        //设置语言区域
        mIat.setParameter("accent", "mandarin");
    }
}
