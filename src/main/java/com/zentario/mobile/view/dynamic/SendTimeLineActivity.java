/*
 * Composes and publishes a short post that is plain text, a set of photos, a link or a vote.
 * Toolbar clicks switch the mode by setting mDynamicType and changing which containers are
 * visible; refreshLayout applies the mode to the layout, and refreshType reads it back from
 * visibility when send is pressed. Photo, contact and group pickers answer through
 * onActivityResult, keyed by request code. A location fix is attached unless the user switched
 * location off, and the publish result arrives as a SendDynamicEvent that either closes the screen
 * or leaves it open.
 */
package com.zentario.mobile.view.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddmicroPostGridviewAdapter;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.addmicropost.Option;
import com.zentario.mobile.event.isleft;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.SelectPhotoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.litesuits.android.log.Log;
import com.torrimex.utils.AnimViewUtils;
import com.torrimex.utils.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * View.OnClickListener and View.OnFocusChangeListener serve the vote option rows added at runtime
 * (their delete buttons and text fields); IEventLife supplies register and unRegister, called from
 * init and onDestroy.
 */
public class SendTimeLineActivity extends BaseActivity implements View.OnClickListener, IEventLife, View.OnFocusChangeListener {

    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.title)
    TextView tvUserName;
    @Bind(R.id.tv1)
    TextView tvAddress;
    @Bind(R.id.dynamic_content)
    EditText etDynamicContent;
    @Bind(R.id.dynamic_toupiao_ed)
    EditText dynamic_toupiao_ed;
    @Bind(R.id.quanxian)
    TextView quanxian;
    @Bind(R.id.dingwei)
    RelativeLayout dingwei;
    @Bind(R.id.tableRow1)
    LinearLayout tableRow1;
    @Bind(R.id.tableRow2)
    LinearLayout tableRow2;
    @Bind(R.id.paizhao)
    ImageView paizhao;
    @Bind(R.id.wenjian)
    ImageView wenjian;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.xiaolian)
    ImageView xiaolian;
    @Bind(R.id.tianjia)
    ImageView tianjia;
    @Bind(R.id.back)
    ImageView dyback;
    @Bind(R.id.send)
    ImageView dysend;
    @Bind(R.id.gridview1)
    GridViewForListView containerGridViewPhoto;
    @Bind(R.id.newlinked)
    LinearLayout containerLink;
    @Bind(R.id.linkedurl)
    EditText etLinkUrl;
    @Bind(R.id.ms)
    EditText etLinkUrlDesc;
    @Bind(R.id.toupiao)
    LinearLayout containerVote;
    @Bind(R.id.toupiao_sc)
    LinearLayout toupiao_sc;
    @Bind(R.id.addView)
    ImageView voteAddOps;
    @Bind(R.id.buju)
    LinearLayout voteOptionLayout;
    @Bind(R.id.kongbai)
    TextView kongbai;
    @Bind(R.id.oneedittext1)
    EditText oneedittext1;
    @Bind(R.id.oneedittext2)
    EditText oneedittext2;
    @Bind(R.id.huoqu)
    Button huoqu;
    /**
     * Read once when the activity is constructed. Every "en".equals(mEns) check picks the English
     * text; any other value, including null, falls through to the Chinese text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Replaced by setPhotos and handler2, and its listeners belong to the instance, so
     * setAdapterListener must run again after each new adapter.
     */
    private AddmicroPostGridviewAdapter adapter;
    /**
     * Set by the toolbar clicks and onActivityResult to drive refreshLayout, then overwritten by
     * refreshType from container visibility when send is pressed.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 200;
    /**
     * Photos attached to the post, handed to each new adapter and to DynamicControl on upload;
     * refreshLayout empties it whenever the mode is not PHOTO.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    private Uri photoUri;
    public static String picPath;
    public final static String KEY_PHOTO_PATH = "photo_path";
    /**
     * 0x1388 is 5000, so TAKE_PHOTO is 5001. Together with 7001 and 7007 further down, the codes
     * are all distinct, which lets onActivityResult tell which screen answered.
     */
    private final static int SELECT_PHOTO = 0x1388;
    private final static int TAKE_PHOTO = SELECT_PHOTO + 1;
    private boolean dwflag = false; // true时不附带位置信息 默认false
    /**
     * Added vote option rows in on-screen order. Each holds an xged text field and a bt_del
     * button, and its size always equals optionIndex.
     */
    private ArrayList<View> editViews = new ArrayList<>();
    /**
     * Overwritten in setupView by the "relevantId" extra, which may be null; when non-null it
     * marks the post as aimed at a record.
     */
    private String relevantId = "";
    private DynamicControl dynamicControl = new DynamicControl(); //点击发声发送微博
    private RelativeLayout topLayoutBackg;
    private TextView toastHintContent;
    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;
    /**
     * Finger coordinates of the last touch down (x1, y1) and touch up (x2, y2), written only by
     * dispatchTouchEvent.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * One event object is reused and posted after each long vertical swipe; its isshow flag tells
     * which way the swipe went.
     */
    isshow issh = new isshow();
    isleft isle = new isleft();

    /**
     * Message 1 shows the nine-photo limit; message 2 rebuilds the photo adapter from imageArray
     * and shows the grid. The no-argument Handler constructor binds to the Looper of the thread
     * that creates the activity.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.showInfo(mContext, "最多添加9张图片");
                    break;
                case 2:
                    // A new adapter starts without listeners, hence setAdapterListener straight
                    // after setAdapter.
                    adapter = new AddmicroPostGridviewAdapter(SendTimeLineActivity.this, imageArray);
                    containerGridViewPhoto.setAdapter(adapter);
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Order matters: junpGetData fills the text field and send button from the intent before
     * setupView reads the other extras and fills the views; then register subscribes to publish
     * results, initLocation starts the location request, and initclick attaches the watchers that
     * keep the send button in step with input.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        junpGetData();
        toastHintContent = (TextView) findViewById(R.id.toastHintContent);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        // When PackageUtils reports the app's own package as not running, the share flag is set
        // and WelcomeActivity is opened; finish() only schedules the close, so the rest of init
        // still runs.
        if (!PackageUtils.isRunning(mContext, mContext.getPackageName())) {
            AppContext.isFenXiang = true;
            startActivity(new Intent(mContext, WelcomeActivity.class));
            finish();
        }
        register();
        setupView();    // 初始化界面
        initLocation(); // 定位
        initclick(); //处理按钮点击变换
    }

    //判断草稿箱跳转的还是正常跳转点击发布微博的
    public void junpGetData() {

        // Records which draft-box entry opened this screen; it is null when the extra is absent.
        SaveTemporaryData.DraftBoxPosition = getIntent().getStringExtra("POSITION");
        String str = getIntent().getStringExtra("content");
        etDynamicContent.setText(str);
        // A null value is caught by the second test before length() is called, so a missing extra
        // disables send instead of throwing.
        if (str == "" || str == null || str.length() == 0) {
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        } else {
            dysend.setEnabled(true);
            dysend.setImageResource(R.drawable.yuntie_send_true);
        }
    }


    //给整个页面添加触摸事件   悬浮
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every touch before any child view does. Only the vertical distance between a down
        // and the next up counts: down at y=900 and up at y=650 gives y1 - y2 = 250, over 200, so
        // it is an upward swipe. A move of exactly 200 pixels triggers nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();

            Log.d("zuobiao", "(" + x1 + "," + y1 + ")" + "(" + x2 + "," + y2 + ")");

            // An upward swipe sets isshow true, closes the soft keyboard and posts the event; a
            // downward swipe posts false and leaves the keyboard alone.
            if (y1 - y2 > 200) {
                Log.d("zuobiao", "shang");
                issh.isshow = true;
                // 点击屏幕隐藏键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                EventBus.getDefault().post(issh);
            } else if (y2 - y1 > 200) {
                issh.isshow = false;
                EventBus.getDefault().post(issh);
            }
        }
        // Always passes the event on, so swipe detection never blocks taps or scrolling in the
        // views below.
        return super.dispatchTouchEvent(ev);
    }

    // 处理投票中输入框点击背景变换
    private void initclick() {
        // Highlights the row around each fixed option field while that field has focus and
        // restores the plain background when focus leaves.
        oneedittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_true);
                } else {
                    tableRow1.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });
        oneedittext2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_true);
                } else {
                    tableRow2.setBackgroundResource(R.drawable.dy_bg_false);
                }
            }
        });
        //设置投票
        dynamic_toupiao_ed.addTextChangedListener(new TextWatcher() {

            // The vote theme and both fixed option fields each recompute the send state from all
            // three of them. Send is therefore enabled only while none of the three is empty;
            // added option rows play no part in it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //投票发送可点击需满足投票主题
                if (dynamic_toupiao_ed.length() != 0 && oneedittext1.length() != 0 && oneedittext2.length() != 0) {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                } else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // At 50 or more characters the hint bar turns red and layoutTop is animated in with the
        // limit message. The text is not cut, and the warning repeats on every further change.
        oneedittext1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oneedittext1.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    }else{
                        toastHintContent.setText("字段数超出限制");
                    }
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }

                if (dynamic_toupiao_ed.length() != 0
                        && oneedittext1.length() != 0 && oneedittext2.length() != 0) {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                } else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        oneedittext2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oneedittext2.length() >= 50) {
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    if ("en".equals(mEns)) {
                        toastHintContent.setText("The number of fields exceeds the limit");
                    }else{
                        toastHintContent.setText("字段数超出限制");
                    }
                    new AnimViewUtils().appearToast(layoutTop);
                    new AnimViewUtils().setHintToast(layoutTop);
                }
                if (dynamic_toupiao_ed.length() != 0
                        && oneedittext1.length() != 0 && oneedittext2.length() != 0) {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                } else {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //发表微帖

        etDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The plain-text watcher decides the send state from its own field alone, so whichever
            // watcher ran last sets the button.
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {
                    dysend.setEnabled(false);
                    dysend.setImageResource(R.drawable.yuntie_fasong_false);
                } else {
                    dysend.setEnabled(true);
                    dysend.setImageResource(R.drawable.yuntie_send_true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated ViewBinder; none of
        // those fields can be used before this call.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.imgDeletes)
    public void onClick() {
        // Closes the hint bar that the 50-character warnings bring up.
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * 初始化页面
     */
    private void setupView() {

        // A missing extra leaves relevantId null, which makes every send method skip the record
        // target.
        relevantId = getIntent().getStringExtra("relevantId");
        tvUserName.setText(UserManager.getManager().getUser().userName);// 视图显示用户的名字。

        if ("en".equals(mEns)) {
            tvAddress.setText("Is positioning......");
        } else {
            tvAddress.setText("正在定位......");
        }
        // The first adapter starts over the empty imageArray; later photo picks replace it in
        // setPhotos.
        adapter = new AddmicroPostGridviewAdapter(SendTimeLineActivity.this, imageArray);//多图片的适配器类
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sendtimeling;
    }

    /**
     * 初始化地址定位
     */
    private void initLocation() {
        // The listener is registered before the request starts, and onDestroy unregisters it.
        LocationManager.getInstance().registerListener(mListener);//注册监听函数
        LocationManager.getInstance().requestLocal();
    }

    /**
     * Last usable fix, read when a post is built and when location is switched back on. While it
     * is null, posts carry no coordinates.
     */
    private BDLocation lastDBLocation;

    /**
     * A result counts as usable unless it is null or has location type 167 or a network, criteria
     * or offline failure type. A usable fix stops
     * further updates and updates the address label. For any other non-null result, only a toast
     * with the type code is shown.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // After the first usable fix, further requests are stopped; refreshTvAddress then
            // shows the address unless location was switched off in clickLocation.
            if (!LocationManager.isFailed(location)) {
                // A latitude equal to Double.MIN_VALUE, printed as "4.9E-324", is treated as a
                // failed fix and triggers the permission hint. That value is not stored as
                // lastDBLocation.
                if (String.valueOf(location.getLatitude()).equals("4.9E-324")) {
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {
                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    LocationManager.getInstance().stopRequestLocal();
                    return;
                }
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);

                //进入动态刷新地点
                refreshTvAddress();
            } else if (location != null) {
                if ("en".equals(mEns)) {
                    showToast("Location failed, please try again!:"+location.getLocType());
                }else{
                    showToast("定位失败，请重试! 错误码:"+location.getLocType());
                }
            }

        }
    };

    /**
     * Post kinds; each one maps to its own send method and entity type in clickSend.
     */
    private enum DynamicType {
        COMMON, PHOTO, LINK, VOTE
    }

    /**
     * 发布类型刷新
     */
    private void refreshType() {

        // PHOTO wins only when the grid is showing and holds at least one image, which lets
        // sendPhotoDynamic read imageArray.get(0). An empty grid falls through, and VOTE is
        // checked before LINK.
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
        } else if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }
    }

    /**
     * 投票微贴
     */
    private void sendVoteDynamic() {
        // Target rule, repeated in every send method: a non-null relevantId sets a record target,
        // then a non-empty group_id replaces it because it is applied second. With neither, no
        // target is set.
        AddMicroPostV dynamic = new AddMicroPostV();
        if (!dwflag) {
            if (lastDBLocation != null) {
                dynamic.setLatitude(lastDBLocation.getLatitude());
                dynamic.setLongitude(lastDBLocation.getLongitude());
                dynamic.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }
        if (relevantId != null) {
            dynamic.setTargetType("record");
            dynamic.setTargetId(relevantId);
        }
        // 群组id
        if (group_id != null && !group_id.equals("")) {
            dynamic.setTargetType("group");
            dynamic.setTargetId(group_id);
        }
        //动态添加的item
        List<Option> options = new ArrayList<>();

        // Trimmed, so whitespace-only fields count as empty.
        String OneOption = oneedittext1.getText().toString().trim();
        String TwoOption = oneedittext2.getText().toString().trim();
        String toupiao_zhuti = dynamic_toupiao_ed.getText().toString().trim();
        if (StringUtils.isBlank(toupiao_zhuti)) {                   //投票主题为空
            if ("en".equals(mEns)) {
                Tools.showInfo(SendTimeLineActivity.this, "Please fill in the ballot");
            } else {
                Tools.showInfo(SendTimeLineActivity.this, "请填写投票主题");
            }
            return;
        }

        // The theme is already known to be non-blank here. Both fixed options must also be
        // non-blank, or only the prompt is shown and nothing is sent.
        if (!StringUtils.isBlank(toupiao_zhuti) && !StringUtils.isBlank(OneOption) && !StringUtils.isBlank(TwoOption)) {
            Option option = new Option();
            option.setOption(OneOption);
            //判断若选项小于两个   则投票不可以发布
            Option option2 = new Option();
            option2.setOption(TwoOption);
            options.add(option);
            options.add(option2);
            // Added rows contribute only their non-empty trimmed text, in row order. Example:
            // options A and B plus rows C and an empty one give the list A, B, C, which is
            // serialised to JSON for pollOptions.
            if (editViews.size() > 0) {
                for (int i = 0; i < editViews.size(); i++) {
                    EditText et = (EditText) editViews.get(i).findViewById(R.id.xged);
                    if (!Tools.isNull(et.getText().toString().trim())) {
                        Option option1 = new Option();
                        option1.setOption(et.getText().toString().trim());
                        options.add(option1);
                    }
                }
            }
            dynamic.setBody(toupiao_zhuti);
            dynamic.setPollOptions(Json.toJson((Object) options));
            // Goes out through onSend under the vote API name; the result comes back later in
            // onEventMainThread.
            onSend(dynamic, "addMicroPostV");
        } else {          //提交至少两个选项
            if ("en".equals(mEns)) {
                Tools.showInfo(SendTimeLineActivity.this, "Please fill in at least 2 options");
            } else {
                Tools.showInfo(SendTimeLineActivity.this, "请至少填写2个选项");
            }

        }
    }

    /**
     * 链接发布
     */
    private void sendLinkDynamic() {
        AddMicroPostL dynamic = new AddMicroPostL();
        if (!dwflag) {
            if (lastDBLocation != null) {
                dynamic.setLatitude(lastDBLocation.getLatitude());
                dynamic.setLongitude(lastDBLocation.getLongitude());
                dynamic.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }
        if (relevantId != null) {
            dynamic.setTargetType("record");
            dynamic.setTargetId(relevantId);
        }
        // 群组id
        if (group_id != null && !group_id.equals("")) {
            dynamic.setTargetType("group");
            dynamic.setTargetId(group_id);
        }

        // The body is taken as typed and may be empty; only the URL is checked.
        dynamic.setBody(etDynamicContent.getText().toString().trim());
        String Linkdesc = etLinkUrlDesc.getText().toString().trim();
        String linkurl = etLinkUrl.getText().toString().trim();
        if (linkurl.startsWith("http://")) {
            linkurl = linkurl.substring(7, linkurl.length());
        }
        if (StringUtils.isBlank(linkurl)) {
            if ("en".equals(mEns)) {
                Tools.showInfo(SendTimeLineActivity.this, "Please enter URL");
            } else {
                Tools.showInfo(SendTimeLineActivity.this, "请输入网址");
            }
            return;
        }
        //判断网址格式
        if (linkurl.length() < 8) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Web site written unqualified");
            } else {
                Tools.showInfo(mContext, "网址写法不合格");
            }
            return;
        }
        // The length check above ensures substring(0, 7) always has seven characters to take.
        String str = linkurl.substring(0, 7);
        if (!str.equals("http://") && !linkurl.startsWith("https://")) {
            dynamic.setLinkValue("http://" + linkurl);
        } else {
            dynamic.setLinkValue(linkurl);
        }
        dynamic.setLinkName(Linkdesc);
        onSend(dynamic, "addMicroPostL");
    }

    /**
     * 图片发布
     */
    private void sendPhotoDynamic() {
        // 图片上传
        AddMicroPostDMany dynamic = new AddMicroPostDMany();
        if (!dwflag) {
            if (lastDBLocation != null) {
                dynamic.setLatitude(lastDBLocation.getLatitude());
                dynamic.setLongitude(lastDBLocation.getLongitude());
                dynamic.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
                Log.d("location", "" + dynamic.latitude + "::" + dynamic.longitude + "::" + dynamic.address);
            }
        }
        if (relevantId != null) {
            dynamic.setTargetType("record");
            dynamic.setTargetId(relevantId);
            Log.d("location", "TargetId:" + dynamic.targetId + "");
        }
        // 群组id
        if (group_id != null && !group_id.equals("")) {
            dynamic.setTargetType("group");
            dynamic.setTargetId(group_id);
            Log.d("location", "group_id:" + dynamic.targetId + "");
        }
        // The body may be empty here; a photo post needs only the images.
        dynamic.setBody(etDynamicContent.getText().toString().trim());
        //请求文件上传提示
        if ("en".equals(mEns)) {
            showWainting("Uploading image...");
        } else {
            showWainting("正在上传图片...");
        }
        Log.d("location", "body::" + dynamic.body + "");
        // imageArray is non-empty at this point, because clickSend reaches this method only when
        // refreshType found at least one image.
        Log.d("imageinfo", "image::" + imageArray.get(0).getImagePath());
        // Photos go through DynamicControl.sendPhotoDynamic instead of onSend; onEventMainThread
        // dismisses the waiting dialog shown above.
        dynamicControl.sendPhotoDynamic(imageArray, dynamic);
    }

    /**
     * 发布常规话题
     */
    private void sendCommonDynamic() {

        AddMicroPostF dynamic = new AddMicroPostF();
        if (!dwflag) { //如果dwflag标记为true，则不附带地址信息
            if (lastDBLocation != null) {
                dynamic.setLatitude(lastDBLocation.getLatitude());
                dynamic.setLongitude(lastDBLocation.getLongitude());
                dynamic.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }
        if (relevantId != null) {
            dynamic.setTargetType("record");
            dynamic.setTargetId(relevantId);

        }
        // 群组id
        if (group_id != null && !group_id.equals("")) {
            dynamic.setTargetType("group");
            dynamic.setTargetId(group_id);
        }

        // Blank or whitespace-only text shows a prompt and returns before anything is sent.
        String content = etDynamicContent.getText().toString().trim();
        //微帖内容为空不可以发送
        if (StringUtils.isBlank(content)) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Please enter the post content");
            } else {
                Tools.showInfo(mContext, "请输入帖子内容");
            }
            return;
        }
        dynamic.setBody(content);
        onSend(dynamic, "addMicroPostF");
    }

    @OnClick(R.id.send)
    //点击发送微帖
    public void clickSend() {
        // refreshType runs first so the mode matches what is on screen at the moment of the click.
        // setIsRefreshx(true) is set before any check, so it is set even when validation stops the
        // send.
        refreshType();
        RunTimeManager.getInstance().setIsRefreshx(true);
        if (mDynamicType == DynamicType.COMMON) { //正常的发动态
            sendCommonDynamic();
        } else if (mDynamicType == DynamicType.PHOTO) { //图片
            sendPhotoDynamic();
        } else if (mDynamicType == DynamicType.LINK) { //链接
            sendLinkDynamic();
        } else if (mDynamicType == DynamicType.VOTE) { //投票
            sendVoteDynamic();
        }
    }

    //根据网络状态设置草稿箱标记
    public void sendDeleteCaoGaoItem() {
        // Only sets the shared draft flag, chosen by whether a network connection exists; it is
        // called when a send fails with status 10007.
        if (NetStateUtils.isNetworkConnected(this)) {
            SaveTemporaryData.mSmart = "deleteItems";
        } else {
            SaveTemporaryData.mSmart = "noconnect";
        }

    }

    /**
     * Shared path for text, link and vote posts: it shows the waiting dialog, then hands the
     * entity and its API name to DynamicControl.
     */
    private void onSend(Object obj, String apiname) {
        if ("en".equals(mEns)) {
            showWainting("Publishing micro paste...");
        } else {
            showWainting("正在发布微贴...");
        }
        dynamicControl.sendCommonDynamic(obj, apiname);
    }

    private void setAdapterListener() {
        // Any touch on the grid leaves delete mode. Returning true consumes the event, so the
        // grid's own touch handling does not run.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                adapter.setDeleteModel(false);
                return true;
            }
        });

        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {
            @Override
            public void add() {
                // Publishes how many photos are already attached before the picker opens;
                // onDestroy resets the count to 0.
                AppContext.isSelectedNum = imageArray.size();
                Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                startActivityForResult(intent, SELECT_PHOTO);
            }
        });
        adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {  //删除图片
            @Override
            public void delete(int position) {
                // After removing the last photo, only delete mode is turned off; otherwise the
                // adapter is told that the list changed.
                imageArray.remove(position);
                if (imageArray.size() == 0) {
                    adapter.setDeleteModel(false);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {//查看原图
            @Override
            public void show(int position) {
                File file = new File(imageArray.get(position).getImagePath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(
                        Uri.parse("file://" + file.getPath()),
                        "image/*");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.huoqu)

    //获取投票选项的点击事件
    public void clickHuoQu() {
        // Prints each added option's text to standard output; it sends nothing and changes no
        // state.
        for (int i = 0; i < editViews.size(); i++) {

            EditText et = (EditText) editViews.get(i).findViewById(R.id.xged);

            System.out.println(et.getText());

        }


    }


    @Override
    public void onClick(View v) {
        // Only the delete buttons of added vote rows use this listener; their tag is the row view
        // set in clickVoteAddOps.
        switch (v.getId()) {
            case R.id.bt_del:
                removeView((View) v.getTag());
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on the xged field of added rows, whose tag is its own row, so the lookup
        // finds the field itself and swaps its background on focus.
        EditText edittext = (EditText) ((View) v.getTag()).findViewById(R.id.xged);
        if (v.getId() == R.id.xged) {

            if (hasFocus) {
                edittext.setBackgroundResource(R.drawable.dy_bg_true);
            } else {
                edittext.setBackgroundResource(R.drawable.dy_bg_false);
            }
        }

    }

    @OnClick(R.id.addView)
    //在投票中添加选项
    public void clickVoteAddOps() {
        // Outside vote mode the button only re-applies the layout and adds no row.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }

        // Hint labels start at 3 because two options are fixed. optionIndex equals the number of
        // added rows, 0 to 7 inside this branch, so only the first eight entries are ever read.
        String[] chinese = {"三", "四", "五", "六", "七", "八", "九", "十", "", "", ""};
        String[] arabic = {"3", "4", "5", "6", "7", "8", "9", "10", "", "", ""};
        // At most 8 added rows plus the two fixed ones gives ten options. Reaching 8 hides the add
        // button, and removeView shows it again.
        if (editViews.size() < 8) {
            LayoutInflater factory = LayoutInflater.from(getBaseContext());

            final View subView = factory.inflate(R.layout.toupiao_item, null);

            Button dybtn = (Button) subView.findViewById(R.id.bt_del); // 获取添加的编辑框中的删除按钮
            dybtn.setTag(subView);
            dybtn.setOnClickListener(this);
            final EditText dyet = (EditText) subView.findViewById(R.id.xged);
            //添加edittext监听
            EdittextChange edittextChange = new EdittextChange();
            dyet.addTextChangedListener(edittextChange);

            if ("en".equals(mEns)) {
                // optionIndex counts the added items. The first one is labelled "3", or "三" in
                // Chinese.
                dyet.setHint("Option" + arabic[optionIndex] + ":");
            } else {
                dyet.setHint("选项" + chinese[optionIndex] + ":");
            }
            // Hints are fixed when a row is created. removeView lowers optionIndex without
            // relabelling the other rows, so if rows 3, 4 and 5 exist and row 4 is removed, the
            // next new row is labelled 5 as well.
            optionIndex++;
            if (!editViews.contains(subView)) {
                // The row is stored as the field's tag so onFocusChange can reach it; the delete
                // button was given the same tag above.
                dyet.setTag(subView);

                dyet.setOnFocusChangeListener(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                voteOptionLayout.addView(subView, layoutParams);
                editViews.add(subView);
                if (editViews.size() == 8) {
                    voteAddOps.setVisibility(View.GONE);
                }
            }
        } else {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Up to 10 voting options");
            } else {
                Tools.showInfo(mContext, "亲~ 最多可有10个投票选项");
            }
        }
    }

    //edittext的填写字数限制提示
    class EdittextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Added rows warn at 50 characters, like the fixed options, but do not change the send
            // state.
            if (s.length() >= 50) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                if ("en".equals(mEns)) {
                    toastHintContent.setText("The number of fields exceeds the limit");
                }else{
                    toastHintContent.setText("字段数超出限制");
                }
                new AnimViewUtils().appearToast(layoutTop);
                new AnimViewUtils().setHintToast(layoutTop);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 添加或者维护微贴权限
     */

    private String group_name;
    /**
     * Filled from the GroupActivity result; when non-empty it overrides relevantId as the post
     * target.
     */
    private String group_id;
    @OnClick(R.id.quanxian)
    public void clickLimit() {
        Intent intent = new Intent(SendTimeLineActivity.this, GroupActivity.class);
        // Passes the current label to GroupActivity; the answer comes back under INTENT_QX.
        intent.putExtra("quanxian", quanxian.getText().toString());
        startActivityForResult(intent, INTENT_QX);
    }
    private static final int INTENT_QX = 7007;
    /**
     * 定位点击
     */
    @OnClick(R.id.tv1)
    public void clickLocation() {
        // Toggles dwflag. Switching location back on shows the last fix, or a placeholder if none
        // has arrived. Switching it off shows a prompt to insert the position and leaves
        // coordinates out of the next post.
        if (dwflag) {
            if ("en".equals(mEns)) {
                tvAddress.setText(lastDBLocation == null ? "Is positioning..." : LocationManager.getDetailAddr(lastDBLocation, false));
            } else {
                tvAddress.setText(lastDBLocation == null ? "正在定位..." : LocationManager.getDetailAddr(lastDBLocation, false));
            }
            dwflag = false;
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Insert position");
            } else {
                tvAddress.setText("插入位置");
            }
            dwflag = true;
        }

    }

    /**
     * 投票点击
     */
    @OnClick(R.id.tianjia)
    public void clickVote() {
        // Switches between vote and plain text, depending on whether the vote container is
        // currently shown. Send is disabled either way until a watcher enables it again.
        mDynamicType = containerVote.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.VOTE;
        // 背景图是否变灰，不可用
        dysend.setEnabled(false);
        // The theme field and the text field are swapped so that only one editor is showing.
        if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE) {
            dynamic_toupiao_ed.setVisibility(View.GONE);
            etDynamicContent.setVisibility(View.VISIBLE);
            dysend.setEnabled(false);
            dysend.setImageResource(R.drawable.yuntie_fasong_false);
        } else {

            dynamic_toupiao_ed.setVisibility(View.VISIBLE);
            etDynamicContent.setVisibility(View.GONE);
        }
        // refreshLayout empties imageArray for every mode except PHOTO, so switching to a vote
        // drops any attached photos.
        refreshLayout();
    }

    /**
     * 插入链接点击
     */
    @OnClick(R.id.xiaolian)
    public void clickLink() {
        // Toggles link mode from the link container's visibility. Send is enabled at once because
        // the URL is checked only when sending; the plain-text editor stays visible since the link
        // body comes from it.
        mDynamicType = containerLink.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.LINK;
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        refreshLayout();
    }

    /**
     * 插入文件点击
     */
    @OnClick(R.id.wenjian)
    public void clickGallery() {
        // The mode is not changed here; onActivityResult sets PHOTO only when the picker returns
        // OK.
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        Intent intent = new Intent(mContext, SelectPhotoActivity.class);
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * 刷新布局
     */
    private void refreshLayout() {
        // Hides every optional container first, so afterwards one of them is shown, or none for
        // plain text.
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);
        if (mDynamicType == DynamicType.PHOTO) {
            containerGridViewPhoto.setVisibility(View.VISIBLE);

            dingwei.setVisibility(View.VISIBLE);
        } else {
            // Leaving photo mode discards the current selection.
            imageArray.clear();
            if (mDynamicType == DynamicType.LINK) {
                containerLink.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            } else if (mDynamicType == DynamicType.VOTE) {
                //初始化投票，若选项小于两个则投票不能发布
                dysend.setEnabled(false);
                dysend.setImageResource(R.drawable.yuntie_fasong_false);
                containerVote.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 照相点击
     */
    @OnClick(R.id.paizhao)
    public void clickCamera() {
        dynamic_toupiao_ed.setVisibility(View.GONE);
        etDynamicContent.setVisibility(View.VISIBLE);
        // The camera writes to a timestamp-named file in a folder on external storage. imagename
        // is kept in a field because onActivityResult needs it to find that file. Without mounted
        // storage, only a prompt is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File outDir = new File(
                    Environment.getExternalStorageDirectory()
                            + "/ZentaRio/photo/");
            // mkdirs also creates any missing parent folders.
            if (!outDir.exists()) {
                outDir.mkdirs();
            }

            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent intent1 = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            Uri u = Uri.fromFile(new File(outDir, imagename));
            intent1.putExtra("orientation", 0);

            intent1.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent1, TAKE_PHOTO);

        } else {
            Tools.showInfo(SendTimeLineActivity.this, "请插入SD卡");
        }
    }

    private String imagename;

    /**
     * 删除投票选项
     *
     * @param dy item布局
     */
    private void removeView(View dy) {
        // Undoes clickVoteAddOps: removes the row from the layout and from the list, lowers
        // optionIndex, and shows the add button again because fewer than 8 rows now exist.
        voteOptionLayout.removeView(dy);//父布局移除VIEW
        editViews.remove(dy);//编辑框item集合移除指定dy
        optionIndex--;
        voteAddOps.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        finish();
    }

    /**
     * Number of added vote rows; it indexes the hint label arrays in clickVoteAddOps.
     */
    private int optionIndex = 0;

    // 多图选择返回视图
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns before refreshLayout, so nothing on screen changes.
        super.onActivityResult(requestCode, resultCode, data);
        //如果回调的值不对，直接返回
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PHOTO) { //选择图片
            mDynamicType = DynamicType.PHOTO;
            setPhotos();
        } else if (requestCode == TAKE_PHOTO) {//拍照
            mDynamicType = DynamicType.PHOTO;
            // The camera adds one photo, so it is refused once nine are attached: at size 9 the
            // check gives 10 > 9, while at size 8 it gives 9 and passes.
            if (imageArray.size() + 1 > 9) {
                //最多添加9张图片
                Tools.showInfo(mContext, "最多添加9张图片");

            } else {
                File out = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);

                try {
                    // insertImage copies the captured file into the media store and returns a
                    // content URI string, which getAbsoluteImagePath turns back into a file path.
                    String imagePath = getAbsoluteImagePath(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), out.getAbsolutePath(), null, null)));
                    AddImageInfo f = new AddImageInfo();
                    f.setImagePath(imagePath);
                    imageArray.add(f);
                    // setPhotos then also drains AppContext.selectPhotos and builds a new adapter,
                    // so the new photo shows up.
                    setPhotos();
                } catch (FileNotFoundException e) {
                    Tools.handle(e);
                }
            }
        } else if (requestCode == ADDMICROPOST_ACTIVITY_AT) { //插入名单信息
            // The contact picker returns names as one comma-separated string. Empty pieces are
            // skipped, and each name is appended as " @[name] " to whichever editor is visible;
            // for example "a,,b" appends " @[a]  @[b] ".
            String userinfo = data.getStringExtra("name");
            String[] userinfos = userinfo.split(",");
            for (int i = 0; i < userinfos.length; i++) {
                if (!userinfos[i].equals("")) {
                    if (dynamic_toupiao_ed.getVisibility() == View.VISIBLE) {
                        dynamic_toupiao_ed.append(" @[" + userinfos[i] + "] ");//投票
                    } else {
                        etDynamicContent.append(" @[" + userinfos[i] + "] ");
                    }


                }
            }
        } else if (requestCode == INTENT_QX) { //群组返回, 权限赋值
            // Stores the chosen group; its id replaces relevantId as the target of the next send.
            group_name = data.getStringExtra("groupname");
            quanxian.setText(group_name);
            group_id = data.getStringExtra("groupid");
        }
        // Runs for every OK result, so the grid appears after a photo pick and the other modes
        // keep their own containers.
        refreshLayout();
    }

    /**
     * 多图数据回显
     */
    private void setPhotos() {
        // Merges the picker's selection from AppContext.selectPhotos into imageArray. The limit
        // applies to the total: with 7 attached and 3 picked, 10 exceeds 9 and none of the three
        // are added. Paths that are already attached are skipped, and the shared list is cleared
        // on every path so the next pick starts empty.
        List<String> paths = AppContext.selectPhotos;
        if (imageArray.size() + paths.size() > 9) {
            //最多添加9张图片
            paths.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
        } else {
            for (String path : paths) {
                if (AddImageInfo.containsPath(imageArray, path)) {
                    continue;
                }
                AddImageInfo f = new AddImageInfo();
                f.setImagePath(path);
                imageArray.add(f);
            }
            // A new adapter is built each time, so its listeners are set again right after.
            adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
            containerGridViewPhoto.setAdapter(adapter);
            setAdapterListener();
        }
        paths.clear();
    }

    @OnClick(R.id.tingxingmouren)
    public void clickAiTe() {
        // Send is enabled before the contact picker opens, whether or not a name is then picked.
        dysend.setEnabled(true);
        dysend.setImageResource(R.drawable.yuntie_send_true);
        Intent intent = new Intent(SendTimeLineActivity.this, AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
    }

    private final static int ADDMICROPOST_ACTIVITY_AT = 7001;

    /**
     * 第三方应用分享
     */
    private void shareImage() {
        //第三方分享直接显示图片
        Bundle extras = getIntent().getExtras();
        // Called from onResume. A shared image in this activity's own intent is added unless its
        // path is already attached; the loop leaves isFenXiang true unless it finds a match. The
        // extra is then removed so the next resume does not add the image again.
        if (extras != null) {
            Uri uri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM); // 获得图片的uri
            String imagePath = getAbsoluteImagePath(uri);  //图片的真实路径
            AddImageInfo f = new AddImageInfo();
            f.setImagePath(imagePath);
            if (imageArray.size() != 0) {
                for (int i = 0; i < imageArray.size(); i++) {
                    if (imagePath.equals(imageArray.get(i).getImagePath())) {
                        AppContext.isFenXiang = false;
                        break;
                    } else {
                        AppContext.isFenXiang = true;
                    }
                }
            } else {
                AppContext.isFenXiang = true;
            }
            if (AppContext.isFenXiang) {
                imageArray.add(f);
                adapter.changeData(imageArray);
            }
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            AppContext.isBundle = null;
            getIntent().removeExtra(Intent.EXTRA_STREAM);
        } else {

            // Without extras, a bundle kept in AppContext.isBundle is used instead. Its image is
            // added only while isFenXiang is set, which onStop clears and onDestroy sets, and the
            // bundle is cleared afterwards so it is applied once.
            if (AppContext.isBundle != null) {
                Bundle extra = AppContext.isBundle;
                Uri uri = (Uri) extra.getParcelable(Intent.EXTRA_STREAM); // 获得图片的uri
                String imagePath = getAbsoluteImagePath(uri);  //图片的真实路径
                AddImageInfo f = new AddImageInfo();
                f.setImagePath(imagePath);
                if (AppContext.isFenXiang) {
                    imageArray.add(f);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);

                dingwei.setVisibility(View.VISIBLE);
                AppContext.isBundle = null;
            }
        }
    }

    /**
     * Receives the publish result and first dismisses the waiting dialog. Status 10006 opens
     * BindActivity, and 10007 sets the draft flag from the network state; both leave the screen
     * open. Any other error reports that the post went to drafts, sends the caogao_num broadcast
     * and closes the screen. Success posts RefreshDynamicListEvent and closes.
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        dismissWainting();
        if (event.isError()) {
            if (event.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (event.getStatusCode() == 10007) { //没有网络
                sendDeleteCaoGaoItem();
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }
            }
            else {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Release micro paste failed, has been saved to the draft box");
                } else {
                    Tools.showInfo(mContext, "发布微贴失败,已经保存到草稿箱");
                }
                SaveTemporaryData.mSmart = "deleteItems";
                Intent intent = new Intent("caogao_num");
                mContext.sendBroadcast(intent);

                finish();
            }
            return;
        }
        EventEngine.post(new RefreshDynamicListEvent());
        SaveTemporaryData.mSmart = "deleteItems";
        finish();
    }

    @Override
    protected void onStop() {
        try {
            // With isFenXiang cleared, shareImage skips an image held in AppContext.isBundle on
            // the next resume.
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }


    @Override
    protected void onResume() {
        try {
            // Runs before super.onResume; any exception from handling a shared image goes to
            // Tools.handle instead of escaping.
            shareImage(); // 第三方分享
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
    }

    /**
     * 通过uri获取文件的绝对路径
     *
     * @param uri
     * @return
     */
    public String getAbsoluteImagePath(Uri uri) {
        // Queries the media store DATA column for the URI through managedQuery, whose cursor the
        // activity manages, and returns that column from the first row.
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);
        return imagePath;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from publish results and location updates, then resets the shared picker
        // count and share flag.
        unRegister();
        LocationManager.getInstance().unregisterlistener(mListener);
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);

        }
        super.onDestroy();
    }

    @Override
    public void register() {
        // Paired with unRegister, which onDestroy calls, so this activity stops receiving events
        // once it is destroyed.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    private void refreshTvAddress() {
        // Leaves the label alone while location is off, so a fix arriving then does not overwrite
        // the prompt; clickLocation shows the address when location is switched back on.
        if (dwflag) {
            return;
        }
        if (lastDBLocation != null) {
            tvAddress.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Is positioning.....");
            } else {
                tvAddress.setText("正在定位.....");
            }
        }
    }
}
