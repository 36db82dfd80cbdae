/*
 * Binds parking-space entries to the rows of a list built from R.layout.item_park_detail, filling
 * each row in convert and passing taps on to a ParkDetailATInterface. Each row takes one of three
 * looks. Entries flagged isFromElseYes show a remaining-space count. The user's own spaces
 * (is_self == 1) show a status icon chosen by comparing end_time with now_time. Other spaces show
 * only the first character of their number. The availability line is built from the start, end and
 * now timestamp strings, with one wording set for public entries and another for the rest, while
 * the isPublicShow flag changes the left picture and the second row's top margin.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.ParkPointDetail;
import com.st.xiaoqing.my_at_interface.ParkDetailATInterface;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ParkDetailAdapter extends BaseQuickAdapter<ParkPointDetail.DataBean.SpacesBean,BaseViewHolder> {

    /**
     * Used as the Context for loading drawables and for converting dp margins to pixels.
     */
    private Activity mActivity;
    /**
     * Receives every row tap; convert sets a listener on each bound row that calls one of its two
     * methods.
     */
    private ParkDetailATInterface mInterface;
    /**
     * Read on every bind, so changing it affects rows only when they are bound again; defaults to
     * false.
     */
    private boolean isPublicShow = false;
    /**
     * Same list reference handed to the constructor; only used to tell whether a row is the last
     * one when setting its bottom margin.
     */
    private List<ParkPointDetail.DataBean.SpacesBean> mData;

    /**
     * Plain grouping of the row's views; convert builds a fresh one on every bind instead of
     * caching it on the row, so each field is looked up again through BaseViewHolder each time.
     */
    class ViewHolder{
        private TextView text_space_name;
        private TextView text_floor;
        private ImageView image_left;
        private TextView text_time;
        private TextView text_count;
        private ImageView image_first;
        private ImageView image_second;
        private TextView text_right;
        private ImageView image_bottom_right;
        private CardView mCardView;
    }

    /**
     * The data list may be null, as the annotation allows, but the last-row margin check in
     * convert calls mData.size(), so binding needs a non-null list.
     */
    public ParkDetailAdapter(@Nullable List<ParkPointDetail.DataBean.SpacesBean> data,Activity activity,ParkDetailATInterface mInterface) {
        super(R.layout.item_park_detail,data);
        mActivity = activity;
        this.mInterface = mInterface;
        mData = data;
    }

    /**
     * Runs once per bind: sets visibility and name text by entry kind, picks the left picture by
     * position, writes the availability line, count and floor, attaches the click listener, and
     * finally sets the card margins.
     */
    @Override
    protected void convert(BaseViewHolder helper, ParkPointDetail.DataBean.SpacesBean mItem) {
        ViewHolder mView = new ViewHolder();
        mView.text_space_name = helper.getView(R.id.text_space_name);
        mView.text_floor = helper.getView(R.id.text_floor);
        mView.image_left = helper.getView(R.id.image_left);
        mView.text_time = helper.getView(R.id.text_time);
        mView.text_count = helper.getView(R.id.text_count);
        mView.image_first = helper.getView(R.id.image_first);
        mView.image_second = helper.getView(R.id.image_second);
        mView.text_right = helper.getView(R.id.text_right);
        mView.image_bottom_right = helper.getView(R.id.image_bottom_right);

        // These are raw strings compared and cut by hand below; the code expects a date part and a
        // time part separated by one space, with the time as hours:minutes:seconds.
        String now_time = mItem.getNow_time();
        String start_time = mItem.getStart_time();
        String end_time = mItem.getEnd_time();

        // Rows of this kind hide the floor and both middle images and instead show the
        // remaining-space count, for example 3 becomes "(3车位)"; a count of zero or less leaves
        // that text empty.
        if(mItem.isFromElseYes()){
            mView.image_first.setVisibility(View.GONE);
            mView.image_second.setVisibility(View.GONE);
            mView.text_floor.setVisibility(View.GONE);
            mView.image_bottom_right.setVisibility(View.GONE);
            mView.text_right.setVisibility(View.VISIBLE);
            mView.text_right.setText(mItem.getRemain_parking_spaces() > 0 ? "(" + mItem.getRemain_parking_spaces() + "车位)" : "");
            mView.text_space_name.setText(mItem.getP_spaces_num());
        }else {
            mView.text_floor.setVisibility( View.VISIBLE);
            mView.text_right.setVisibility(View.GONE);
            // Own spaces show the full space number and a corner icon; other spaces show two
            // images and only the first character of the number.
            if(mItem.getIs_self() == 1){
                //我的车位
                mView.image_first.setVisibility(View.GONE);
                mView.image_second.setVisibility(View.GONE);
                mView.text_space_name.setText(mItem.getP_spaces_num());
                mView.image_bottom_right.setVisibility(View.VISIBLE);
                try {
                    // Full date-and-time parse of both strings, so the comparison is to the
                    // second; an end equal to now still counts as inside the validity period and
                    // gets the success icon.
                    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long end_mill = mDateFormat.parse(end_time).getTime();
                    long now_mill = mDateFormat.parse(now_time).getTime();
                    if(end_mill < now_mill){
                        //有效期外
                        mView.image_bottom_right.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.failed_issue));
                    }else {
                        //已经发布的共享车位（在有效期内）
                        mView.image_bottom_right.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.success_issue));
                    }
                } catch (ParseException e) {
                    // If either string does not match the pattern, the corner icon is cleared
                    // rather than left showing a recycled row's icon.
                    e.printStackTrace();
                    mView.image_bottom_right.setImageDrawable(null);
                }
            }else {
                mView.image_first.setVisibility(View.VISIBLE);
                mView.image_second.setVisibility(View.VISIBLE);
                mView.image_bottom_right.setVisibility(View.GONE);
                // Both length branches keep only the first character, so "A12" shows "A"; an empty
                // string matches neither branch and leaves text_space_name as it was.
                if(mItem.getP_spaces_num() != null){
                    if(mItem.getP_spaces_num().length() == 1){
                        mView.text_space_name.setText(mItem.getP_spaces_num().substring(0, 1));
                    }else if(mItem.getP_spaces_num().length() > 1){
                        mView.text_space_name.setText(mItem.getP_spaces_num().substring(0, 1));
                    }
                }
            }
        }

        // In public-show mode only position 0 gets the first picture and every later row gets the
        // second; otherwise the three pictures repeat, so position 4 gives 4 % 3 = 1 and the
        // second picture.
        if(getIsPublicShow()){
            if(helper.getAdapterPosition() == 0){
                mView.image_left.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.park_detail_left_first));
            }else {
                mView.image_left.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.park_detail_left_second));
            }
        }else {
            // A negative position would give a negative remainder in Java and fall to default,
            // leaving the picture unchanged.
            switch (helper.getAdapterPosition() % 3){
                case 0:
                    mView.image_left.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.park_detail_left_first));
                    break;
                case 1:
                    mView.image_left.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.park_detail_left_second));
                    break;
                case 2:
                    mView.image_left.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.park_detail_left_third));
                    break;
                default:break;
            }
        }

        // All-day entries win over any timestamps; next, a missing start or end, or the literal
        // string "null" from the data, shows the closed wording before any parsing is tried.
        if (mItem.isPublic()) {
            if(mItem.getAll_day() == 1){
                mView.text_time.setText("开放时间：全天开放");
            }else if (TextUtils.isEmpty(start_time) || start_time.equals("null") || TextUtils.isEmpty(end_time) || end_time.equals("null")){
                mView.text_time.setText("开放时间：暂不开放");
            }else {
                // Only timestamps with a space-separated time part are handled; anything else
                // leaves text_time unchanged.
                if(start_time.split(" ") != null && start_time.split(" ").length > 1 &&
                        end_time.split(" ") != null && end_time.split(" ").length > 1){
                    try {
                        // Only the date parts are parsed, so both values are midnight times and
                        // their difference is a whole number of days in milliseconds, 86400000 per
                        // day.
                        long start_longs = Constant.mYMDDateFormat.parse(start_time.split(" ")[0]).getTime();
                        long end_longs = Constant.mYMDDateFormat.parse(end_time.split(" ")[0]).getTime();
                        long max_longs = end_longs - start_longs;
                        // Same-day windows show start and end times; with seconds present,
                        // "08:00:00" and "18:30:00" become "08:00-18:30", and without them the
                        // time parts are shown as they are.
                        if(max_longs == 0){
                            if(start_time.split(" ")[1].split(":").length > 2  && end_time.split(" ")[1].split(":").length > 2){
                                mView.text_time.setText("开放时间：" + start_time.split(" ")[1].split(":")[0] + ":" + start_time.split(" ")[1].split(":")[1]
                                        + "-" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                            }else {
                                mView.text_time.setText("开放时间：" + start_time.split(" ")[1] + "-" + end_time.split(" ")[1]);
                            }
                        }else if(max_longs >= 86400000){
                            //比较当前时间
                            if(now_time.split(" ") != null && now_time.split(" ").length > 1){
                                // Measures how many days the end date lies after today's date,
                                // taken from now_time, to choose the wording.
                                long start_time_zero = Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();
                                long max_time_day = end_longs - start_time_zero;
                                // The window ends today, so the start is shown as 00:00 and only
                                // the end time is given.
                                if(max_time_day == 0){
                                    //当天
                                    if(end_time.split(" ")[1].split(":").length > 2){
                                        mView.text_time.setText("开放时间：00:00-" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                    }else {
                                        mView.text_time.setText("开放时间：00:00-" + end_time.split(" ")[1]);
                                    }
                                }else if(max_time_day == 86400000){
                                    //第二天
                                    if(start_time.split(" ")[1].split(":").length > 2  && end_time.split(" ")[1].split(":").length > 2){
                                        mView.text_time.setText("开放时间：" + start_time.split(" ")[1].split(":")[0] + ":" + start_time.split(" ")[1].split(":")[1]
                                                + "-明天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                    }else {
                                        mView.text_time.setText("开放时间：" + start_time.split(" ")[1] + "-明天" + end_time.split(" ")[1]);
                                    }
                                }else {
                                    // Later end dates are rewritten from yyyy-MM-dd HH:mm:ss form:
                                    // the space becomes "日", splitting on "-" gives [yyyy, MM,
                                    // dd日HH:mm:ss], and the result is the last two year digits
                                    // plus "年", MM plus "月", then the rest, giving
                                    // yy年MM月dd日HH:mm:ss.
                                    if(end_time.split(" ").length == 2){
                                        String[] mChildDouble = end_time.replace(" ", "日").split("-");
                                        if(mChildDouble.length > 2){
                                            //yyyy-MM-dd HH:mm:ss
                                            String end_time_child = mChildDouble[0].substring(mChildDouble[0].length() - 2, mChildDouble[0].length()) + "年" + mChildDouble[1] + "月" + mChildDouble[2];
                                            // Cutting at the colons and keeping the first two
                                            // pieces drops the seconds, giving yy年MM月dd日HH:mm
                                            // followed by "前"; any other shape falls back to the
                                            // raw end_time.
                                            String[] mChildDD = end_time_child.split(":");
                                            if(mChildDD.length > 2){
                                                mView.text_time.setText("开放时间：" + mChildDD[0] + ":" + mChildDD[1] + "前");
                                            }else {
                                                mView.text_time.setText("开放时间：" + end_time + "前");
                                            }
                                        }else {
                                            mView.text_time.setText("开放时间：" + end_time + "前");
                                        }
                                    }else {
                                        mView.text_time.setText("开放时间：" + end_time + "前");
                                    }
                                }
                            }
                        }
                    } catch (ParseException e) {
                        // A parse failure only logs; text_time keeps whatever it held before.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Non-public entries use "可停至" wordings that name only the end of the window, never
            // its start.
            if(TextUtils.isEmpty(start_time) || start_time.equals("null") || TextUtils.isEmpty(end_time) || end_time.equals("null")){
                mView.text_time.setText("暂不开放");
            }else {
                if(start_time.split(" ") != null && start_time.split(" ").length > 1 &&
                        end_time.split(" ") != null && end_time.split(" ").length > 1){
                    try {
                        long start_longs = Constant.mYMDDateFormat.parse(start_time.split(" ")[0]).getTime();
                        long end_longs = Constant.mYMDDateFormat.parse(end_time.split(" ")[0]).getTime();
                        long max_longs = end_longs - start_longs;
                        // Even though only the end time is shown, both start and end must carry
                        // seconds for the HH:mm form to be used.
                        if(max_longs == 0){
                            //只加上结束时间
                            if(start_time.split(" ")[1].split(":").length > 2  && end_time.split(" ")[1].split(":").length > 2){
                                mView.text_time.setText("可停至今天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                            }else {
                                mView.text_time.setText("可停至今天" + end_time.split(" ")[1]);
                            }
                        }else if(max_longs >= 86400000){
                            //比较当前时间
                            if(now_time.split(" ") != null && now_time.split(" ").length > 1){
                                // Same day arithmetic as the public branch, with one more case:
                                // exactly two days ahead (172800000 ms) gets the "后天" wording.
                                long start_time_zero = Constant.mYMDDateFormat.parse(now_time.split(" ")[0]).getTime();
                                long max_time_day = end_longs - start_time_zero;
                                if(max_time_day == 0){
                                    //当天
                                    if(end_time.split(" ")[1].split(":").length > 2){
                                        mView.text_time.setText("可停至今天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                    }else {
                                        mView.text_time.setText("可停至今天" + end_time.split(" ")[1]);
                                    }
                                }else if(max_time_day == 86400000){
                                    //第二天
                                    if(start_time.split(" ")[1].split(":").length > 2  && end_time.split(" ")[1].split(":").length > 2){
                                        mView.text_time.setText("可停至明天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                    }else {
                                        mView.text_time.setText("可停至明天" + end_time.split(" ")[1]);
                                    }
                                }else if(max_time_day == 172800000){
                                    //第三天
                                    if(start_time.split(" ")[1].split(":").length > 2  && end_time.split(" ")[1].split(":").length > 2){
                                        mView.text_time.setText("可停至后天" + end_time.split(" ")[1].split(":")[0] + ":" + end_time.split(" ")[1].split(":")[1]);
                                    }else {
                                        mView.text_time.setText("可停至后天" + end_time.split(" ")[1]);
                                    }
                                }else {
                                    // For end dates three or more days ahead, the year is dropped
                                    // when it matches the current year; both strings need at least
                                    // three dash-separated parts to compare.
                                    if(end_time.split("-") != null && end_time.split("-").length > 2&&
                                            now_time.split("-") != null && now_time.split("-").length > 2){
                                        if(end_time.split("-")[0].equals(now_time.split("-")[0])){
                                            // Keeps the month and the rest after the year, giving
                                            // MM-dd HH:mm:ss; any further dash-separated pieces
                                            // are left out.
                                            String new_end_time = end_time.split("-")[1] + "-" + end_time.split("-")[2];
                                            if(new_end_time.split(" ").length == 2){
                                                // After the space becomes "日", splitting on "-"
                                                // gives [MM, dd日HH:mm:ss], which is joined as
                                                // MM月dd日HH:mm:ss; the colon split then trims the
                                                // seconds to give MM月dd日HH:mm before "前".
                                                String[] mChildDouble = new_end_time.replace(" ", "日").split("-");
                                                if(mChildDouble.length > 1){
                                                    String end_time_child = mChildDouble[0] + "月" + mChildDouble[1];
                                                    if(end_time_child.split(":") != null && end_time_child.split(":").length > 2 ){
                                                        mView.text_time.setText("可停至" + end_time_child.split(":")[0] + ":" + end_time_child.split(":")[1] + "前");
                                                    }else {
                                                        mView.text_time.setText("可停至" + end_time_child + "前");
                                                    }
                                                }else {
                                                    mView.text_time.setText("可停至" + new_end_time + "前");
                                                }
                                            }
                                        }else {
                                            // A different year keeps a two-digit year in the same
                                            // way as the public branch, giving yy年MM月dd日HH:mm
                                            // before "前".
                                            if(end_time.split(" ").length == 2){
                                                String[] mChildDouble = end_time.replace(" ","日").split("-");
                                                if(mChildDouble.length > 2){
                                                    //yyyy-MM-dd HH:mm:ss
                                                    String end_time_child = mChildDouble[0].substring(mChildDouble[0].length() - 2, mChildDouble[0].length()) + "年" + mChildDouble[1] + "月" + mChildDouble[2];
                                                    String[] mChildDD = end_time_child.split(":");
                                                    if(mChildDD.length > 2){
                                                        mView.text_time.setText("可停至" + mChildDD[0] + ":" + mChildDD[1] + "前");
                                                    }else {
                                                        mView.text_time.setText("可停至" + end_time + "前");
                                                    }
                                                }else {
                                                    mView.text_time.setText("可停至" + end_time + "前");
                                                }
                                            }
                                        }
                                    }else {
                                        mView.text_time.setText("可停至" + end_time + "前");
                                    }
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Shown the same way for every entry kind; count 5 reads "5人停过".
        mView.text_count.setText(mItem.getCount() + "人停过");
        // The numeric floor is turned into display text by HistoryOrder; the text is set even on
        // rows where the floor view is hidden.
        String mFloor = HistoryOrder.getFloorToString(mItem.getFloor());
        mView.text_floor.setText(mFloor);


        // Replaces any listener a recycled row already had, so a tap always reports the item bound
        // most recently.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Own spaces go to the self-space callback; all other rows, including
                // isFromElseYes ones whose is_self is not 1, go to the booking callback.
                if(mItem.getIs_self() == 1){
                    //我的车位
                    mInterface.loadParkMySelfSuccessed(mItem);
                }else {
                    //预约车位
                    mInterface.loadOnPressedItemSuccessed(mItem);
                }
            }
        });



        mView.mCardView = helper.getView(R.id.carview_all);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Because ?: binds looser than &&, this reads as (public mode and position 1) ? 20 :
        // (position 0 ? 0 : 10), all in dp; so in public mode the second row gets 20, and in any
        // mode the first row gets 0.
        int topPadding = getIsPublicShow() && helper.getAdapterPosition() == 1 ? 20 : (helper.getAdapterPosition() == 0 ? 0 : 10);

        // Side margins are always 10dp; the bottom margin is 10dp only for the last row of mData,
        // for example position 2 of three items since 2 + 1 >= 3, and 0 otherwise.
        mLayoutParams.setMargins(DisplayUtil.dip2px(mActivity, 10),
                DisplayUtil.dip2px(mActivity,topPadding),
                DisplayUtil.dip2px(mActivity, 10),
                helper.getAdapterPosition() + 1 >= mData.size() ? DisplayUtil.dip2px(mActivity, 10) : 0);
        mView.mCardView.setLayoutParams(mLayoutParams);
    }

    /**
     * Does not refresh the list; rows already shown keep their pictures and margins until they are
     * bound again.
     */
    public void setIsPublicShow(boolean isPublicShow){
        this.isPublicShow = isPublicShow;
    }

    public boolean getIsPublicShow(){
        return isPublicShow;
    }

}
