package com.st.xiaoqing.myutil;

import android.content.pm.PackageManager;
import android.os.Environment;

import com.st.xiaoqing.Constant;

import java.io.File;

/**
 * The installed version, and the app's folders on external storage ("DemoApp/<name>", the folder
 * the update download also uses for "Apk").
 */
public class AppInformation {

    /**
     * versionCode of the installed app, 0 if the package can't be read.
     */
    public static int getVersionCode() {
        try {
            return Constant.mApplication.getPackageManager()
                    .getPackageInfo(Constant.mApplication.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Path of the app's sub-folder name ("头像", "认证", "Apk"), created if missing.
     */
    public static String getSecondPath(String name) {
        File mFolder = new File(Environment.getExternalStorageDirectory(), "DemoApp" + File.separator + name);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        return mFolder.getPath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] mFiles = file.listFiles();
            if (mFiles != null) {
                for (File mFile : mFiles) {
                    deleteFile(mFile);
                }
            }
        }
        file.delete();
    }
}
