/*
 * Serializable holder of order text fields and coordinates; string fields start empty, except
 * city, which starts null.
 */
package com.st.xiaoqing.been;

import java.io.Serializable;

public class WriteOrderInfoEvent implements Serializable {

    public String name = "";//        车牌

    public String number = "";

    public String address = "";//    路段

    public String addressDetails = "";//    车位

    public double lat;

    public double lng;

    public String city;
}
