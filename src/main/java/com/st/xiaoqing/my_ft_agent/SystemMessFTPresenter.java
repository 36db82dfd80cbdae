/*
 * Loads paged system messages and wires list paging for the message screen. loadSystemMessage
 * posts the app key, access token, phone number, user id and page number to the show-message
 * endpoint, then hands the raw reply or the error to SystemMessFTInterface. No refresh flag is
 * carried, so the implementation must track for itself whether a reply replaces the list or
 * extends it. loadDataMorePark forwards the adapter's load-more event to loadDataMoreSuccess,
 * which is expected to call loadSystemMessage with the next page.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.SystemMessFTAdapter;
import com.st.xiaoqing.my_ft_interface.SystemMessFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class SystemMessFTPresenter {
	
	private Activity mActivity;
	private SystemMessFTInterface mInterface;
	
	public SystemMessFTPresenter(Activity activity, SystemMessFTInterface pi){
		mInterface = pi;
		mActivity = activity;
	}

	public void loadSystemMessage(String access_token, String mobilephone, int user_id, int page_no,
							   boolean login){
		getSystemMessage(access_token, mobilephone, user_id, page_no, login);
	}

	public void loadDataMorePark(SystemMessFTAdapter mSystemMessFTAdapter, RecyclerView mRecyclerViewFindPark){
		getDataMorePark(mSystemMessFTAdapter, mRecyclerViewFindPark);
	}
	
	/***
	 * 更多消息
	 * **/
	private void getDataMorePark(SystemMessFTAdapter mSystemMessFTAdapter, RecyclerView mRecyclerViewFindPark){

		mSystemMessFTAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					mInterface.loadDataMoreSuccess();
				}
			}, mRecyclerViewFindPark);
		}

	/***
	 * 系统消息
	 * **/
	private void getSystemMessage(String access_token, String mobilephone, int user_id, int page_no,
								  boolean login){
		Map<String, Object> map = new HashMap<>();
		map.put("app_key", "xiaoqing");
		map.put("access_token", access_token );
		map.put("mobilephone", mobilephone);
		map.put("user_id", user_id);
		// Paging uses the key page_no here, unlike the pageno key sent by the parking-list
		// presenters, so a request map copied between them changes the parameter name.
		map.put("page_no", page_no);
		HttpHelper.getInstance().post(mActivity, "v2/Message/show_message", 15 , map, new LoadingResponseCallback<String>(mActivity) {

			@Override
			public void onSuccess(String response) {
				mInterface.loadSystemMessageSuccess(response);
			}

			@Override
			public void onError(int code, RequestException error) {
				mInterface.loadSystemMessageFaild(code, error);
			}
		}, true, login);
	}
}
