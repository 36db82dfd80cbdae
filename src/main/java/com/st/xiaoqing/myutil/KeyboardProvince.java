package com.st.xiaoqing.myutil;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.st.xiaoqing.R;
import com.st.xiaoqing.my_at_interface.AddCarATInterface;

/**
 * 车牌键盘: AddCarNumbleActivity's on-screen keyboard for one plate box, drawn in the screen's
 * KeyboardView (R.id.keyboard_view). The first box (position 0) gets the province abbreviations,
 * every other box the digits and letters; the activity passes isProVince in ways that do not
 * follow the box (true for any tapped box, false on a car type switch), so the keys go by
 * position and isProVince is only handed back. A key does not write the box itself: a character
 * goes to loadOnPressedSuccessedLatter and the delete key to loadOnPressedSuccessedFisrt, and the
 * activity fills the box and moves on with a new KeyboardProvince.
 */
public class KeyboardProvince implements KeyboardView.OnKeyboardActionListener {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS_AND_DIGITS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private KeyboardView mKeyboardView;
    private EditText mEditText;
    private AddCarATInterface mInterface;
    private boolean isProVince;
    private int mPostion;

    public KeyboardProvince(Activity activity, EditText editText, AddCarATInterface mInterface,
                            boolean isProVince, int mPostion) {
        this.mEditText = editText;
        this.mInterface = mInterface;
        this.isProVince = isProVince;
        this.mPostion = mPostion;
        mKeyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        if (mPostion == 0) {
            mKeyboardView.setKeyboard(new PlateKeyboard(activity, PROVINCES, 8));
        } else {
            mKeyboardView.setKeyboard(new PlateKeyboard(activity, LETTERS_AND_DIGITS, 10));
        }
        mKeyboardView.setOnKeyboardActionListener(this);
    }

    /**
     * The keys in rows of the given length, one per character and a delete key after them. Keys
     * are square, a tenth of the screen wide (Keyboard's defaults). They are placed here and
     * belong to no row of the keyboard (KeyboardView's resize only moves keys inside rows), so
     * the keyboard reports its own size and offers every key to KeyboardView, which takes the one
     * under the finger. The template only supplies the defaults: a layout without a Keyboard
     * element adds no keys, so a framework list-item layout serves.
     */
    private static class PlateKeyboard extends Keyboard {
        private int mWidth;
        private int mHeight;
        private int[] mAllKeys;

        PlateKeyboard(Context context, String keys, int columns) {
            super(context, android.R.layout.simple_list_item_1);
            Row mRow = new Row(this);
            mRow.defaultWidth = getKeyWidth();
            mRow.defaultHeight = getKeyHeight();
            int count = keys.length() + 1;
            mAllKeys = new int[count];
            for (int i = 0; i < count; i++) {
                Key mKey = new Key(mRow);
                mKey.x = (i % columns) * mKey.width;
                mKey.y = (i / columns) * mKey.height;
                if (i < keys.length()) {
                    mKey.label = keys.substring(i, i + 1);
                    mKey.codes = new int[]{keys.charAt(i)};
                } else {
                    mKey.label = "删除";
                    mKey.codes = new int[]{KEYCODE_DELETE};
                }
                getKeys().add(mKey);
                mAllKeys[i] = i;
            }
            mWidth = columns * getKeyWidth();
            mHeight = ((count + columns - 1) / columns) * getKeyHeight();
        }

        @Override
        public int getMinWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }

        @Override
        public int[] getNearestKeys(int x, int y) {
            return mAllKeys;
        }
    }

    /**
     * Focuses the box and shows the keys; the keyboard's height is known once it has been laid
     * out shown.
     */
    public void showKeyboard() {
        mEditText.requestFocus();
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * The box this keyboard types into.
     */
    public int getPostion() {
        return mPostion;
    }

    /**
     * The keyboard's height on screen in pixels; it sits at the bottom of the screen.
     */
    public int getCurrentKeyBoardHeight() {
        return mKeyboardView.getHeight();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mInterface.loadOnPressedSuccessedFisrt(mPostion, isProVince);
        } else {
            mInterface.loadOnPressedSuccessedLatter(mPostion, isProVince, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
