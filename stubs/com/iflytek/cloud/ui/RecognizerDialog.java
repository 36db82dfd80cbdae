// Stand-in for the iFlytek speech SDK's RecognizerDialog, the dictation dialog. There is no
// microphone or speech service here: what the user "says" is set beforehand with setSpokenText.
// Once shown, the dialog hands that text to its listener on the main thread, as iFlytek's JSON
// ({"ws":[{"cw":[{"w":"..."}]}]}, isLast false), then a last empty chunk (isLast true), and closes.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {

    private static String sSpokenText = "";

    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
    }

    /** What the next dictations hear; stays until set again. */
    public static void setSpokenText(String text) {
        sSpokenText = text;
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        final String text = sSpokenText;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onResult(new RecognizerResult(chunk(1, false, text)), false);
                    mListener.onResult(new RecognizerResult(chunk(2, true, null)), true);
                }
                dismiss();
            }
        });
    }

    private static String chunk(int sn, boolean last, String word) {
        try {
            JSONArray ws = new JSONArray();
            if (word != null) {
                ws.put(new JSONObject().put("bg", 0).put("cw",
                        new JSONArray().put(new JSONObject().put("sc", 0).put("w", word))));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
