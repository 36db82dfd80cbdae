/*
 * Speaks navigation prompts through the platform text-to-speech engine and reports each prompt's
 * end to an ICallBack. The engine starts asynchronously in init and calls onInit, which sets the
 * Chinese locale and attaches a progress listener that turns a finished prompt into code 0 and an
 * error into code -1. The play, stop and playing-state calls all do nothing while no engine
 * exists.
 */
package com.st.xiaoqing.navigation;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * TTS over Android's TextToSpeech, in Chinese. init must run before playText; a text played
 * before the engine is ready is not spoken. A new text replaces the one still playing.
 */
public class SystemTTS implements TTS, TextToSpeech.OnInitListener {

    private Context mContext;
    private TextToSpeech mTextToSpeech;
    private ICallBack mCallBack;

    public SystemTTS(Context context) {
        // The application context is kept, so holding this object does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    @Override
    public void init() {
        // The null check keeps a repeated init from starting a second engine; after destroy it
        // creates a fresh one.
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        // On failure no locale or listener is set, so the callback is never called.
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech.setLanguage(Locale.CHINA);
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    if (mCallBack != null) {
                        mCallBack.onCompleted(0);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    if (mCallBack != null) {
                        mCallBack.onCompleted(-1);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            // Clearing the field makes the other calls no-ops again and lets init build a new
            // engine.
            mTextToSpeech = null;
        }
    }

    @Override
    public void playText(String text) {
        if (mTextToSpeech != null) {
            // The utterance id makes the engine report the end to the progress listener.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @Override
    public void stopSpeak() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    @Override
    public void setCallback(ICallBack callback) {
        mCallBack = callback;
    }

    @Override
    public boolean isPlaying() {
        return mTextToSpeech != null && mTextToSpeech.isSpeaking();
    }
}
