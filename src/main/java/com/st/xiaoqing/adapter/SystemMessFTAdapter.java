/*
 * Renders system-message rows: the message text, a time label and a bottom margin. The time label
 * is formatted differently for messages created today than for older ones. Only the last row gets
 * the extra margin. Today's date comes from Constant.mYMDDateFormat and is compared to
 * getCreate_date by plain string equality, so both must use the same format.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.SystemBeen;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.Date;
import java.util.List;

public class SystemMessFTAdapter extends BaseQuickAdapter<SystemBeen.DataBean,BaseViewHolder>{
    private Activity mActivity ;
    public SystemMessFTAdapter(@Nullable List<SystemBeen.DataBean> data,Activity mActivity) {
        super(R.layout.item_system_mess_ft, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, SystemBeen.DataBean mItem) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.text_system = mHelper.getView(R.id.text_system);
        viewHolder.text_system.setText(mItem.getMessage());

        viewHolder.text_data = mHelper.getView(R.id.text_data);
        // Today's date is formatted again on every bind, so rows bound after midnight compare
        // against the new day.
        String date = Constant.mYMDDateFormat.format(new Date());

        // For same-day messages only the clock part is kept: a create_time of a date, a space and
        // "14:05:33" splits on the space to "14:05:33", then on ":" to "14", "05", "33", and shows
        // "14:05".
        if(mItem.getCreate_date().equals(date)){
            // The literal text "null" is shown unchanged rather than split.
            if(mItem.getCreate_time().equals("null")){
                viewHolder.text_data.setText(mItem.getCreate_time());
            }else if(mItem.getCreate_time().split(" ").length > 1){
                viewHolder.text_data.setText(mItem.getCreate_time().split(" ")[1]);

                String mTime = mItem.getCreate_time().split(" ")[1];
                if(mTime.split(":").length > 1)
                    viewHolder.text_data.setText(mTime.split(":")[0] + ":" + mTime.split(":")[1]);
                else viewHolder.text_data.setText(mTime);

            }else{
                viewHolder.text_data.setText(mItem.getCreate_time());
            }

        }else{
            // For older messages everything up to the second colon is kept, so a date followed by
            // "09:30:15" shows the date and "09:30". An empty or null create_time sets no text at
            // all.
            if(!TextUtils.isEmpty(mItem.getCreate_time())){
                if(mItem.getCreate_time().split(":").length > 1)
                    viewHolder.text_data.setText(mItem.getCreate_time().split(":")[0] + ":" + mItem.getCreate_time().split(":")[1]);
                else viewHolder.text_data.setText(mItem.getCreate_time());

            }
        }

        viewHolder.linearlayout_all = mHelper.getView(R.id.linearlayout_all);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is 10dp only when position + 1 is not below mData.size(). With 5
        // items, position 4 gets 10dp and positions 0 to 3 get 0.
        mParams.setMargins( DisplayUtil.dip2px(mActivity, 0),  DisplayUtil.dip2px(mActivity, 0),  DisplayUtil.dip2px(mActivity, 0),
                mHelper.getAdapterPosition() + 1 < mData.size() ?  0 :  DisplayUtil.dip2px(mActivity, 10));
        viewHolder.linearlayout_all.setLayoutParams(mParams);
    }

    class ViewHolder{
        private TextView text_system;
        private TextView text_data;
        private LinearLayout linearlayout_all;
    }


}
