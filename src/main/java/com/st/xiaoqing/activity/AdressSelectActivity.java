/*
 * Shows an address picker made of nine district rows, each with a label and a left view, next to a
 * pager whose pages the rows switch between. initView enables refresh and load-more on the refresh
 * layout, attaches the pager adapter and selects index 0. A tap on a row reaches onClick, which
 * maps the row's id to an index from 0 to 8 and calls setCurrentSelect to move the pager and
 * restyle every row. The menu button and the back key both close the screen.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.AdressFragmentAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.viewpager.UnswipableViewPager;

import java.util.List;

public class AdressSelectActivity extends SwipeBackActivity {

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.mViewpager)
    UnswipableViewPager mViewpager;
    /**
     * These three lists share one district order, 0 for fujin up to 8 for pingshan, which matches
     * the indexes onClick passes to setCurrentSelect; reordering one list without the others would
     * style the wrong row.
     */
    @BindViews({R.id.text_fujin, R.id.text_luohu, R.id.text_futian, R.id.text_nanshan, R.id.text_longhua, R.id.text_baoan, R.id.text_longgang, R.id.text_yantian, R.id.text_pingshan})
    List<TextView> mListTextView;
    @BindViews({R.id.view_left_fujin, R.id.view_left_luohu, R.id.view_left_futian, R.id.view_left_nanshan, R.id.view_left_longhua, R.id.view_left_baoan, R.id.view_left_longgang, R.id.view_left_yantian, R.id.view_left_pingshan})
    List<LinearLayout> mLeftView;
    @BindViews({R.id.linearlayou_fujin, R.id.linearlayou_luohu, R.id.linearlayou_futian, R.id.linearlayou_nanshan, R.id.linearlayou_longhua, R.id.linearlayou_baoan, R.id.linearlayou_longgang, R.id.linearlayou_yantian, R.id.linearlayou_pingshan})
    List<RelativeLayout> mRelativeLayout;
    @BindView(R.id.text_fujin)
    TextView text_fujin;
    @BindView(R.id.text_luohu)
    TextView text_luohu;
    @BindView(R.id.text_futian)
    TextView text_futian;
    @BindView(R.id.text_longhua)
    TextView text_longhua;
    @BindView(R.id.text_baoan)
    TextView text_baoan;
    @BindView(R.id.text_longgang)
    TextView text_longgang;
    @BindView(R.id.text_yantian)
    TextView text_yantian;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_addres_select;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the toolbar title from the adress_select string, the return icon on the left and a
        // fixed literal as the right-hand text.
        ToolBarUtil.initToolbarLeftImageRightText( getResources().getString(R.string.adress_select),  R.mipmap.icon_return, "编辑");
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();
    }

    private void initViews() {
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        AdressFragmentAdapter adapter = new AdressFragmentAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // Keeps up to nine pages on each side of the current one attached, so moving among the
        // nine district indexes does not make the pager drop and rebuild pages.
        mViewpager.setOffscreenPageLimit(9);
        setCurrentSelect(0);
    }

    @OnClick({R.id.linearlayou_fujin, R.id.linearlayou_luohu, R.id.linearlayou_futian, R.id.linearlayou_nanshan, R.id.linearlayou_longhua, R.id.linearlayou_baoan, R.id.linearlayou_longgang, R.id.linearlayou_yantian, R.id.linearlayou_pingshan, R.id.menu_left})
    public void onClick(View view) {
        // Each row id maps to a fixed index that must equal the row's position in the bound lists;
        // for example, a tap on the nanshan row gives 3, the fourth entry of mRelativeLayout.
        switch (view.getId()) {
            case R.id.linearlayou_fujin:
                //附近
                setCurrentSelect(0);
                break;
            case R.id.linearlayou_luohu:
                //罗湖
                setCurrentSelect(1);
                break;
            case R.id.linearlayou_futian:
                //福田
                setCurrentSelect(2);
                break;
            case R.id.linearlayou_nanshan:
                //南山
                setCurrentSelect(3);
                break;
            case R.id.linearlayou_longhua:
                //龙华
                setCurrentSelect(4);
                break;
            case R.id.linearlayou_baoan:
                //宝安
                setCurrentSelect(5);
                break;
            case R.id.linearlayou_longgang:
                //龙岗
                setCurrentSelect(6);
                break;
            case R.id.linearlayou_yantian:
                //盐田
                setCurrentSelect(7);
                break;
            case R.id.linearlayou_pingshan:
                //坪山
                setCurrentSelect(8);
                break;
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }

    }

    private void setCurrentSelect(int index) {
        mViewpager.setCurrentItem(index, false);
        // The loop runs to mRelativeLayout's size and indexes mLeftView and mListTextView at the
        // same position, so those two lists must be at least as long. For index 3, row 3 is styled
        // as selected and rows 0 to 2 and 4 to 8 are reset; an index outside 0 to 8 leaves every
        // row unselected while still being passed to the pager.
        for (int position = 0; position < mRelativeLayout.size(); position++) {
            // The selected row gets a white background, a green mLeftView entry and an 18sp bold
            // green label. Every other row gets bg_base for both row and left view and a 14sp
            // plain grey label. Both branches set all five properties, so earlier selection
            // styling never lingers.
            if (position == index) {
                mRelativeLayout.get(position).setBackgroundColor(getResources().getColor(R.color.white));
                mLeftView.get(position).setBackgroundColor(getResources().getColor(R.color.text_green_26b683));
                mListTextView.get(position).setTextSize(18);
                mListTextView.get(position).setTextColor(getResources().getColor(R.color.text_green_26b683));
                mListTextView.get(position).getPaint().setFakeBoldText(true);
            } else {
                mListTextView.get(position).setTextColor(getResources().getColor(R.color.text_black_979797));
                mRelativeLayout.get(position).setBackgroundColor(getResources().getColor(R.color.bg_base));
                mLeftView.get(position).setBackgroundColor(getResources().getColor(R.color.bg_base));
                mListTextView.get(position).setTextSize(14);
                mListTextView.get(position).getPaint().setFakeBoldText(false);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the down action closes the screen and consumes the event; any other back
                // action, and every other key, falls through to the default handling.
                if (KeyEvent.ACTION_DOWN == event.getAction()) {
                    closeCurrentActivity();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPresenter() {
    }
}
