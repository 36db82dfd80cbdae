/*
 * Shows a paged list of nearby shared parking lots, and reacts to adapter taps by opening a lot's
 * detail screen or acting on a parking space. The first view creation, a pull on the
 * SwipeRefreshLayout, and each time the page becomes visible all restart at page 0 through the
 * ShareFTPresenter. The presenter reports back through the ShareFTInterface callbacks, whose
 * success path parses the JSON into beans and either replaces or appends adapter data.
 * mCurrentPage, mLoadSize and mLoadStatus are shared between the request side and the parse side,
 * and together they decide the next page, whether more exists, and whether to replace or append.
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.ParkDetailActivity;
import com.st.xiaoqing.adapter.ShareFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_ft_agent.ShareFTPresenter;
import com.st.xiaoqing.my_ft_interface.ShareFTInterface;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.TimeFormat;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.ServiceHelp;
import com.st.xiaoqing.service.TimeService;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareFragment extends BaseFragment implements ShareFTInterface,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    private ShareFTInterface mInterface;
    private ShareFTPresenter mPresenter;
    /**
     * 200 before any result, 201 after a result with b true, 202 after one with b false;
     * parseDataJson replaces the list for 200 and 201 and appends for 202.
     */
    private int mLoadStatus = 200;//控制列表加载状态，下拉刷新还和上拉加载更多
    /**
     * Zero-based page sent to the presenter; it is reset to 0 on every refresh, raised by loadMore
     * and lowered again when a load-more fails.
     */
    private int mCurrentPage = 0;//当前页
    /**
     * Item count of the last parsed page; loadMore asks for another page only while this is above
     * zero, and a parse failure leaves it unchanged.
     */
    private int mLoadSize = 0;
    //加载空页面控件的引用
    private View view_empty;//加载刷新控件
    private TextView tv_empty_view_text;//显示加载状态的文字
    //列表各条目引用
    private ShareFTAdapter mAdapter = null;
    /**
     * Initial backing list handed to the adapter at construction.
     */
    private List<ShareBeen.DataBean> mData = null;

    public static ShareFragment getInstance() {
        ShareFragment mFragment = new ShareFragment();
        return mFragment;
    }

    //数据刷新
    public void updateDataShareFt() {
        // Lets outside callers reload from page 0, the same way a pull-to-refresh does.
        loadOnReFresh(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets mInterface and creates mAdapter, and both the request
        // made by initPresenter and its callbacks rely on them.
        initViews();
        initPresenter();
    }

    private void initViews() {
        // The fragment is its own callback target; setUserVisibleHint also checks this field to
        // tell whether the views are ready.
        mInterface = this;
        //基础设置
        smoothRefreshLayout.setDisableRefresh(true);//关闭刷新
        smoothRefreshLayout.setDisablePerformRefresh(true);//关闭执行刷新,作用同上
        smoothRefreshLayout.setDisableLoadMore(true);//关闭加载更多
        smoothRefreshLayout.setDisablePerformLoadMore(true);//关闭执行加载更多,作用同上
        // 加载列表为空的View的状态
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        // Shown while the adapter has no items; it starts with the loading text, and the result
        // callbacks later switch it to the failure text or the 'no shared spaces' text.
        view_empty.setVisibility(View.VISIBLE);//加载刷新控件
        tv_empty_view_text = view_empty.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("加载中...");//显示加载状态的文字
        ImageView iv_empty_view_image = view_empty.findViewById(R.id.iv_empty_view_image);
        iv_empty_view_image.setImageResource(R.mipmap.chewei);

        //内容列表事件监听,下拉刷新，基础设置
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep)
                , getResources().getColor(R.color.text_green_deep));//设置刷新动画的颜色
        refresh.setSize(SwipeRefreshLayout.DEFAULT);//设置刷新控件大小
        // The gesture must travel 150 pixels before onRefresh fires, and the spinner rests 200
        // pixels down.
        refresh.setDistanceToTriggerSync(150);//设置触发刷新的距离
        refresh.setProgressViewEndTarget(false, 200);//设置刷新的位置
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);

        //适配器设置
        mData = new ArrayList<>();
        mAdapter = new ShareFTAdapter(mData, this, getActivity());
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);//Adapter加载
        mAdapter.setEmptyView(view_empty);//设置加载时的View
        // The spinner runs until loadParkInformationSuccess or loadParkInformationFailed turns it
        // off.
        refresh.setRefreshing(true);
    }

    private void initPresenter() {
        loadOnReFresh(false);
        // mPresenter is non-null here only because loadOnReFresh on the line before creates it;
        // swapping the two lines would throw a NullPointerException.
        mPresenter.loadDataMorePark(mAdapter, mRecyclerView);
    }

    /**
     * 每次切换到该界面的时候都要刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mInterface is still null before onViewCreated, so a visibility change that arrives
        // before the views exist starts no request; after that, every time the page becomes
        // visible it reloads page 0.
        if (getUserVisibleHint()) {
            if (getActivity() != null && mInterface != null) {
                loadOnReFresh(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadOnReFresh(false);
    }

    private void loadOnReFresh(boolean b) {
        // Created on first use by whichever refresh path runs first, with mInterface as the
        // callback target.
        if (null == mPresenter) {
            mPresenter = new ShareFTPresenter(getActivity(), mInterface);
        }
        mCurrentPage = 0;
        // A refresh request differs from loadMore's request only in its page number and its last
        // flag, which is true here and false there.
        mPresenter.loadParkInformation(getActivity(), Constant.mLatitude, Constant.mLongitude, 1, mCurrentPage, b, true);
    }

    @Override
    public void loadDataMoreSuccess() {
        loadMore();
    }

    private void loadMore() {
        // The page step and the request run in a Runnable posted to Constant.mHandler, so they
        // happen in a later message rather than inside this callback.
        Constant.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: if the last page held 10 items, mCurrentPage goes from 0 to 1 and page
                // 1 is requested; if it held 0, the adapter is told there is no more data.
                if (mLoadSize > 0) {
                    mCurrentPage++;
                    //开始请求网络数据
                    if (null == mPresenter) {
                        mPresenter = new ShareFTPresenter(getActivity(), mInterface);
                    }
                    mPresenter.loadParkInformation(getActivity(), Constant.mLatitude, Constant.mLongitude, 1, mCurrentPage, false, false);
                } else {
                    //暂无更多数据
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void loadParkInformationSuccess(String result, boolean b) {
        // The spinner is cleared on every success, guarded against a null view.
        if (null != refresh && refresh.isRefreshing()) refresh.setRefreshing(false);
        // b alone picks the mode: true clears the list now and marks 201, so the parsed page
        // replaces it; false marks 202, so the page is appended, even for a page-0 request.
        if (b) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mLoadStatus = 201;//下拉刷新
        } else {
            mLoadStatus = 202;//加载更多
        }
        parseDataJson(result);
    }

    /**
     * Missing keys fall back to the opt* defaults: 0 for ints, "" for strings, NaN for doubles. A
     * JSONException, a missing "data" array included, drops the page and shows the failure text.
     */
    private void parseDataJson(String result) {
        // Beans are built into a local list first, so a parse error part-way through discards the
        // whole page instead of adding only part of it.
        List<ShareBeen.DataBean> data = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("data");
            for (int j = 0; j < array.length(); j++) {
                JSONObject item = array.getJSONObject(j);
                ShareBeen.DataBean bean = new ShareBeen.DataBean();
                bean.setFree_time(item.optInt("free_time"));
                bean.setPrice(item.optInt("price"));
                bean.setHighest_price(item.optInt("highest_price"));
                bean.setSpace_count(item.optInt("space_count"));
                bean.setCar_park_addr(item.optString("car_park_addr"));
                bean.setDistance(item.optInt("distance"));
                bean.setCar_park_name(item.optString("car_park_name"));
                bean.setPark_img(item.optString("park_img"));
                bean.setCar_park_id(item.optInt("car_park_id"));
                bean.setCar_park_latitude(item.optDouble("car_park_latitude"));
                bean.setCar_park_longitude(item.optDouble("car_park_longitude"));
                bean.setHave_camera(item.optInt("have_camera"));
                bean.setToll_hour(item.optInt("toll_hour"));
                bean.setIs_open(item.optInt("is_open"));
                data.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tv_empty_view_text.setText(Constant.mApplication.getResources().getString(R.string.my_route_load_failed));
            // Only page 0 shows the empty view; on a later page the items already loaded stay
            // visible and only the failure text is set.
            if (mCurrentPage == 0)
                view_empty.setVisibility(View.VISIBLE);
            mAdapter.loadMoreComplete();
            return;
        }

        // Recorded before the branch, so an empty page also stops loadMore from asking for more.
        mLoadSize = data.size();
        if (data.size() == 0) {
            // An empty first page shows the 'no shared spaces nearby' text; an empty later page
            // changes nothing except mLoadSize.
            if (mCurrentPage == 0) {
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("附近没有共享车位");
            }
        } else {
            view_empty.setVisibility(View.GONE);
            switch (mLoadStatus) {
                // 200, the state before any result, is handled like a pull-down refresh, so the
                // first page replaces the placeholder.
                case 200:
                case 201://下拉刷新
                    mAdapter.setNewData(data);
                    break;
                case 202://加载更多
                    // Inserts at the current size, which appends after the items already shown.
                    mAdapter.addData(mAdapter.getData().size(), data);
                    break;
            }
        }
        // Reached for empty and non-empty pages alike, so the adapter's load-more state ends in
        // both cases.
        mAdapter.loadMoreComplete();//结束加载更多
    }

    @Override
    public void loadParkInformationFailed(int code, RequestException e, boolean b) {
        Constant.mToastShow.showShort(e.getMessage());
        // A failed load-more steps mCurrentPage back, so the next load-more asks for it again.
        if (!b && mCurrentPage > 0) mCurrentPage--;
        if (null != refresh && refresh.isRefreshing()) refresh.setRefreshing(false);
        // A failed request with b true empties the list and shows the failure text in the empty
        // view; with b false, the items already shown are kept.
        if (b) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText(Constant.mApplication.getResources().getString(R.string.my_route_load_failed));
        }
        // Called on both branches so the load-more footer does not stay in its loading state.
        mAdapter.loadMoreComplete();//结束加载更多
    }

    private void zhengSanJiao(ImageView who) {
        // Turns the image from 180 back to 0 degrees about its centre over 500 ms; fillAfter keeps
        // the final angle instead of snapping back.
        RotateAnimation mRotateAnimation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//旋转
        mRotateAnimation.setDuration(500);//设置动画持续时间
        mRotateAnimation.setRepeatMode(0);
        mRotateAnimation.setFillAfter(true);
        who.startAnimation(mRotateAnimation);
    }

    private void oppoSanJiao(ImageView who) {
        // Mirror of zhengSanJiao: rotates from 0 to 180 degrees about the centre and holds the end
        // angle.
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//旋转
        mRotateAnimation.setDuration(500);//设置动画持续时间
        mRotateAnimation.setRepeatMode(0);
        mRotateAnimation.setFillAfter(true);
        who.startAnimation(mRotateAnimation);
    }

    @Override
    public void loadHostItemCheckOut(ShareBeen.DataBean dataBean) {
        // Offline, no screen is opened; a toast asks the user to check the network.
        if (!CheckNetUtils.checkNetWorkState()) {
            Constant.mToastShow.mMyToast(getActivity(), "网络连接不可用\n请检查网络");
            return;
        }
        // 跳转到详情页面
        Intent intent = new Intent(getActivity(), ParkDetailActivity.class);
        // Passes the tapped lot's fields as extras under these keys, so the receiving screen must
        // read the same keys and types.
        Bundle bundle = new Bundle();
        bundle.putInt("mParkId", dataBean.getCar_park_id());
        bundle.putString("image_util", dataBean.getPark_img());
        bundle.putDouble("mLat", dataBean.getCar_park_latitude());
        bundle.putDouble("mLon", dataBean.getCar_park_longitude());
        bundle.putString("mParkAddr", dataBean.getCar_park_addr());
        bundle.putString("mParkName", dataBean.getCar_park_name());
        bundle.putInt("mPrice", dataBean.getPrice());
        bundle.putInt("mHightPrice", dataBean.getHighest_price());
        bundle.putInt("free_time", dataBean.getFree_time());
        bundle.putInt("have_camera", dataBean.getHave_camera());
        bundle.putInt("toll_hour", dataBean.getToll_hour());
        bundle.putInt("is_open", dataBean.getIs_open());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void loadChirldItemCheckOut(BaseViewHolder helper, ShareBeen.DataBean.ParkingSpacesBean item) {
        // A tap on a space row and a tap on its navigation button both end in getDialogLeavePark,
        // differing only in isChild.
        getDialogLeavePark(item, true);
    }

    @Override
    public void loadNaviButtonCheckOut(BaseViewHolder helper, ShareBeen.DataBean.ParkingSpacesBean item) {
        getDialogLeavePark(item, false);
    }
    private void getDialogLeavePark(ShareBeen.DataBean.ParkingSpacesBean item, boolean isChild) {
        // A logged-out user gets the login dialog, which is kept in Constant.mLoginDialog; a
        // logged-in user is handled by the saved parking step value, and steps other than 291, 292
        // and 293 do nothing.
        if (SaveAutoLoginSp.shouldAutoLogin()) {
            if (ContextUtil.getIntCarParkIntSp("save_enter_park_state_step") == 293) {
                    if (ContextUtil.getStringCarParkStringSp("save_enter_park_time") != null && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_enter_park_time")))
                        ContextUtil.getStringCarParkStringSp("save_enter_park_time").equals("1970-01-01 00:00:00");
            }else if (ContextUtil.getIntCarParkIntSp("save_enter_park_state_step") == 292) {
                // Step 292 first sets the saved dialog flag, then updates the shared elapsed time
                // only when a usable entry time is stored.
                ContextUtil.setBoonleanSp("save_show_dialog_yes_ok", true);
                // An entry time counts only when it is non-null, non-empty, not the text "null"
                // and not the epoch-start string; otherwise Constant.mAddTime keeps its old value
                // on this path.
                if (ContextUtil.getStringCarParkStringSp("save_enter_park_time") != null && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_enter_park_time")) && !ContextUtil.getStringCarParkStringSp("save_enter_park_time").equals("null") && !ContextUtil.getStringCarParkStringSp("save_enter_park_time").equals("1970-01-01 00:00:00")) {
                    // The elapsed time is the current clock minus the parsed saved entry time,
                    // stored in the shared Constant.mAddTime.
                    Constant.mAddTime = System.currentTimeMillis() - TimeFormat.Convert(ContextUtil.getStringCarParkStringSp("save_enter_park_time"), "yyyy-MM-dd HH:mm:ss");
                    // The time service is started only when the saved big-button flag is set.
                    if (ContextUtil.getBooleanCarParkBooleanSp("save_big_button_cliable")) ServiceHelp.startTimeService(getActivity(), Constant.mAddTime);
                    if (Constant.mAddTime >= 0 && Constant.mAddTime != 0 && null != Constant.text_time_account) {
                        String account_time = Constant.text_time_account.getText().toString().trim();
                    }
                }
            } else if (ContextUtil.getIntCarParkIntSp("save_enter_park_state_step") == 291) {
                // Step 291 needs a saved car number; without one, nothing happens.
                if (ContextUtil.getStringCarParkStringSp("save_car_numble") != null && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_car_numble"))) {
                    // Uses the same entry-time checks as step 292, but without a usable time
                    // Constant.mAddTime is reset to 0.
                    if (ContextUtil.getStringCarParkStringSp("save_enter_park_time") != null && !TextUtils.isEmpty(ContextUtil.getStringCarParkStringSp("save_enter_park_time")) && !ContextUtil.getStringCarParkStringSp("save_enter_park_time").equals("null") && !ContextUtil.getStringCarParkStringSp("save_enter_park_time").equals("1970-01-01 00:00:00")) {
                        Constant.mAddTime = System.currentTimeMillis() - TimeFormat.Convert(ContextUtil.getStringCarParkStringSp("save_enter_park_time"), "yyyy-MM-dd HH:mm:ss");
                        // TimeService is started only when Constant.mTimeIntentService is null.
                        if (null == Constant.mTimeIntentService) getActivity().startService(new Intent(Constant.mApplication, TimeService.class));
                    }else Constant.mAddTime = 0L;
                    if (Constant.mAddTime >= 0 && Constant.mAddTime != 0 && null != Constant.text_time_account && !TextUtils.isEmpty(Constant.text_time_account.getText().toString().trim()) && -1 == Constant.text_time_account.getText().toString().trim().indexOf("元")) {
                        String account_time = Constant.text_time_account.getText().toString().trim();
                    }
                }
            }
        }else {
            Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
