/*
 * Binds each exchange record to a row showing its date, entry and exit times, lot name, plate,
 * space and amount paid. Both times are cut to the part after the first space, and a missing space
 * number falls back to a fixed label.
 */
package com.st.xiaoqing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.ExchargeBeen;
import com.st.xiaoqing.my_ft_interface.ExchargeMessFTInterface;

import java.util.List;

public class ExchargeMessFTAdapter extends BaseQuickAdapter<ExchargeBeen, BaseViewHolder> {
    private ExchargeMessFTInterface mInterface;

    public ExchargeMessFTAdapter(@Nullable List<ExchargeBeen> data, ExchargeMessFTInterface Interface) {
        super(R.layout.item_excharge_ft, data);
        this.mInterface = Interface;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchargeBeen mItem) {
        ViewHolder holder = new ViewHolder();
        holder.text_data = helper.getView(R.id.text_data);
        holder.text_time_start = helper.getView(R.id.text_time_start);
        holder.text_time_end = helper.getView(R.id.text_time_end);
        holder.text_park_name = helper.getView(R.id.text_park_name);
        holder.text_park_position = helper.getView(R.id.text_park_position);
        holder.text_car_numble = helper.getView(R.id.text_car_numble);
        holder.text_account = helper.getView(R.id.text_account);

        holder.text_data.setText(mItem.getUse_date());
        // Splitting on a space keeps the second piece when there are at least two, so "day 10:30"
        // shows as "10:30", while a value with no space shows whole. A null start time throws
        // here, and the same holds for the end time on the next line.
        holder.text_time_start.setText("进场时间：" + (mItem.getStart_time().split(" ").length > 1 ? mItem.getStart_time().split(" ")[1] : mItem.getStart_time()));
        holder.text_time_end.setText("出场时间：" + (mItem.getEnd_time().split(" ").length > 1 ? mItem.getEnd_time().split(" ")[1] : mItem.getEnd_time()));
        holder.text_park_name.setText(mItem.getCar_park_name());
        holder.text_car_numble.setText(mItem.getCar_plate_num());
        // A null value, an empty value and the literal text "null" all count as having no space
        // number, and each shows the shared-space label.
        holder.text_park_position.setText(mItem.getP_spaces_num() == null || TextUtils.isEmpty(mItem.getP_spaces_num()) || mItem.getP_spaces_num().equals("null") ? "公共车位" : mItem.getP_spaces_num());
        // The amount is joined in its own string form, with no rounding or formatting applied.
        holder.text_account.setText("支付：¥" + mItem.getPay_money() + "元");
    }

    class ViewHolder {
        private TextView text_data, text_park_position, text_account,
                text_time_start, text_time_end, text_park_name, text_car_numble;
    }
}
