/*
 * Binds each parking-space entry of a share result into a list row that shows its name, how many
 * people have parked there and its opening hours. Each row has two click targets, the navigation
 * area and the whole row. Both pass the row's holder and item to the ShareFTInterface given at
 * construction, so the host screen decides what each tap does.
 */
package com.st.xiaoqing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.my_ft_interface.ShareFTInterface;

import java.util.List;

public class ShareFTChildrenAdapter extends BaseQuickAdapter<ShareBeen.DataBean.ParkingSpacesBean,BaseViewHolder>{
    private ShareFTInterface mInterface;
    /**
     * The interface is stored as given and called on every tap, so it must be non-null before any
     * row can be clicked.
     */
    public ShareFTChildrenAdapter(@Nullable List<ShareBeen.DataBean.ParkingSpacesBean> data, ShareFTInterface mInterface) {
        super(R.layout.item_share_ft_children, data);
        this.mInterface = mInterface;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, final ShareBeen.DataBean.ParkingSpacesBean mItem) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.text_space_name = mHelper.getView(R.id.text_space_name);
        viewHolder.text_count = mHelper.getView(R.id.text_count);
        viewHolder.text_time_during = mHelper.getView(R.id.text_time_during);
        viewHolder.linearlayout_to_navi = mHelper.getView(R.id.linearlayout_to_navi);

        viewHolder.text_space_name.setText(mItem.getP_spaces_num());
        // The count is placed in front of the suffix, so a count of 3 shows as "3人停过".
        viewHolder.text_count.setText(mItem.getCount() + "人停过");
        viewHolder.text_time_during.setText("开放时间：(" + mItem.getOpen_time() + ")");

        // Both listeners are set again on every bind and capture that bind's item, so a recycled
        // row always reports the item it currently shows.
        viewHolder.linearlayout_to_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadNaviButtonCheckOut(mHelper,mItem);
            }
        });


        mHelper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadChirldItemCheckOut(mHelper,mItem);
            }
        });
    }

    class ViewHolder{
        TextView text_space_name;
        TextView text_count;
        TextView text_time_during;
        LinearLayout linearlayout_to_navi;
    }
}
