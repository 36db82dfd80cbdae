/*
 * Shows plate strings as tappable rows in an activity. On a tap it returns the chosen plate
 * through one of two static listeners and then closes that activity. The whereIsFrom code given at
 * construction decides which listener is used. The listeners are set through the static setters,
 * so every instance shares them.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.my_at_interface.OnEnterParkNumbleListener;
import com.st.xiaoqing.my_at_interface.OnParkNumbleSelectListener;

import java.util.List;

public class CarSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Because this field is static, it outlives any one adapter or activity, and the last value
     * set applies to every instance until it is replaced.
     */
    public static OnEnterParkNumbleListener mEnterListener;

    public static void setOnEnterParkNumbleListener(OnEnterParkNumbleListener mEnterListener) {
        CarSelectAdapter.mEnterListener = mEnterListener;
    }

    public static OnParkNumbleSelectListener mNumbleSelectListener;

    public static void setOnParkNumbleSelectListener(OnParkNumbleSelectListener mNumbleSelectListener) {
        CarSelectAdapter.mNumbleSelectListener = mNumbleSelectListener;
    }

    private Activity mActivity;
    private int whereIsFrom;

    public CarSelectAdapter(@Nullable List<String> data, Activity activity, int whereIsFrom) {
        super(R.layout.item_car_select_at, data);
        this.mData = data;
        this.mActivity = activity;
        this.whereIsFrom = whereIsFrom;
    }

    @Override
    protected void convert(BaseViewHolder helper, String mItem) {
        ViewHolder holder = new ViewHolder();
        holder.mTextCarNo = helper.getView(R.id.text_car_no);
        holder.mTextCarNo.setText(mItem);
        holder.cardview_myself_car_no = helper.getView(R.id.cardview_myself_car_no);
        // Every row here uses a selected background. Only the plate length picks it: 8 characters
        // give the "new" drawable and other lengths give the "normal" one.
        holder.cardview_myself_car_no.setBackground(mItem.length() == 8
                ? mActivity.getResources().getDrawable(R.mipmap.backgroud_car_no_new_select)
                : mActivity.getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 goes to the select listener and code 1 to the enter listener. Any other
                // code, or a null listener, sends nothing, but the activity is still closed after
                // the switch.
                switch (whereIsFrom) {
                    case 0:
                        if (mNumbleSelectListener != null) {
                            mNumbleSelectListener.onCarNumbleRetrun(mItem);
                        }
                        break;
                    case 1:
                        if (mEnterListener != null) {
                            mEnterListener.onCarNumbleRetrun(mItem);
                        }
                        break;
                }
                mActivity.finish();
            }
        });
    }

    public class ViewHolder {
        private TextView mTextCarNo;
        private LinearLayout cardview_myself_car_no;
    }
}
