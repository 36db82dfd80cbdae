/*
 * Binds a list of plate strings to rows. The row whose text equals the stored car number gets
 * larger text and a selected background, and every other row gets smaller text and an unselected
 * one. The stored number can be swapped through setCarNumble. A row click hands the row's height,
 * position and plate to the interface for the caller to act on.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.my_at_interface.CarNumbleComfirmATInterface;
import com.st.xiaoqing.myutil.WidgetPercentage;

import java.util.List;

public class CarComfirmAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String mCarNumber;
    private Activity mActivity;
    private CarNumbleComfirmATInterface mInterface;

    public CarComfirmAdapter(@Nullable List<String> data, Activity activity, String carNumble, CarNumbleComfirmATInterface i) {
        super(R.layout.item_car_comfirm_at, data);
        this.mData = data;
        this.mActivity = activity;
        this.mCarNumber = carNumble;
        this.mInterface = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, String mItem) {
        ViewHolder holder = new ViewHolder();
        holder.mTextCarNo = helper.getView(R.id.text_car_no);
        // This is an exact, case-sensitive match. If the stored number is null no row is marked,
        // while a null item throws here.
        if (mItem.equals(mCarNumber)) {
            holder.mTextCarNo.setTextSize(45f);
            WidgetPercentage.getPerCentageWith(holder.mTextCarNo, 9, 10, 1, 5);

            // The background depends only on plate length: an 8-character plate takes the "new"
            // drawable, and any other length, such as 7, takes the "normal" one.
            holder.mTextCarNo.setBackground(mItem.length() == 8
                    ? ContextCompat.getDrawable(mActivity, R.mipmap.backgroud_car_no_new_select)
                    : ContextCompat.getDrawable(mActivity, R.mipmap.backgroud_car_no_normal_select));
        } else {
            holder.mTextCarNo.setTextSize(35f);
            WidgetPercentage.getPerCentageWith(holder.mTextCarNo, 3, 4, 1, 6);
            holder.mTextCarNo.setBackground(mItem.length() == 8
                    ? ContextCompat.getDrawable(mActivity, R.mipmap.backgroud_car_no_new_unselect)
                    : ContextCompat.getDrawable(mActivity, R.mipmap.backgroud_car_no_normal_unselect));
        }

        holder.mTextCarNo.setText(mItem);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Height and position are read when the click happens, so they reflect the row's
                // current layout and place rather than those at bind time.
                mInterface.loadOnItemClickSucceesed(helper.itemView.getHeight(), helper.getAdapterPosition(), mItem);
            }
        });
    }

    /**
     * Only the field changes here. Rows already bound keep their look until the list rebinds them,
     * for example after a notify call.
     */
    public void setCarNumble(String carNumble) {
        this.mCarNumber = carNumble;
    }

    public String getCarNumble() {
        return mCarNumber;
    }

    public class ViewHolder {
        private TextView mTextCarNo;
    }
}
