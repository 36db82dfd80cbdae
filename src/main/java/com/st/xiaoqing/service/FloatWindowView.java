/*
 * Draggable overlay view. A press records where the finger sits inside the view, and each move
 * shifts the window so that point stays under the finger. A release either counts as a tap or
 * snaps the window to the nearer side edge. Screen Y values have the status bar height subtracted;
 * that height is read once through reflection and kept in a static field. setParams must supply
 * the window's LayoutParams before the first drag, and a click listener must be set before the
 * first tap.
 */
package com.st.xiaoqing.service;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.st.xiaoqing.R;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout {
    public static int viewWidth;
    public static int viewHeight;
    private static int statusBarHeight;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mParams;
    private String imgUrl;
    private Context context;
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private OnSuspensionViewClickListener onSuspensionViewClickListener;
    private boolean canClickable = true;

    public FloatWindowView(Context context, String imgUrl){
        super(context);
        this.context = context;
        this.imgUrl = imgUrl;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.button_static_drag, this);
        View view = findViewById(R.id.relativelayout_all);
        // viewWidth and viewHeight are static, so each new instance overwrites them. They hold the
        // declared layout size of relativelayout_all, not a measured size.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }

    public void setCanClickable(boolean canClickable) {
        this.canClickable = canClickable;
    }

    public void setOnSuspensionViewClickListener(OnSuspensionViewClickListener onSuspensionViewClickListener) {
        this.onSuspensionViewClickListener = onSuspensionViewClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String model = Build.MODEL;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录当前按下的坐标
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // On the vivo Y27 model the raw Y is used as it is; on every other model the
                // status bar height is subtracted to get window y coordinates.
                if (model.equalsIgnoreCase("vivo Y27") ) {
                    yDownInScreen = event.getRawY();
                } else {
                    yDownInScreen = event.getRawY() - getStatusBarHeight();
                }
                xInScreen = event.getRawX();
                if (model.equalsIgnoreCase("vivo Y27") ) {
                    yInScreen = event.getRawY();
                } else {
                    yInScreen = event.getRawY() - getStatusBarHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                if (model.equalsIgnoreCase("vivo Y27") ) {
                    yInScreen = event.getRawY();
                } else {
                    yInScreen = event.getRawY() - getStatusBarHeight();
                }
                //更新浮动窗口位置
                updateViewPosition((int) (xInScreen - xInView), (int) (yInScreen - yInView));
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs the last recorded position to lie within 10 px of the press point on
                // both axes; the ACTION_UP event's own coordinates are not read.
                if (xDownInScreen - 10 <= xInScreen && xInScreen <= xDownInScreen + 10 && yDownInScreen - 10 <= yInScreen && yInScreen <= yDownInScreen + 10) {
                    if (canClickable) {
                        doClickWindow();
                    }
                } else {
                    int width = windowManager.getDefaultDisplay().getWidth();
                    // 松手后贴靠到较近的屏幕边缘
                    int lastScreenX = xInScreen - xInView > (width - viewWidth) / 2 ? width : 0;
                    int lastScreenY = (int) (yInScreen - yInView);
                    updateViewPosition(lastScreenX,lastScreenY);
                }
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }

    private void updateViewPosition(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        windowManager.updateViewLayout(this, mParams);
    }


    /**
     * 打开
     */
    private void doClickWindow() {
        onSuspensionViewClickListener.onClick();
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏的高度
     */
    private int getStatusBarHeight() {
        // Zero means the height has not been read yet. If reflection fails the value stays 0, no
        // offset is applied, and the lookup is tried again on the next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 控件被点击的接口
     */
    public interface OnSuspensionViewClickListener {
        void onClick();
    }
}
