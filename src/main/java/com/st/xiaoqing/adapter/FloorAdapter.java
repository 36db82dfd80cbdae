/*
 * Lists floors as rows. On a tap it reports the chosen floor's info and number to the interface,
 * then closes the shared floor dialog held in Constant.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.Floor;
import com.st.xiaoqing.my_at_interface.AutenticationATInterface;

import java.util.List;

public class FloorAdapter extends BaseQuickAdapter<Floor.DataBean, BaseViewHolder> {

    private Activity mActivity;
    private AutenticationATInterface mInterface;

    public FloorAdapter(@Nullable List<Floor.DataBean> data, Activity activity, AutenticationATInterface i) {
        super(R.layout.item_floor, data);
        this.mActivity = activity;
        this.mInterface = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, Floor.DataBean mItem) {
        ViewHolder holder = new ViewHolder();
        holder.text_floor_where = helper.getView(R.id.text_floor_where);
        holder.text_floor_where.setText(mItem.getFloor_info());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is closed, so the receiver can still find
                // the dialog in Constant while it handles the choice.
                mInterface.loadParkFloorSelectSuccessed(mItem.getFloor_info(), mItem.getFloor());
                if (Constant.mNumbleFloorDialog != null) {
                    if (Constant.mNumbleFloorDialog.isShowing()) {
                        Constant.mNumbleFloorDialog.cancel();
                    }
                    // The reference is cleared even when the dialog was not showing, so the next
                    // dialog must be built anew rather than reused.
                    Constant.mNumbleFloorDialog = null;
                }
            }
        });
    }

    class ViewHolder {
        private TextView text_floor_where;
    }
}
