/*
 * Binds a user's saved parking lots from CollectionBeen into item_collection_ac rows. Each row
 * gets the same name, address, free minutes, remaining spaces, open-hours line and distance label
 * as the map list, plus select icons for a select mode. isShowSelect is set at construction and by
 * setSelectYesOrNot, which rebinds all rows. convert reads the flag for the icons and also hands
 * it to the row's MyLinlayout. Taps and long presses go to the MyCollectionATInterface together
 * with the row's current adapter position and its item.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.CollectionBeen;
import com.st.xiaoqing.my_at_interface.MyCollectionATInterface;
import com.st.xiaoqing.my_defined_layout.MyLinlayout;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.CorlorText;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCollectionAdapter extends BaseQuickAdapter<CollectionBeen.DataBean,BaseViewHolder> {
    private boolean isShowSelect;
    private MyCollectionATInterface mInterface;
    private Activity mActivity;

    /**
     * Here the select flag comes before the activity in the argument list, unlike the order of the
     * other adapters' constructors.
     */
    public MyCollectionAdapter(@Nullable List<CollectionBeen.DataBean> data, boolean isShowSelect, Activity activity, MyCollectionATInterface mInterface) {
        super(R.layout.item_collection_ac, data);
        this.isShowSelect = isShowSelect;
        this.mActivity = activity;
        this.mInterface = mInterface;
    }


    @Override
    protected void convert(final BaseViewHolder mHelper, final CollectionBeen.DataBean mItem) {
        // A new holder is made on each bind. It just collects the views found through mHelper and
        // keeps nothing between binds.
        final ViewHolder mHolder = new ViewHolder();
        mHolder.mCardViewMySelf= mHelper.getView(R.id.cardview_myself);
        WidgetPercentage.getPerCentageWithAndHihgt( mHolder.mCardViewMySelf,1,1,-1,-1, DisplayUtil.dip2px(mActivity,20),0);
        mHolder.mSelectYes=mHelper.getView(R.id.select_yes);
        mHolder.mSelectNot=mHelper.getView(R.id.select_not);
        mHolder.mTextParkName=mHelper.getView(R.id.text_park_name);
        mHolder.mTextParkDistance=mHelper.getView(R.id.text_park_distance);
        mHolder.mCarParkAddress=mHelper.getView(R.id.car_park_address);
        mHolder.car_pard_amount=mHelper.getView(R.id.car_pard_amount);
        mHolder.text_free_time=mHelper.getView(R.id.text_free_time);
        mHolder.text_describe=mHelper.getView(R.id.text_describe);
        // The free minutes get a fixed suffix, so 30 shows as 30分钟内免费.
        mHolder.text_free_time.setText(mItem.getFree_time()+"分钟内免费");
        int mAll_day = mItem.getAll_day();
        if(mAll_day==1){//1 全天开放
            //处理开放时间
            mHolder.text_describe.setText("开放时间：全天开放");
        } else {
            // Rows are reused, so the text is cleared first. A branch below that matches nothing
            // leaves it empty instead of keeping an earlier item's hours.
            mHolder.text_describe.setText("");
            String mStartTime = mItem.getNow_time();
            String mPublic_start_time = mItem.getPublic_start_time();
            String mPublic_end_time = mItem.getPublic_end_time();

            // The string "null" is treated like an empty value, so such a time shows 暂不开放.
            if (TextUtils.isEmpty(mItem.getPublic_start_time()) || mItem.getPublic_start_time().equals("null") || TextUtils.isEmpty(mItem.getPublic_end_time()) || mItem.getPublic_end_time().equals("null")) {
                mHolder.text_describe.setText("开放时间：暂不开放");
            } else {
                // Both times must hold a date and a time separated by a space. Otherwise
                // text_describe stays empty in this bind.
                if (mPublic_start_time.split(" ") != null && mPublic_start_time.split(" ").length > 1 && mPublic_end_time.split(" ") != null && mPublic_end_time.split(" ").length > 1) {
                    try {
                        // Only the date part before the space is parsed, so mLongs measures
                        // whole-date difference in milliseconds. The time of day does not affect
                        // which branch runs.
                        long mStartDay = Constant.mYMDDateFormat.parse(mPublic_start_time.split(" ")[0]).getTime();
                        long mEndDate = Constant.mYMDDateFormat.parse(mPublic_end_time.split(" ")[0]).getTime();
                        long mLongs = mEndDate - mStartDay;
                        // On the same day, times with seconds are cut to hour and minute, so
                        // 09:00:00 and 21:30:00 show as 开放时间：09:00-21:30. Otherwise the time parts
                        // are shown as they are.
                        if (mLongs == 0) {
                            //同一天
                            if (mPublic_start_time.split(" ")[1].split(":").length > 2 && mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                //秒
                                mHolder.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1].split(":")[0] + ":" + mPublic_start_time.split(" ")[1].split(":")[1] + "-" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                            } else {
                                mHolder.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1] + "-" + mPublic_end_time.split(" ")[1]);
                            }
                        } else if (mLongs >= 24 * 60 * 60 * 1000) {
                            // Reached only for a gap of at least one day (86,400,000 ms). A gap
                            // above zero but under a day, or a negative one, leaves the text empty.
                            // now_time also needs a date and a time part.
                            if (mStartTime.split(" ") != null && mStartTime.split(" ").length > 1) {
                                //相差一天以上
                                long mLong = mEndDate - Constant.mYMDDateFormat.parse(mStartTime.split(" ")[0]).getTime();
                                // mLong is the end date minus the date part of now_time. Zero
                                // means the window closes today, so the line starts at 00:00, and
                                // an end of 18:30:00 gives 开放时间：00:00-18:30.
                                if (mLong == 0) {
                                    //结束日期为今天
                                    if (mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                        mHolder.text_describe.setText("开放时间：00:00-" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                                    } else {
                                        mHolder.text_describe.setText("开放时间：00:00-" + mPublic_end_time.split(" ")[1]);
                                    }
                                } else if (mLong == 24 * 60 * 60 * 1000) {
                                    //明天时间
                                    if (mPublic_start_time.split(" ")[1].split(":").length > 2 && mPublic_end_time.split(" ")[1].split(":").length > 2) {
                                        // When the end date is one day after now_time, the text is
                                        // the start time, then 明天, then the end time. Seconds are
                                        // trimmed only if both times have them.
                                        mHolder.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1].split(":")[0] + ":" + mPublic_start_time.split(" ")[1].split(":")[1] + "-明天" + mPublic_end_time.split(" ")[1].split(":")[0] + ":" + mPublic_end_time.split(" ")[1].split(":")[1]);
                                    } else {
                                        mHolder.text_describe.setText("开放时间：" + mPublic_start_time.split(" ")[1] + "-明天" + mPublic_end_time.split(" ")[1]);
                                    }
                                } else {
                                    // For an end date further away, only the end moment is shown
                                    // with 前. An end shaped like yyyy-MM-dd HH:mm:ss has its space
                                    // turned into 日 and is split on '-'. The year keeps its last
                                    // two characters and is rebuilt as yy年MM月dd日HH:mm:ss. A split
                                    // on ':' then drops the seconds, giving yy年MM月dd日HH:mm前.
                                    // Anything that doesn't split this way prints the raw end
                                    // time.
                                    if (mPublic_end_time.split(" ").length == 2) {
                                        //需要转换
                                        String[] mEndTime = mPublic_end_time.replace(" ", "日").split("-");
                                        if (mEndTime.length > 2) {
                                            mEndTime = (mEndTime[0].substring(mEndTime[0].length() - 2, mEndTime[0].length()) + "年" + mEndTime[1] + "月" + mEndTime[2]).split(":");
                                            if (mEndTime.length > 2) {
                                                //秒
                                                mHolder.text_describe.setText("开放时间：" + mEndTime[0] + ":" + mEndTime[1] + "前");
                                            } else {
                                                mHolder.text_describe.setText("开放时间：" + mPublic_end_time + "前");
                                            }
                                        } else {
                                            mHolder.text_describe.setText("开放时间：" + mPublic_end_time + "前");
                                        }
                                    } else {
                                        mHolder.text_describe.setText("开放时间：" + mPublic_end_time + "前");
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
        // With select mode off, both icons are gone. With it on, select_yes shows for a selected
        // item and select_not for the rest.
        mHolder.mSelectNot.setVisibility(getSelectYesOrNot()&&!mItem.isSeclect()?View.VISIBLE:View.GONE);
        mHolder.mSelectYes.setVisibility(getSelectYesOrNot()&&mItem.isSeclect()?View.VISIBLE:View.GONE);

        mHolder.mCarParkAddress.setText(mItem.getCar_park_addr());
        mHolder.mTextParkName.setText(mItem.getCar_park_name());
        List<CorlorText> mStringList=new ArrayList<>();
        mStringList.add(new CorlorText(String.valueOf(mItem.getRemain_parking_spaces()), mActivity.getResources().getColor(R.color.text_yellow_red)));
        mStringList.add(new CorlorText("个", mActivity.getResources().getColor(R.color.text_black)));
        mHolder.car_pard_amount.setStringList(mStringList);


        // Up to 1000 the unit is M. A fractional distance prints with its decimals, while a whole
        // one is cast to long, so 800.0 prints as 距800M.
        if(mItem.getDistance()<=1000){
            //以米为单位
            if (mItem.getDistance() % 1 > 0) {
                mHolder.mTextParkDistance.setText("距" + mItem.getDistance() + "M");
            } else {
                mHolder.mTextParkDistance.setText("距" + (long) mItem.getDistance() + "M");
            }
        }else {
            //以千米为单位
            DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            // The value is divided by 1000, then rounded to one decimal by formatting with #.0 and
            // parsing the text back. US symbols keep '.' as the separator so parseDouble succeeds
            // under any locale. 2500 gives 距2.5km, and 3040 rounds to 3.0 and prints as 距3km.
            double v = mItem.getDistance() / (1.0 * 1000);
            double e = Double.parseDouble(decimalFormat.format(v));
            if (e % 1 == 0) {
                mHolder.mTextParkDistance.setText("距" +(long) e + "km");
            } else {
                mHolder.mTextParkDistance.setText("距" + e + "km");
            }
        }

        mHolder.linearlayout_all=mHelper.getView(R.id.linearlayout_all);
        // The row's MyLinlayout gets the current select-mode flag on every bind, so a
        // setSelectYesOrNot call reaches it through the rebind that follows.
        mHolder.linearlayout_all.setIsOnClickYes(isShowSelect);
        mHelper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadItemClickSuccess(mHelper.getAdapterPosition(),mItem);
            }
        });
        mHelper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mInterface.loadItemLongClickSuccess(mHelper.getAdapterPosition(),mItem);
                // Returning true consumes the long press, so no click follows on release, unlike
                // the long press in the car list.
                return true;
            }
        });
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There is no side margin and the top margin is 10dp. The bottom gets 10dp only for the
        // last position in mData, so with 3 items only position 2 (2+1>=3) gets it.
        mLayoutParams.setMargins(DisplayUtil.dip2px(mActivity, 0), DisplayUtil.dip2px(mActivity, 10),DisplayUtil.dip2px(mActivity, 0), (mHelper.getAdapterPosition()+1)>=mData.size()? DisplayUtil.dip2px(mActivity, 10):0);
        mHolder.linearlayout_all.setLayoutParams(mLayoutParams);
    }

    public  void setSelectYesOrNot(boolean setSelect){
        this.isShowSelect=setSelect;
        // Rebinds every row so the icons and each row's MyLinlayout pick up the new flag.
        notifyDataSetChanged();
    }
    public  boolean getSelectYesOrNot(){

        return  isShowSelect;
    }
    /**
     * Groups the views of one row for the length of a convert call. It is built anew each time and
     * never stored on the row.
     */
    class ViewHolder {
         private  CardView mCardViewMySelf;
         private ImageView mSelectNot;
         private ImageView mSelectYes;
         private TextView mTextParkName;
         private TextView mTextParkDistance;
         private TextView mCarParkAddress;
         private ColorTextView car_pard_amount;
         private TextView text_free_time;
         private TextView text_describe;
         private MyLinlayout linearlayout_all;
    }
}
