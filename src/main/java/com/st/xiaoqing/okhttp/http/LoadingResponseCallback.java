package com.st.xiaoqing.okhttp.http;

import android.app.Activity;
import android.content.Context;

import com.st.xiaoqing.okhttp.WaitingDialog;

/** 
 * Caller: 请求响应可携带进度条回调
 */
public abstract class LoadingResponseCallback<T> extends ResponseCallback<T>
{

	private Context context;
	
	private WaitingDialog mDialog;

	public Context getContext()
	{
		return context;
	}

	/**
	 * The context must be an Activity, because dismissDialog casts it; the dialog is built here so
	 * onBefore can show it without a null check.
	 */
	public LoadingResponseCallback(Context context)
	{
		this.context = context;
		mDialog = new WaitingDialog(this.context);
	}


	/**
	 * 显示等待框，点击外部是否可关闭由参数决定，在收到服务器返回信息时隐藏弹出框。
	 */
	@Override
	public void onBefore(boolean clickOutsideDismiss)
	{
		mDialog.setClickOutsideDissmiss(clickOutsideDismiss);
		mDialog.show();
	}

	@Override
	public void onFailure(RequestException e)
	{
		// Failure and onAfter may both run; the isShowing check makes a second dismiss do nothing.
		dismissDialog();
	}

	@Override
	public void onAfter()
	{
		dismissDialog();
	}

	public void dismissDialog()
	{
		// Dismisses only while the owning activity is not destroyed.
		if (isValidContext(context)&&mDialog!=null&&mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
	  /**
     * Check if this activity is valid, if not, direct return,
     * else do something follow pass in logic
     */
    private boolean isValidContext(Context context) {
    	Activity myActivity = (Activity) context;
        if (myActivity.isDestroyed()) return false;
        return true;
    }
}
