package com.st.xiaoqing.navigation;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.BaseActivity;

/**
 * Base of the navigation screens. It is a BaseActivity so the screen is on ActivityStack: the
 * floating button and the park dialogs it opens are shown over the current activity. The
 * subclass sets mAMapNaviView and calls its onCreate; this base forwards the rest of the view's
 * life cycle, listens to the navigator and gives every navigation hook an empty default.
 * The navigator reports onInitNaviSuccess after onCreate, which is where a subclass plans its
 * route.
 */
public abstract class NaviMapBaseActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    /**
     * BaseActivity inflates and binds this layout before the subclass sets it again, so the
     * binder finds the views it requires.
     */
    @Override
    public int initLayoutResID() {
        return R.layout.activity_basic_navi2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        mAMapNavi.destroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
