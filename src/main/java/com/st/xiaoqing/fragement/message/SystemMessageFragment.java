/*
 * Shows the system message list in a pull-to-refresh RecyclerView and gets its data through
 * SystemMessFTPresenter the first time the fragment becomes visible. setUserVisibleHint creates
 * the presenter and sends a request on each visible hint until a non-empty result has arrived.
 * onRefresh clears the list and asks again. The presenter reports back through
 * loadSystemMessageSuccess or loadSystemMessageFaild, which stop the spinner and then either parse
 * the JSON into the adapter or show the empty view with a message. mLoadStatus tells the parser
 * how the new rows are added.
 */
package com.st.xiaoqing.fragement.message;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.SystemMessFTAdapter;
import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.been.SystemBeen;
import com.st.xiaoqing.my_ft_agent.SystemMessFTPresenter;
import com.st.xiaoqing.my_ft_interface.SystemMessFTInterface;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment implements SystemMessFTInterface, SwipeRefreshLayout.OnRefreshListener{
    private SystemMessFTPresenter mPresenter;
    /**
     * 200 is the first load, 201 a pull refresh and 202 a load-more append; parseDataJson switches
     * on this value.
     */
    private int mLoadStatus = 200;//当前加载状态
    @BindView(R.id.refresh_activity_record)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    private SystemMessFTAdapter mAdapter = null;
    private List<SystemBeen.DataBean> mData = null;
    private TextView tv_empty_view_text;
    private View view_empty;
    private boolean isCrazyLoad = false;//判断是不是懒加载模式（预加载时设置false，可视时加载后设置true）

    public static SystemMessageFragment getInstance(){
        return new SystemMessageFragment();
    }
    public void updateDataShareFt()
    {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.fragment_system , container , false);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ShowLog.showLog("kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk===00000000000000="+isCrazyLoad+"==="+getUserVisibleHint());

        initViews();
    }
    /**初始化View个分别设置属性*/
    private void initViews(){
        //设置view_empty
        view_empty = View.inflate(ActivityStack.mCurrentActivity() , R.layout.view_empty , null);
        tv_empty_view_text = (TextView) view_empty.findViewById(R.id.tv_empty_view_text);
        //设置SwipeRefreshLayout
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_green_deep),ActivityStack.mCurrentActivity().getResources().getColor(R.color.text_green_deep));
        refresh.setSize(SwipeRefreshLayout.DEFAULT);
        refresh.setDistanceToTriggerSync(100);//下拉多少距离触发刷新
        refresh.setProgressViewEndTarget(false, 200);//设置超过多少显示刷新进度圈
        //设置RecyclerView
        mList.setLayoutManager(new LinearLayoutManager(ActivityStack.mCurrentActivity()));
        refresh.setOnRefreshListener(this);
        //设置adapter
        mData = new ArrayList<>();
        mAdapter = new SystemMessFTAdapter(mData, ActivityStack.mCurrentActivity());
        // Registered as the adapter's empty view, while parseDataJson and loadSystemMessageFaild
        // also set its visibility and text directly.
        mAdapter.setEmptyView(view_empty);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void  setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Requests only while no data has loaded and the fragment is visible. An empty or failed
        // response leaves isCrazyLoad false, so each later visible hint builds a new presenter and
        // requests again.
        if (!isCrazyLoad && getUserVisibleHint()) {
            initPresenter();
        }
    }
    /**初始化数据请求*/
    private void initPresenter(){
        //初始化presenter，并加载网络数据
        mPresenter = new SystemMessFTPresenter(ActivityStack.mCurrentActivity(), this);
        // The first load passes true so a dialog is shown, and mLoadStatus keeps its 200 value, so
        // the result is appended.
        mPresenter.loadSystemMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),0,true);
    }
    /** Nothing sets up load-more on this page (loadDataMorePark is not called), so this is never called. */
    @Override
    public void loadDataMoreSuccess()
    {
    }
    @Override
    public void onRefresh()
    {
        loadOnReFresh(false);
    }

    /**加载刷新
     * @param isShowDialog 是否显示弹窗
     * */
    private void loadOnReFresh(boolean isShowDialog){
        // Old rows are cleared before the request so that the 201 branch can simply append the
        // fresh result. This needs mPresenter to exist already, which initPresenter sets on first
        // visibility.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mLoadStatus = 201;//改变网络请求类型
        mPresenter.loadSystemMessage(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),0,isShowDialog);
    }
    /**加载网络数据成功*/
    @Override
    public void
    loadSystemMessageSuccess(String mJson){
        if (refresh != null && refresh.isRefreshing()) {refresh.setRefreshing(false);}
        parseDataJson(mJson);
    }
    /**解析数据，并显示*/
    private void parseDataJson(String mJson){
        // Gson returns null for an empty body, hence the null check below; malformed JSON throws a
        // JsonSyntaxException out of this method.
        SystemBeen mSystemBeen = new Gson().fromJson(mJson , SystemBeen.class);
        if(mSystemBeen != null){
            List<SystemBeen.DataBean> mInforBean = mSystemBeen.data;
            if(mInforBean==null || mInforBean.size()==0) { //没有解析到数据，代表没有更多信息
                view_empty.setVisibility(View.VISIBLE);
                tv_empty_view_text.setText("当前还没有系统消息");
            }
            else{
                isCrazyLoad = true;//设置数据加载成功，只要设置为false，就会一直请求网络
                view_empty.setVisibility(View.GONE);
                switch (mLoadStatus){
                    case 200: //加载数据
                    case 201: //刷新加载数据
                        // 200 and 201 both append the parsed rows; for 201 the list was cleared in
                        // loadOnReFresh just before.
                        mAdapter.addData(mInforBean);
                        break;
                    case 202: //上拉加载数据
                        // Inserting at position size() places the new rows after the existing
                        // ones.
                        mAdapter.addData(mAdapter.getData().size() , mInforBean);
                        break;
                }
            }
        }

    }
    /**加载网络数据失败*/
    @Override
    public void
    loadSystemMessageFaild(int mStatusCode, RequestException e){
        // The error text is shown as a toast, then the spinner stops and the empty view shows the
        // load-failed string, while rows already in the adapter stay in place.
        Constant.mToastShow.showShort(e.getMessage());
        if (refresh != null && refresh.isRefreshing()) {refresh.setRefreshing(false);}
        view_empty.setVisibility(View.VISIBLE);
        tv_empty_view_text.setText(Constant.mApplication.getResources().getString(R.string.my_route_load_failed));
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(mPresenter!=null)
            mPresenter = null;
    }

}
