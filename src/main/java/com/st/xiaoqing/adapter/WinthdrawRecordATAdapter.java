/*
 * Binds withdrawal-record entries into rows that show the payout channel, the amount, the status,
 * the date and an optional divider line. Taps on the inner item area go to the
 * WinthdrawRecordATInterface with the row's position and item. The last row in the data gets a
 * 10dp bottom margin, computed from the adapter position on each bind.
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
import com.st.xiaoqing.been.WinthdrawRecord;
import com.st.xiaoqing.my_at_interface.WinthdrawRecordATInterface;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class WinthdrawRecordATAdapter extends BaseQuickAdapter<WinthdrawRecord.DataBean,BaseViewHolder>{
    private Activity mActivity ;
    private WinthdrawRecordATInterface mInterface;
    /**
     * The Activity is used only to convert dp to px for the margins. The interface receives every
     * item tap.
     */
    public WinthdrawRecordATAdapter(@Nullable List<WinthdrawRecord.DataBean> data, Activity mActivity,WinthdrawRecordATInterface mInterface) {
        super(R.layout.item_winthdraw_record, data);
        this.mActivity = mActivity;
        this.mInterface = mInterface;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, final WinthdrawRecord.DataBean mItem) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.text_winthdraw_type = mHelper.getView(R.id.text_winthdraw_type);
        viewHolder.text_account = mHelper.getView(R.id.text_account);
        viewHolder.text_state = mHelper.getView(R.id.text_state);
        viewHolder.text_date = mHelper.getView(R.id.text_date);
        viewHolder.lines_bottom = mHelper.getView(R.id.lines_bottom);

        // A withdraw_type of 0 selects the first channel label; every other value selects the
        // second.
        viewHolder.text_winthdraw_type.setText(mItem.getWithdraw_type() == 0 ? "微信支付":"支付宝支付");
        // Whole amounts drop the fraction: 25.0 % 1.0 is 0, so the long cast prints "25元", while
        // 25.5 prints "25.5元".
        viewHolder.text_account.setText((mItem.getMoney()%1.0)==0?(long)mItem.getMoney()+"元":mItem.getMoney()+"元");
        // Status 0 and 1 each have their own label; every other value, negative ones included,
        // shows the failure label.
        viewHolder.text_state.setText(mItem.getWithdraw_status() == 0 ? "状态：处理中":(mItem.getWithdraw_status() == 1 ? "状态：成功" :"状态：失败"));
        // The item's own isLastViewGone flag decides whether the divider is hidden; this adapter
        // does not compute that flag.
        viewHolder.lines_bottom.setVisibility(mItem.isLastViewGone() ? View.GONE : View.VISIBLE);

        if(!TextUtils.isEmpty(mItem.getCreate_date())){
            // Only the part before the first space is shown, with a trailing ">". An empty date
            // clears the view's text.
            if(mItem.getCreate_date().split(" ").length > 1)
                viewHolder.text_date.setText(mItem.getCreate_date().split(" ")[0]+">");
            else  viewHolder.text_date.setText(mItem.getCreate_date()+">");
        } else viewHolder.text_date.setText("");

        viewHolder.linearlayout_all = mHelper.getView(R.id.linearlayout_all);
        viewHolder.linearlayout_item = mHelper.getView(R.id.linearlayout_item);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The rule is the same as for the other list rows: with 3 records, only position 2 gets
        // the 10dp bottom margin.
        mParams.setMargins(DisplayUtil.dip2px(mActivity, 0), DisplayUtil.dip2px(mActivity, 0),  DisplayUtil.dip2px(mActivity, 0),
                mHelper.getAdapterPosition() + 1 < mData.size() ? 0 : DisplayUtil.dip2px(mActivity, 10));
        viewHolder.linearlayout_all.setLayoutParams(mParams);

        viewHolder.linearlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects any moves since binding.
                mInterface.loadOnItemClickSuccess(mHelper.getAdapterPosition(),mItem);
            }
        });
    }

    class ViewHolder{
        private TextView text_winthdraw_type;
        private TextView text_account;
        private TextView text_state;
        private TextView text_date;
        private View lines_bottom;
        private LinearLayout linearlayout_all;
        private LinearLayout linearlayout_item;
    }


}
