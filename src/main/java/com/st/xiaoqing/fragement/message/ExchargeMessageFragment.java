/*
 * Shows the user's transaction messages in a pull-to-refresh list fed by a presenter.
 * onViewCreated builds the list, adapter and empty view, then asks the presenter for data using
 * the stored token, phone and id. A pull clears the adapter and sends the same request again. The
 * presenter answers through loadExchargeMessageSuccess, which parses the JSON into ExchargeBeen
 * items for the adapter, or through loadExchargeMessageFaild, which shows the error text in the
 * empty view. mLoadStatus tells the parser whether to replace the shown rows or append to them.
 */
package com.st.xiaoqing.fragement.message;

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

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.ExchargeMessFTAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.ExchargeBeen;
import com.st.xiaoqing.my_ft_agent.ExchargeMessFTPresenter;
import com.st.xiaoqing.my_ft_interface.ExchargeMessFTInterface;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchargeMessageFragment extends BaseFragment implements ExchargeMessFTInterface,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;

    @BindView(R.id.list_activity_record)
    RecyclerView mList;

    private TextView tv_empty_view_text;
    private View view_empty;

    /**
     * Load mode read by parseDataJson: 200 for the first load and 201 after a pull. Both replace
     * the adapter's data, while 202 appends after the rows already shown.
     */
    private int mLoadStatus = 200;

    private ExchargeMessFTPresenter mPresenter;
    private ExchargeMessFTAdapter mAdapter = null;

    /**
     * Created in initViews and passed to the adapter. parseDataJson adds parsed items to this same
     * list without clearing it first, and loadOnReFresh clears the adapter's data instead.
     */
    private List<ExchargeBeen> mDataList = null;//数据集合

    /**
     * Set to true once a response yields at least one item. After that, setUserVisibleHint no
     * longer creates a presenter.
     */
    private boolean isCrazyLoad = false;

    public static ExchargeMessageFragment getInstance() {
        return new ExchargeMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_excharge, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
    }

    private void initViews() {
        // Inflated without a parent because the adapter shows it as its empty view. It stays
        // visible with the loading text until a response or failure replaces that text.
        view_empty = View.inflate(getActivity(), R.layout.view_empty, null);
        tv_empty_view_text = ((TextView) view_empty.findViewById(R.id.tv_empty_view_text));
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText("加载中...");
        ((ImageView) view_empty.findViewById(R.id.iv_empty_view_image)).setImageResource(R.mipmap.xiaoxi_display);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),
                getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        // 150 is how far, in pixels, the user must drag before onRefresh fires, and 200 is where
        // the spinner comes to rest. The false passed to setProgressViewEndTarget keeps the
        // spinner from scaling.
        refresh.setDistanceToTriggerSync(150);
        refresh.setProgressViewEndTarget(false, 200);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        mDataList = new ArrayList<>();
        mAdapter = new ExchargeMessFTAdapter(mDataList, this);
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
        refresh.setRefreshing(true);//第一开始的时候，自动刷新
    }

    private void initPresenter() {
        // Keeps a presenter that setUserVisibleHint may already have created rather than making a
        // second one.
        if (mPresenter == null)
            mPresenter = new ExchargeMessFTPresenter(getActivity(), this);
        // These arguments match the ones in loadOnReFresh, so a pull repeats exactly the first
        // request.
        mPresenter.loadExchargeMessMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(),
                1, false);
    }

    //数据下拉刷新
    @Override
    public void onRefresh() {
        loadOnReFresh();
    }

    private void loadOnReFresh() {
        // Old rows are removed and the list redrawn before the request goes out. mLoadStatus 201
        // then makes the parser replace the adapter's data rather than append to it.
        mAdapter.getData().clear();//清空集合
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;
        //请求联网获取数据
        if (mPresenter != null) {
            mPresenter.loadExchargeMessMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), UserInfoSp.getCurrentId(),
                    1, false);
        }
    }

    @Override
    public void loadExchargeMessageSuccess(String result) {
        // The null check covers a callback that arrives while refresh is not bound. Otherwise this
        // stops the spinner that was started in initViews or by the pull gesture.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        //json解析
        parseDataJson(result);
    }

    //数据懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Creates a presenter only when nothing has loaded yet, the fragment is not visible to the
        // user, no presenter exists and an activity is attached. It sends no request itself.
        if (!isCrazyLoad && !getUserVisibleHint() && mPresenter == null && getActivity() != null) {
            mPresenter = new ExchargeMessFTPresenter(getActivity(), this);
        }
    }

    public void updateDataShareFt() {

    }

    /**
     * Expects {"code":200,"data":{key:[objects]}}. Every array under every non-empty key is
     * flattened into one list, in key order and then array order. Missing fields take the opt
     * defaults. Any other code leaves the view as it was.
     */
    private void parseDataJson(String result) {
        //解析json
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("code") == 200) {
                JSONObject jsonObject = object.getJSONObject("data");
                Iterator shareIterator = jsonObject.keys();
                while (shareIterator.hasNext()) {
                    String key = (String) shareIterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        // getJSONArray throws if a value is not an array. That jumps to the catch
                        // and shows the empty text, even if items were already parsed from earlier
                        // keys.
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            if (object1 != null) {
                                ExchargeBeen shareBeen = new ExchargeBeen();
                                shareBeen.setM_tra_id(object1.optInt("m_tra_id"));
                                shareBeen.setM_id(object1.optInt("m_id"));
                                shareBeen.setOrder_id(object1.optInt("order_id"));
                                shareBeen.setOrder_status(object1.optInt("order_status"));
                                shareBeen.setOrder_num(object1.optString("order_num"));
                                shareBeen.setUser_id(object1.optInt("user_id"));
                                shareBeen.setCar_park_id(object1.optInt("car_park_id"));
                                shareBeen.setP_spaces_id(object1.optInt("p_spaces_id"));
                                shareBeen.setCar_plate_num(object1.optString("car_plate_num"));
                                shareBeen.setParking_type(object1.optInt("parking_type"));
                                shareBeen.setStart_time(object1.optString("start_time"));
                                shareBeen.setCar_park_name(object1.optString("car_park_name"));
                                shareBeen.setP_spaces_num(object1.optString("p_spaces_num"));
                                shareBeen.setUse_date(object1.optString("use_date"));
                                shareBeen.setEnd_time(object1.optString("end_time"));
                                shareBeen.setPay_money(object1.optInt("pay_money"));
                                shareBeen.setUndone_order(object1.optInt("undone_order"));
                                mDataList.add(shareBeen);
                            }
                        }
                    }
                }
                // Example: data with two keys holding 3 and 2 objects gives 5 items. The empty
                // view is hidden, and with mLoadStatus 200 or 201 the adapter's contents are
                // replaced by those items.
                if (mDataList != null && mDataList.size() != 0) {
                    isCrazyLoad = true;
                    view_empty.setVisibility(View.GONE);
                    switch (mLoadStatus) {
                        case 200:
                        case 201:
                            mAdapter.setNewData(mDataList);
                            break;
                        case 202:
                            mAdapter.addData(mAdapter.getData().size(), mDataList);
                            break;
                        default:
                            break;
                    }
                } else {
                    view_empty.setVisibility(View.VISIBLE);
                    tv_empty_view_text.setText("当前还没有交易消息");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view_empty.setVisibility(View.VISIBLE);
            tv_empty_view_text.setText("当前还没有交易消息");
        }
    }

    //交易消息加载数据失败
    @Override
    public void loadExchargeMessageFaild(int errorCode, RequestException requestException) {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        view_empty.setVisibility(View.VISIBLE);
        // The presenter's exception message is shown in the empty view exactly as it is.
        tv_empty_view_text.setText(requestException.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //业务数据清除
        if (mPresenter != null) {
            // Clearing the field makes loadOnReFresh skip its request, because that method checks
            // for null.
            mPresenter = null;
        }
    }

}
