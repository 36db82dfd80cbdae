/*
 * Shows the car plate strings passed in through the intent as a list that cannot scroll. From here
 * the user can go back or open AddCarNumbleActivity. The view fields are filled by the matching
 * ViewBinder. initViews builds CarSelectAdapter from the "mList" and "whereIsFrom" extras.
 * whereIsFrom is also kept and passed on to AddCarNumbleActivity. The menu_left button and the
 * back key both close the screen.
 */
package com.st.xiaoqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.CarSelectAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;

import java.util.ArrayList;

public class CarNumbleSelectActivity extends SwipeBackActivity {

    @BindView(R.id.list_activity_record)
    RecyclerView list_activity_record;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private CarSelectAdapter mAdapter;
    /**
     * This layout manager turns vertical scrolling off, so the RecyclerView never scrolls by
     * itself.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    /**
     * Holds the "whereIsFrom" extra. It stays 0 if the intent has no extras, and Bundle.getInt
     * also returns 0 when the key is absent.
     */
    private int whereIsFrom;
    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("车牌选择",R.mipmap.icon_return,"编辑");

    }
    @Override
    public int initLayoutResID() {
        return R.layout.activity_car_numble_select;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        // All four flags are set to false, so refresh and load-more both stay enabled on the
        // layout.
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        // With no extras the method returns before any layout manager or adapter is set, so the
        // list stays empty.
        if(getIntent() == null || getIntent().getExtras() == null){
            return;
        }

        whereIsFrom = getIntent().getExtras().getInt("whereIsFrom");
        //初始化carList
        ArrayList<String> stringArrayList = getIntent().getExtras().getStringArrayList("mList");

        list_activity_record.setLayoutManager(linearLayoutManager);
        mAdapter = new CarSelectAdapter(stringArrayList, this, whereIsFrom);
        list_activity_record.setAdapter(mAdapter);
    }

    @OnClick({R.id.menu_left,R.id.linearlayout_add_car})
    public void click(View view){
        switch (view.getId()){
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.linearlayout_add_car:
                Intent intent = new Intent(CarNumbleSelectActivity.this,AddCarNumbleActivity.class);
                Bundle bundle = new Bundle();
                // The caller's whereIsFrom value is passed on, so AddCarNumbleActivity gets the
                // same value this screen was opened with.
                bundle.putInt("whereIsFrom",whereIsFrom);
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen is closed right after the add screen starts.
                closeCurrentActivity();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like menu_left. Returning true stops the default back handling from
        // running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
