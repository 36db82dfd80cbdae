/*
 * Hosts two record pages in a pager and switches between them with two title views. initView picks
 * the start page from the enterType extra. Both that choice and title clicks go through
 * setTextTitlePressed, which moves the pager and marks one title as selected.
 */
package com.st.xiaoqing.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.FragmentRecordAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.viewpager.UnswipableViewPager;

/**
 * 充值记录和收益记录
 */

public class RecordAndIncomeActivity extends SwipeBackActivity
{
    @BindView(R.id.mViewPager)
    UnswipableViewPager mViewPager;
    @BindView(R.id.text_title_record)
    TextView text_title_record;
    @BindView(R.id.text_title_income)
    TextView text_title_income;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        FragmentRecordAdapter adapter = new FragmentRecordAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Up to two pages on each side of the current one stay retained, so switching titles does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // enterType 0 opens page 0 and 1 opens page 1. With no extra, the first check reads -1 and
        // the second reads its default 0; neither matches, so the else branch also opens page 0.
        if (getIntent() != null && getIntent().getIntExtra("enterType",-1) == 0){
            setTextTitlePressed(text_title_record, text_title_income, 0);
        } else if (getIntent() != null && getIntent().getIntExtra("enterType",0) == 1){
            setTextTitlePressed(text_title_income, text_title_record, 1);
        }else {
            setTextTitlePressed(text_title_record, text_title_income, 0);
        }
    }

    @OnClick({R.id.menu_left, R.id.text_title_record, R.id.text_title_income})
    public void click(View view){
        switch (view.getId()){
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.text_title_record:
                setTextTitlePressed(text_title_record, text_title_income, 0);
                break;
            case R.id.text_title_income:
                setTextTitlePressed(text_title_income, text_title_record, 1);
                break;
        }
    }

    /**
     * textTitle1 is the title to highlight and num its pager index; the other title is deselected
     * so only one looks pressed.
     */
    private void setTextTitlePressed(TextView textTitle1, TextView textTitle2, int num) {
        //设置ViewPager显示的内容
        mViewPager.setCurrentItem(num);
        textTitle1.setSelected(true);
        textTitle2.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press closes through closeCurrentActivity, like the left menu button, and is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_record_income;
    }
}
