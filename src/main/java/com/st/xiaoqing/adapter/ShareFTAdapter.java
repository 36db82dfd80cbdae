/*
 * Binds shared car park entries to item_share_ft rows. Each bind fills in name, address, hourly
 * and first-hour price, space count and distance, and shows text_is_open when the is_open value is
 * 0. It also loads the park image through the static cache in Constant, creating that cache on
 * first use. A tap sends the bound entry to the ShareFTInterface given at construction, and the
 * card margins are set from the row's position.
 */
package com.st.xiaoqing.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.my_ft_interface.ShareFTInterface;
import com.st.xiaoqing.mycache.MyNearListCache;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ShareFTAdapter extends BaseQuickAdapter<ShareBeen.DataBean, BaseViewHolder> {

    private ShareFTInterface mInterface;
    private Activity mActivity;

    public ShareFTAdapter(@Nullable List<ShareBeen.DataBean> data, ShareFTInterface mInterface, Activity mActivity) {
        super(R.layout.item_share_ft, data);
        this.mInterface = mInterface;
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareBeen.DataBean mItem) {
        final ViewHolder mHolder = new ViewHolder();
        mHolder.mTextParkName = (TextView) helper.getView(R.id.text_park_name);
        mHolder.mTextParkDistance = (TextView) helper.getView(R.id.text_park_distance);
        mHolder.mCarParkAddress = (TextView) helper.getView(R.id.car_park_address);
        mHolder.car_park_price = (TextView) helper.getView(R.id.car_park_price);
        mHolder.image_park  =  (ImageView) helper.getView(R.id.image_park);
        mHolder.textview_park_numble  =  (TextView) helper.getView(R.id.textview_park_numble);
        mHolder.text_is_open  =  (TextView) helper.getView(R.id.text_is_open);
        // An is_open of 0 shows the label; any other value hides it, which also clears it on
        // recycled rows.
        mHolder.text_is_open.setVisibility(mItem.getIs_open()  ==  0 ?  View.VISIBLE : View.GONE);
        mHolder.mCarParkAddress.setText(mItem.getCar_park_addr());
        // e.g. toll_hour 5 and price 3 give 5元/小时(首小时3元).
        mHolder.car_park_price.setText(mItem.getToll_hour()+"元/小时(首小时"+mItem.getPrice()+"元)");
        mHolder.mTextParkName.setText(mItem.getCar_park_name());
        mHolder.textview_park_numble.setText(mItem.getSpace_count()+"车位");
        // Whole metres up to 1000, e.g. 800 gives 距800M. Above that, kilometres to one decimal
        // with a dot separator: 2300 gives 距2.3km, and 4000 formats as 4.0 and prints as 距4km.
        if (mItem.getDistance() <= 1000) {
            int mDistance = mItem.getDistance();
            mHolder.mTextParkDistance.setText("距" + (mDistance % 1.0 > 0 ? mDistance : (long) mDistance) + "M");
        } else {
            DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            String mDistanceText  =  df.format((double)mItem.getDistance()/1000);
            double mDistanced =  Double.parseDouble(mDistanceText);
            if (mDistanced % 1.0 == 0.0) {
                mHolder.mTextParkDistance.setText("距"+(long) mDistanced+"km");
            } else {
                mHolder.mTextParkDistance.setText("距"+mDistanced+"km");
            }
        }

        // The cache lives in a static field of Constant, so it is created here only when no
        // earlier code has set it, and every later bind reuses it.
        if (Constant.mMyCache  ==  null) {
            Constant.mMyCache = new MyNearListCache();
        }
        // Passes the park image value, the target view and R.mipmap.hangsheng_model; how the image
        // is fetched and stored is up to MyNearListCache.
        Constant.mMyCache.loadBitmaps(mItem.getPark_img(), mHolder.image_park, null, null, R.mipmap.hangsheng_model, true);
        // Replaced on each bind and capturing this bind's entry, so a recycled row reports the
        // park it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterface.loadHostItemCheckOut(mItem);
            }
        });

        mHolder.mCardView = (CardView) helper.getView(R.id.carview_all);
        // 10dp side margins. The first position has no top margin and every other row gets 20dp;
        // only the last position gets a 10dp bottom margin.
        LinearLayout.LayoutParams layParkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParkParams.setMargins(DisplayUtil.dip2px(mActivity, 10), DisplayUtil.dip2px(mActivity, (helper.getAdapterPosition() + 1 == 1 ? 0 : 20)), DisplayUtil.dip2px(mActivity, 10), (helper.getAdapterPosition() + 1 >= mData.size() ? DisplayUtil.dip2px(mActivity, 10) : 0));
        mHolder.mCardView.setLayoutParams(layParkParams);

    }


    class ViewHolder {

        private TextView mTextParkName;
        private TextView mTextParkDistance;
        private TextView mCarParkAddress;
        private TextView car_park_price;
        private TextView textview_park_numble;
        private TextView text_is_open;
        private CardView mCardView;
        private ImageView  image_park;
    }
}
