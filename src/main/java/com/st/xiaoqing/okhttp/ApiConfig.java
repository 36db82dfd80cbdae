/*
 * Holds the base URL that HttpHelper.addUrl puts in front of relative request paths.
 */
package com.st.xiaoqing.okhttp;

/**
 * api配置
 */
public class ApiConfig {
    public static String BASE_URL;

}
