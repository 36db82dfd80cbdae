/*
 * Binds parking records to item_record_ft rows, showing an optional use-date header, park name,
 * amount paid and parking duration. Taps and long presses on the inner item layout are forwarded
 * to the RecordFTInterface given at construction, together with the row's current position and its
 * record. The last row gets a 20dp bottom margin so the list ends with extra space.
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
import com.st.xiaoqing.been.RecordBeen;
import com.st.xiaoqing.my_ft_interface.RecordFTInterface;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class RecordFTAdapter extends BaseQuickAdapter<RecordBeen, BaseViewHolder> {
    
    private Activity mActivity;
    private RecordFTInterface mInterface;

    public RecordFTAdapter(@Nullable List<RecordBeen> data, Activity mActivity, RecordFTInterface mInterface) {
        super(R.layout.item_record_ft, data);
        this.mActivity = mActivity;
        this.mInterface  =  mInterface;
    }

    @Override
    protected void convert(final BaseViewHolder mHelper, final RecordBeen mItem) {
        final ViewHolder mHolder  =  new ViewHolder();
        mHolder.text_data  =  ((TextView)mHelper.getView(R.id.text_data));
        mHolder.text_park_name  = ((TextView)mHelper.getView(R.id.text_park_name));
        mHolder.text_account   =  ((TextView)mHelper.getView(R.id.text_account));
        mHolder.text_time_end  =  ((TextView)mHelper.getView(R.id.text_time_end));
        mHolder.lines_bottom  =  mHelper.getView(R.id.lines_bottom);


        // The use date works as a group header: it is shown only on records that carry one and
        // hidden otherwise, so recycled rows don't keep an old date.
        if(TextUtils.isEmpty(mItem.getUse_date())){
            mHolder.text_data.setVisibility(View.GONE);
        }else{
            mHolder.text_data.setVisibility(View.VISIBLE);
            mHolder.text_data.setText(mItem.getUse_date());
        }

        // The bottom line follows the record's own flag rather than its position in the list.
        mHolder.lines_bottom.setVisibility(mItem.isLinesVisit()? View.VISIBLE : View.GONE);
        mHolder.text_park_name.setText(mItem.getCar_park_name());
        // Whole amounts drop the .0, e.g. 12.0 shows 12元 and 12.5 shows 12.5元.
        if (mItem.getPay_money() % 1.0 == 0.0) {
            mHolder.text_account.setText((long) mItem.getPay_money()+"元");
        } else {
            mHolder.text_account.setText(mItem.getPay_money()+"元");
        }
        // The duration is shown exactly as the record supplies it, after the 停车时长 label.
        mHolder.text_time_end.setText("停车时长："+mItem.getParking_duration());
        mHolder.linearlayout_all  =  (LinearLayout) mHelper.getView(R.id.linearlayout_all);
        mHolder.linearlayout_item  =  (LinearLayout) mHelper.getView(R.id.linearlayout_item);
        LinearLayout.LayoutParams  layParkParams  =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParkParams.setMargins(DisplayUtil.dip2px(mActivity,  0), DisplayUtil.dip2px(mActivity,   0 ), DisplayUtil.dip2px(mActivity,  0), (mHelper.getAdapterPosition() + 1  >=   mData.size()  ?  DisplayUtil.dip2px(mActivity,  20 )  :  0 ));
        mHolder.linearlayout_all.setLayoutParams(layParkParams);

        // The position is read when the tap happens, not at bind time, so it reflects inserts or
        // removals made after this row was bound.
        mHolder.linearlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadOnItemClickSuccess(mHelper.getAdapterPosition(), mItem);
            }
        });
        // Returning true consumes the long press, so the same gesture does not also trigger the
        // click listener.
        mHolder.linearlayout_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mInterface.loadOnLongItemClickSuccess(mHelper.getAdapterPosition(), mItem);
                return true;
            }
        });
    }
    
    class ViewHolder{

        private TextView text_data;
        private TextView text_park_name;
        private TextView text_account;
        private TextView text_time_end;
        private View    lines_bottom;
        private LinearLayout  linearlayout_all;
        private LinearLayout  linearlayout_item;
    }
}
