/*
 * Screen where a user fills in a parking space to share and submits it for review. The parking-lot
 * name and id come from the intent, the floor from a presenter request and a selection dialog, and
 * the space number and plate from other activities or static listeners, while photos are picked
 * from the gallery or camera, compressed and shown. Each completed step switches a numbered status
 * icon to the finished drawable. The submit click checks the required fields and the first parking
 * photo, then hands everything to AuthenticationATPresenter, whose results land in the
 * AutenticationATInterface methods. The stored plate list is parsed again each time the window
 * gains focus.
 */
package com.st.xiaoqing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.CarSelectAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.dialog.DialogFactory;
import com.st.xiaoqing.my_at_agent.AuthenticationATPresenter;
import com.st.xiaoqing.my_at_interface.AutenticationATInterface;
import com.st.xiaoqing.my_at_interface.OnParkNumbleSelectListener;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.AllPubliceUserful;
import com.st.xiaoqing.myutil.AppInformation;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.InputFromWindow;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.st.xiaoqing.myutil.WidgetPercentage;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.photo_load.network_picture.PhotoViewActivity;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.st.xiaoqing.sharepreference.SaveAutoLoginSp;
import com.st.xiaoqing.sharepreference.UserInfoSp;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rebus.bottomdialog.BottomDialog;

/**进行车位分享认证
 *
 * */
public class AuthenticationActivity extends SwipeBackActivity implements AutenticationATInterface
{
    /**
     * Parking-lot name, filled from the intent extras in initViews rather than typed.
     */
    @BindView(R.id.edit_plot)
    ClearEditText edit_plot;
    /**
     * Floor text, set from the floor dialog through loadParkFloorSelectSuccessed; clicking it
     * requests the floor list.
     */
    @BindView(R.id.numble_floor)
    ClearEditText numble_floor;
    @BindView(R.id.edit_name)
    ClearEditText edit_name;
    /**
     * Plate number, set either from a listener callback or from the 152 result.
     */
    @BindView(R.id.car_numble)
    TextView car_numble;
    @BindView(R.id.property_right)
    ClearEditText property_right;
    /**
     * Status icons two to six switch to numble_finish when floor, space number, plate, property
     * right and the first parking photo are set, in that order.
     */
    @BindView(R.id.image_numble_second)
    ImageView image_numble_second;
    @BindView(R.id.image_numble_third)
    ImageView image_numble_third;
    @BindView(R.id.image_numble_forth)
    ImageView image_numble_forth;
    @BindView(R.id.image_numble_fifth)
    ImageView image_numble_fifth;
    @BindView(R.id.image_numble_six)
    ImageView image_numble_six;
    @BindView(R.id.image_park_first)
    ImageView image_park_first;
    @BindView(R.id.image_park_second)
    ImageView image_park_second;
    @BindView(R.id.image_park_three)
    ImageView image_park_three;
    @BindView(R.id.image_authen_first)
    ImageView image_authen_first;
    @BindView(R.id.image_authen_second)
    ImageView image_authen_second;
    @BindView(R.id.image_authen)
    ImageView image_authen;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    private AuthenticationATPresenter mPresenter;
    private List<File> mFileList=new ArrayList<>();
    /**
     * Slot for the next picked photo: 1 to 3 are the parking photos, 4 and 5 the authentication
     * photos. It is set before the picker opens and read when the result returns.
     */
    private int type_positive;//用于判断是哪个了位置
    /**
     * tempFile is the camera or crop output, or the gallery file waiting to be compressed; each
     * mCurrentImage field holds the compressed file shown in its slot, and only mCurrentImageFirst
     * is checked and uploaded.
     */
    private File tempFile,mCurrentImageFirst,mCurrentImageSecond,mCurrentImageThree,mCurrentImageFouth,mCurrentImageFifth;//照片
    /**
     * Plate numbers parsed from the stored car JSON; an empty list means the user has no plate
     * yet.
     */
    private ArrayList<String> mList=new ArrayList<>();
    /**
     * Id of the chosen floor, sent with the upload; it stays 0 until a floor is picked.
     */
    private int mFloorLevel;
    /**
     * Stays -1 when the intent carries no mCarParkId.
     */
    private int mCarkParkId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImageRightText("分享车位", R.mipmap.icon_return,"编辑");
    }

    @Override
    protected void initView() {
        // initPresenter() with no arguments creates the presenter, unlike the two-argument
        // overload that only reloads plates.
        initViews();
        initPresenter();
    }

    private void initViews()
    {
        smoothRefreshLayout.setDisableRefresh(false);
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformLoadMore(false);
        edit_plot.setDeleteVisit(false);
        edit_name.setDeleteVisit(false);
        numble_floor.setDeleteVisit(false);
        InputFromWindow.disableShowInput(edit_plot,"");
        // getExtras() must be non-null here, so the activity has to be started with a bundle
        // holding mParkName and mCarParkId.
        edit_plot.setText(getIntent().getExtras().getString("mParkName"));
        mCarkParkId=getIntent().getExtras().getInt("mCarParkId",-1);
        InputFromWindow.disableShowInput(numble_floor,"");

        WidgetPercentage.getValueWithAndHihgtEquel(image_park_first,-1,-1,-1,-1,image_park_first.getWidth());
        WidgetPercentage.getValueWithAndHihgtEquel(image_park_second,-1,-1,-1,-1,image_park_second.getWidth());
        WidgetPercentage.getValueWithAndHihgtEquel(image_park_three,-1,-1,-1,-1,image_park_three.getWidth());
        WidgetPercentage.getValueWithAndHihgtEquel(image_authen_first,-1,-1,-1,-1,image_authen_first.getWidth());
        WidgetPercentage.getValueWithAndHihgtEquel(image_authen_second,-1,-1,-1,-1,image_authen_second.getWidth());

        //监听车位选择
        CarSelectAdapter.setOnParkNumbleSelectListener(new OnParkNumbleSelectListener() {
            @Override
            public void onCarNumbleRetrun(String mCarNumbleUpdata) {
                // A plate picked in the list triggers a fresh parse of the stored plates and then
                // shows the chosen one.
                initPresenter(true,mCarNumbleUpdata);
            }
        });

        AddCarNumbleActivity.setOnParkNumbleSelectListener(new OnParkNumbleSelectListener() {
            @Override
            public void onCarNumbleRetrun(String mCarNumbleUpdata) {
                // After a plate is added, the car list is fetched again and stored under
                // my_car_numble_txt before parsing, so the new plate is in mList when
                // initPresenter reads it.
                AllPubliceUserful.getMyCarInformation(AuthenticationActivity.this, UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),
                         UserInfoSp.getCurrentId(), true, new AllPubliceUserful.OnCarNumbleObgainSuccessListener() {
                             @Override
                             public void onObgainSuccess(String mCarInforStr) {
                                 ContextUtil.setStringSp("my_car_numble_txt",mCarInforStr);
                                 initPresenter(true,mCarNumbleUpdata);
                             }
                         });
            }
        });
    }

    private void initPresenter() {
        // The activity is passed twice; its interface methods receive the presenter's results.
        mPresenter=new AuthenticationATPresenter(this,this);
    }

    @Override
    public void loadUploadParkAuthenSuccess(String mPersonId) {
        Constant.mToastShow.mMyToast(AuthenticationActivity.this,"分享车位成功\n请等待审核");
        Intent mIntent=new Intent(this,MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("exit_setting","share_succussed_yes");
        startActivity(mIntent);
        finish();
        // Called after startActivity and finish so the custom animation applies to this exit.
        overridePendingTransition(R.anim.tran_pre_in,R.anim.tran_pre_out);
    }

    @Override
    public void loadUploadParkAuthenFaild(int errorCode, RequestException e) {
        Constant.mToastShow.mMyToast(AuthenticationActivity.this,e.getMessage());
    }

    @Override
    public void loadParkFloorSuccessed(String mRentTime) {
        // mRentTime carries the floor data from the presenter; this activity is passed along with
        // it, and the selection returns through loadParkFloorSelectSuccessed.
        Constant.mNumbleFloorDialog=DialogFactory.showNumbleFloorSelect(this,mRentTime,this);
    }

    @Override
    public void loadParkFloorFaild(int errorCode, RequestException e) {
        Constant.mToastShow.mMyToast(AuthenticationActivity.this,e.getMessage());
    }

    @Override
    public void loadParkFloorSelectSuccessed(String mPerson, int mID) {
        // Ignores an empty choice or a view already cleared by unbind; mID is kept for the upload
        // while mPerson is only displayed.
        if (numble_floor!=null && !TextUtils.isEmpty(mPerson))
        {
            mFloorLevel=mID;
            numble_floor.setText(mPerson);
            numble_floor.getPaint().setFakeBoldText(true);
            // Puts the cursor after the last character of the new text.
            numble_floor.setSelection(mPerson.length());
            image_numble_second.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.numble_finish));
        }
    }

    @OnClick({R.id.menu_left,R.id.button_submit,R.id.image_park_first,R.id.image_park_second,R.id.image_park_three,
            R.id.image_authen_first,R.id.image_authen_second,R.id.edit_name,R.id.car_numble,R.id.property_right,
            R.id.image_chechang,R.id.numble_floor,R.id.image_authen})
    public void onClick(View view)
    {
        // One handler for every bound click; the binder forwards each view here and the switch
        // picks the action by id.
        switch (view.getId())
        {
            case R.id.menu_left://返回
                closeCurrentActivity();
                break;

            case R.id.image_authen://身份证例子
                Constant.mShowExampleAuthenDialog=DialogFactory.showExampleAuthenDialog(this,R.layout.dialog_example_shenfenzheng,R.id.linearlayout_shengfengzheng);
                break;

            case R.id.image_park_first://上传图片
                // The slot is recorded before the picker opens because the photo arrives later in
                // onActivityResult and is routed by this value.
                type_positive=1;
                onClickPicture();
                break;

            case R.id.image_park_second://上传图片
                type_positive=2;
                onClickPicture();
                break;

            case R.id.image_park_three://上传图片
                type_positive=3;
                onClickPicture();
                break;

            case R.id.image_authen_first://上传图片
                type_positive=4;
                onClickPicture();
                break;

            case R.id.image_authen_second://上传图片
                type_positive=5;
                onClickPicture();
                break;

            case R.id.numble_floor:
               if (mPresenter==null)
               {
                   mPresenter=new AuthenticationATPresenter(this,this);
               }
                // Asks for the floors of mCarkParkId; the reply arrives in loadParkFloorSuccessed
                // or loadParkFloorFaild.
                mPresenter.loadParkFloorMyself(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(), mCarkParkId,true);
                break;

            case R.id.car_numble://车牌
                // Without a saved login only the login dialog is shown.
                if (SaveAutoLoginSp.shouldAutoLogin())//判断自动登录是否还存在
                {
                    // mList comes from the last plate parse: with plates, the picker gets them
                    // with whereIsFrom 0; without, the user is sent to add a plate first.
                    if (mList!=null && mList.size()>0)
                    {
                        Intent mIntent=new Intent(this,CarNumbleSelectActivity.class);
                        Bundle mBundle=new Bundle();
                        mBundle.putStringArrayList("mList",mList);
                        mBundle.putInt("whereIsFrom",0);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                    }else
                    {
                        Constant.mToastShow.mMyToast(this,"请先添加车牌");
                        Intent mIntent=new Intent(AuthenticationActivity.this,AddCarNumbleActivity.class);
                        Bundle mBundle=new Bundle();
                        mBundle.putInt("whereIsFrom",0);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                    }
                }else  Constant.mLoginDialog=DialogFactory.showLoginDialog(this,false);
                break;

            case R.id.property_right://产权属性
                // The chosen text is written straight into the field; submit later maps it to a
                // numeric type.
                Constant.mPropertyRightDialog=DialogFactory.showPropertyRightSelect(this, new DialogFactory
                        . OnNumbleFloorDialogListener() {
                    @Override
                    public void onClick(String mPerson) {
                        if (property_right!=null)
                        {
                            property_right.setText(mPerson);
                            property_right.getPaint().setFakeBoldText(true);
                            property_right.setSelection(mPerson.length());
                            image_numble_fifth.setImageDrawable(ContextCompat.getDrawable(AuthenticationActivity.this, R.mipmap.numble_finish));
                        }
                    }
                });
                break;

            case R.id.edit_name://车位号
                // Result code 153 is read in onActivityResult as the space number.
                startActivityForResult(new Intent(this, ParkPostionActivity.class),153);
                break;

            case R.id.image_chechang://车位位置示例图
                ArrayList<String> mPictureList=new ArrayList<>();
                mPictureList.add("");
                Intent mIntent=new Intent(this,PhotoViewActivity.class);
                mIntent.putExtra("IMAGE_URL_LIST_KEY", mPictureList);
                mIntent.putExtra("CURRENT_POINT_KEY",0);
                mIntent.putExtra("CURRENT_IMAGE_ID",R.mipmap.photo_park_position);
                startActivity(mIntent);
                break;

            case R.id.button_submit://点击提交

                //判断车位所在层
                if (TextUtils.isEmpty(numble_floor.getText().toString().trim()))
                {
                    Constant.mToastShow.mMyToast(AuthenticationActivity.this,"您的车位所在层\n不能为空");
                    return;
                }

                //判断车位号
                if (TextUtils.isEmpty(edit_name.getText().toString().trim()))
                {
                    Constant.mToastShow.mMyToast(AuthenticationActivity.this,"您的车位号\n不能为空");
                    return;
                }

                //判断车牌
                if (TextUtils.isEmpty(car_numble.getText().toString().trim()))
                {
                    Constant.mToastShow.mMyToast(AuthenticationActivity.this,"您的车牌号\n不能为空");
                    return;
                }

                //判断产权属性
                if (TextUtils.isEmpty(property_right.getText().toString().trim()))
                {

                    Constant.mToastShow.mMyToast(AuthenticationActivity.this,"产权属性\n不能为空");
                    return;
                }

                if (mCurrentImageFirst==null)
                {
                    Constant.mToastShow.mMyToast(AuthenticationActivity.this,"车位照片\n不能为空");
                    return;
                }

                // Maps the text to the upload code: 租赁 gives 0, 自有 gives 1, and any other text
                // keeps the initial 0.
                int mPropertyType=0;
                if (property_right.getText().toString().trim().equals("租赁"))
                {
                    mPropertyType=0;
                }else if (property_right.getText().toString().trim().equals("自有"))
                {
                    mPropertyType=1;
                }

                if (mPresenter==null)
                {
                    mPresenter=new AuthenticationATPresenter(this,this);
                }

                // Only mCurrentImageFirst is sent among the photos; the result comes back in
                // loadUploadParkAuthenSuccess or loadUploadParkAuthenFaild.
                mPresenter.loadUploadParkAuthen(UserInfoSp.getCurrentToken(), UserInfoSp.getCurrentPhone(),UserInfoSp.getCurrentId(),
                        edit_plot.getText().toString().trim(),edit_name.getText().toString().trim(), mCurrentImageFirst,mFloorLevel,
                        car_numble.getText().toString().trim(),mPropertyType,true);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, for example on return from the plate screens, the
        // stored plates are parsed again; the empty selection leaves the plate field as it is.
        if (hasFocus)
        {
            initPresenter(true,"");
        }
    }

    /**
     * Rebuilds mList from the JSON under my_car_numble_txt, reading car_plate_num from each
     * element of its data array; for example {"data":[{"car_plate_num":"A1"}]} leaves mList as
     * [A1]. A parse error is printed and keeps whatever was added before it. The plate field
     * changes only when the list is non-empty, mShowNumble is true and mSelectNumble is not empty.
     */
    private void initPresenter(boolean mShowNumble,String  mSelectNumble) {
        if (ContextUtil.getStringSp("my_car_numble_txt")!=null && !TextUtils.isEmpty(ContextUtil.getStringSp("my_car_numble_txt")))
        {
            // Cleared first so repeated focus changes do not add the same plates again.
            mList.clear();
            try {
                JSONArray mJsonArray=new JSONObject(ContextUtil.getStringSp("my_car_numble_txt")).getJSONArray("data");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsonObject=mJsonArray.getJSONObject(i);
                    mList.add(mJsonObject.getString("car_plate_num"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mList!=null && mList.size()>0)
            {
                if (mShowNumble && !TextUtils.isEmpty(mSelectNumble))
                {
                    car_numble.setText(mSelectNumble);
                    car_numble.getPaint().setFakeBoldText(true);
                    image_numble_forth.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.numble_finish));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static listeners are anonymous classes holding this activity, so they are cleared
        // before destruction to stop them calling into a destroyed screen.
        CarSelectAdapter.setOnParkNumbleSelectListener(null);
        AddCarNumbleActivity.setOnParkNumbleSelectListener(null);
        super.onDestroy();
        if (mPresenter!=null)
        {
            mPresenter=null;
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_authentication;
    }

    /***选择拍照或从相册选取
     */
    private void onClickPicture()
    {
        // The menu leads to openSystemAlbum (result 115) or, when camera permission is granted,
        // openCamaeraTakePhoto (result 114); without it a toast is shown and CAMERA is requested
        // with code 113 instead.
        BottomDialog bottomDialog=new BottomDialog(this);
        bottomDialog.inflateMenu(R.menu.menu_pick_image);
        bottomDialog.setOnItemSelectedListener(new BottomDialog.OnItemSelectedListener() {
            @Override
            public boolean onItemSelected(int resID) {
                switch (resID)
                {
                    case R.id.action_pick_from_gallery:
                            openSystemAlbum();
                        break;

                    case R.id.action_pick_from_camera:
                        if (ContextCompat.checkSelfPermission(AuthenticationActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
                        {
                            //当前还没有添加权限
                            Constant.mToastShow.mMyToast(AuthenticationActivity.this,"您还没有开启拍照权限");
                            //弹出对话框请求开启权限
                            ActivityCompat.requestPermissions(AuthenticationActivity.this,new String[]{Manifest.permission.CAMERA},113);
                            ActivityCompat.shouldShowRequestPermissionRationale(AuthenticationActivity.this,
                                    Manifest.permission.READ_CONTACTS);
                            break;
                        }else
                        {
                            //已经开启权限
                            openCamaeraTakePhoto();
                        }
                        break;
                    default:
                }
                // Reached in every branch, including the missing-permission one, whose break only
                // leaves the switch.
                bottomDialog.dismiss();
                return false;
            }
        });
        bottomDialog.show();
    }

    /***打开本地相机 */
    private void openCamaeraTakePhoto()
    {
        // Kept in tempFile because the camera writes to this URI and returns no data; the 114
        // result reads the photo back from there.
        tempFile=new File(getNewFilePath()[0], getNewFilePath()[1]);
        Uri mUri=Uri.fromFile(tempFile);
        Intent mIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT,mUri);
        startActivityForResult(mIntent,114);
    }

    /***从相册中选取 */
    private void openSystemAlbum()
    {
        Intent mIntent=new Intent();
        mIntent.setAction(Intent.ACTION_PICK);
        mIntent.setType("image/*");
        // Result 115 carries a content URI that uri2File turns into a file path.
        startActivityForResult(mIntent,115);//image mim type
    }

    /***获取文件名*/
    private String[] getNewFilePath()
    {
        // The name is the current time in the time_picture_style pattern plus the picture_style
        // suffix, placed in the 认证 folder from AppInformation.
        SimpleDateFormat mDateFormat=new SimpleDateFormat(getResources().getString(R.string.time_picture_style));
        String[] mString=new String[]{AppInformation.getSecondPath("认证"), mDateFormat.format(new Date())+getResources().getString(R.string.picture_style)};
        return mString;
    }

    //监听相机的回调类
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so tempFile and the photo slots keep their
        // previous values.
        if (resultCode==RESULT_OK)
        {
            switch (requestCode)
            {
                case 114:
                    setPictrue(tempFile);//设置图片
                    galleryAddPic(tempFile);//将照片添加到图库
                    break;

                case 115:
                    if (data!=null)
                    {
                        // uri2File returns null when the provider has no row or no path, and then
                        // the pick is dropped.
                        tempFile= uri2File(this,data.getData());
                        if (tempFile!=null)
                        {
                            setPictrue(tempFile);
                            galleryAddPic(tempFile);
                        }
                    }
                    break;

                case 116://剪切
                    setPictrue(tempFile);
                    galleryAddPic(tempFile);
                    break;

                // No break: after the space number, control falls into the 152 case, which sets
                // the plate only if the same intent also carries boolean_personal.
                case 153://车位号返回，随后继续检查车牌号
                    if (data!=null && data.getStringExtra("boolean_park_position")!=null && !TextUtils.isEmpty(data.getStringExtra("boolean_park_position")))
                    {
                        edit_name.setText(data.getStringExtra("boolean_park_position"));
                        edit_name.getPaint().setFakeBoldText(true);
                        image_numble_third.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.numble_finish));
                    }

                case 152://车牌号返回
                    if (data!=null && data.getStringExtra("boolean_personal")!=null && !TextUtils.isEmpty(data.getStringExtra("boolean_personal")))
                    {
                        car_numble.setText(data.getStringExtra("boolean_personal"));
                        car_numble.getPaint().setFakeBoldText(true);
                        image_numble_forth.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.numble_finish));
                    }
                    break;

                case 151:
                    if (data!=null && data.getStringExtra("boolean_personal")!=null && !TextUtils.isEmpty(data.getStringExtra("boolean_personal")))
                    {

                    }
                    break;
            }
        }
    }

    /***设置图片*/
    private void setPictrue(File mFile) {
        try {
            // Compressor writes a smaller copy, which is what gets shown and uploaded; an
            // IOException is printed and the slot stays unchanged.
            File actualImage = new Compressor(this).compressToFile(mFile);
            displayPicturePresent(actualImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***显示照片的粘贴*/
    public void displayPicturePresent(File bitmap) {
        // Routes the file to the slot chosen by type_positive; only slot 1 also marks status icon
        // six, because the first parking photo is the one submit requires.
        switch (type_positive) {
            case 1:
                mCurrentImageFirst=bitmap;
                if (mCurrentImageFirst != null){//修改bitmap在某个位置的源
                    Glide.with(this).load(bitmap).asBitmap().into(image_park_first);
                    image_numble_six.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.numble_finish));
                }
                break;

            case 2:
                mCurrentImageSecond=bitmap;
                if (mCurrentImageSecond != null){//修改bitmap在某个位置的源
                    Glide.with(this).load(bitmap).asBitmap().into(image_park_second);
                }
                break;

            case 3:
                mCurrentImageThree=bitmap;
                if (mCurrentImageThree != null){//修改bitmap在某个位置的源
                    Glide.with(this).load(bitmap).asBitmap().into(image_park_three);
                }
                break;

            case 4:
                mCurrentImageFouth=bitmap;
                if (mCurrentImageFouth != null){//修改bitmap在某个位置的源
                    Glide.with(this).load(bitmap).asBitmap().into(image_authen_first);
                }
                break;

            case 5:
                mCurrentImageFifth=bitmap;
                if (mCurrentImageFifth != null){//修改bitmap在某个位置的源
                    Glide.with(this).load(bitmap).asBitmap().into(image_authen_second);
                }
                break;

        }
    }

    //将照片添加到图库
    private void galleryAddPic(File mFile) {
        // The media scan broadcast makes the file visible in the device gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(mFile);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /***将uri转化file*/
    private File uri2File(Activity mActivity,Uri uri)
    {
        // Asks the media provider for the DATA column to get a file path. With no cursor it falls
        // back to the URI's own path; with no row or a null path it returns null. The finally
        // block closes the cursor on every path that opened it.
        String[] filePather= {MediaStore.Images.Media.DATA};
        Cursor cursor=mActivity.getContentResolver().query(uri,filePather,null,null,null);//查询图片路径
        if (cursor==null) return new File(uri.getPath());
        try {
            int column=cursor.getColumnIndexOrThrow(filePather[0]);
            if (!cursor.moveToFirst()) return null;
            String mImagePath=cursor.getString(column);
            return mImagePath!=null ? new File(mImagePath) : null;
        } finally {
            cursor.close();
        }
    }

    /***剪切图片 */
    public void startPhotoZoom(Uri uri, boolean mMode) {
        // Requests a 1:1 crop written as PNG to a new tempFile instead of being returned in the
        // intent, so the 116 result compresses and shows that file.
        Intent mIntent=new Intent("com.android.camera.action.CROP");

        mIntent.setDataAndType(uri,"image/*");
        mIntent.putExtra("crop","true");//发送裁剪信号
        mIntent.putExtra("aspectX",1);//X方向上的比例
        mIntent.putExtra("aspectY",1);//y方向上的比例
        mIntent.putExtra("return-data",false);//是否返回裁剪数据
        mIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());//设置输出的格式

        tempFile=new File(getNewFilePath()[0], getNewFilePath()[1]);

        Uri imageUri = Uri.fromFile(tempFile); //创建保存剪切图片的路径
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//设置图片的路径
        startActivityForResult(mIntent,116);
    }

    /**
     * 描述：提交车场加盟信息
     */
    private void submitFeedback(String token,String mobiephone,int id,String carName,String Name,String phone,boolean mShowLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "xiaoqing");
        params.put("access_token", token);
        params.put("mobilephone", mobiephone);
        params.put("user_id",id);
        params.put("car_park_name",carName);
        params.put("user_name",Name);
        params.put("phone",phone);

        HttpHelper.getInstance().post(this, "v1/carparkjoin/car_yard_joining", 15, params, new LoadingResponseCallback<String>(this) {
            @Override
            public void onSuccess(String userInfo) {
                Constant.mToastShow. mMyToast(AuthenticationActivity.this,"提交加盟信息成功\n请等待结果");
                closeCurrentActivity();
            }

            @Override
            public void onError(int errorCode, RequestException e) {
                Constant.mToastShow. mMyToast(AuthenticationActivity.this,e.getMessage());
            }
        },true,mShowLoading);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key takes the same path as the toolbar's menu_left, and returning true stops
        // the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
