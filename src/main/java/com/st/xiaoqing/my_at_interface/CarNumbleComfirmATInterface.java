/*
 * Single callback reporting a clicked item position together with a code and a status string.
 */
package com.st.xiaoqing.my_at_interface;

public interface CarNumbleComfirmATInterface {

    void loadOnItemClickSucceesed(int position,int code,String carStatus);
}
