/*
 * Binds public car park entries to item_public_ft rows in a BaseQuickAdapter list. For each entry,
 * convert looks up the row's views and fills in name, address, a two-colour free-space count,
 * free-minutes text, a distance label and an opening-hours line, then sets the card margins from
 * the row's position. The opening-hours line is built from the server's current time and the
 * park's start and end values, each expected as a date part and a time part joined by a space. A
 * tap on a row hands the bound entry to the PublicFTInterface passed in at construction.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.PublicBeen;
import com.st.xiaoqing.my_ft_interface.PublicFTInterface;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublicFTAdapter extends BaseQuickAdapter<PublicBeen.DataBean, BaseViewHolder> {

    private PublicFTInterface mInterface;
    private Activity mActivity;

    /**
     * mActivity supplies colours and the screen density for dp conversion, and mInterface receives
     * row taps; both are used on every bind or tap, so neither may be null.
     */
    public PublicFTAdapter(@Nullable List<PublicBeen.DataBean> data, Activity mActivity, PublicFTInterface mInterface) {
        super(R.layout.item_public_ft, data);
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PublicBeen.DataBean mItem) {
        // A fresh holder is made on each bind; it only groups this call's view lookups and caches
        // nothing between binds.
        final ViewHolder mHolder = new ViewHolder();
        mHolder.mTextParkName  = ((TextView)helper.getView(R.id.text_park_name));
        mHolder.mTextParkDistance  = ((TextView)helper.getView(R.id.text_park_distance));
        mHolder.mCarParkAddress  = ((TextView)helper.getView(R.id.car_park_address));
        mHolder.car_pard_amount  = ((ColorTextView)helper.getView(R.id.car_pard_amount));
        mHolder.text_free_time  = ((TextView)helper.getView(R.id.text_free_time));
        mHolder.text_describe  = ((TextView)helper.getView(R.id.text_describe));
        mHolder.mCarParkAddress.setText(mItem.getCar_park_addr());
        mHolder.mTextParkName.setText(mItem.getCar_park_name());
        // The count is drawn as two coloured runs, the number in text_yellow_red followed by the
        // unit 个 in text_black, so 5 free spaces shows 5个 with only the 5 highlighted.
        List<CorlorText>  mColorL  =  new ArrayList();
        mColorL.add(new CorlorText(String.valueOf(mItem.getRemain_parking_spaces()), mActivity.getResources().getColor(R.color.text_yellow_red)));
        mColorL.add(new CorlorText("个", mActivity.getResources().getColor(R.color.text_black)));
        mHolder.car_pard_amount.setStringList(mColorL);

        if(mItem.getAll_day()  ==  1){  //是否全天开放 1全天  0 ： 否【在判断当前时间】
            mHolder.text_describe.setText("开放时间：全天开放");
        }else{
            // Cleared first so a recycled row never keeps the previous park's hours when parsing
            // below fails or no case matches.
            mHolder.text_describe.setText("");
            String  mNowTime  =  mItem.getNow_time();   //服务器现在时间
            String  mStartTime  =  mItem.getPublic_start_time();  //公共停车场开始时间
            String  mEndTime  =  mItem.getPublic_end_time();   //公共停车场结束时间
            // Start and end must each have a date part and a time part separated by a space.
            // Otherwise the opening hours text stays empty.
            if(mStartTime.split(" ")  !=  null  &&  mStartTime.split(" ").length > 1  &&  mEndTime.split(" ")  !=  null  &&  mEndTime.split(" ").length > 1){
                try {
                    // Only the date parts are parsed, so the difference below compares days, not
                    // times of day; the times are cut straight from the strings.
                    Date mNowCurrentData  =  Constant.mYMDDateFormat.parse(mStartTime.split(" ")[0]);
                    Date mEndCurrentData  =  Constant.mYMDDateFormat.parse(mEndTime.split(" ")[0]);
                    long mDifference  = (mEndCurrentData.getTime() - mNowCurrentData.getTime());
                    // Same start and end day: when both times carry seconds they are trimmed to
                    // hour:minute, e.g. 08:00:00 and 22:00:00 give 开放时间：08:00-22:00; otherwise the
                    // time parts are shown as they are.
                    if(mDifference  ==  0){  //如果两天日期还是一样  则 ：今天开始时间和今天结束时间
                        if(mStartTime.split(" ")[1].split(":").length > 2   &&  mEndTime.split(" ")[1].split(":").length > 2){
                            mHolder.text_describe.setText("开放时间："+mStartTime.split(" ")[1].split(":")[0]+":"+mStartTime.split(" ")[1].split(":")[1]+"-"+mEndTime.split(" ")[1].split(":")[0]+":"+mEndTime.split(" ")[1].split(":")[1]);
                        }else{
                            mHolder.text_describe.setText("开放时间："+mStartTime.split(" ")[1]+"-"+mEndTime.split(" ")[1]);
                        }
                    }else if(mDifference >= 24*60*60*1000){
                        if(mNowTime.split(" ")  !=  null  &&  mNowTime.split(" ").length > 1){
                            Date mNowData  =  Constant.mYMDDateFormat.parse(mNowTime.split(" ")[0]);
                            long mOtherDifference  = (mEndCurrentData.getTime() - mNowData.getTime());
                            // Opening ends on the server's current day, so the window shown runs
                            // from midnight to the end time, e.g. an end of 18:30:00 gives
                            // 开放时间：00:00-18:30.
                            if(mOtherDifference  ==  0){ //今天的开始时间到今天结束时间
                                if(mEndTime.split(" ")[1].split(":").length > 2){
                                    mHolder.text_describe.setText("开放时间：00:00-"+mEndTime.split(" ")[1].split(":")[0]+":"+mEndTime.split(" ")[1].split(":")[1]);
                                }else{
                                    mHolder.text_describe.setText("开放时间：00:00-"+mEndTime.split(" ")[1]);

                                }
                            }else if(mOtherDifference  ==  24*60*60*1000) { //显示明天的结束时间
                                if (mStartTime.split(" ")[1].split(":").length > 2 && mEndTime.split(" ")[1].split(":").length > 2) {
                                    mHolder.text_describe.setText("开放时间：" + mStartTime.split(" ")[1].split(":")[0] + ":" + mStartTime.split(" ")[1].split(":")[1]+"-明天"+ mEndTime.split(" ")[1].split(":")[0]  + ":" + mEndTime.split(" ")[1].split(":")[1] );
                                } else {
                                    mHolder.text_describe.setText("开放时间：" + mStartTime.split(" ")[1]+"-明天" + mEndTime.split(" ")[1]);
                                }
                            }else{
                                // Any other end day, including one already past, shows the end as
                                // a deadline ending in 前. For an end of the form YYYY-MM-DD
                                // hh:mm:ss, the space becomes 日 and the dashes split it into three
                                // pieces, giving the two-digit year, 年, month, 月, day, 日 and
                                // hh:mm; anything that does not split that way falls back to the
                                // raw end string.
                                if(mEndTime.split(" ").length == 2){
                                    String  mEndTimes  =  mEndTime.replace(" ", "日");
                                    String[]   mTimes  =  mEndTimes.split("-");
                                    if(mTimes.length > 2){
                                        String  mYear  =  mTimes[0].substring(mTimes[0].length() - 2, mTimes[0].length()); //年份后两位
                                        String  mTimess  =  mYear+"年"+mTimes[1]+"月"+mTimes[2]; //11.20日23:34  结束时间
                                        String[]   mrend  =  mTimess .split(":");
                                        if(mrend.length > 2){
                                            mHolder.text_describe.setText("开放时间："+mrend[0]+":"+mrend[1]+"前");
                                        }else{
                                            mHolder.text_describe.setText("开放时间："+mEndTime+"前");
                                        }
                                    }else{
                                        mHolder.text_describe.setText("开放时间："+mEndTime+"前");
                                    }
                                }else {
                                    mHolder.text_describe.setText("开放时间："+mEndTime+"前");
                                }
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Up to 1000 metres the distance is shown in whole metres, e.g. 350 gives 距350M; an int
        // distance has no fraction, so the long branch is the one taken.
        if(mItem.getDistance() <=  1000){
            int mDistance =  mItem.getDistance();
            mHolder.mTextParkDistance.setText("距"+(mDistance % 1.0 > 0 ? mDistance : (long) mDistance)+"M");
        }else{
            // Beyond 1000 metres the value is converted to kilometres and rounded to one decimal.
            // Locale.US keeps a dot separator so Double.parseDouble can read the result back. 1500
            // gives 距1.5km, while 2000 formats as 2.0 and prints as 距2km after the whole-number
            // check.
            DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            String mDistanceText  =  df.format((double)mItem.getDistance()/1000);
            double mDistanced =  Double.parseDouble(mDistanceText);
            if (mDistanced % 1.0 == 0.0) {
                mHolder.mTextParkDistance.setText("距"+(long) mDistanced+"km");
            } else {
                mHolder.mTextParkDistance.setText("距"+mDistanced+"km");
            }
        }
        mHolder.text_free_time.setText(mItem.getFree_time()+"分钟内免费");
        // The listener is replaced on each bind and captures this bind's item, so a recycled row
        // reports the entry it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInterface.loadEnterItemCheckOut(mItem);
            }
        });
        mHolder.cardview_myself  =  ((CardView)helper.getView(R.id.cardview_myself));
        // Cards get 10dp side margins. The first position has no top margin and every other row
        // gets 10dp. Only the last position, where position + 1 reaches the list size, gets a 10dp
        // bottom margin; in a 3-item list that is position 2.
        LinearLayout.LayoutParams  layParkParams  =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParkParams.setMargins(DisplayUtil.dip2px(mActivity,  10), DisplayUtil.dip2px(mActivity,  (helper.getAdapterPosition() + 1  ==  1 ? 0  :  10 )), DisplayUtil.dip2px(mActivity,  10), (helper.getAdapterPosition() + 1  >=   mData.size()  ?  DisplayUtil.dip2px(mActivity,  10 )  :  0 ));
        mHolder.cardview_myself.setLayoutParams(layParkParams);
    }


    /**
     * Plain group of one bind's views, built fresh in convert and not attached to the row.
     */
    class ViewHolder{

        private TextView mTextParkName;
        private TextView mTextParkDistance;
        private TextView mCarParkAddress;
        private ColorTextView car_pard_amount;
        private TextView text_free_time;
        private CardView  cardview_myself;
        private TextView text_describe;
    }
}
