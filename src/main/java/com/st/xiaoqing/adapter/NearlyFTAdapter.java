/*
 * Shows nearby car parks as list rows with name and address, and makes each whole row tappable. A
 * tap shows a "not open yet" toast when teamwork is 0, or otherwise opens AuthenticationActivity
 * with the park's name, price and id as extras.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.AuthenticationActivity;
import com.st.xiaoqing.been.NearBeen;

import java.util.List;

/**
 * Items are NearBeen.DataBean, laid out with item_nearly_ft.
 */
public class NearlyFTAdapter extends BaseQuickAdapter<NearBeen.DataBean,BaseViewHolder> {
    private Activity mActivity;

    /**
     * The activity is kept as the Context for the toast and as the starter of the next screen.
     */
    public NearlyFTAdapter(@Nullable List<NearBeen.DataBean> data,Activity Mactyivity) {
        super(R.layout.item_nearly_ft, data);
        mActivity=Mactyivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearBeen.DataBean item) {
        final NearBeen.DataBean mItem=item;
        final  ViewHolder mViewHolder=new ViewHolder();
        mViewHolder.mTextParkName=helper.getView(R.id.text_park_name);
        mViewHolder.mTextParkDistance=helper.getView(R.id.text_park_distance);
        mViewHolder.mCarParkAddress=helper.getView(R.id.car_park_address);

        mViewHolder.mTextParkName.setText(mItem.getCar_park_name());
        // The address text "null" is treated as no address, so the view is cleared.
        if (!mItem.getCar_park_addr().equals("null")){
            mViewHolder.mCarParkAddress.setText(mItem.getCar_park_addr());
        }else{
            mViewHolder.mCarParkAddress.setText("");
        }


        // The listener is set on the whole row and replaced on each bind, so it always refers to
        // the item last bound to that row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only teamwork 0 counts as closed; any other value opens authentication.
                if (mItem.getTeamwork()==0){
                    //未开放
                    Constant.mToastShow.mMyToast(mActivity,mItem.getCar_park_name()+"\n暂未开放");
                }else{
                    //开放着  跳转认证
                    Intent mNearIntent=new Intent(mActivity, AuthenticationActivity.class);
                    // Extras go under the exact keys mParkName, mPrice (double) and mCarParkId
                    // (int), so a reader must use the same names and types.
                    Bundle mNearBundle=new Bundle();
                    mNearBundle.putString("mParkName",mItem.getCar_park_name());//车位名字
                    mNearBundle.putDouble("mPrice",mItem.getPrice());//价格
                    mNearBundle.putInt("mCarParkId",mItem.getCar_park_id());//车位ID
                    mNearIntent.putExtras(mNearBundle);
                    mActivity.startActivity(mNearIntent);
                }
            }
        });
    }

    /**
     * Holds view references for one bind only; a new one is made on every convert.
     */
    class ViewHolder {
        private TextView mTextParkName;
        private TextView mTextParkDistance;
        private TextView mCarParkAddress;
    }
}
