/*
 * Binds each of the user's shared parking spaces into one list row, choosing the row's look from
 * two numeric fields and from whether a rental time window is set. Each call to convert looks up
 * the row's views again and then sets three things. First the review state from the access value:
 * per the existing comments 0 is under review and 1 is approved, and 2 selects the failed
 * backgrounds. Next the on/off switch styling from the space switch value, and last one of two
 * layouts depending on the start and end times. Switch taps and time-setting taps go to the
 * IssueShareFTInterface passed in, while delete and rename taps go through the adapter's
 * child-click mechanism.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.SharePark;
import com.st.xiaoqing.my_ft_interface.IssueShareFTInterface;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;


/**
 * Each row's item is a SharePark.DataBean, and the row layout is fixed to item_my_parking_at by
 * the super constructor.
 */
public class MyParkAdapter extends BaseQuickAdapter<SharePark.DataBean,BaseViewHolder> {
    /**
     * Used as the Context for drawables, colours and dp-to-pixel conversion.
     */
    private Activity mActivity;
    /**
     * Receives the switch and time-setting requests; it is not null-checked, so a null here fails
     * on the first such tap.
     */
    private IssueShareFTInterface mInterface;
    public MyParkAdapter(@Nullable List<SharePark.DataBean> data, Activity Mactyivity, IssueShareFTInterface Interface) {
        super(R.layout.item_my_parking_at, data);
        mActivity = Mactyivity;
        mInterface=Interface;
    }

    /**
     * The base adapter calls this for every bind, including rebinding a recycled row, so a
     * property set in one branch must also be set in the other; that is why both time branches set
     * the same visibilities and margins.
     */
    @Override
    protected void convert(BaseViewHolder helper, SharePark.DataBean item) {
        final SharePark.DataBean mItem=item;
        // A new holder is filled on every bind instead of being cached on the row; it only groups
        // the view lookups for this call.
        final  ViewHolder mViewHolder=new ViewHolder();
        mViewHolder.linearlayout_top=helper.getView(R.id.linearlayout_top);
        mViewHolder.linearlayout_bottom=helper.getView(R.id.linearlayout_bottom);
        mViewHolder.text_settint_time=helper.getView(R.id.text_settint_time);
        mViewHolder.text_park_address=helper.getView(R.id.text_park_address);
        mViewHolder.view_lines=helper.getView(R.id.view_lines);
        mViewHolder.mTextParkName=helper.getView(R.id.text_park_name);
        mViewHolder.text_park_id=helper.getView(R.id.text_park_id);
        mViewHolder.image_delete=helper.getView(R.id.image_delete);
        mViewHolder.image_rename=helper.getView(R.id.image_rename);
        mViewHolder.image_shenhe=helper.getView(R.id.image_shenhe);
        mViewHolder.linearlayout_check_box=helper.getView(R.id.linearlayout_check_box);
        mViewHolder.textbox_yes=helper.getView(R.id.textbox_yes);
        mViewHolder.textbox_not=helper.getView(R.id.textbox_not);
        mViewHolder.text_start_date=helper.getView(R.id.text_start_date);
        mViewHolder.text_end_date=helper.getView(R.id.text_end_date);
        mViewHolder.relativelayout_bottom=helper.getView(R.id.relativelayout_bottom);

        mViewHolder.mTextParkName.setText(mItem.getCar_park_name());
        mViewHolder.text_park_id.setText(mItem.getP_spaces_num());

        //设置修改名字是否可见
        mViewHolder.image_rename.setVisibility(mItem.getPermisstion_to_access()==1?View.VISIBLE:View.GONE);
        //设置审核中状态
        mViewHolder.image_shenhe.setImageResource(mItem.getPermisstion_to_access()==0?R.mipmap.shenhezhong:R.mipmap.shengheshibai);
        //当是1审核成功时候隐藏
        mViewHolder.image_shenhe.setVisibility(mItem.getPermisstion_to_access()==1?View.GONE:View.VISIBLE);

        // Only access value 2 gets the failed top background; 0 and 1 share the normal one.
        mViewHolder.linearlayout_top.setBackground(mItem.getPermisstion_to_access()==2?
                ContextCompat.getDrawable(mActivity,R.mipmap.issue_comfirm_backgroud_faild):
                ContextCompat.getDrawable(mActivity,R.mipmap.issue_comfirm_backgroud));
        //设置点击事件
        helper.addOnClickListener(R.id.image_delete).addOnClickListener(R.id.image_rename);

        //当开关状态是1的时候做处理 选中
        if (mItem.getSpace_switch()==1){
                // Switch value 1 highlights the yes option in green and restyles the no option as
                // plain; a value other than 0 or 1 leaves whatever styling the row already had.
                mViewHolder.textbox_yes.setTextColor(mActivity.getResources().getColor(R.color.checkbox_green));
                mViewHolder.textbox_not.setTextColor(mActivity.getResources().getColor(R.color.checkbox_text_black));
                mViewHolder.textbox_yes.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.background_corner_checkbox_select_background));
                mViewHolder.textbox_not.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.background_corner_checkbox_background));

        }else if (mItem.getSpace_switch()==0){
                // Mirror of the branch above: value 0 highlights the no option.
                mViewHolder.textbox_yes.setTextColor(mActivity.getResources().getColor(R.color.checkbox_text_black));
                mViewHolder.textbox_not.setTextColor(mActivity.getResources().getColor(R.color.checkbox_green));
                mViewHolder.textbox_not.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.background_corner_checkbox_select_background));
                mViewHolder.textbox_yes.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.background_corner_checkbox_background));
        }

        //点击事件
        mViewHolder.textbox_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the option already selected does nothing; only a switch currently at 0
                // asks the interface to set 1 for this space id.
                if (mItem.getSpace_switch()==0) {
                    mInterface.loadRentOutParkYes(1, mItem.getP_spaces_id());
                }
            }
        });
        mViewHolder.textbox_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise only a switch currently at 1 is sent as 0; the item's own field is not
                // changed here, so the row shows the new state only after the data is refreshed
                // and rebound.
                if (mItem.getSpace_switch()==1) {
                    mInterface.loadRentOutParkYes(0, mItem.getP_spaces_id());
                }
            }
        });
        mViewHolder.text_settint_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time setting is passed on only for approved spaces (access 1), together with the
                // space's current name, number, price and times.
                if (mItem.getPermisstion_to_access()==1) {
                    mInterface.loadRentOutSettingYesSuccessed(mItem.getP_spaces_id(),
                            mItem.getCar_park_name(),mItem.getP_spaces_num(),mItem.getPrice(),mItem.getStart_time(),mItem.getEnd_time());
                }
            }
        });
        // The time window counts as missing if the start is null, empty or the literal text
        // "null", or if the end is empty or "null"; TextUtils.isEmpty also returns true for a null
        // end. Example: start "08:00" with end "null" still takes this branch.
        if (mItem.getStart_time() == null || TextUtils.isEmpty(mItem.getStart_time())||mItem.getStart_time().equals("null")
                || TextUtils.isEmpty(mItem.getEnd_time()) || mItem.getEnd_time().equals("null")){



            // No schedule: the date row is hidden, and the time-setting button and the address are
            // shown in its place.
            mViewHolder.linearlayout_bottom.setVisibility(View.GONE);
            mViewHolder.text_settint_time.setVisibility(View.VISIBLE);
            mViewHolder.text_park_address.setVisibility(View.VISIBLE);
            mViewHolder.text_park_address.setText(mItem.getCar_park_addr());
            mViewHolder.view_lines.setVisibility(View.GONE);
            //隐藏 开关
            mViewHolder.linearlayout_check_box.setVisibility(View.INVISIBLE);


            // In this layout delete appears only for a failed review (2), and rename is hidden
            // even for approved spaces, overriding the access-based visibility set above.
            mViewHolder.image_delete.setVisibility(mItem.getPermisstion_to_access()==2?View.VISIBLE:View.GONE);
            mViewHolder.image_rename.setVisibility(View.GONE);
            // The time-setting button uses the success background only for access 1; both 0 and 2
            // get the failed one.
            mViewHolder.text_settint_time.setBackground(
            mItem.getPermisstion_to_access()==1?ContextCompat.getDrawable(mActivity,R.drawable.background_corner_check_success):
                    ContextCompat.getDrawable(mActivity,R.drawable.background_corner_check_faild));
            // Gives the bottom block a 30dp top and 10dp bottom margin; the other branch uses a
            // 0dp top, so each branch must set it for recycled rows.
            LinearLayout.LayoutParams layout_set = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_set.setMargins(DisplayUtil.dip2px(mActivity, 0), DisplayUtil.dip2px(mActivity, 30),
                    DisplayUtil.dip2px(mActivity,0), DisplayUtil.dip2px(mActivity,10));
            mViewHolder.relativelayout_bottom.setLayoutParams(layout_set);
        }else{

            // Scheduled: the dates and the switch are shown, and delete and rename are visible
            // whatever the access value.
            mViewHolder.linearlayout_bottom.setVisibility(View.VISIBLE);
            mViewHolder.text_settint_time.setVisibility(View.GONE);
            mViewHolder.text_park_address.setVisibility(View.GONE);
            mViewHolder.view_lines.setVisibility(View.GONE);
            mViewHolder.linearlayout_check_box.setVisibility(View.VISIBLE);
            mViewHolder.image_delete.setVisibility(View.VISIBLE);
            mViewHolder.image_rename.setVisibility(View.VISIBLE);

            // Hands both time strings and the two date views to HistoryOrder to fill in.
            HistoryOrder.setSingleStartAndEndTime(mItem.getStart_time(),mItem.getEnd_time(),
                    mViewHolder.text_start_date,mViewHolder.text_end_date);

            // Same margins as the no-schedule branch except for a 0dp top.
            LinearLayout.LayoutParams layout_set = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_set.setMargins(DisplayUtil.dip2px(mActivity, 0), DisplayUtil.dip2px(mActivity, 0),
                    DisplayUtil.dip2px(mActivity,0), DisplayUtil.dip2px(mActivity,10));
            mViewHolder.relativelayout_bottom.setLayoutParams(layout_set);
        }
    }

    /**
     * Plain holder of view references for a single bind; it is not attached to the row and is
     * dropped when convert returns.
     */
    class ViewHolder {
        private TextView mTextParkName;
        private ImageView image_shenhe;
        private TextView text_park_address;
        private TextView text_park_id;
        private TextView text_settint_time;
        private View view_lines;
        private ImageView image_delete;
        private ImageView image_rename;
        private LinearLayout linearlayout_top;
        private LinearLayout linearlayout_bottom;
        private TextView text_start_date;
        private TextView text_end_date;
        private LinearLayout linearlayout_check_box;
        private TextView textbox_yes;
        private TextView textbox_not;
        private RelativeLayout relativelayout_bottom;
    }
}
