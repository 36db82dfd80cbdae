/*
 * Drives an income list: it wires a ShareFTAdapter's load-more trigger to the InComeFTInterface
 * and fetches income data from the server with the user's credentials. Load-more itself sends no
 * request here; it only notifies the interface. Fetch results arrive as raw strings, or as a code
 * with its RequestException.
 */
package com.st.xiaoqing.my_ft_agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.xiaoqing.adapter.ShareFTAdapter;
import com.st.xiaoqing.my_ft_interface.InComeFTInterface;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;

import java.util.HashMap;
import java.util.Map;

public class InComeFTPresenter {

    private InComeFTInterface mInterface;
    private Activity mActivity;

    public InComeFTPresenter(Activity mActivity, InComeFTInterface mInterface) {
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    public void loadDataMorePark(final ShareFTAdapter adapter, RecyclerView recyle) {
        getDataMorePark(adapter, recyle);
    }

    public void loadParkInformation(final String accessToken, final String mobilephone, final int userId, final boolean isOnPressed) {

        getParkInformation(accessToken, mobilephone, userId, isOnPressed);
    }

    /**
     * 获取数据加载更多
     *
     * @param adapter
     * @param recyle
     */
    private void getDataMorePark(final ShareFTAdapter adapter, RecyclerView recyle) {

        // Each load-more event the adapter raises for this RecyclerView calls loadDataMoreSuccess;
        // this class keeps no paging state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                mInterface.loadDataMoreSuccess();

            }
        }, recyle);
    }

    private void getParkInformation(String accessToken, String mobilephone, int userId, boolean isOnPressed) {

        // Sends only the app key, token, phone and user id, with no page or offset parameter.
        final Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", accessToken);
        params.put("mobilephone", mobilephone);
        params.put("user_id", userId);

        // Posts to the v2 income endpoint, and results reach the interface unparsed.
        HttpHelper.getInstance().post(mActivity, "v2/order/show_income", 15, params, new LoadingResponseCallback<String>(mActivity) {
            @Override
            public void onSuccess(String result) {

                mInterface.loadParkInformationSuccess(result);
            }

            @Override
            public void onError(int code, RequestException e) {

                mInterface.loadParkInformationFailed(code, e);

            }

        }, true, isOnPressed);
    }
}
