/*
 * Two callbacks that each receive a single ParkPointDetail.DataBean.SpacesBean entry, with no
 * position or error attached.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.been.ParkPointDetail;

public interface ParkDetailATInterface {

    void loadOnPressedItemSuccessed(ParkPointDetail.DataBean.SpacesBean spacesBeans);
    void loadParkMySelfSuccessed(ParkPointDetail.DataBean.SpacesBean spacesBeans);


}
