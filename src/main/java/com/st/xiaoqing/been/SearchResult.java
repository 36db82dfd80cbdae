/*
 * Serializable holder for a place's address, name and distance, with no logic.
 */
package com.st.xiaoqing.been;

import java.io.Serializable;

/**
 * 搜索框点击搜索获取经纬度
 */
public class SearchResult implements Serializable {

    /**
     * poi的地址
     */
    public String address;
    /**
     * poi名称
     */
    public String name;

    public double mDistance; //相对中心的距离
}
