package com.st.xiaoqing.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a fixed setup order: the layout from initLayout is inflated, bound, then
 * initView and initData run, in that order (GaoDeMapFragment needs its MapView created in
 * initView before initData uses the map).
 */
public abstract class MyBaseFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);          //初始化View
        initData();                                  //初始化数据
    }

    protected abstract int initLayout();             //固定的布局id

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();
}
