/*
 * Binds parking-lot records from a MapListBeen response into RecyclerView rows through
 * BaseQuickAdapter, which calls convert for each item it shows. convert fills in the lot name,
 * address, free minutes, remaining spaces and a distance label. It also turns the record's opening
 * window, together with its now_time, into a single open-hours line. Row taps go to the
 * MapListATInterface passed at construction, and the Activity is used only for colours and
 * dp-to-px conversion. Nothing is cached between binds, so each call rewrites every view it
 * touches.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.MapListBeen;
import com.st.xiaoqing.my_at_interface.MapListATInterface;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapListAdapter extends BaseQuickAdapter<MapListBeen.DataBean,BaseViewHolder>{
    private MapListATInterface mInterface;
    private  Activity mActivity;
    public MapListAdapter(@Nullable List<MapListBeen.DataBean> data, Activity activity, MapListATInterface mInterface) {
        super(R.layout.item_public_ft, data);
        this.mInterface=mInterface;
        this.mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MapListBeen.DataBean mItem) {
        // A new holder is built on every bind. It only groups the views looked up through helper,
        // so no per-row state survives from one bind to the next.
        final ViewHolder mHolders=new ViewHolder();
                mHolders.mTextParkName=helper.getView(R.id.text_park_name);
                mHolders.mTextParkDistance=helper.getView(R.id.text_park_distance);
                 mHolders.mCarParkAddress=helper.getView(R.id.car_park_address);
                 mHolders.car_pard_amount=helper.getView(R.id.car_pard_amount);
                 mHolders.text_free_time=helper.getView(R.id.text_free_time);
                 mHolders.text_describe=helper.getView(R.id.text_describe);
                 mHolders.cardview_myself=helper.getView(R.id.cardview_myself);
        // The free minutes get a fixed suffix, so a free_time of 15 shows as 15分钟内免费.
        mHolders.text_free_time.setText(mItem.getFree_time()+"分钟内免费");
        int mAll_day = mItem.getAll_day();
        if(mAll_day==1){//1 全天开放
            //处理开放时间
             mHolders.text_describe.setText("开放时间：全天开放");
        } else {
            // Rows are reused, so the text is cleared first. Any branch below that matches nothing
            // then leaves it empty rather than showing a previous item's hours.
            mHolders.text_describe.setText("");
            String mStartTime = mItem.getNow_time();
            String mPublic_start_time = mItem.getPublic_start_time();
            String mPublic_end_time = mItem.getPublic_end_time();

            // The literal text "null" counts the same as an empty value, so a missing time that
            // arrived as a string shows 暂不开放.
            if (TextUtils.isEmpty(mItem.getPublic_start_time()) || mItem.getPublic_start_time().equals("null") || TextUtils.isEmpty(mItem.getPublic_end_time()) || mItem.getPublic_end_time().equals("null")) {
                mHolders.text_describe.setText("开放时间：暂不开放");
            } else {
                // Both times must hold a date and a time separated by a space. Otherwise
                // text_describe stays empty in this bind.
                if (mPublic_start_time.split(" ") != null && mPublic_start_time.split(" ").length > 1 && mPublic_end_time.split(" ") != null && mPublic_end_time.split(" ").length > 1) {
                    try {
                        // Only the date halves go through the shared Constant.mYMDDateFormat, so
                        // mLongs is the gap in milliseconds between the start date and the end
                        // date alone. The time of day plays no part in choosing a branch.
                        long mStartDay = Constant.mYMDDateFormat.parse(mPublic_start_time.split(" ")[0]).getTime();
                        long mEndDate = Constant.mYMDDateFormat.parse(mPublic_end_time.split(" ")[0]).getTime();
                        long mLongs = mEndDate - mStartDay;
                        // On the same day, a time part with at least three colon fields keeps only
                        // hour and minute, so 08:00:00 and 20:00:00 show as 开放时间：08:00-20:00.
                        // Shorter time parts are shown as received.
                        if (mLongs == 0) {
                            //同一天
                            if (mPublic_start_time.split(" ")[1].split(":").length > 2 && mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                //秒
                                mHolders.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1].split(":")[0] + ":" + mPublic_start_time.split(" ")[1].split(":")[1] + "-" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                            } else {
                                mHolders.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1] + "-" + mPublic_end_time.split(" ")[1]);
                            }
                        } else if (mLongs >= 24 * 60 * 60 * 1000) {
                            // Reached only when the end is at least one day (86,400,000 ms) after
                            // the start. A gap above zero but under a day, or a negative one, leaves
                            // the text empty. now_time also needs a date and a time part.
                            if (mStartTime.split(" ") != null && mStartTime.split(" ").length > 1) {
                                //相差一天以上
                                long mLong = mEndDate - Constant.mYMDDateFormat.parse(mStartTime.split(" ")[0]).getTime();
                                // mLong compares the end date with the date part of now_time. Zero
                                // means the window ends today, so the line runs from midnight, and
                                // an end of 18:30:00 gives 开放时间：00:00-18:30.
                                if (mLong == 0) {
                                    //结束日期为今天
                                    if (mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                        mHolders.text_describe.setText("开放时间：00:00-" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                                    } else {
                                        mHolders.text_describe.setText("开放时间：00:00-" + mPublic_end_time.split(" ")[1]);
                                    }
                                } else if (mLong == 24 * 60 * 60 * 1000) {
                                    //明天时间
                                    if (mPublic_start_time.split(" ")[1].split(":").length > 2 && mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                        // When the end date is exactly one day after now_time, the
                                        // line is the start time, then 明天, then the end time, with
                                        // seconds dropped only when both times carry them.
                                        mHolders.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1].split(":")[0] + ":" + mPublic_start_time.split(" ")[1].split(":")[1] + "-明天" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                                    } else {
                                        mHolders.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1] + "-明天" + mPublic_end_time.split(" ")[1]);
                                    }
                                } else {
                                    // Any other end date shows only the end moment followed by 前.
                                    // Take an end shaped like yyyy-MM-dd HH:mm:ss: the space
                                    // becomes 日 and a split on '-' gives year, month and the rest.
                                    // The year is cut to its last two characters and the text is
                                    // rebuilt as yy年MM月dd日HH:mm:ss. A split on ':' then drops the
                                    // seconds, giving yy年MM月dd日HH:mm前. Shapes that don't split
                                    // this way fall back to the raw end time.
                                    if (mPublic_end_time.split(" ").length == 2) {
                                        //需要转换
                                        String[] mEndTime = mPublic_end_time.replace(" ", "日").split("-");
                                        if (mEndTime.length > 2) {
                                            mEndTime = (mEndTime[0].substring(mEndTime[0].length() - 2, mEndTime[0].length()) + "年" + mEndTime[1] + "月" + mEndTime[2]).split(":");
                                            if (mEndTime.length > 2) {
                                                //秒
                                                mHolders.text_describe.setText("开放时间：" + mEndTime[0] + ":" + mEndTime[1] + "前");
                                            } else {
                                                mHolders.text_describe.setText("开放时间：" + mPublic_end_time + "前");
                                            }
                                        } else {
                                            mHolders.text_describe.setText("开放时间：" + mPublic_end_time + "前");
                                        }
                                    } else {
                                        mHolders.text_describe.setText("开放时间：" + mPublic_end_time + "前");
                                    }
                                }
                            }
                        }
                    } catch (ParseException e) {
                        // A parse failure is only printed, and the describe text stays empty for
                        // this item.
                        e.printStackTrace();
                    }
                }
            }
          }
        mHolders. mCarParkAddress.setText (mItem.getCar_park_addr());
          // car_pard_amount gets plain text here and then the coloured pieces from mStringList
          // below. How the two combine is up to ColorTextView.
          mHolders.car_pard_amount.setText(mItem.getRemain_parking_spaces()+"车位");
          mHolders.mTextParkName.setText(mItem.getCar_park_name());
        List<CorlorText> mStringList=new ArrayList<>();
        mStringList.add(new CorlorText(String.valueOf(mItem.getRemain_parking_spaces()), mActivity.getResources().getColor(R.color.text_yellow_red)));
        mStringList.add(new CorlorText("个", mActivity.getResources().getColor(R.color.text_black)));
       mHolders.car_pard_amount.setStringList(mStringList);


        // Distances up to 1000 are shown in M. A fractional value keeps its decimals (12.5 gives
        // 距12.5M), while a whole one is cast to long, so 500.0 prints as 距500M rather than
        // 距500.0M.
        if(mItem.getDistance()<=1000){
            //以米为单位
            if (mItem.getDistance() % 1 > 0) {
                mHolders.mTextParkDistance.setText("距" + mItem.getDistance() + "M");
            } else {
                mHolders.mTextParkDistance.setText("距" + (long) mItem.getDistance() + "M");
            }
        }else {
            //以千米为单位
            DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            double v = mItem.getDistance() / (1.0 * 1000);
            double e = Double.parseDouble(decimalFormat.format(v));
            if (e % 1 == 0) {
                mHolders.mTextParkDistance.setText("距" +(long) e + "km");
            } else {
                mHolders.mTextParkDistance.setText("距" + e + "km");
            }
        }

        // The listener is set again on every bind so that it captures the item now bound to this
        // reused row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadItemOnClick(mItem);
            }
        });
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left, top and right margins are 10dp. The bottom gets 10dp only for the last position in
        // mData, so with 5 items only position 4 (4+1>=5) gets it.
        mLayoutParams.setMargins(DisplayUtil.dip2px(mActivity, 10), DisplayUtil.dip2px(mActivity, 10),DisplayUtil.dip2px(mActivity, 10), (helper.getAdapterPosition()+1)>=mData.size()? DisplayUtil.dip2px(mActivity, 10):0);
        mHolders.cardview_myself.setLayoutParams(mLayoutParams);
    }
    /**
     * Holds the row's views only for the length of one convert call. The private fields can still
     * be reached from the enclosing adapter.
     */
    public class ViewHolder {
        private TextView mTextParkName;
        private  TextView mTextParkDistance;
        private  TextView mCarParkAddress;
        private ColorTextView car_pard_amount;
        private CardView cardview_myself;
        private TextView text_free_time;
        private TextView text_describe;
    }
}
