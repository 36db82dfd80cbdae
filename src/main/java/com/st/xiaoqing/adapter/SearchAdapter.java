/*
 * Fills item_nearby_result rows with a search result's name, address and distance, with no click
 * handling and no state beyond the list.
 */
package com.st.xiaoqing.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.SearchResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {
    public SearchAdapter(@Nullable List<SearchResult> data) {
        super(R.layout.item_nearby_result, data);
    }

    @Override
    protected void convert(BaseViewHolder mHelper, SearchResult item) {
        TextView mName = (TextView) mHelper.getView(R.id.tv_item_nearby_title);
        // A null value and the literal string "null" both leave the text empty.
        if (item.name != null && !item.name.equals("null")) {
            mName.setText(item.name);
        } else {
            mName.setText("");
        }
        TextView mAddress = (TextView) mHelper.getView(R.id.tv_item_nearby_address);
        if (item.address != null && !item.address.equals("null")) {
            mAddress.setText(item.address);
        } else {
            mAddress.setText("");
        }
        TextView mDistance = (TextView) mHelper.getView(R.id.text_distance);
        // Up to 1000 metres the distance is shown in metres, dropping a zero fraction, e.g. 300
        // gives 距300M. Larger values become kilometres rounded to one decimal: 1250 gives 距1.2km
        // under the format's half-even rounding, and 3000 gives 距3km.
        if(item.mDistance <= 1000){
            if (item.mDistance % 1.0 == 0.0) {
                mDistance.setText("距"+(long) item.mDistance+"M");
            } else {
                mDistance.setText("距"+item.mDistance+"M");
            }
        }else{
            // Locale.US fixes the decimal separator as a dot so Double.parseDouble can read the
            // formatted text back.
            DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            String mDistanceText  =  df.format((double)item.mDistance/1000);
            double mDistanced =  Double.parseDouble(mDistanceText);
            if (mDistanced % 1.0 == 0.0) {
                mDistance.setText("距"+(long) mDistanced+"km");
            } else {
                mDistance.setText("距"+mDistanced+"km");
            }
        }
    }
}
