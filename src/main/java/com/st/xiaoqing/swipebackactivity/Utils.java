/*
 * Makes an activity's window translucent at runtime by calling Activity's hidden
 * convertToTranslucent method through reflection, choosing the overload by API level. Both paths
 * find the nested listener type by scanning Activity's declared classes for a simple name
 * containing "TranslucentConversionListener", then pass a null listener. On API 21 and later the
 * activity's current ActivityOptions, read through the hidden getActivityOptions, go in as the
 * second argument. Every reflective failure is caught and ignored, so in that case the call has no
 * effect.
 */
package com.st.xiaoqing.swipebackactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class Utils {

    private Utils() {
    }

    /**
     * API 21 and above take the two-argument overload that also carries ActivityOptions; lower
     * levels take the one-argument form.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }

    }

    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            int length = classes.length;

            // If several nested classes match, the last one wins; if none match, the type stays
            // null, the method lookup below fails, and the catch ends the call quietly.
            for (int i = 0; i < length; ++i) {
                Class<?> clazz = classes[i];
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{translucentConversionListenerClazz});
            method.setAccessible(true);
            // The argument array holds one null element, so null is passed as the listener rather
            // than as the whole argument list.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable e) {
        }

    }

    @TargetApi(21)
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // Whatever options the hidden getter returns, null included, are forwarded unchanged
            // to the conversion call.
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            int length = classes.length;

            for (int i = 0; i < length; ++i) {
                Class<?> clazz = classes[i];
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{translucentConversionListenerClazz, ActivityOptions.class});
            convertToTranslucent.setAccessible(true);
            // With varargs, null and options become the listener and options arguments.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable e) {
        }

    }
}
