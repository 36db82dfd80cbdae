/*
 * Drives the parking-record list. loadParkRecordMessage posts the app key, access token, phone
 * number and an id to the show-order endpoint, then passes the raw reply or the error to
 * RecordFTInterface. loadDeleteInformation posts the same credentials with an order id to the
 * delete endpoint. Only the record fetch reports failure through the interface; a failed delete
 * just shows a toast with the error message. loadDataMorePark wires the adapter's load-more event
 * to loadDataMoreSuccess.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.adapter.RecordFTAdapter;
import com.st.xiaoqing.my_ft_interface.RecordFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class RecordFTPresenter {
	
	private Activity mActivity;
	private RecordFTInterface mInterface;
	
	public RecordFTPresenter(Activity activity, RecordFTInterface pi){
		mActivity = activity;
		mInterface = pi;
	}

	public void loadDataMorePark(RecordFTAdapter mRecordFTAdapter, RecyclerView mRecordFTRecyclerView){
		getDataMorePark(mRecordFTAdapter, mRecordFTRecyclerView);
	}

	public void loadParkRecordMessage(String access_token, String telphone, int parkId ,  boolean login){
		getParkRecordMessage(access_token, telphone, parkId, login);
	}

	public void loadDeleteInformation(String access_token, String telphone, int orderid ,  boolean login){
		Map<String, Object> map = new HashMap<>();
		map.put("app_key", "xiaoqing");
		map.put("access_token", access_token);
		map.put("mobilephone", telphone);
		map.put("order_id", orderid);
		HttpHelper.getInstance()
				.post(mActivity, "v1/order/delete_order", 15, map, new LoadingResponseCallback<String>(mActivity) {
					@Override
					public void onSuccess(String response) {
						// Only success reaches the interface here, so a screen that reloads its
						// list in loadDeleteParkSuccess keeps its current rows when a delete
						// fails.
						mInterface.loadDeleteParkSuccess(response);
					}

					@Override
					public void onError(int code, RequestException error) {
						// A failure ends with this toast; the interface gets no callback.
						Constant.mToastShow.mMyToast(mActivity, error.getMessage());
					}
				}, true, login);
	}
	
	/***
	 * 更多车位
	 * **/
	private void getDataMorePark(RecordFTAdapter mRecordFTAdapter, RecyclerView mRecordFTRecyclerView){

		mRecordFTAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Like the other presenters, this only signals the end of the list; fetching
					// further records is left to the implementation.
					mInterface.loadDataMoreSuccess();
				}
			}, mRecordFTRecyclerView);
		}

	/***
	 * 得到停车数据
	 * **/
	private void getParkRecordMessage(String access_token, String telphone, int parkId ,  boolean login){
		Map<String, Object> map = new HashMap<>();
		map.put("app_key", "xiaoqing");
		map.put("access_token", access_token);
		map.put("mobilephone", telphone);
		// The value passed in as parkId is sent under the key user_id.
		map.put("user_id", parkId );
		HttpHelper.getInstance()
				.post(mActivity, "v1/order/show_order", 15, map, new LoadingResponseCallback<String>(mActivity) {
					@Override
					public void onSuccess(String response) {
						mInterface.loadParkRecordSuccess(response);
					}

					@Override
					public void onError(int code, RequestException error) {
						mInterface.loadParkRecordFaild(code, error);
					}
				}, true, login);
	}
}
