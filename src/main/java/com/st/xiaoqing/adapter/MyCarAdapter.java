/*
 * Binds a user's cars from MyCarBeen into item_my_car_at rows, showing the plate number, a plate
 * background chosen by plate length, and select icons that appear only in select mode. convert
 * reads the isShowSelect flag through getSelectShow, and setSelectYesOrNot changes it and rebinds
 * every row. Taps and long presses go to the MyCarATInterface together with the row's current
 * adapter position and its item.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.MyCarBeen;
import com.st.xiaoqing.my_at_interface.MyCarATInterface;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<MyCarBeen.DataBean,BaseViewHolder> {
    private boolean  isShowSelect;
    private MyCarATInterface mInterface;
    private LayoutInflater mInflater;
    private List<MyCarBeen.DataBean> mData;
    private Activity mActivity;

    public MyCarAdapter(@Nullable List<MyCarBeen.DataBean> data,Activity mActivity, MyCarATInterface myCarATInterface,boolean isShowSelect) {
        super(R.layout.item_my_car_at, data);
        this.mActivity=mActivity;
        this.isShowSelect=isShowSelect;
       this.mInterface=myCarATInterface;
       mData=data;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    protected void convert(BaseViewHolder helper,final MyCarBeen.DataBean mItem) {
        final ViewHolder mHolder = new ViewHolder();
        ShowLog.showLog("bnbnbnbnbnbnbnbnbnbnbnbnfff==000");
        mHolder.cardview_myself_car_no= helper.getView(R.id.cardview_myself_car_no);
        WidgetPercentage.getPerCentageWithAndHihgt(mHolder. cardview_myself_car_no,1,1,-1,-1, DisplayUtil.dip2px(mActivity,20),0);
        mHolder.mTextCarNo=helper.getView(R.id.text_car_no);
        mHolder.mSelectYes=helper.getView(R.id.select_yes);
        mHolder.mSelectNot=helper.getView(R.id.select_not);
        // Both icons are gone while select mode is off. When it is on, exactly one shows:
        // select_yes for a selected item, select_not otherwise.
        mHolder.mSelectNot.setVisibility(getSelectShow()&&!mItem.isSeclect()?View.VISIBLE:View.GONE);
        mHolder.mSelectYes.setVisibility(getSelectShow()&&mItem.isSeclect()?View.VISIBLE:View.GONE);
        mHolder.mTextCarNo.setText(mItem.getCar_plate_num());
        // An 8-character plate gets the new-plate background and any other length the normal one.
        // The plate number must be non-null here, since length() is called on it.
        if(mItem.getCar_plate_num().length()==8) {
            mHolder.cardview_myself_car_no.setBackground(mActivity.getResources().getDrawable(R.mipmap.backgroud_car_no_new_select));
        }else {
             mHolder.cardview_myself_car_no.setBackground(mActivity.getResources().getDrawable(R.mipmap.backgroud_car_no_normal_select));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it reflects
                // where the row is now.
                mInterface.loadItemClickSuccessed(helper.getAdapterPosition(),mItem);
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mInterface.loadItemLongClickSuccessed(helper.getAdapterPosition(),mItem);
                // Returning false leaves the long press unconsumed, so Android still runs the
                // click listener when the finger lifts.
                return false;
            }
        });

    }

    public void setSelectYesOrNot(boolean setShow){
        this.isShowSelect=setShow;
        // notifyDataSetChanged rebinds every row, so the icon visibility in convert follows the
        // new flag.
        notifyDataSetChanged();

    }

    /**获取设置选择*/
    public boolean getSelectShow(){

        return isShowSelect;
    }
    public class ViewHolder {
        private ImageView mSelectNot;
        private ImageView mSelectYes;
        private LinearLayout cardview_myself_car_no;
        private TextView  mTextCarNo;
    }
}
