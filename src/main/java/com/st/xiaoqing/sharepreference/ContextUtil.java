/*
 * Wraps Android SharedPreferences in static getters and setters over four preference files:
 * general user data, first-install and phone data, parking state, and dialog data. Every method
 * opens its file through the Application saved by setApplication, so that call must come first;
 * otherwise each access fails on a null Application. Setters write one key and call commit, which
 * saves synchronously and whose success result is ignored. Getters return a fixed default when the
 * key is absent. Clearing works per file, so clearing one file leaves the keys of the others in
 * place.
 */
package com.st.xiaoqing.sharepreference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class ContextUtil {
    /**
     * Set once through setApplication and shared by every method below; it is null until then.
     */
    private static Application mApplication;

    public static void setApplication(Application application) {
        mApplication = application;
    }

    public static Context getApplication() {
        return mApplication;
    }

    /**
     * 保存Storage List
     */
    public static void setSetSp(String key, Set<String> value) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, since putStringSet treats null as a removal.
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * 获取Storage List
     */
    public static Set<String> getSetSp(String key, Set<String> defaultValue) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // defaultValue comes back only when the key is absent; the returned set should not be
        // changed in place.
        return preferences.getStringSet(key, defaultValue);
    }

    public static void setStringSp(String key, String values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, values);
        editor.commit();
    }

    public static String getStringSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // An absent key reads as the empty string, the same as a stored empty string.
        return preferences.getString(key, "");
    }

    /**
     * The number stored as text under the key, as the balance and income are; a missing or empty
     * value reads as 0.
     */
    public static double getDoubleSp(String key) {
        String value = getStringSp(key);
        // A stored "12.5" parses to 12.5; text that is not a number makes parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    public static void setFloatSp(String key, float values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, values);
        editor.commit();
    }

    public static float getFloatSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // A key written by another typed setter, for example setIntSp, makes getFloat throw
        // ClassCastException; an absent key gives 0.0F.
        return preferences.getFloat(key, 0.0F);
    }

    public static void setIntSp(String key, int values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    public static int getIntSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // -1 marks an absent key, which UserInfoSp reads as no logged-in user, so it can't be told
        // apart from a stored -1.
        return preferences.getInt(key, -1);
    }

    public static void setLongSp(String key, long values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, values);
        editor.commit();
    }

    public static long getLongSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // 0 when absent, so TimeService counts from zero if no base time was ever saved.
        return preferences.getLong(key, 0);
    }

    public static void setBoonleanSp(String key, boolean values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    public static boolean getBooleanSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        // Absent keys read false, so an unset auto-login flag means no auto login.
        return preferences.getBoolean(key, false);
    }

    public static void clearDataSingle(String key) {
        //只删除user_table_name中的这一个Key
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Other keys in user_table_name are kept, and removing an absent key changes nothing.
        editor.remove(key);
        editor.commit();
    }

    public static void clearDatasAll() {
        //会把user_table_name的内容全部删掉
        SharedPreferences preferences = getApplication().getSharedPreferences("user_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only user_table_name is emptied; first_install, user_car_doing and dialog_table_name are
        // untouched, so the saved phone number outlasts this clear.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存首次安装相关Key
     */
    public static void setFirstInstallSp(String key, boolean values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    public static boolean getFirstInstallSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first install until false is saved.
        return preferences.getBoolean(key, true);
    }


    /**
     * 保存用户手机号Key
     */
    public static void setPhoneNumbleSp(String key, String value) {
        // Stored in first_install, a file that no method in this class clears.
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getPhoneNumbleSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Tour ID Key
     */
    public static void setTourIdSp(String key, String value) {
        // This uses the same first_install file as the phone number, so it also outlasts
        // clearDatasAll.
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getTourIdSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**************跟停车相关**************/
    public static void setStringCarParkStringSp(String key, String values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, values);
        editor.commit();
    }

    public static String getStringCarParkStringSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        // Parking values live in their own file, so clearCarParking empties them without touching
        // user data.
        return preferences.getString(key, "");
    }

    public static void setIntCarParkIntSp(String key, int values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    public static int getIntCarParkIntSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        // Returns -1 when absent, following the same convention as getIntSp.
        return preferences.getInt(key, -1);
    }

    public static boolean getBooleanCarParkBooleanSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static void setBooleanCarParkBooleanSp(String key, boolean values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    public static void clearCarParking() {
        //会把user_car_doing的内容全部删掉
        SharedPreferences preferences = getApplication().getSharedPreferences("user_car_doing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    //================================OutDialog内容================================
    public static void setDialogCarStringSp(String key, String values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("dialog_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, values);
        editor.commit();
    }

    public static String getDialogCarStringSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("dialog_table_name", Context.MODE_PRIVATE);
        // Dialog keys share no file with parking or user keys, so the same key name can hold a
        // different value in each.
        return preferences.getString(key, "");
    }

    public static void setDialogCarIntSp(String key, int values) {
        SharedPreferences preferences = getApplication().getSharedPreferences("dialog_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    public static int getDialogCarIntSp(String key) {
        SharedPreferences preferences = getApplication().getSharedPreferences("dialog_table_name", Context.MODE_PRIVATE);
        return preferences.getInt(key, -1);
    }


    public static void clearDialogParking() {
        //会把dialog_table_name的内容全部删掉
        SharedPreferences preferences = getApplication().getSharedPreferences("dialog_table_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // Empties dialog_table_name only; parking data in user_car_doing stays.
        editor.commit();
    }

}
