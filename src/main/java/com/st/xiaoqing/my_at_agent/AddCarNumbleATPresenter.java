/*
 * Stores an activity and an AddCarATInterface callback at construction; no method here uses them
 * or sends any request.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;

import com.st.xiaoqing.my_at_interface.AddCarATInterface;

public class AddCarNumbleATPresenter {
    private Activity mActivity;
    private AddCarATInterface mInterface;

    public AddCarNumbleATPresenter(Activity activity, AddCarATInterface carATInterface) {
        mActivity = activity;
        mInterface = carATInterface;
    }



}
