/*
 * Collects a licence plate one character per box across eight ClearEditText boxes and sends the
 * joined plate to the add-plate endpoint. Each time a box becomes active, getKeyBoardProVinceShow
 * hides the previous keyboard, builds a new KeyboardProvince bound to that box and its index, and
 * shows that box's marker view. The keyboard reports back through the AddCarATInterface callbacks:
 * a delete clears the box and steps back, and a key fills the box and jumps to the first empty
 * one. mCarType chooses between seven boxes (1) and eight (2). On success the plate goes to a
 * static listener or back to the caller, chosen by the "whereIsFrom" extra.
 */
package com.st.xiaoqing.activity;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.my_at_interface.AddCarATInterface;
import com.st.xiaoqing.my_at_interface.OnEnterParkNumbleListener;
import com.st.xiaoqing.my_at_interface.OnParkNumbleSelectListener;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.InputFromWindow;
import com.st.xiaoqing.myutil.KeyboardProvince;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.sharepreference.UserInfoSp;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加车牌号
 */
public class AddCarNumbleActivity extends SwipeBackActivity implements AddCarATInterface{

    private Activity mActivity;
    /**
     * 1 uses boxes 0 to 6 and hides the eighth box; 2 shows it and uses all eight. The type toggle
     * in click flips between the two.
     */
    private int mCarType = 1;
    /**
     * Holds this activity so each new KeyboardProvince routes its key callbacks back to
     * loadOnPressedSuccessedFisrt and loadOnPressedSuccessedLatter.
     */
    private AddCarATInterface mInterface;
    private Matcher mMatcher;
    private Pattern mPattern;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Boxes in plate order. An index here is the position handed to the keyboard, and it lines up
     * with the same index in mViewNewList.
     */
    @BindViews({R.id.edit_new_first,
            R.id.edit_new_second,
            R.id.edit_new_third,
            R.id.edit_new_fouth,
            R.id.edit_new_fifth,
            R.id.edit_new_sixth,
            R.id.edit_new_senven,
            R.id.edit_new_eight})
    List<ClearEditText> mEditNewList;

    /**
     * One marker view per box. getKeyBoardProVinceShow keeps only the marker at the active
     * position visible.
     */
    @BindViews({R.id.view_new_first,
            R.id.view_new_second,
            R.id.view_new_third,
            R.id.view_new_fouth,
            R.id.view_new_fifth,
            R.id.view_new_sixth,
            R.id.view_new_seventh,
            R.id.view_new_eighth})
    List<View> mViewNewList;

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.text_car_type)
    TextView text_car_type;
    /**
     * Container of the eighth box. It is visible only while mCarType is 2.
     */
    @BindView(R.id.relativelayout_new_eight)
    RelativeLayout relativelayout_new_eight;
    /**
     * 键盘控制类
     */
    private KeyboardProvince keyboardProvince;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboard_view;
    /**
     * Read from the intent extras; it picks who receives the plate after a successful add.
     */
    private int whereIsFrom;

    /**
     * Static, so it stays set across instances of this screen until replaced. It is notified when
     * whereIsFrom is 1.
     */
    public static OnEnterParkNumbleListener mEnterListener;
    public static void setOnEnterParkNumbleListener(OnEnterParkNumbleListener mEnterListener) {
        AddCarNumbleActivity.mEnterListener = mEnterListener;
    }

    /**
     * Static like mEnterListener. It is notified when whereIsFrom is 0.
     */
    public static OnParkNumbleSelectListener mNumbleSelectListener;
    public static void setOnParkNumbleSelectListener(OnParkNumbleSelectListener mNumbleSelectListener) {
        AddCarNumbleActivity.mNumbleSelectListener = mNumbleSelectListener;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolBarUtil.initToolbarLeftImage(AddCarNumbleActivity.this,getResources().getString(R.string.add_car_no),R.mipmap.icon_return);
    }

    @Override
    protected void initView() {
        //允许下拉刷新
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        //允许加载更多
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);

        // Both must be set before the first getKeyBoardProVinceShow call below, because they are
        // passed into every KeyboardProvince.
        mActivity = this;
        mInterface = this;

        // getInt returns 0 for a missing key, so a caller that sends no "whereIsFrom" lands in
        // case 0.
        if (getIntent() != null && getIntent().getExtras() != null){
            whereIsFrom = getIntent().getExtras().getInt("whereIsFrom");
        }

        // Every box gets the same setup, except that the first box is given 粤 where the others get
        // an empty string.
        for (int i=0;i<mEditNewList.size();i++){
            mEditNewList.get(i).setDeleteVisit(false);
            if (i == 0){
                InputFromWindow.disableShowInput(mEditNewList.get(i),"粤");
            }else {
                InputFromWindow.disableShowInput(mEditNewList.get(i),"");
            }
            // Copied into an effectively final local so the anonymous listener captures this box's
            // own index.
            int index = i;
            // A touch opens the province keyboard on box 0 and the other keyboard on any later
            // box. Returning false lets the touch carry on to normal handling, including click.
            mEditNewList.get(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (index == 0){
                        getKeyBoardProVinceShow(true,0);
                    }else {
                        getKeyBoardProVinceShow(false,index);
                    }
                    return false;
                }
            });

        }
        // Opens a keyboard on box 1 at startup, so the screen begins with input ready.
        getKeyBoardProVinceShow(true,1);//模拟点击键盘
    }
    /**
     * Bound to several raw ids plus the eight boxes. The switch acts on the confirm button, the
     * back button, the type toggle and the boxes by their R.id names, and does nothing for any
     * other id.
     */
    @OnClick({2131755285,
            2131755275,
            2131755251,
            2131755254,
            2131755257,
            2131755260,
            2131755263,
            2131755266,
            2131755269,
            2131755272,
            2131755276,
            R.id.edit_new_first,
            R.id.edit_new_second,
            R.id.edit_new_third,
            R.id.edit_new_fouth,
            R.id.edit_new_fifth,
            R.id.edit_new_sixth,
            R.id.edit_new_senven,
            R.id.edit_new_eight})
    public void click(View view){
        switch (view.getId()){
            // A click on a box reopens the keyboard there with isProVince true, while a touch on a
            // box after the first uses false.
            case R.id.edit_new_first:
                getKeyBoardProVinceShow(true,0);
                break;
            case R.id.edit_new_second:
                getKeyBoardProVinceShow(true,1);
                break;
            case R.id.edit_new_third:
                getKeyBoardProVinceShow(true,2);
                break;
            case R.id.edit_new_fouth:
                getKeyBoardProVinceShow(true,3);
                break;
            case R.id.edit_new_fifth:
                getKeyBoardProVinceShow(true,4);
                break;
            case R.id.edit_new_sixth:
                getKeyBoardProVinceShow(true,5);
                break;
            case R.id.edit_new_senven:
                getKeyBoardProVinceShow(true,6);
                break;
            case R.id.edit_new_eight:
                getKeyBoardProVinceShow(true,7);
                break;
            case R.id.btnSubmit://确定
                onClickComfirm();
                break;
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.linearlayout_replace_car_type://切换车牌类型
                // Going to eight boxes: if the cursor is on index 6 and that box is filled, it
                // moves to 7, the newly shown empty box. Otherwise the cursor stays where it is.
                if (mCarType == 1){
                    mCarType = 2;
                    text_car_type.setText("切换为普通蓝牌车");
                    relativelayout_new_eight.setVisibility(View.VISIBLE);
                    int mPostion = keyboardProvince.getPostion();
                    if (mPostion == 6){
                        if (!TextUtils.isEmpty(mEditNewList.get(6).getText().toString().trim())){
                            getKeyBoardProVinceShow(false,mPostion+1);
                        }else {
                            getKeyBoardProVinceShow(false,mPostion);
                        }
                    }else {
                        getKeyBoardProVinceShow(false,mPostion);
                    }
                }else if(mCarType == 2){
                    // Going back to seven boxes: a cursor on index 7 would sit on the hidden box,
                    // so it steps back to 6.
                    mCarType = 1;
                    text_car_type.setText("切换为新能源绿牌车");
                    relativelayout_new_eight.setVisibility(View.GONE);
                    int mPostion = keyboardProvince.getPostion();
                    if (mPostion == 7){
                        getKeyBoardProVinceShow(false,mPostion-1);
                    }else {
                        getKeyBoardProVinceShow(false,mPostion);
                    }
                }
                break;
        }
    }
    /**
     * 点击空白区域隐藏键盘.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard. A press whose distance from the bottom
        // (Constant.myDeviceHight minus raw Y) is within the keyboard height counts as on the
        // keyboard and keeps it open. For example, with a height of 1920 and a keyboard of 600, a
        // press at Y 1500 gives 420, which is 600 or less, so the keyboard stays.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            ev.getRawY();
            if (isShouldHideInput(v, ev)) {
                if (keyboardProvince!=null && keyboardProvince.isShow()){
                    /**
                     * 触摸在键盘区域内时不隐藏键盘
                     */
                    int intRawY = (int)ev.getRawY();
                    int currentKeyBoardHight = keyboardProvince.getCurrentKeyBoardHeight();
                    if((Constant.myDeviceHight - intRawY) <= currentKeyBoardHight){
                        return super.dispatchTouchEvent(ev);
                    }
                    keyboardProvince.hideKeyboard();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * 键盘的显示
     * @param isProVince  显示的是否是省份键盘
     * @param mPostion   当前selection EditText 中的选择新位置
     */
    private void getKeyBoardProVinceShow(boolean isProVince, int mPostion){

        // Shows the marker of the target box and hides the other seven, so exactly one box looks
        // active.
        for (int i=0;i<mEditNewList.size();i++){
            if (i == mPostion){
                mViewNewList.get(i).setVisibility(View.VISIBLE);
            }else {
                mViewNewList.get(i).setVisibility(View.GONE);
            }
        }
        // The old keyboard is hidden and dropped before the new one is built, so only one keyboard
        // is bound to a box at a time.
        setKeyBoardProviceNull();
        // mPostion must be 0 to 7, because it indexes both lists and is stored in the keyboard for
        // its callbacks.
        keyboardProvince = new KeyboardProvince(mActivity, mEditNewList.get(mPostion), mInterface, isProVince, mPostion);
        keyboardProvince.showKeyboard();//必须先显示后才有currentKeyboardHeight 才正常
        // Puts the cursor after any character already in the box.
        mEditNewList.get(mPostion).setSelection(mEditNewList.get(mPostion).length());
    }
    /**
     * 隐藏并释放当前键盘
     */
    private void setKeyBoardProviceNull(){
        // keyboardProvince is null before the first show, so this guard is needed.
        if (keyboardProvince != null) {
            keyboardProvince.hideKeyboard();
            keyboardProvince = null;
        }
    }
    @OnTextChanged({
            R.id.edit_new_first,
            R.id.edit_new_second,
            R.id.edit_new_third,
            R.id.edit_new_fouth,
            R.id.edit_new_fifth,
            R.id.edit_new_sixth,
            R.id.edit_new_senven,
            R.id.edit_new_eight})
    void onEditTextChanged() {
        // Runs after a change in any box. For each filled box whose next box is not filled, it
        // opens the keyboard on that next box, and the last such call decides where the keyboard
        // ends up. Type 1 stops at i = 5, so it never moves to index 7; type 2 goes up to i = 6.
        // For example, if boxes 0 to 2 are filled and box 3 is empty, i = 2 opens box 3.
        for (int i = 0;i < 8;i++){
            if(mCarType == 1){
                if (i < (mEditNewList.size() - 2)){
                    if (mEditNewList.get(i).getText().length() == 1){
                        if (mEditNewList.get(i+1).getText().length() != 1){
                            getKeyBoardProVinceShow(false,i+1);
                        }
                    }
                }
            }else if (mCarType == 2){
                if (i < (mEditNewList.size() - 1)){
                    if (mEditNewList.get(i).getText().length() == 1){
                        if (mEditNewList.get(i+1).getText().length() != 1){
                            getKeyBoardProVinceShow(false,i+1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadOnPressedSuccessedFisrt(int postion, boolean isProVince) {
        // A delete clears the box and steps back. Positions 0 and 1 both return to box 0 with the
        // province keyboard; position 4, for example, clears box 4 and opens box 3 with the other
        // keyboard.
        mEditNewList.get(postion).setText("");//清空当前位置
        //需要自动向前退一步
        if (postion == 0 || postion == 1){
            getKeyBoardProVinceShow(true,0);
        }else {
            getKeyBoardProVinceShow(false,postion - 1);
        }
    }

    @Override
    public void loadOnPressedSuccessedLatter(int postion, boolean isProVince,String mStr) {
        // Writes the key into the box, then searches from this position for the first empty box.
        // If none is found, the target stays at the last index, 7. For example, with type 2 and a
        // key on box 3 while box 4 is empty, the keyboard moves to 4.
        mEditNewList.get(postion).setText(mStr);
        int mCurrentPostion = mEditNewList.size()-1;
        for (int i = postion ;i < mEditNewList.size();i++){
            if (TextUtils.isEmpty(mEditNewList.get(i).getText().toString().trim())){
                mCurrentPostion = i;
                break;
            }
        }
        if (mCarType == 1 && mCurrentPostion == 7){ //蓝牌通常情况下不可能有8位
            return;
        }
        getKeyBoardProVinceShow(false,mCurrentPostion);//跳到下一个空位
    }
    private void onClickComfirm() {
        // Box contents are trimmed and appended in order, so the plate is the boxes read from left
        // to right.
        StringBuilder mBuilder = new StringBuilder("");
        if (mCarType == 1){
            // Blue collects only the first seven boxes. Green collects all eight.
            for (int i = 0;i < mEditNewList.size()-1; i++){
                // Stops at the first empty box, shows a toast with its 1-based number and reopens
                // the keyboard there. For example, empty index 3 gives "第4处不能为空".
                if (TextUtils.isEmpty(mEditNewList.get(i).getText().toString().trim())){
                    Constant.mToastShow.mMyToast(this,"第" + (i + 1) + "处不能为空");
                    if (i == 0){
                        getKeyBoardProVinceShow(true,i);
                    }else {
                        getKeyBoardProVinceShow(true,i);
                    }
                    return;
                }else {
                    mBuilder.append(mEditNewList.get(i).getText().toString().trim());
                }
            }
        }else if (mCarType == 2){
            // Type 2 checks all eight boxes. An empty box 0 gets the province keyboard and any
            // later empty box gets the other keyboard.
            for (int i = 0;i < mEditNewList.size(); i++){
                if (TextUtils.isEmpty(mEditNewList.get(i).getText().toString().trim())){
                    Constant.mToastShow.mMyToast(this,"第" + (i + 1) + "处不能为空");
                    if (i == 0){
                        getKeyBoardProVinceShow(true,i);
                    }else {
                        getKeyBoardProVinceShow(false,i);
                    }
                    return;
                }else {
                    mBuilder.append(mEditNewList.get(i).getText().toString().trim());
                }
            }
        }
        // Sends the request with the stored token, phone and user id, and with the loading dialog
        // enabled.
        loadAddMyCarNumble(UserInfoSp.getCurrentToken(),UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),mBuilder.toString().trim(),true);
    }
    /**
     * 添加我的车牌号
     */
    private void loadAddMyCarNumble(String mAccessToken, String mPhone, int mUserId, final String mCarNumble, boolean showDialog) {
        // Form fields for the add request. car_plate_num carries the joined plate, with seven or
        // eight characters by type.
        Map<String, Object> map = new HashMap<>();
        map.put("app_key", "YOUR_APP_KEY");
        map.put("access_token", mAccessToken);
        map.put("mobilephone", mPhone);
        map.put("user_id", mUserId);
        map.put("car_plate_num", mCarNumble);
        String url="v1/car_plate/add_plate";
        HttpHelper.getInstance()
                .post(this, url, 15, map, new LoadingResponseCallback<String>(this) {
                    @Override
                    public void onSuccess(String result) {

                        //通知以及刷新
                        EventBusManager.post(new MainBeen("",0d,0d,2,0));
                        // 0 and 1 notify the matching static listener if one is set. 2 returns the
                        // plate through the intent extra "boolean_personal" with RESULT_OK. Any
                        // other value only closes the screen.
                        switch (whereIsFrom){
                            case 0:
                                if (mNumbleSelectListener != null){
                                    mNumbleSelectListener.onCarNumbleRetrun(mCarNumble);
                                }
                                break;
                            case 1:
                                if (mEnterListener != null){
                                    mEnterListener.onCarNumbleRetrun(mCarNumble);
                                }
                                break;
                            case 2:
                                // Reuses the launching intent to carry the plate back to the
                                // caller as the result.
                                Intent mIntent = getIntent();
                                mIntent.putExtra("boolean_personal",mCarNumble);
                                mActivity.setResult(RESULT_OK,mIntent);
                                break;
                        }
                        // Closes the screen in every whereIsFrom case, including values with no
                        // case.
                        closeCurrentActivity();
                    }

                    @Override
                    public void onError(int status, RequestException e) {
                        // On failure the message is shown and the screen stays open with the boxes
                        // unchanged, so the user can confirm again.
                        Constant.mToastShow.mMyToast(AddCarNumbleActivity.this,e.getMessage());
                    }
                }, true, showDialog);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_car_numble;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through closeCurrentActivity and consumes the event.
        // Other keys fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
