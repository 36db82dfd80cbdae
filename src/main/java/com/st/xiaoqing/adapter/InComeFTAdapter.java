/*
 * Binds each income record to a row showing the lot name, space, date, amount, and entry and exit
 * times; HistoryOrder writes the times. A row without a date hides its date line and gains a top
 * margin instead. The final row gets extra bottom margin.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.InComeBeen;
import com.st.xiaoqing.my_ft_interface.InComeFTInterface;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class InComeFTAdapter extends BaseQuickAdapter<InComeBeen, BaseViewHolder> {
    private Activity mActivity;
    private InComeFTInterface mInterface;

    public InComeFTAdapter(@Nullable List<InComeBeen> data, Activity activity, InComeFTInterface i) {
        super(R.layout.item_income_ft, data);
        this.mActivity = activity;
        this.mInterface = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeBeen mItem) {
        ViewHolder holder = new ViewHolder();
        holder.text_park_name = helper.getView(R.id.text_park_name);
        holder.text_car_park_name = helper.getView(R.id.text_car_park_name);
        holder.text_data = helper.getView(R.id.text_data);
        holder.text_account = helper.getView(R.id.text_account);
        holder.text_start_time = helper.getView(R.id.text_start_time);
        holder.text_end_time = helper.getView(R.id.text_end_time);

        holder.text_park_name.setText(mItem.getCar_park_name());
        // A null or empty date hides the line with GONE, which also frees the space it would take.
        holder.text_data.setVisibility(TextUtils.isEmpty(mItem.getUse_date()) ? View.GONE : View.VISIBLE);
        holder.text_data.setText(mItem.getUse_date());
        holder.text_car_park_name.setText(mItem.getP_spaces_num());
        // Whole amounts lose their decimal through the long cast: 15.0 gives "15元", while 15.5
        // stays "15.5元".
        holder.text_account.setText((mItem.getPay_money() % 1 == 0.0 ? String.valueOf((long) mItem.getPay_money()) : String.valueOf(mItem.getPay_money())) + "元");

        //进场和出场时间交给HistoryOrder类处理
        HistoryOrder.setSingleStartAndEndTime(mItem.getStart_time(), mItem.getEnd_time(), holder.text_start_time, holder.text_end_time);
        holder.linearlayout_all = helper.getView(R.id.linearlayout_all);
        // New params are built on every bind, so margins left from a row this view showed before
        // never carry over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 10dp only when the date is empty. The bottom margin is 20dp only for
        // the last row: with 5 items, position 4 gives 4 + 1 >= 5.
        layoutParams.setMargins(DisplayUtil.dip2px(mActivity, 0), TextUtils.isEmpty(mItem.getUse_date()) ? DisplayUtil.dip2px(mActivity, 10) : DisplayUtil.dip2px(mActivity, 0), DisplayUtil.dip2px(mActivity, 0), helper.getAdapterPosition() + 1 >= mData.size() ? DisplayUtil.dip2px(mActivity, 20) : 0);
        holder.linearlayout_all.setLayoutParams(layoutParams);
    }


    class ViewHolder {
        private TextView text_park_name, text_car_park_name, text_data, text_account, text_start_time, text_end_time;
        private LinearLayout linearlayout_all;
    }
}
