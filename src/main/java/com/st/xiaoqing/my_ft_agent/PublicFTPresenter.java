/*
 * Connects a shared-parking list to the network and to its adapter. loadParkInformation posts
 * latitude, longitude, type and page number to the shared-parking endpoint. It hands the raw
 * string reply or the error to the PublicFTInterface given at construction, passing loadRefresh
 * back unchanged so the caller can tell a refresh from an appended page. loadDataMorePark only
 * registers a load-more listener that forwards the adapter's end-of-list event to
 * loadDataMoreSuccess, and the caller then decides which page to request next.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.PublicFTAdapter;
import com.st.xiaoqing.my_ft_interface.PublicFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class PublicFTPresenter {
	
	private Activity mActivity;
	private PublicFTInterface mInterface;
	
	public PublicFTPresenter(Activity activity, PublicFTInterface pi){
		mInterface = pi;
		mActivity = activity;
	}

	public void loadDataMorePark(PublicFTAdapter mPublicFTAdapter, RecyclerView mRecyclerViewFindPark){
		getDataMorePark(mPublicFTAdapter, mRecyclerViewFindPark);
	}
	
	public void loadParkInformation(double latitude, double longitude, int type, int pageno,
								 	   boolean login,  boolean loadRefresh){
		getParkInformation(latitude, longitude, type, pageno, login, loadRefresh);
	}
	
	/***
	 * 更多车位
	 * **/
	private void getDataMorePark(PublicFTAdapter mPublicFTAdapter, RecyclerView mRecyclerViewFindPark){

		mPublicFTAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// The listener starts no request itself; paging is driven by the interface
					// implementation, which must call loadParkInformation with the next page
					// number.
					mInterface.loadDataMoreSuccess();
				}
			}, mRecyclerViewFindPark);
		}

	/***
	 * 物业共享车位
	 * **/
	private void getParkInformation(double latitude, double longitude, int type, int pageno,
									   boolean login,  boolean loadRefresh){
		Map<String, Object> map = new HashMap<>();
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("type", type );
		map.put("pageno", pageno);
		// The reply is passed on as an unparsed String, so parsing it is the interface's job.
		HttpHelper.getInstance()
				.post(mActivity, "v2/home/shared_parking", 15, map, new LoadingResponseCallback<String>(mActivity) {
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
