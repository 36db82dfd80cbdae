package com.st.xiaoqing.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图的适配器接口。
 */
public interface WheelViewAdapter {
    /**
     * 返回包含滚轮视图的单个可滚动项目的视图。
     *
     * @param index 项目索引
     * @param reuse     一个视图,以前由这个方法返回或下一个可用的视图从{@link #getEmptyItem(View, ViewGroup)}方法,如果不是null
     * @param mContainer   容器视图。
     * @return 项目视图或{@code null}
     */
    View getItem(int index, View reuse, ViewGroup mContainer);

    /**
     * 返回项目的个数
     *
     * @return 元素个数
     */
    int getItemsCount();

    /**
     * 返回包含一个空的滚轮视图的单个可滚动项目的视图。
     *
     * @param reuse 一个视图,以前由这个方法返回或下一个可用的视图从{@link #getItem(int, View, ViewGroup)}方法,如果不是null
     * @param container   容器视图。
     * @return 空的项目视图或{@code null}
     */
    View getEmptyItem(View reuse, ViewGroup container);

    /**
     * 注册一个{@link DataSetObserver}被通知
     * 底层数据的变化。
     *
     * @param observer The {@link DataSetObserver} to register.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer The {@link DataSetObserver} to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
