/*
 * Checks the server for a newer app version and, if there is one, shows an update dialog and
 * downloads the APK. versionReadyToUpdate posts to the version endpoint, parses the "data" array,
 * and compares the first entry's version_code with the installed one. A forced_update of 0 offers
 * a normal update, which queues the file with the system DownloadManager. A value of 1 offers a
 * forced update, which streams the file itself. During a forced update, downloadApk sends progress
 * to VersionFactory.mHandler with what 0, then UpdateForceStartTask sends what 1 with the result
 * status, and the handler installs or reports the error.
 */
package com.st.xiaoqing.update_version;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.been.VersionBeen;
import com.st.xiaoqing.myutil.AppInformation;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdates {

    /**
     * Byte counts for the current forced download; they are written only by downloadApk and copied
     * into each progress message.
     */
    private static int fileAllSize = 0;
    private static int downLoadFileSize = 0;

    /***
     * 需要升级的版本
     *
     * @param mActivity
     * @param isLoading
     */
    public static void versionReadyToUpdate(final Activity mActivity, boolean isLoading) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("type", 1);

        HttpHelper.getInstance().post(mActivity, "v1/manage/version_update", 15, mParams, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String response) {
                // A JSON error stops parsing but keeps the entries already read. An empty or
                // malformed response leaves the list empty, so no dialog is shown.
                List<VersionBeen.DataBean> mList = new ArrayList<>();
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    JSONArray mJsonArray = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        JSONObject jsonObject = mJsonArray.getJSONObject(i);
                        VersionBeen.DataBean mDataBean = new VersionBeen.DataBean();
                        // optInt yields 0 for a missing key, so a missing forced_update counts as
                        // a normal update.
                        mDataBean.setVersion_code(jsonObject.optInt("version_code"));
                        mDataBean.setForced_update(jsonObject.optInt("forced_update"));
                        mDataBean.setContent(jsonObject.optString("content"));
                        mDataBean.setDownload_url(jsonObject.optString("download_url"));
                        mList.add(mDataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the first entry is checked. For example, with installed code 12, a first
                // entry of 13 shows a dialog and 12 shows none. A forced_update other than 0 or 1
                // matches no case and shows nothing.
                if (!mList.isEmpty() && AppInformation.getVersionCode() < mList.get(0).getVersion_code()) {
                    switch (mList.get(0).getForced_update()) {
                        case 0:
                            VersionFactory.versionUpdateNormal(mActivity, mList.get(0).getContent(), new VersionFactory.OnDefaultDialogListener() {
                                @Override
                                public void onClick() {
                                    Constant.mToastShow.mMyToast(mActivity, "已在后台下载\n完毕后会提示安装");
                                    // Each click builds a new cached thread pool to run the task,
                                    // rather than using AsyncTask's default executor.
                                    new UpdateNormalStartTask(mList.get(0).getDownload_url()).executeOnExecutor(Executors.newCachedThreadPool());
                                }
                            });
                            break;
                        case 1:
                            VersionFactory.versionUpdateForce(mActivity, mList.get(0).getContent(), new VersionFactory.OnDefaultDialogListener() {
                                @Override
                                public void onClick() {
                                    // The forced path downloads in-process, so progress and
                                    // completion reach the forced dialog through
                                    // VersionFactory.mHandler.
                                    new AppUpdates.UpdateForceStartTask(mList.get(0).getDownload_url()).executeOnExecutor(Executors.newCachedThreadPool());
                                }
                            });
                            break;
                    }

                }
            }

            @Override
            public void onError(int errorCode, RequestException error) {

            }
        }, true, isLoading);
    }

    /***
     * 手动下载
     *
     * @param mDownloadUrl
     * @return
     */
    public static int downloadApk(String mDownloadUrl) {
        // Streams the file at the URL to a fixed APK path under external storage. It returns 1
        // when the stream is fully written and -1 on any exception, printing the stack trace.
        HttpURLConnection mHttpURLConnection = null;
        InputStream mInputStream = null;
        FileOutputStream mFileOutputStream = null;
        String savePath = Environment.getExternalStorageDirectory() + "/ExampleCo";
        String filePath = savePath + "/demo_app.apk";
        try {
            URL url = new URL(mDownloadUrl);
            mHttpURLConnection = (HttpURLConnection) url.openConnection();
            mInputStream = mHttpURLConnection.getInputStream();
            // getContentLength gives -1 when the length is unknown; that value is passed on as the
            // total.
            fileAllSize = mHttpURLConnection.getContentLength();
            File mFile = new File(savePath);
            if (!mFile.exists()) {
                // mkdir creates only the last directory level, so the storage root must already
                // exist.
                mFile.mkdir();
            }
            // The target file is published in Constant.mResultFile before writing, because the
            // handler installs from that field when the status arrives.
            Constant.mResultFile = new File(filePath);
            mFileOutputStream = new FileOutputStream(Constant.mResultFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            downLoadFileSize = 0;
            // One progress message is sent per read. For example, a 2048-byte body read in full
            // 1024-byte buffers sends totals 1024 and then 2048.
            while ((len = mInputStream.read(buffer)) != -1) {
                mFileOutputStream.write(buffer, 0, len);
                downLoadFileSize += len;
                Message message = new Message();
                message.what = 0;
                Bundle mBundle = new Bundle();
                mBundle.putLong("fileAllSize", fileAllSize);
                mBundle.putLong("downLoadFileSize", downLoadFileSize);
                message.setData(mBundle);
                VersionFactory.mHandler.sendMessage(message);
            }
            // The finally block closes the streams again and disconnects on every path, including
            // when an exception skips these lines.
            mInputStream.close();
            mFileOutputStream.close();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (mInputStream != null) {
                    mInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mFileOutputStream != null) {
                    mFileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mHttpURLConnection != null) {
                mHttpURLConnection.disconnect();
            }
        }
    }

    /***
     * 强制更新
     */
    public static class UpdateForceStartTask extends AsyncTask<String, Void, Integer> {

        /**
         * Download URL fixed at construction; doInBackground ignores its own parameters and uses
         * this.
         */
        private String mUrl;

        public UpdateForceStartTask(String mUrl) {
            this.mUrl = mUrl;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected Integer doInBackground(String... params) {
            return AppUpdates.downloadApk(mUrl);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Runs on the main thread once the download returns, sending what 1 with status 1 or
            // -1. The handler then installs or shows an error, and in both cases resets the
            // dialog.
            Message message = new Message();
            message.what = 1;
            Bundle mBundle = new Bundle();
            mBundle.putInt("mStatus", result);
            message.setData(mBundle);
            VersionFactory.mHandler.sendMessage(message);
        }

    }

    /**
     * 普通更新
     */
    public static class UpdateNormalStartTask extends AsyncTask<String, Void, Long> {

        /**
         * Download URL fixed at construction, as in the forced task.
         */
        private String mUrl;

        public UpdateNormalStartTask(String mUrl) {
            this.mUrl = mUrl;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... strings) {
            // Whatever sits at the Apk path is deleted first, before the new download is queued.
            AppInformation.deleteFile(new File(AppInformation.getSecondPath("Apk")));
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
            request.setAllowedOverRoaming(true);// 漫游网络是否可以下载

            // The MIME type comes from the URL's extension; getMimeTypeFromExtension returns null
            // for an unknown extension.
            String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mUrl));
            request.setMimeType(mimeString);

            // The system notification and the Downloads app show this download.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setVisibleInDownloadsUi(true);
            // Destination is a fixed file name inside the Apk directory, so each update overwrites
            // the same file.
            request.setDestinationUri(Uri.fromFile(new File(AppInformation.getSecondPath("Apk"), "exampleco.apk")));

            // enqueue returns the download id at once and the system performs the transfer, so
            // this task finishes right after queuing.
            Constant.mTaskId = Constant.downloadManager.enqueue(request);

            return Constant.mTaskId;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);

        }
    }
}
