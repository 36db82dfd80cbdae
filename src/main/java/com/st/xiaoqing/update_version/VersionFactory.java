/*
 * Builds the update dialogs and drives their UI from download events. mHandler updates static view
 * references that are captured when the forced dialog is built. what 0 sets the progress bar and
 * percentage. what 1 installs Constant.mResultFile when the status is 1, or shows an error
 * otherwise, and then resets the dialog for another try. versionUpdateNormal and
 * versionUpdateForce keep their dialogs in Constant fields and return null without showing while
 * certain other Constant dialogs are visible. The showSystem overloads are plain AlertDialog
 * helpers that forward clicks to the two listener interfaces, and installApk launches the system
 * package installer.
 */
package com.st.xiaoqing.update_version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.dialog.BaseDialog;

import java.io.File;

public class VersionFactory {

    /**
     * These views are null until versionUpdateForce first builds a dialog, and afterwards they
     * belong to the most recently built forced dialog; btn_cancle is set by versionUpdateNormal.
     */
    private static ProgressBar mProgressBar;
    private static Button btn_cancle;
    private static Button btn_update;
    private static LinearLayout linearlayout_progress;
    public static TextView text_persentage;
    private static Activity mForceActivity;
    /**
     * The activity and message of the cached forced dialog, compared on each call to decide
     * whether it can be reused.
     */
    private static String mForceMessage;

    /**
     * UI更新
     */

    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so messages sent from the download thread
        // update views on the UI thread.
        @Override
        public void handleMessage(Message msg) {

            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {

                    case 0:
                        long fileSize = msg.getData().getLong("fileAllSize");
                        long downloadSize = msg.getData().getLong("downLoadFileSize");

                        if (mProgressBar != null)
                            mProgressBar.setMax((int) fileSize);
                        if (mProgressBar != null)
                            mProgressBar.setProgress((int) downloadSize);
                        if (text_persentage != null)
                            text_persentage.setText((downloadSize * 100) / fileSize + "%");

                        break;
                    case 1:
                        int mStatus = msg.getData().getInt("mStatus");
                        // Status 1 means downloadApk finished writing; -1 means it hit an
                        // exception.
                        if (mStatus == 1) {
                            VersionFactory.installApk(Constant.mResultFile);
                        } else {
                            Constant.mToastShow.mMyToast(ActivityStack.mCurrentActivity(), "下载发生错误\n请重新下载");
                        }
                        // The reset runs on both outcomes, so the progress row hides and the
                        // button becomes clickable again with its label restored.
                        if (mProgressBar != null)
                            mProgressBar.setProgress(0);
                        if (text_persentage != null)
                            text_persentage.setText("0%");
                        if (linearlayout_progress != null)
                            linearlayout_progress.setVisibility(View.GONE);
                        if (btn_update != null)
                            btn_update.setClickable(true);
                        if (btn_update != null)
                            btn_update.setText("立即升级");
                        break;
                }

            }
            super.handleMessage(msg);
        }
    };

    /***
     * 系统一般提示弹窗
     *
     * @param mContext
     * @param message
     * @param mListener
     */
    public static void showSystem(Context mContext, String message, final OnDefaultDialogListener mListener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // mListener is called only for the positive button and must be non-null; the negative
        // button has no listener and just closes the dialog.
        mBuilder.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onClick();
            }
        }).setNegativeButton("取消", null);
        mBuilder.create().show();
    }

    /***
     *系统一般的监听弹窗
     * @param mContext
     * @param message
     * @param mListener
     */
    public static void showSystem(Context mContext, String title, String message, final OnDefaultDialogListener mListener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle(title).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onClick();
            }
        }).setNegativeButton("取消", null);
        mBuilder.create().show();
    }

    /***
     * 系统item弹窗
     *
     * @param mContext
     * @param Items
     * @param mListener
     */
    public static void showSystem(Context mContext, final String[] Items, final VersionFactory.OnDialogItemListener mListener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // which is the index of the tapped entry in Items, handed straight to the listener
        // together with the dialog.
        mBuilder.setTitle("请选择").setItems(Items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onClick(dialog, which);

            }
        });
        mBuilder.create().show();
    }

    /***
     *系统的item监听弹窗
     * @param mContext
     * @param Items
     * @param mListener
     */
    public static void showSystem(Context mContext, String title, final String[] Items, final VersionFactory.OnDialogItemListener mListener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // Same as the untitled item dialog, with the caller's title in place of the fixed one.
        mBuilder.setTitle(title).setItems(Items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onClick(dialog, which);

            }
        });
        mBuilder.create().show();
    }

    /**
     * 强制更新弹窗
     */
    public static BaseDialog versionUpdateForce(final Activity mActivity, String mString, final OnDefaultDialogListener mListener) {
        // While mLeaveParkDialog is showing, the forced dialog is not shown and null is returned.
        if (Constant.mLeaveParkDialog != null && Constant.mLeaveParkDialog.isShowing()) {
            return null;
        }
        // An existing forced dialog is kept only for the same activity and equal message text, so
        // a repeat call reshows it with its download state intact. Otherwise it is cancelled when
        // showing and its activity is not finishing, and then dropped.
        if (Constant.mUpdateForceDialog != null && (mActivity != mForceActivity || !TextUtils.equals(mString, mForceMessage))) {
            if (Constant.mUpdateForceDialog.isShowing() && mForceActivity != null && !mForceActivity.isFinishing()) {
                Constant.mUpdateForceDialog.cancel();
            }
            Constant.mUpdateForceDialog = null;
        }
        if (Constant.mUpdateForceDialog == null) {
            mForceActivity = mActivity;
            mForceMessage = mString;
            @SuppressLint("InflateParams") final View mView = View.inflate(mActivity, R.layout.version_update_force, null);
            Constant.mUpdateForceDialog = new BaseDialog.Builder(mActivity).setContentView(mView).setText(R.id.tv_msg, mString).create();
            // Back presses and outside taps cannot close the forced dialog, so it stays until the
            // app installs or exits.
            Constant.mUpdateForceDialog.setCancelable(false);
            Constant.mUpdateForceDialog.setCanceledOnTouchOutside(false);
            // The static view fields are rebound to this dialog's views, which is what lets
            // mHandler and installApk update it.
            linearlayout_progress = (LinearLayout) mView.findViewById(R.id.linearlayout_progress);
            text_persentage = (TextView) mView.findViewById(R.id.text_persentage);
            btn_update = (Button) mView.findViewById(R.id.btn_update);
            mProgressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled during the download so it cannot start a second one;
                    // it is re-enabled by the handler's what 1 case or by installApk's failure
                    // branch.
                    btn_update.setClickable(false);
                    btn_update.setText("下载安装包中，稍后...");
                    linearlayout_progress.setVisibility(View.VISIBLE);
                    mListener.onClick();
                }
            });
        }
        Constant.mUpdateForceDialog.show();
        return Constant.mUpdateForceDialog;
    }

    /**
     * 普通更新弹窗
     */
    public static BaseDialog versionUpdateNormal(final Activity mActivity, String mString, final OnDefaultDialogListener mListener) {
        // The normal dialog is blocked by either mLeaveParkDialog or mDealDialog being visible.
        if ((Constant.mLeaveParkDialog != null && Constant.mLeaveParkDialog.isShowing()) || (Constant.mDealDialog != null && Constant.mDealDialog.isShowing())) {
            return null;
        }
        // Unlike the forced dialog, any previous normal dialog is always cancelled and replaced.
        if (Constant.mUpdateNormalDialog != null) {
            if (Constant.mUpdateNormalDialog.isShowing()) {
                Constant.mUpdateNormalDialog.cancel();
            }
            Constant.mUpdateNormalDialog = null;
        }
        @SuppressLint("InflateParams") final View mView = View.inflate(mActivity, R.layout.version_update_normal, null);
        Constant.mUpdateNormalDialog = new BaseDialog.Builder(mActivity).setContentView(mView).setText(R.id.tv_msg, mString).create();
        Constant.mUpdateNormalDialog.setCanceledOnTouchOutside(false);
        Constant.mUpdateNormalDialog.setCancelable(false);
        // This local button hides the static field, so the handler's reset never touches the
        // normal dialog's button.
        final Button btn_update = (Button) mView.findViewById(R.id.btn_update);
        btn_cancle = (Button) mView.findViewById(R.id.btn_cancle);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes; from AppUpdates this shows a toast
                // and queues the download.
                mListener.onClick();
                if (Constant.mUpdateNormalDialog != null) {
                    if (Constant.mUpdateNormalDialog.isShowing()) {
                        Constant.mUpdateNormalDialog.cancel();
                    }
                    Constant.mUpdateNormalDialog = null;
                }
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUpdateNormalDialog != null) {
                    if (Constant.mUpdateNormalDialog.isShowing()) {
                        Constant.mUpdateNormalDialog.cancel();
                    }
                    Constant.mUpdateNormalDialog = null;
                }
            }
        });
        Constant.mUpdateNormalDialog.show();
        return Constant.mUpdateNormalDialog;
    }

    /**
     * 安装apk
     */
    public static void installApk(File mFile) {

        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from the application object rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        // If the file is missing, the same UI reset as the handler's what 1 case runs, followed by
        // an error toast.
        if (mFile != null && mFile.exists()) {
            intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
            Constant.mApplication.startActivity(intent);
        } else {
            if (mProgressBar != null)
                mProgressBar.setProgress(0);
            if (text_persentage != null)
                text_persentage.setText("0%");
            if (linearlayout_progress != null)
                linearlayout_progress.setVisibility(View.GONE);
            if (btn_update != null)
                btn_update.setClickable(true);
            if (btn_update != null)
                btn_update.setText("立即升级");
            Constant.mToastShow.mMyToast(ActivityStack.mCurrentActivity(), "安装发生错误，请重新下载");
        }
    }

    /**
     * Single-action callback used by the confirm dialogs and update buttons.
     */
    public interface OnDefaultDialogListener {
        void onClick();
    }

    /**
     * Item-choice callback receiving the dialog and the tapped index.
     */
    public interface OnDialogItemListener {
        void onClick(DialogInterface dialog, int which);
    }
}
