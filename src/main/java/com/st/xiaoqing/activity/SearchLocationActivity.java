/*
 * Searches for car parks near the current location and hands the chosen one back through the event
 * bus. Each edit to the search field sends the trimmed text, with the stored latitude and
 * longitude, to v1/home/search. The reply is parsed into autoTips and then copied into adapter
 * rows showing name, address and distance. Voice input is a second route into the same search:
 * once RECORD_AUDIO is granted, starWrite opens a recognizer dialog. Its partial results build up
 * in mAllStringBuilder, and the final result is written into the field, where the text watcher
 * starts the search.
 */
package com.st.xiaoqing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.adapter.SearchAdapter;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.been.MainBeen;
import com.st.xiaoqing.been.SearchMark;
import com.st.xiaoqing.been.SearchResult;
import com.st.xiaoqing.been.Speech;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.okhttp.HttpHelper;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.uuzuche.lib_zxing.been.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationActivity extends SwipeBackActivity implements Inputtips.InputtipsListener {
    @BindView(R.id.list_activity_record)
    RecyclerView mList;
    @BindView(R.id.edit_try_search)
    EditText edit_try_search;
    @BindView(R.id.image_delete)
    ImageView image_delete;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    /**
     * Holds the parsed results in server order; adapter row i is built from element i, so item
     * clicks index this list directly.
     */
    private List<SearchMark.DataBean> autoTips = new ArrayList<>();
    private SearchAdapter mSearchAdapter;

    private SpeechRecognizer mIat;
    private RecognizerDialog iatDialog;

    //不带界面的
    private RecognizerListener mRecoListener= new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }
        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            String text =result.getResultString();
            Log.d("",text);
            // Uses the same accumulation path as the dialog listener, so partial text from either
            // source goes into mAllStringBuilder.
            printResult(result,isLast);
        }
        @Override
        public void onError(SpeechError error) {
            error.getErrorCode();
        }

        @Override
        public void onEndOfSpeech() {
        }
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d("","当前说话音量大小"+volume);
        }
        @Override
        public void onEvent(int eventType, int param1, int param2, Bundle obj) {
        }
    };

    //带界面的
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Calls that are not last append recognized words to the buffer; the last call writes
            // the whole buffer into the search field.
            printResult(recognizerResult,b);
        }
    };

    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {}
        //缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos,String info) {}
        //开始播放
        public void onSpeakBegin() {}
        //暂停播放
        public void onSpeakPaused() {}
        //播放进度回调
        //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {}
        //恢复播放回调接口
        public void onSpeakResumed() {}
        //会话事件回调接口
        public void onEvent(int eventType, int param1, int param2, Bundle obj) {}

    };

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        @SuppressLint("ShowToast")
        public void onInit(int code) {
        }
    };

    /**
     * Collects recognized words across result callbacks; loadRadioStarWrite empties it before each
     * session so one dictation never continues the previous one.
     */
    private StringBuilder mAllStringBuilder = new StringBuilder();

    @Override
    protected void initData(Bundle savedInstanceState) {
        edit_try_search.requestFocus();
    }

    @Override
    protected void initView() {
        initViews();
        initPresenter();

        // Voice input starts on launch only when the intent extra equals exactly
        // "showVoiceSpeech"; the null checks run first so equals is never called on null.
        if (getIntent() != null && getIntent().getStringExtra("showVoiceSpeech") != null && getIntent().getStringExtra("showVoiceSpeech").equals("showVoiceSpeech")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Constant.mToastShow.mMyToast(SearchLocationActivity.this, "您还没有打开语音相关权限");
                // Request code 113 is the value onRequestPermissionsResult matches to start
                // dictation once the user grants access; if access is denied, nothing further
                // happens.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 113);
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
            } else {
                loadRadioStarWrite();
            }
        }
    }

    private void loadRadioStarWrite() {
        // Resets the buffer before the recognizer is recreated, so stale words cannot be prepended
        // to the new result.
        mAllStringBuilder.setLength(0);
        starWrite();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The length check matters because verifyPermissions returns true for an empty array,
        // which is what a cancelled request delivers.
        if (requestCode == 113 && grantResults.length > 0 && verifyPermissions(grantResults)) {
            loadRadioStarWrite();
        }
    }

    /**
     * Returns false at the first entry that is not granted; an empty array passes.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_search_location;
    }

    private void initViews() {

        // All four flags are set to false, so both refresh and load-more stay enabled.
        smoothRefreshLayout.setDisableRefresh(false);//禁用刷新,默认false
        smoothRefreshLayout.setDisablePerformRefresh(false);
        smoothRefreshLayout.setDisableLoadMore(false); //禁用加载更多,默认false
        smoothRefreshLayout.setDisablePerformLoadMore(false); //禁用自动加载更多,默认false

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with an empty list; rows are added only by the search response.
        mSearchAdapter = new SearchAdapter(new ArrayList<SearchResult>());
        mList.setAdapter(mSearchAdapter);

        edit_try_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only input counts as empty: the delete icon
                // is hidden and the list is cleared without sending a request.
                String newText = s.toString().trim();
                if (TextUtils.isEmpty(newText)) {
                    image_delete.setVisibility(View.GONE);
                    mSearchAdapter.getData().clear();
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    image_delete.setVisibility(View.VISIBLE);
                    // Every non-empty change sends a request, including text set by image_delete's
                    // clear or by voice results.
                    search(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks on a position that autoTips no longer covers, for example when a
                // newer response has shortened the list.
                if (autoTips==null||autoTips.size()<=position){
                    return;
                }
                if (autoTips.size()==0){
                    Constant.mToastShow.mMyToast(SearchLocationActivity.this,"请输入精确地址！");
                    return;
                }
                edit_try_search.clearFocus();
                // Closes the screen first, then posts the park's latitude and longitude, together
                // with an empty string and the fixed values 3 and 0, to whoever listens on the
                // bus.
                closeCurrentActivity();
                EventBusManager.post(new MainBeen("", autoTips.get(position).getCar_park_latitude(),autoTips.get(position).getCar_park_longitude(),3, 0));
            }
        });
    }

    private void initPresenter() {

    }

    private void search(String keyword) {
        // A coordinate of exactly 0.0 on either axis counts as having no location fix, so the user
        // gets a toast and no request is sent.
        if (Constant.mLatitude==0.0||Constant.mLongitude==0.0){
            Constant.mToastShow.mMyToast(this,"定位有误，请先定位");
            return;
        }
        // Passes show as false, which goes to the post call as its last argument.
        getMyQueryMark(keyword,false);
    }

    private void getMyQueryMark(String condition,boolean show) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude",Constant.mLatitude);
        params.put("longitude",Constant.mLongitude);
        params.put("condition",condition);
        HttpHelper.getInstance().post(SearchLocationActivity.this, "v1/home/search", 15, params, new LoadingResponseCallback<String>(SearchLocationActivity.this) {
            @Override
            public void onSuccess(String response) {
                // Clearing first means a JSONException partway through leaves only the items
                // parsed before it, and the rows are then rebuilt from that partial list.
                autoTips.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject carparkitem = dataArray.getJSONObject(i);
                        SearchMark.DataBean nearbyPointListBeen = new SearchMark.DataBean();
                        nearbyPointListBeen.setCar_park_name(carparkitem.optString("car_park_name"));
                        nearbyPointListBeen.setCar_park_addr(carparkitem.optString("car_park_addr"));
                        // optInt and optDouble do not throw on a missing key; they return 0 and
                        // NaN respectively, so an incomplete item still produces a row.
                        nearbyPointListBeen.setDistance(carparkitem.optInt("distance"));
                        nearbyPointListBeen.setCar_park_latitude(carparkitem.optDouble("car_park_latitude"));
                        nearbyPointListBeen.setCar_park_longitude(carparkitem.optDouble("car_park_longitude"));
                        autoTips.add(nearbyPointListBeen);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<SearchResult> newSearchList = new ArrayList<>();
                // The adapter is emptied and refilled from autoTips in order, which keeps row
                // positions aligned with autoTips for the click handler.
                mSearchAdapter.getData().clear();
                mSearchAdapter.notifyDataSetChanged();
                for (int i = 0; i < autoTips.size(); i++) {
                    SearchResult entity = new SearchResult();
                    entity.name = autoTips.get(i).getCar_park_name();
                    entity.address = autoTips.get(i).getCar_park_addr();
                    entity.mDistance = autoTips.get(i).getDistance();
                    newSearchList.add(entity);
                }
                mSearchAdapter.addData(newSearchList);

            }

            @Override
            public void onError(int errorCode, RequestException exception) {
            }
        }, true, show);
    }

    @OnClick({R.id.menu_left, R.id.image_delete,R.id.search_voice})
    public void click(View view) {
        // The three ids bound with @OnClick all arrive here; the back arrow closes the screen and
        // the delete icon clears the text, which lets the watcher empty the list.
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
            case R.id.image_delete:
                edit_try_search.setText("");
                break;
            case R.id.search_voice:
                // Uses the same permission flow as launch with request code 113, so granting
                // access from here also starts dictation.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    Constant.mToastShow.mMyToast(SearchLocationActivity.this, "您还没有打开语音相关权限");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 113);
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
                } else {
                    loadRadioStarWrite();
                }
                break;
        }
    }

    private void starWrite() {
        // Releases any earlier recognizer and dialog, so repeated taps never leave a previous
        // session open.
        releaseSpeech();
        mIat = SpeechRecognizer.createRecognizer(this, mTtsInitListener);
        iatDialog = new RecognizerDialog(this, mTtsInitListener);
        // Configures dictation for Mandarin Chinese on the cloud engine; results reach this screen
        // only through the dialog listener set below.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        iatDialog.setListener(mRecognizerDialogListener);
        iatDialog.show();
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // Non-final results are parsed with Gson into Speech, and every w of every cw in every ws
        // entry is appended. For example, ws [{cw:[{w:"a"}]}, {cw:[{w:"b"}]}] adds "ab". The final
        // call does not parse its own payload; it only publishes the buffer.
        if (!isLast){
            Gson gson = new Gson();
            Speech data = gson.fromJson(results.getResultString(), Speech.class);
            for (int i = 0 ; i<data.ws.size();i++){
                for (int j = 0 ;j<data.ws.get(i).cw.size();j++){
                    mAllStringBuilder.append(data.ws.get(i).cw.get(j).w);
                }
            }
        }else {
            // The text is trimmed and the full-width comma is removed, so " x，y " becomes "xy".
            // Setting the text fires the watcher, which runs the search.
            edit_try_search.setText(mAllStringBuilder.toString().trim().replace("，", ""));
            // The cursor goes to the end of the text; the length is recomputed with the same
            // transform, so it matches the text that was actually set.
            edit_try_search.setSelection(mAllStringBuilder.toString().trim().replace("，", "").length());
        }
    }

    /**
     * The null checks and the nulling afterwards make repeated calls safe no-ops, so both
     * starWrite and onDestroy can call this.
     */
    private void releaseSpeech() {
        if (iatDialog != null) {
            iatDialog.dismiss();
            iatDialog = null;
        }
        if (mIat != null) {
            mIat.destroy();
            mIat = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech objects before the superclass tears down the activity.
        releaseSpeech();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press goes through closeCurrentActivity like the back arrow, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
    }
}
