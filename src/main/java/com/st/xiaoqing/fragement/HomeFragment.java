/*
 * Runs a home screen fragment whose pager holds two child pages, with a segmented tab bar kept in
 * step with the pager in both directions. The view is inflated and then set up in order: tabs,
 * then a first load of unpaid order history, then the presenter. Header buttons open search,
 * message, wallet and record screens, and the login-gated ones show a login dialog when the user
 * is not auto-logged in. Shared state in Constant is used throughout: the history-loading flag, a
 * main handler, the login dialog and the card position. A red dot's visibility is mirrored in a
 * boolean preference.
 */
package com.st.xiaoqing.fragement;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.activity.MessageReciveActivity;
import com.st.xiaoqing.activity.MyWalletActivity;
import com.st.xiaoqing.activity.RecordAndIncomeActivity;
import com.st.xiaoqing.activity.SearchLocationActivity;
import com.st.xiaoqing.adapter.HomeAdapter;
import com.st.xiaoqing.base.BaseFragment;
import com.st.xiaoqing.checkbox.OnTabSelectListener;
import com.st.xiaoqing.checkbox.SegmentTabLayout;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.fragement.son.PublicFragment;
import com.st.xiaoqing.fragement.son.ShareFragment;
import com.st.xiaoqing.my_ft_agent.HomeFTPresenter;
import com.st.xiaoqing.my_ft_interface.HomeFTInterface;
import com.st.xiaoqing.myutil.HistoryOrder;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.service.MyWindowManager;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment extends BaseFragment implements HomeFTInterface {
    /**
     * Each call returns a new instance; nothing is cached.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    @BindView(R.id.mSegmentTabLayout)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.icon_home_dot)
    CircleImageView icon_home_dot;
    @BindView(R.id.imageview_card)
    ImageView imageview_card;
    private HomeFTPresenter homeFTPresenter;

    /**
     * The same array feeds both the adapter and the tab bar, so tab i and page i share a title.
     * Its two entries give two pages.
     */
    private String[] mTitles = {"共享车位", "公共车位"};
    /**
     * Filled by getTab from the adapter. It stays null until the view has been created.
     */
    private Fragment[] mFragments;

    /**
     * The null check covers calls made before binding or after unbind. INVISIBLE hides the dot but
     * keeps its layout space. The preference is written only when it is true, so repeated calls
     * add no writes.
     */
    public void updateHotRedVisitToGone() {
        if (icon_home_dot != null) {
            if (ContextUtil.getBooleanSp("save_red_hot_visit_or_not")) {
                ContextUtil.setBoonleanSp("save_red_hot_visit_or_not", false);
            }
            icon_home_dot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the dot only for an auto-login user and sets the preference to true so the shown state
     * is recorded.
     */
    public void updateHotRedGoneToVisit() {
        if (SaveAutoLoginSp.shouldAutoLogin() && icon_home_dot != null) {
            icon_home_dot.setVisibility(View.VISIBLE);
            if (!ContextUtil.getBooleanSp("save_red_hot_visit_or_not")) {
                ContextUtil.setBoonleanSp("save_red_hot_visit_or_not", true);
            }
        }
    }

    @Override
    public void loadSeachPositionFailed(int requestCode, RequestException exception) {

    }

    @Override
    public void loadSeachPositionSuccess(String result) {

    }

    /**
     * Refreshes both child pages. It depends on the adapter placing a ShareFragment at index 0 and
     * a PublicFragment at index 1, because the casts throw otherwise.
     */
    public void updateDateIdentifFT(int type) {
        if (mFragments != null && mFragments.length != 0) {
            ((ShareFragment) mFragments[0]).updateDataShareFt();
            ((PublicFragment) mFragments[1]).updateDataPublicFt();
        }
    }

    public void loadHistoryInformation() {
        // Runs only for an auto-login user, while the shared history flag is false, with an
        // activity attached. The flag is set inside the posted task, so it closes this path and
        // the my_card path only once that task runs. getActivity() is read again at run time.
        if (SaveAutoLoginSp.shouldAutoLogin() && !Constant.isClickHistoryTrue && getActivity() != null) {
            Constant.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Constant.isClickHistoryTrue = true;
                    HistoryOrder.getNoPayOrderDetail(getActivity(),
                            UserInfoSp.getCurrentToken(),
                            UserInfoSp.getCurrentPhone(),
                            UserInfoSp.getCurrentId(),
                            false,
                            false
                    );
                }
            });
        }
    }

    /**
     * Stores the card image's position in shared Constant fields. getLeft and getTop are relative
     * to the parent and are zero before layout. The height offset multiplies before dividing: for
     * a device height of 1920 it is 57600/297, just under 194.
     */
    public void loadCarCardWidgetDistance() {
        if (imageview_card != null) {
            Constant.mCarCardWithDistance = imageview_card.getLeft();
            Constant.mCarCardHightDistance = imageview_card.getTop() + Constant.myDeviceHight * 30 / 297;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_identification_upload, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getTab dereferences mViewpager and mSegmentTabLayout, so those bound fields must already
        // be set here.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
    }

    private void initViews() {
        getTab();
        loadHistoryInformation();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is also created when the hint turns false and an activity is attached. The
        // null checks here and in initPresenter keep it to a single instance.
        if (!getUserVisibleHint()) {
            if (homeFTPresenter == null && getActivity() != null) {
                homeFTPresenter = new HomeFTPresenter(getActivity(), this);
            }
        }
    }

    private void initPresenter() {
        if (homeFTPresenter == null) {
            homeFTPresenter = new HomeFTPresenter(getActivity(), this);
        }
    }

    private void getTab() {
        HomeAdapter mAdapter = new HomeAdapter(getChildFragmentManager(), mTitles);
        mFragments = mAdapter.getFragments();
        // The adapter's fragments are captured before it is attached, so updateDateIdentifFT can
        // reach both pages.
        mViewpager.setAdapter(mAdapter);

        mSegmentTabLayout.setTabData(mTitles);
        // Selecting a tab moves the pager; the page listener below moves the tab when the user
        // swipes.
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSegmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, the first title.
        mViewpager.setCurrentItem(0);
    }

    @OnClick({R.id.search_text, R.id.edit_try_search, R.id.my_wallet, R.id.my_record, R.id.search_voice, R.id.my_card, R.id.message})
    public void click(View view) {
        // The three search ids open the search screen, and only the voice button adds the extra
        // that asks that screen for voice input. Message, wallet and record open their screens for
        // an auto-login user; otherwise the login dialog is shown and stored in
        // Constant.mLoginDialog.
        switch (view.getId()) {
            case R.id.search_text:
                startActivity(new Intent(getActivity(), SearchLocationActivity.class));
                break;
            case R.id.edit_try_search:
                startActivity(new Intent(getActivity(), SearchLocationActivity.class));
                break;
            case R.id.search_voice:
                Intent intent = new Intent(getActivity(), SearchLocationActivity.class);
                intent.putExtra("showVoiceSpeech", "showVoiceSpeech");
                startActivity(intent);
                break;
            case R.id.message:
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    startActivity(new Intent(getActivity(), MessageReciveActivity.class));
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.my_card:
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    if (!Constant.isClickHistoryTrue) {
                        // Unlike loadHistoryInformation, the flag is set before posting, so a
                        // second tap while loading shows the wait toast. This path passes true,
                        // true where the automatic load passes false, false.
                        Constant.isClickHistoryTrue = true;
                        Constant.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                HistoryOrder.getNoPayOrderDetail(getActivity(),
                                        UserInfoSp.getCurrentToken(),
                                        UserInfoSp.getCurrentPhone(),
                                        UserInfoSp.getCurrentId(),
                                        true,
                                        true
                                );
                            }
                        });
                    } else {
                        Constant.mToastShow.mMyToast(getActivity(), "数据正在加载中\n稍候");
                    }
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;

            case R.id.my_wallet:
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;
            case R.id.my_record:
                if (SaveAutoLoginSp.shouldAutoLogin()) {
                    startActivity(new Intent(getActivity(), RecordAndIncomeActivity.class));
                } else {
                    Constant.mLoginDialog = DialogFactory.showLoginDialog(getActivity(), false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * When the floating window is not showing, creation is posted to the shared handler; otherwise
     * an update is posted. Both pass empty text and true.
     */
    private void showSuspensionView() {
        if (!MyWindowManager.isWindowShowing()) {
            Constant.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyWindowManager.createWindow(getActivity(), "", true);
                }
            });
        } else {
            Constant.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyWindowManager.updateFloatWindow(getActivity(), "", true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference when the fragment is destroyed.
        if (homeFTPresenter != null) {
            homeFTPresenter = null;
        }
    }
}
