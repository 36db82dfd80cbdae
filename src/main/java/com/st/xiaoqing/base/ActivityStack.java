/*
 * Keeps a static stack of live activities plus one separately held "target" activity. BaseActivity
 * pushes each screen here in onCreate and removes it in onDestroy. The top of the stack is treated
 * as the current screen. finishAllActivity finishes and empties the whole stack. isClsRunning asks
 * the system which activity sits at the top of the running task.
 */
package com.st.xiaoqing.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Activity管理类
 *
 */

public class ActivityStack {
    public static Activity activitying;
    public static Activity getTagetActivity(){
        return activitying != null ? activitying : null;
    }
    public static void setTagetActivity(Activity activity){
        // Only the first activity set is kept; later calls change nothing until
        // removeTagetActivity clears the field.
        activitying = activitying == null ? activity : activitying;
    }
    public static void removeTagetActivity(){
        if(activitying != null){
            // Removing the target also finishes it, because removeActivity calls finish before
            // dropping it from the stack.
            removeActivity(activitying);
            activitying = null;
        }
    }

    private static Stack<Activity> activitys = new Stack<Activity>();

    /**添加activity*/
    public static void addActivity(Activity pActivity) {
        if (pActivity != null)
            activitys.add(pActivity);

    }

    /**移除activity*/
    public static void removeActivity(Activity pActivity) {
        if (pActivity != null) {
            // finish is called even when the activity was never added; in that case Stack.remove
            // only returns false.
            pActivity.finish();
            activitys.remove(pActivity);
        }
    }


    /**获取当前Activity */
    public static Activity mCurrentActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack; the exception is caught so callers get null
            // instead.
            activity = activitys.lastElement();
        } catch (NoSuchElementException e) {
            activity = null;
        }
        return activity;
    }

    /**获取栈的大小*/
    public static int getAllActivitySize() {
        return activitys.size();
    }

    /**遍历整个栈的Activity*/
    public static void getAllActivityDetail() {

        int size = activitys.size();
        for (int i = 0; i < size; i++) {

        }
    }

    /**退出整个栈*/
    public static void finishAllActivity() {
        int size = activitys.size();
        // Entries are finished in push order, oldest first, and the stack is then emptied in one
        // step.
        for (int i = 0; i < size; i++) {
            if (null != activitys.get(i)) {
                activitys.get(i).finish();
            }
        }
        activitys.clear();
    }

    public static boolean isClsRunning(String cls, Activity context) {
        // Only the top entry of the first running task is read, so the answer covers the
        // foreground screen alone.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取当前运行在栈顶的Activity
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        // The result is true only when the top activity belongs to "com.st.xiaoqing" and its class
        // name equals cls exactly, so cls must be the fully qualified name.
        if (info!= null){
            //判断该Activity是否是类名为cls的Activity
            return TextUtils.equals(info.topActivity.getPackageName(), "com.st.xiaoqing") &&
                    TextUtils.equals(info.topActivity.getClassName(), cls);
        }
        return false;
    }
}
