/*
 * Empty marker interface that declares no methods, so implementing it adds no obligations.
 */
package com.st.xiaoqing.my_at_interface;

public interface MainATInterface {
}
