/*
 * Shows a paged, pull-to-refresh list of nearby public parking spaces and opens a reservation for
 * a chosen item. Views are built first; then loadOnReFresh creates the presenter and requests page
 * 0. The presenter reports back through the PublicFTInterface callbacks, where
 * loadParkInformationSuccess parses the JSON and either replaces or appends adapter data.
 * Load-more asks for the next page only while the last parsed page had items, tracked in
 * mCurrentPage and mLoadSize. A single empty view serves as the loading, failure and no-results
 * display. Reservation checks for an open order, login state and a minimum balance before starting
 * the reservation screen.
 */
package com.st.xiaoqing.fragement.son;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.ReserveParkActivity;
import com.st.xiaoqing.adapter.PublicFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.PublicBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_ft_agent.PublicFTPresenter;
import com.st.xiaoqing.my_ft_interface.PublicFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.Distance;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicFragment extends BaseFragment implements PublicFTInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;//下拉物理回弹
    private int mLoadStatus = 200;//加载状态：200 初始，201 刷新，202 加载更多
    /**
     * Zero-based page index of the last request; reset to 0 on every refresh and raised by one per
     * load-more.
     */
    private int mCurrentPage = 0;
    private PublicFTAdapter mAdapter = null;
    private List<PublicBeen.DataBean> mData = null;
    /**
     * Item count of the most recently parsed page; a value of 0 stops further load-more requests.
     */
    private int mLoadSize = 0;
    private PublicFTPresenter mPresenter;
    /**
     * Set to this fragment in initViews and handed to the presenter as its callback; it stays null
     * until the views exist, which setUserVisibleHint relies on.
     */
    private PublicFTInterface mInterface;
    private TextView tv_empty_view_text;
    /**
     * Shared placeholder shown by the adapter when the list is empty; its text is swapped between
     * loading, failure and no-results messages.
     */
    private View view_empty;

    public static PublicFragment getInstance() {
        return new PublicFragment();
    }

    //更新数据
    public void updateDataPublicFt() {
        // Resets to page 0 and reloads, so callers get a full replacement rather than an appended
        // page.
        loadOnReFresh(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_public, parent, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets mInterface and mAdapter, both of which initPresenter
        // hands to the presenter.
        initViews();
        initPresenter();
    }

    private void initViews() {
        mInterface = this;
        //下拉回弹
        smoothRefreshLayout.setDisableRefresh(true);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        //上拉加载更多
        smoothRefreshLayout.setDisableLoadMore(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);
        //空布局
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");
        ImageView mImage = (ImageView) view_empty.findViewById(R.id.iv_empty_view_image);
        mImage.setImageResource(R.mipmap.chewei);

        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep), getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // SwipeRefreshLayout takes these values in pixels: a 150 px pull triggers a refresh, and
        // the spinner rests 200 px down without scaling.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);

        //Adapter加载
        mData = new ArrayList<>();
        mAdapter = new PublicFTAdapter(mData, getActivity(), this);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        // The spinner shows from the first frame and is cleared in the success or failure
        // callback.
        refresh.setRefreshing(true);
    }

    //数据
    private void initPresenter() {
        // This call creates mPresenter, so it has to come before loadDataMorePark, which would
        // otherwise be called on null.
        loadOnReFresh(false);
        mPresenter.loadDataMorePark(mAdapter, mList);
    }

    //页面可见时加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists; the mInterface check skips
        // loading until initViews has run.
        if (getUserVisibleHint() && getActivity() != null && mInterface != null) {
            loadOnReFresh(false);
        }
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    //刷新
    private void loadOnReFresh(boolean isRefresh) {
        // Page 0 means a later load-more starts at page 1.
        mCurrentPage = 0;
        if (mPresenter == null)
            mPresenter = new PublicFTPresenter(getActivity(), mInterface);
        // The isRefresh parameter is not used; each refresh sends page 0 with true as the last
        // argument, while loadMore sends false there.
        mPresenter.loadParkInformation(Constant.mLatitude, Constant.mLongitude, 0, mCurrentPage, false, true);
    }

    @Override
    public void loadDataMoreSuccess() {
        loadMore();//加载更多
    }

    //加载
    private void loadMore() {
        // The page check runs from a Runnable posted to the shared handler, so it happens after
        // the current callback has returned.
        Constant.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: page 0 returns 10 items, so mLoadSize is 10 and page 1 is requested; if
                // page 1 returns none, mLoadSize becomes 0 and the next call ends load-more.
                if (mLoadSize > 0) {
                    ++mCurrentPage;
                    if (mPresenter == null)
                        mPresenter = new PublicFTPresenter(getActivity(), mInterface);
                    mPresenter.loadParkInformation(Constant.mLatitude, Constant.mLongitude, 0, mCurrentPage, false, false);
                } else
                    mAdapter.loadMoreEnd();
            }
        });
    }

    //获取公共车位数据
    @Override
    public void loadParkInformationSuccess(String parkInformation, boolean mode) {
        // Stops the spinner from the initial load or a pull; it is left alone when it is not
        // running.
        if (refresh != null && refresh.isRefreshing())
            refresh.setRefreshing(false);
        // A reset load clears the old rows first and marks status 201 so the parsed page replaces
        // the data; otherwise status 202 appends it.
        if (mode) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mLoadStatus = 201;
        } else
            mLoadStatus = 202;
        parseDataJson(parkInformation);
    }

    //解析数据
    private void parseDataJson(String json) {
        // If parsing throws partway, the items read before the failure are dropped and the failure
        // text is shown. Absent fields fall back to org.json defaults: 0 for ints, "" for strings, NaN
        // for doubles.
        List<PublicBeen.DataBean> mDataList = new ArrayList<>();
        try {
            JSONObject object_data = new JSONObject(json);
            JSONArray rec_list = object_data.getJSONArray("data");
            for (int i = 0; i < rec_list.length(); i++) {
                JSONObject object = rec_list.getJSONObject(i);
                PublicBeen.DataBean data = new PublicBeen.DataBean();
                data.setCar_park_addr(object.optString("car_park_addr"));
                data.setRemain_parking_spaces(object.optInt("remain_parking_spaces"));
                data.setPrice(object.optInt("price"));
                data.setCount(object.optInt("count"));
                data.setCar_park_name(object.optString("car_park_name"));
                data.setDistance(object.optInt("distance"));
                data.setFree_time(object.optInt("free_time"));
                data.setCar_park_id(object.optInt("car_park_id"));
                data.setPubic_spaces_id(object.optInt("pubic_spaces_id"));
                data.setCar_park_latitude(object.optDouble("car_park_latitude"));
                data.setCar_park_longitude(object.optDouble("car_park_longitude"));
                data.setHave_camera(object.optInt("have_camera"));
                data.setToll_hour(object.optInt("toll_hour"));
                data.setPublic_start_time(object.optString("public_start_time"));
                data.setPublic_end_time(object.optString("public_end_time"));
                data.setAll_day(object.optInt("all_day"));
                data.setNow_time(object.optString("now_time"));
                data.setHighest_price(object.optInt("highest_price"));
                mDataList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The failure text is set on every page, but the empty view is made visible only when
            // page 0 failed.
            tv_empty_view_text.setText(Constant.mApplication.getResources().getString(R.string.my_route_load_failed));
            if (mCurrentPage == 0)
                view_empty.setVisibility(View.VISIBLE);
            // Completing load-more here lets the adapter accept another load-more even after a
            // parse failure.
            mAdapter.loadMoreComplete();
            return;
        }
        // Stored before the empty check so that loadMore sees 0 after an empty page and stops
        // paging.
        mLoadSize = mDataList.size();
        if (mDataList.size() != 0) {
            view_empty.setVisibility(View.GONE);
            // Status 200 is only the initial value; after the first success it is 201 or 202, and
            // both 200 and 201 replace the list.
            switch (mLoadStatus) {
                case 200:
                case 201:
                    mAdapter.setNewData(mDataList);
                    break;
                case 202:
                    // Inserting at the current size appends the new page after the rows already
                    // shown.
                    mAdapter.addData(mAdapter.getData().size(), mDataList);
                    break;
            }
        } else if (mCurrentPage == 0) {
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("附近没有公共车位");
        }
        mAdapter.loadMoreComplete();
    }

    //获取公共车位数据失败
    @Override
    public void loadParkInformationFailed(int loadStatus, RequestException e, boolean mode) {
        Constant.mToastShow.showShort(e.getMessage());
        // A failed load-more steps mCurrentPage back, so the next load-more asks for it again.
        if (!mode && mCurrentPage > 0) mCurrentPage--;
        // A failed reset load empties the list and stops the spinner so the failure text shows in
        // the empty view; a failed page load keeps its rows and only completes load-more.
        if (mode) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            if (refresh != null && refresh.isRefreshing())
                refresh.setRefreshing(false);
            view_empty.setVisibility(View.VISIBLE);
        } else
            mAdapter.loadMoreComplete();
        tv_empty_view_text.setText(Constant.mApplication.getResources().getString(R.string.my_route_load_failed));
    }

    //预约公共车位
    @Override
    public void loadEnterItemCheckOut(PublicBeen.DataBean item) {
        // An open order is one whose stored park type is not -1 and whose stored plate is
        // non-empty; either missing allows a new reservation.
        if (ContextUtil.getIntCarParkIntSp("save_car_park_type") != -1 && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))) {
            Constant.mToastShow.mMyToast(getActivity(), "存在一个订单\n请先完成该订单再试");
        } else {
            if (SaveAutoLoginSp.shouldAutoLogin()) {
                // The stored account value is parsed as a double (0 when empty), and a non-numeric
                // string throws NumberFormatException. Reservation needs a balance of at least 15:
                // 15.0 gives 0 and passes, while 14.5 gives -0.5 and opens the wallet.
                if (Distance.sub(ContextUtil.getDoubleSp("save_user_account"), 15.0) >= 0) {
                    // The extras carry the chosen item's park details, with mType 0 and the
                    // fromPublicYes marker, for ReserveParkActivity.
                    Intent mIntent = new Intent(getActivity(), ReserveParkActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("car_park_name", item.getCar_park_name());
                    mBundle.putString("car_park_addr", item.getCar_park_addr());
                    mBundle.putInt("price", item.getPrice());
                    mBundle.putInt("toll_hour", item.getToll_hour());
                    mBundle.putInt("mType", 0);
                    mBundle.putInt("car_park_id", item.getCar_park_id());
                    mBundle.putDouble("mLat", item.getCar_park_latitude());
                    mBundle.putDouble("mLon", item.getCar_park_longitude());
                    mBundle.putInt("free_time", item.getFree_time());
                    mBundle.putInt("have_camera", item.getHave_camera());
                    mBundle.putInt("all_day", item.getAll_day());
                    mBundle.putString("public_start_time", item.getPublic_start_time());
                    mBundle.putString("public_end_time", item.getPublic_end_time());
                    mBundle.putString("now_time", item.getNow_time());
                    mBundle.putString("fromPublicYes", "fromPublicYes");
                    mBundle.putInt("highest_price", item.getHighest_price());
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                } else {
                    Constant.mToastShow.mMyToast(getActivity(), "预用余额不能低于15元");
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
            } else
                Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), true);
        }
    }


    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }


}
