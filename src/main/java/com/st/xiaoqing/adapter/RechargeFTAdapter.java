/*
 * Binds recharge records to item_recharge_ft rows. Each bind formats the payment time and amount,
 * picks a WeChat or Alipay icon and label from the pay type, and toggles a date header and a
 * divider from values the record carries. Those values are read as they stand, so whatever builds
 * the list must set them before the adapter shows it. Only the last row gets extra bottom space.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.RechargeRecordActivity;
import com.st.xiaoqing.been.Recharge;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class RechargeFTAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder>{

    private Activity mActivity;
    private RechargeRecordActivity mInterface;

    public RechargeFTAdapter(@Nullable List<Recharge> data, Activity mActivity,  RechargeRecordActivity mInterface) {
        super(R.layout.item_recharge_ft, data);
        this.mActivity  =  mActivity;
        this.mInterface = mInterface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Recharge item) {
        final ViewHolder mHolder  =  new ViewHolder();
        mHolder.text_time  =  helper.getView(R.id.text_time);
        mHolder.text_data  =  helper.getView(R.id.text_data);
        mHolder.text_account  =  helper.getView(R.id.text_account);
        mHolder.view_lines  =  helper.getView(R.id.view_lines);
        mHolder.image_pay_style  =  helper.getView(R.id.image_pay_style);
        mHolder.text_charge_type  =  helper.getView(R.id.text_charge_type);
        // Drops the year and seconds from the payment time: YYYY-MM-DD hh:mm:ss splits on dashes
        // into year, month and day-with-time, is rejoined as MM-DD hh:mm:ss, and is cut at the
        // second colon to MM-DD hh:mm. An empty time, or one without a dash, is shown unchanged.
        if(!TextUtils.isEmpty(item.getPay_time()) && item.getPay_time().split("-").length > 1){
            String  mDates  =  item.getPay_time().split("-")[1]+"-"+item.getPay_time().split("-")[2];
           if( mDates.split(":").length > 1){
               mHolder.text_time.setText(mDates.split(":")[0]+":"+mDates.split(":")[1]);
           }else{
               mHolder.text_time.setText(mDates);
           }
        }else{
            mHolder.text_time.setText(item.getPay_time());
        }
        // Whole amounts lose the decimal part, e.g. 50.0 shows 50元 while 49.5 shows 49.5元.
        if (item.getPay_money() % 1.0 == 0.0) {
            mHolder.text_account.setText((long) item.getPay_money()+"元");
        } else {
            mHolder.text_account.setText(item.getPay_money()+"元");
        }
        // Pay type 0 means WeChat; every other value is shown as Alipay, for both the icon and the
        // label.
        mHolder.image_pay_style.setBackground(ContextCompat.getDrawable(mActivity,  item.getPay_type()  ==  0  ?  R.mipmap.icon_weixin  :  R.mipmap.icon_zhifubao));
        mHolder.text_charge_type.setText(item.getPay_type()  ==  0  ?  "微信充值" :  "支付宝充值");
        // A non-empty current-date value makes this row start a dated group; an empty one hides
        // the header, which also clears it on recycled rows.
        mHolder.text_data.setVisibility(TextUtils.isEmpty(item.getmCrrentData()) ?  View.GONE :  View.VISIBLE  );
        mHolder.text_data.setText(item.getmCrrentData());
        // The divider shows only when the last-one value is empty, so any non-empty value removes
        // it.
        mHolder.view_lines.setVisibility(TextUtils.isEmpty(item.getmLastOne()) ?  View.VISIBLE :  View.GONE  );

        mHolder.linearlayout_all  =  ((LinearLayout)helper.getView(R.id.linearlayout_all));
        // No side or top margin; only the final position gets 20dp at the bottom, so the list ends
        // with extra space.
        LinearLayout.LayoutParams  layParkParams  =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParkParams.setMargins(DisplayUtil.dip2px(mActivity,  0), DisplayUtil.dip2px(mActivity,   0 ), DisplayUtil.dip2px(mActivity,  0), (helper.getAdapterPosition() + 1  >=   mData.size()  ?  DisplayUtil.dip2px(mActivity,  20 )  :  0 ));
        mHolder.linearlayout_all.setLayoutParams(layParkParams);

    }


    class ViewHolder{

        private TextView text_time;
        private TextView text_data;
        private TextView text_account;
        private View     view_lines;
        private ImageView image_pay_style;
        private TextView text_charge_type;
        private LinearLayout  linearlayout_all;
    }
}
