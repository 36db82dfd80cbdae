/*
 * Fetches nearby shared parking spaces and wires list paging for the share screen.
 * loadParkInformation posts latitude, longitude, type and page number to the same shared-parking
 * endpoint that PublicFTPresenter uses. Replies and errors go to ShareFTInterface with loadRefresh
 * passed back unchanged. The Activity that makes the request and owns its loading callback is the
 * one passed to each call, not the one given to the constructor. loadDataMorePark forwards the
 * adapter's load-more event to loadDataMoreSuccess.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.ShareFTAdapter;
import com.st.xiaoqing.my_ft_interface.ShareFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class ShareFTPresenter {
	
	private Activity mActivity;
	private ShareFTInterface mInterface;
	
	public ShareFTPresenter(Activity activity, ShareFTInterface pi){
		mInterface = pi;
		mActivity = activity;
	}

	public void loadDataMorePark(ShareFTAdapter mShareFTAdapter, RecyclerView mRecyclerViewFindPark){
		getDataMorePark(mShareFTAdapter, mRecyclerViewFindPark);
	}
	
	public void loadParkInformation(Activity mActiveity, double latitude, double longitude, int type, int pageno,
								 	   boolean login,  boolean loadRefresh){
		getParkInformation(mActiveity, latitude, longitude, type, pageno, login, loadRefresh);
	}
	
	/***
	 * 更多车位
	 * **/
	private void getDataMorePark(ShareFTAdapter mShareFTAdapter, RecyclerView mRecyclerViewFindPark){

		mShareFTAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Signals the end of the list only; the implementation chooses the next page
					// and calls loadParkInformation again.
					mInterface.loadDataMoreSuccess();
				}
			}, mRecyclerViewFindPark);
		}

	/***
	 * 得到周边车位信息
	 * **/
	private void getParkInformation(Activity mActiveity, double latitude, double longitude, int type, int pageno,
									   boolean login,  boolean loadRefresh){
		Map<String, Object> map = new HashMap<>();
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("type", type);
		map.put("pageno", pageno);
		HttpHelper.getInstance()
				.post(mActiveity, "v2/home/shared_parking", 15, map, new LoadingResponseCallback<String>(mActiveity) {
					@Override
					public void onSuccess(String response) {
						mInterface.loadParkInformationSuccess(response, loadRefresh);
					}

					@Override
					public void onError(int code, RequestException error) {
						mInterface.loadParkInformationFailed(code, error, loadRefresh);
					}
				}, true, login);
	}
}
