/*
 * Shows a profile screen for the signed-in user, another user or a chat group, chosen from intent
 * extras such as "isme" and "userId" and from static flags in SaveTemporaryData. initdata either
 * takes the user's own details straight from the intent or asks ContactPresenter for them; that
 * answer arrives in onGettedUser. Both paths then build a three-page pager and load the avatar.
 * The pages are inner fragments that write into this activity's fields and report their content
 * height through length2 and length3, which setHeight turns into a fixed pager height. Form-posted
 * server calls fill counts and text from Gson-parsed replies, and onCreate, onResume and
 * pull-to-refresh all rerun initdata.
 */
package com.zentario.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.cloudframe.ui.viewgroup.LazyViewPager;
import com.zentario.cloudframe.ui.viewgroup.VerticalScrollView;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.entity.beau.RelatedRole;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.im.ui.AttentionActivity;
import com.zentario.mobile.im.ui.DetailMemberActivity;
import com.zentario.mobile.im.ui.MemberActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;
import com.zentario.mobile.weight.EmptyLayout;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.AsyncExecutor;
import com.litesuits.android.log.Log;
import com.torrimex.bean.CnumberBean;
import com.torrimex.bean.DetailGroupBean;
import com.torrimex.utils.ImageLoaderUtilsGroup;
import com.torrimex.utils.ImageLoaderUtils_circle;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radio group listener switches pages, IContactUserInfo delivers the looked-up user to
 * onGettedUser, IEventLife registers with EventEngine, and PtrHandler drives the pull-to-refresh
 * header.
 */
public class Myinformation extends BaseActivity implements RadioGroup.OnCheckedChangeListener, IContactUserInfo, IEventLife, PtrHandler {

    private RadioGroup radioGroup;
    private MyDetailWeb mDetailFragment;
    private AboutFragment aboutEvent;
    private GroupDetailFragment groupFragment;
    private RelevantChatAdatper viewPagerAdapter;
    CustomViewpager mViewPager;
    private float lineWidth;
    private ImageView shexiangtou, logoimage, chatmes_menubtn, groupImage;
    private int currentIndex = 0;
    private UserBasicInfoForUpdate mUserBasicInfo;
    private LinearLayout ll_bianji, ll_dianhua, ll_yunxin, ll_guanzhu;
    public LinearLayout layoutLinearInfo;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String  mStrId, picPath;
    /**
     * Mode of the screen: "me" takes the own details from the intent, "shouye" and "cowme" show
     * the edit button, and any other value treats the profile as someone else's.
     */
    String isme = "";
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();
    private LinearLayout qunzu, beiguanzhu, guanzhu, beizhu;
    private TextView beiguanzhu_tv, guanzhu_tv, beizhu_tv, qunzu_tv;
    private ImageView right;
    private TextView btn_guanzhu_tv;
    private TextView member;
    MyDynamicFragment mDynamicFragment;
    public TextView title;

    protected ContactsPresenter mContactsPresenter = new ContactsPresenter();
    public TextView groupMember;

    public FrameLayout layoutFrame;
    public String mEmail;
    public String groupDynamicId;
    /**
     * id is the user whose profile and avatar are shown; Ownoneself is "YES" when MyDetailWeb
     * should show the profile and role names held in CApplication.
     */
    String id, Ownoneself;
    private ChatUser user;
    String name;
    private LinearLayout layoutLinear;
    public SlidingMenu menu_R;
    private PtrClassicFrameLayout mRefreshLayoutx;
    private VerticalScrollView sv_myin;
    //获得列表的长度
    public int length1, length2, length3, length4;
    public String mNumber, mMobile;
    /**
     * Set to the "smart" extra returned by the edit screen (0 when absent); MyDetailWeb.onResume
     * applies the edited fields when it is 1 and then resets it to 0.
     */
    public int mSmart;
    public Bitmap photo;
    public Bitmap imgphoto;

    private ContactPresenter mContactPresenter;

    private UserPresenter userPresenter = new UserPresenter();
    private List<IsFollowmem.followitem> guanzhuData;
    private List<IsFollowmem.followitem> beiguanzhuData;
    private List<BeauInfoEntity.ObjRelation> relationList;
    private LinearLayout.LayoutParams lp;
    TextView name_my;
    /**
     * Latest created screen, set in onCreate and cleared in onDestroy only if it still points at
     * that same activity.
     */
    public static Myinformation instance;
    public String chatter;
    View checkLine;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    /**
     * Read once when the activity is built; "en" selects the English toast texts, any other value
     * the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog = new UtilsShowDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The refresh layout must be found before initdata, because the "me" path of initdata
        // calls refreshComplete on it.
        mRefreshLayoutx = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_framex);
        sv_myin = (VerticalScrollView) findViewById(R.id.sv_myin);
        // initview must come first: it creates mContactPresenter and finds the views that
        // initlistener and initdata use.
        initview();
        initlistener();
        register();
        initdata();
        refreshInfoData();

        initMenu();

        initRefresh();

    }

    @Override
    protected void onDestroy() {
        // A newer Myinformation, such as the owner profile opened from the group page, may already
        // have replaced instance; the check keeps this destroy from clearing it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Counts from 1 to 99 show in message_num_tz, for example 5 shows "5". Above 99, for example
     * 150, the text is still set but hidden and message_num_99 is shown instead. Zero or less
     * hides both.
     */
    public void onEventMainThread(MessageNumX event) {
        message_num_tz.setText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (event.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Applies the same 1–99, above-99 and zero rules as the event handler, but to the count stored
     * in RunTimeManager; onResume calls this so the badge is right before any new event arrives.
     */
    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts getFollowUsers for the shown user and writes the list size into one of two labels.
     * createJson reads mUserBasicInfo, so that field must already be set. A failure is only
     * logged, and the label keeps its old text.
     */
    private void initguanzhuData(final String isfollow) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getFollowUsers");
        params.addBodyParameter("data", createJson(isfollow));
        Log.d("requestxx", UrlManager.getInterfaceUrl() +
                "?serviceName=\"getFollowUsers\"&data=" + createJson(isfollow));
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("request查询客户Fail", responseInfo.result.toString());
                        Gson gson = new Gson();
                        IsFollowmem obj = gson.fromJson(responseInfo.result.toString(), IsFollowmem.class);
                        // "followme" fills the follower label and list. Any other value, as
                        // "mefollow" from AboutFragment.onResume, fills the following label and
                        // list; for example, 4 entries give the zzgz string followed by "(4)".
                        if ("followme".equals(isfollow)) {
                            beiguanzhu_tv.setText(getResources().getString(R.string.beiguanzhu) + "(" + obj.data.size() + ")");
                            beiguanzhuData = obj.data;
                        } else {
                            guanzhu_tv.setText(getResources().getString(R.string.zzgz) + "(" + obj.data.size() + ")");
                            guanzhuData = obj.data;
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("request查询客户Fail", s);
                    }

                });
    }

    /**
     * Asks checkUserColleagueRole about id; only the exact string "true" in colleagueRsult shows
     * the group row, and any other value hides it.
     */
    public void requestRole() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkUserColleagueRole");
        params.addBodyParameter("colleagueId", id);
        Log.d("requestxx", UrlManager.getInterfaceUrl() +
                "?serviceName=checkUserColleagueRole&colleagueId=" + id);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("request查询客户Fail", responseInfo.result.toString());
                        Gson gson = new Gson();
                        RelatedRole object = gson.fromJson(responseInfo.result.toString(), RelatedRole.class);
                        if ("true".equals(object.data.colleagueRsult)) {
                            qunzu.setVisibility(View.VISIBLE);
                        } else {
                            qunzu.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("request查询客户Fail", s);
                    }

                });
    }

    public void requestQunzuNum() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupCount");
        params.addBodyParameter("userId", id);
        Log.d("requestxx", UrlManager.getInterfaceUrl() +
                "?serviceName=checkUserColleagueRole&colleagueId=" + id);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("request查询客户Fail", responseInfo.result.toString());
                        Gson gson = new Gson();
                        RelatedRole object = gson.fromJson(responseInfo.result.toString(), RelatedRole.class);
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("request查询客户Fail", s);
                    }

                });
    }

    /**
     * For the signed-in user the avatar is loaded only while AppContext.topicon is null, so a
     * cropped avatar kept there is not overwritten. For anyone else it is always loaded.
     * The rounded local logo is set at once, and the picture ImageLoader loads then takes its
     * place. Exceptions are printed and otherwise ignored.
     */
    private void refreshLogo() {
        try {
            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                if (AppContext.topicon == null) {
                    String topImage = UrlTools.getTopImage(id);
                    Bitmap roundBitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(
                            id));
                    logoimage.setImageBitmap(roundBitmap);
                    ImageLoader.getInstance()
                            .displayImage(topImage, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            } else {
                String topImage = UrlTools.getTopImage(id);
                Bitmap roundBitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(
                        id));
                logoimage.setImageBitmap(roundBitmap);
                ImageLoader.getInstance()
                        .displayImage(topImage, logoimage, ImageLoaderUtils_circle.MyDisplayImageOptions());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the data parameter, for example {"userId":"u1","followType":"followme"} for userId
     * u1. A JSONException is only printed, so the result may lack the keys added after the
     * failure.
     */
    public String createJson(String isfollow) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", mUserBasicInfo.userId);
            json.put("followType", isfollow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinformation_main;
    }


    /**
     * Asks a system crop activity for a square 1:1 crop scaled to 150×150 and returned inline as a
     * Bitmap; the reply comes back to onActivityResult as request 3.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent returns here, before the base class sees it, so cancelled
        // pickers and crops change nothing.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("activityresultcode", resultCode + "  " + requestCode);
        // Request 70 comes from SelectPictureActivity, started by tapping the own avatar; its file
        // path is handed on to the crop step.
        if (resultCode == RESULT_OK && requestCode == 70) {
            picPath = data.getStringExtra("photo_path");
            Uri uri = Uri.fromFile(new File(picPath));
            startPhotoZoom(uri);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // 清空UI上的旧头像
            logoimage.setImageBitmap(null);
            // 设置新头像
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The crop returns its Bitmap under "data". The round copy is shown at once,
                    // the square original is saved locally and uploaded, and the round one goes to
                    // AppContext.topicon.
                    photo = (Bitmap) extras.getParcelable("data");
                    imgphoto = ImageUtils.toRoundBitmap(photo);
                    logoimage.setImageBitmap(imgphoto);
                    // 保存头像信息到本地
                    UserManager.getManager().saveLogo(photo);
                    // A non-null topicon makes refreshLogo skip reloading the signed-in user's
                    // avatar from the server, so the new picture stays in place.
                    AppContext.topicon = imgphoto;
                    userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
                }
            } else {
                photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath),
                        100, 100);
                imgphoto = ImageUtils.toRoundBitmap(photo);
                logoimage.setImageBitmap(imgphoto);
                userPresenter.UpdateLogo(photo, UserManager.getManager().getUser());
            }
        } else if (requestCode == 309 && resultCode == 101) {
            // Request 309 with result 101 is the reply from UpdateInfoActivity. These values are
            // shown later by MyDetailWeb.onResume when smart is 1.
            mEmail = data.getStringExtra("Email");
            mNumber = data.getStringExtra("Number");
            mMobile = data.getStringExtra("Mobile");
            mSmart = data.getIntExtra("smart", 0);
            // the own details are read again from "chatuser" on resume, so the new address goes there
            mUserBasicInfo.setAddress(data.getStringExtra("Address"));
            getIntent().putExtra("chatuser", mUserBasicInfo);
        }
    }

    private void initlistener() {
        // Only the signed-in user's own avatar can be replaced; taps on anyone else's do nothing.
        logoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Intent i = new Intent(Myinformation.this,
                            SelectPictureActivity.class);
                    startActivityForResult(i, 70);
                }
            }
        });

        // Before closing, this sets the shared static flags read elsewhere in this class: mSmart
        // "member" selects the group layout, General makes the next MyDynamicFragment.onResume
        // load SaveTemporaryData.ID once, and detailDyamic makes requestData load that id.
        chatmes_menubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTemporaryData.suoYouRen = "";
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.General = true;
                SaveTemporaryData.detailDyamic = "detailDyamic";
                Myinformation.this.finish();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_R.showMenu();
            }
        });
        // Passes a fresh copy of six fields rather than mUserBasicInfo itself; the edited values
        // come back through request 309.
        ll_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Myinformation.this, UpdateInfoActivity.class);
                UserBasicInfoForUpdate info = new UserBasicInfoForUpdate();
                info.setEmail(mUserBasicInfo.getEmail());
                info.setMobile(mUserBasicInfo.getMobile());
                info.setPhone(mUserBasicInfo.getPhone());
                info.setTitle(mUserBasicInfo.getTitle());
                info.setAddress(mUserBasicInfo.getAddress());
                info.setName(mUserBasicInfo.getName());
                intent.putExtra("chatuser", info);
                startActivityForResult(intent, 309);
            }
        });
        ll_yunxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One specific organization id always gets a notice that chat is unavailable,
                // whatever the other settings are.
                if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {

                    android.widget.Toast.makeText(Myinformation.this, "您好，体验版本无法使用聊天功能", android.widget.Toast.LENGTH_LONG).show();

                } else if ("true".equals(tongshiShow)) {

                    // Chat opens only once onGettedUser has set user. The "data" preferences are
                    // wiped before each attempt, and a chat with oneself is refused with a toast.
                    if (user != null) {
                        SharedPreferences contentConfig = Myinformation.this.getSharedPreferences("data",
                                MODE_PRIVATE);
                        SharedPreferences.Editor edit = contentConfig.edit();
                        edit.clear();
                        edit.commit();
                        if (UserUtils.isMe(id)) {
                            if ("en".equals(mEns)) {
                                Toast.makeText(Myinformation.this, "I'm sorry I can not chat with myself...", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(Myinformation.this, "对不起不能自己跟自己聊天...", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // The chat id is id encoded by ContactsManager, and the display name
                            // is the "name" extra.
                            UIControl.openChatUI(Myinformation.this, ContactsManager.getInstance().encodeHXuserName(id), name, false);
                        }
                    }
                } else {
                    android.widget.Toast.makeText(Myinformation.this, getResources().getString(R.string.yunxinqx), android.widget.Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Calls the mobile number, not the landline; a null, empty or blank number gives a toast
        // instead.
        ll_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mUserBasicInfo == null) {
                    return;
                }
                String number = mUserBasicInfo.getMobile();
                if (StringUtils.isNotBlank(number)) {
                    SystemUtils.sendCall(Myinformation.this, number);
                } else {
                    if ("en".equals(mEns)) {
                        Toast.makeText(Myinformation.this, "The colleague did not enter the phone", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Myinformation.this, "该同事未录入电话", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


    }

    /**
     * Runs on create, on every resume and on each pull-to-refresh, so the first opening runs it
     * twice. Any exception is swallowed, which leaves the screen partly filled and the refresh
     * header still spinning.
     */
    private void initdata() {
        Ownoneself = getIntent().getStringExtra("Ownoneself");
        // Refreshes the group member count for SaveTemporaryData.ID on every call, whichever mode
        // the screen is in.
        getGroupMember();
        try {
            isme = getIntent().getStringExtra("isme");
            // In "me" mode no network lookup is made: the details come from the "chatuser" extra,
            // and the refresh completes here.
            if ("me".equals(isme)) {
                mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
                name_my.setText(mUserBasicInfo.getName());
                ll_bianji.setVisibility(View.VISIBLE);
                ll_dianhua.setVisibility(View.GONE);
                ll_yunxin.setVisibility(View.GONE);
                id = mUserBasicInfo.userId;
                title.setText(getResources().getString(R.string.gerenxinxi));
                initviewpager();//*****************************自己初始化部分************************************************

                refreshLogo();
                mRefreshLayoutx.refreshComplete();
            } else {
                title.setText("");
                // The button setup here is provisional; the check below on the signed-in id
                // overrides it when the profile is one's own.
                if ("shouye".equals(isme) || "cowme".equals(isme)) {
                    ll_bianji.setVisibility(View.VISIBLE);
                    ll_dianhua.setVisibility(View.GONE);
                    ll_yunxin.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.gerenxinxi));
                } else {

                    ll_bianji.setVisibility(View.GONE);
                    ll_dianhua.setVisibility(View.VISIBLE);
                    ll_yunxin.setVisibility(View.VISIBLE);
                }

                // id and mStrId both take the "userId" extra; mStrId is also used as the user for
                // the group lists, falling back to the signed-in id when empty.
                id = getIntent().getStringExtra("userId");
                mStrId = getIntent().getStringExtra("userId");
                name = getIntent().getStringExtra("name");
                name_my.setText(name);

                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    ll_bianji.setVisibility(View.VISIBLE);
                    ll_dianhua.setVisibility(View.GONE);
                    ll_yunxin.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.gerenxinxi));
                }
                // The reply arrives later in onGettedUser, which builds the pager; until then
                // mUserBasicInfo keeps its previous value, or null on first start.
                requestData(id);
            }
            // The camera badge on the avatar shows only in the "me" and "shouye" modes.
            if ("me".equals(isme) || "shouye".equals(isme)) {
                shexiangtou.setVisibility(View.VISIBLE);
            } else {
                shexiangtou.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void requestData(String id) {
        mContactPresenter.getUserInfoChatter(id);
    }

    /**
     * Error events only complete the refresh header; the user data is applied on success.
     */
    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        if (event.isError()) {
            mRefreshLayoutx.refreshComplete();
            return;
        }
        // The email gets a trailing space appended, so a null email becomes "null ".
        user = event.getData();
        UserBasicInfoForUpdate userBasicInfo = new UserBasicInfoForUpdate();
        userBasicInfo.setEmail(user.getEmail() + " ");
        userBasicInfo.setMobile(user.getMobile());
        userBasicInfo.setPhone(user.getPhone());
        userBasicInfo.setProfilename(user.getProfilename());
        userBasicInfo.setRolename(user.getRolename());
        userBasicInfo.setName(user.getName());
        userBasicInfo.setAddress(user.getAddress());
        userBasicInfo.userId = user.getUserid();
        // Carries the round avatar from the last crop into the details; it is null when no crop
        // has happened in this screen.
        userBasicInfo.setImgphoto(imgphoto);
        mUserBasicInfo = userBasicInfo;
        // Rebuilds the pages and reloads the avatar on each reply, so pull-to-refresh also
        // refreshes them; the refresh header is completed last.
        initviewpager();//***********************别人执行部分*************************************************************
        refreshLogo();
        mRefreshLayoutx.refreshComplete();
    }

    /**
     * Finds the views of the activity layout and sets up the page indicator width. The views
     * inside the pages are found later by the inner fragments.
     */
    private void initview() {
        layoutLinearInfo = (LinearLayout) findViewById(R.id.layoutLinearInfo);
        mContactPresenter = new ContactPresenter(
                this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The indicator line moves in thirds of the screen width; the division is done in int, so
        // 1080 px gives 360 and 1081 px also gives 360.
        lineWidth = dm.widthPixels / 3;
        layoutFrame = (FrameLayout) findViewById(R.id.layoutFrame);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        mViewPager = (CustomViewpager) findViewById(R.id.viewpager_my);
        checkLine = findViewById(R.id.beau_info_check_line);
        name_my = (TextView) findViewById(R.id.name_my);
        chatmes_menubtn = (ImageView) findViewById(R.id.chatmes_menubtn);
        ll_dianhua = (LinearLayout) findViewById(R.id.beau_callll);
        ll_yunxin = (LinearLayout) findViewById(R.id.yunxin);
        ll_bianji = (LinearLayout) findViewById(R.id.bianji);
        logoimage = (ImageView) findViewById(R.id.imageView8);
        groupImage = (ImageView) findViewById(R.id.imageView9);
        groupMember = (TextView) findViewById(R.id.groupMember);
        shexiangtou = (ImageView) findViewById(R.id.shexiangtou);
        title = (TextView) findViewById(R.id.textView1);
        right = (ImageView) findViewById(R.id.right);
        radioGroup.setOnCheckedChangeListener(this);

        // Shows the avatar cached from an earlier crop at once; refreshLogo may later replace it.
        logoimage.setImageBitmap(AppContext.topicon);
    }

    /**
     * Makes the first MyDynamicFragment request its data right away; fragments built by later
     * initviewpager calls rely on their own lifecycle.
     */
    private boolean isFirsttransfer = true;

    /**
     * Page 0 is the dynamics list, page 1 is the group details when SaveTemporaryData.mSmart is
     * "member" and the personal details otherwise, and page 2 is the about page. mSmart must be
     * read here before AboutFragment.setView clears it.
     */
    private void initviewpager() {
        mDynamicFragment = new MyDynamicFragment();
        aboutEvent = new AboutFragment();
        mDetailFragment = new MyDetailWeb();
        groupFragment = new GroupDetailFragment();

        if (isFirsttransfer) {
            isFirsttransfer = false;
            mDynamicFragment.requestData();
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mDynamicFragment);
        if ("member".equals(SaveTemporaryData.mSmart)) {
            fragments.add(groupFragment);
        } else {
            fragments.add(mDetailFragment);
        }
        fragments.add(aboutEvent);
        mViewPager.setTouch(false); //viewpager禁止点击屏幕滑动切换
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    topBarChange(0);
                    RadioButton btn = (RadioButton) findViewById(R.id.beau_genzong);
                    btn.setChecked(true);
                    setHeight(length2);
                }
                if (i == 1) {
                    topBarChange(1);
                    RadioButton btn = (RadioButton) findViewById(R.id.beau_detail);
                    btn.setChecked(true);
                    setHeight(length3);
                }

                if (i == 2) {
                    RadioButton btn = (RadioButton) findViewById(R.id.beau_about);
                    topBarChange(2);
                    btn.setChecked(true);
                    // The about page has no measured height, so a fixed 800 is used, which gives a
                    // pager height of 1000.
                    setHeight(800);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The adapter and its fragment list are set only on the first call; later calls still
        // create new fragment objects and reset the page listener.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new RelevantChatAdatper(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.hasSetTouchMode = true;
            mViewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Tab taps only move the pager; the indicator and height are updated by onPageSelected.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.beau_about:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.beau_detail:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.beau_genzong:
                mViewPager.setCurrentItem(0);
                break;
        }
    }


    /**
     * Slides the line from its current third to the new one, for example from 0 to 720 px for
     * index 0 to 2 when lineWidth is 360. setFillAfter keeps it at the end position, and
     * currentIndex remembers where the next animation starts.
     */
    private void topBarChange(int newIndex) {
        int currentTo = currentIndex;
        int toWhere = newIndex;
        TranslateAnimation animation = new TranslateAnimation(lineWidth * currentTo,
                lineWidth * toWhere, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        checkLine.startAnimation(animation);
        currentIndex = newIndex;
    }

    /**
     * user must already be set by onGettedUser; MyDynamicFragment.init calls this only when the
     * mode is not "me".
     */
    public void initGuanzhu() {
        if (user.isIsfollowme())
            btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
        else
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following oneself is refused with a toast.
                if (RunTimeManager.getInstance().getUserId().equals(id)) {
                    Toast.makeText(Myinformation.this, R.string.noguanzhu,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The current follow state is passed so the presenter can follow or unfollow.
                    // The local flag and label flip only on success, and a failure leaves both
                    // unchanged.
                    OtherPresenter presenter = new OtherPresenter();
                    //第一个参数是我所要关注的人，第二个是当前是否已经关注此人，第三个为接口
                    presenter.followPeople(id, user.isIsfollowme(), new RequestListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            //请求成功后将状态取反
                            user.setIsfollowme(!user.isIsfollowme());
                            // In English mode the labels are fixed texts rather than string
                            // resources.
                            if ("en".equals(mEns)) {
                                if (user.isIsfollowme())
                                    btn_guanzhu_tv.setText("Has been concerned");
                                else
                                    btn_guanzhu_tv.setText("attention");

                            } else {
                                if (user.isIsfollowme())
                                    btn_guanzhu_tv.setText(R.string.yiguanzhu);
                                else
                                    btn_guanzhu_tv.setText(R.string.guanzhu);

                            }
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                        }
                    });
                }
            }
        });
    }

    /**
     * A pull starts a refresh only when the scroll view sv_myin is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_myin, header);
    }

    /**
     * The header is closed by refreshComplete, either at once in "me" mode or when onGettedUser
     * receives a reply or an error.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initdata();
    }

    /**
     * 初始化刷新加载控件
     */
    private void initRefresh() {
        // The header stays visible for at least 1000 ms, even when the data returns sooner.
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*viewpager对应RadioButton的选中效果的方法集合*/
    public void setRadioBtnc() {
        // Shows the about page sized from length1, unlike page selection by swipe, which uses a
        // fixed 800.
        RadioButton btn = (RadioButton) findViewById(R.id.beau_about);
        mViewPager.setCurrentItem(2);
        topBarChange(2);
        btn.setChecked(true);
        setHeight(length1);
    }

    //viewpager对应RadioButton的选中效果的方法集合
    public void setRadioBtnb() {
        // Same steps as selecting page 0: move the pager, slide the indicator, check the button
        // and size the pager from length2.
        mViewPager.setCurrentItem(0);
        topBarChange(0);
        RadioButton btn = (RadioButton) findViewById(R.id.beau_genzong);
        btn.setChecked(true);
        setHeight(length2);
    }

    //viewpager对应RadioButton的选中效果的方法集合
    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
        topBarChange(1);
        RadioButton btn = (RadioButton) findViewById(R.id.beau_detail);
        btn.setChecked(true);
        setHeight(length3);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MessageSetNCL();
        initdata();
        // Both branches select the dynamics page, so every resume returns to page 0 and sizes the
        // pager from length2.
        if (mSmart == 1) {
            setRadioBtnb();
        } else {
            setRadioBtnb();
        }

    }

    /***********动态设置viewpager的高度******************/
    public void setHeight(final int a) {
        // The pager height is fixed to the page's content height plus 200 px, for example length2
        // 600 gives 800. The change is posted through AsyncExecutor.handler rather than applied at
        // once.
        AsyncExecutor.handler.post(new Runnable() {
            @Override
            public void run() {
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, a + 200);
                mViewPager.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void register() {
        // Registers this screen with EventEngine; onEventMainThread receives the MessageNumX count
        // updates.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Counts the groups of mStrId, falling back to the signed-in user when it is empty. For
     * example, 3 entries give the qunzu string followed by "(3)", and a null list gives "(0)". A
     * failure leaves the label unchanged.
     */
    public void getMemberNumbew() {
        if (mStrId == null || mStrId.length() <= 0)
            mStrId = RunTimeManager.getInstance().getUserId();
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId", mStrId);
        Log.d("requestxx", UrlManager.getInterfaceUrl() + "?serviceName=getChatterGroupList&userId=" + mStrId);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("request查询客户Fail", responseInfo.result.toString());
                        Gson gson = new Gson();
                        CnumberBean obj = gson.fromJson(responseInfo.result.toString(), CnumberBean.class);
                        if (obj.data != null) {
                            qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + obj.data.size() + ")");
                        } else {
                            qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + "0" + ")");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    //获取成员个数
    public void getGroupMember() {

        // Counts the members of SaveTemporaryData.ID. initdata calls this before any page view
        // exists, so member may still be null; the try blocks then drop the update.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupUsers");
        params.addBodyParameter("groupId", SaveTemporaryData.ID);

        Log.d("request成员", UrlManager.getInterfaceUrl() + "?serviceName=getChatterGroupUsers&groupId=" + SaveTemporaryData.ID);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("request组成员Fail", arg1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("request组成员Success", responseInfo.result.toString());
                        Gson gson = new Gson();
                        CnumberBean obj = gson.fromJson(responseInfo.result.toString(), CnumberBean.class);
                        if (obj.data == null) {
                            try {
                                member.setText("成员" + "(0)");
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                member.setText("成员" + "(" + String.valueOf(obj.data.size()) + ")");
                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }

    /**
     * Puts MenuRightFragment into the menu frame and attaches a right-side SlidingMenu to the
     * content.
     */
    private void initMenu() {
        Fragment frament_R = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, frament_R)
                .commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // TOUCHMODE_NONE disables swipe opening, so the menu opens only through the right button's
        // showMenu call.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view_R = LayoutInflater.from(this).inflate(
                R.layout.right_menu_id, null);
        menu_R.setMenu(view_R);
    }

    private void refreshInfoData() {
    }

    private LinearLayout layoutMember;

    /**
     * Inner fragment whose views are stored in fields of the activity, so the activity's network
     * callbacks can update them. It must be created before those callbacks can show anything.
     */
    public class AboutFragment extends Fragment {

        @Nullable
        @Override
        public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = View.inflate(getActivity(), R.layout.my_infmation_about, null);
            layoutLinear = (LinearLayout) view.findViewById(R.id.layoutLinear);
            qunzu_tv = (TextView) view.findViewById(R.id.qunzu_tv);
            qunzu = (LinearLayout) view.findViewById(R.id.qunzu);
            layoutMember = (LinearLayout) view.findViewById(R.id.layoutMember);
            member = (TextView) view.findViewById(R.id.tvContentMember);
            beizhu_tv = (TextView) view.findViewById(R.id.beizhu_tv);
            beizhu = (LinearLayout) view.findViewById(R.id.beizhu);
            guanzhu_tv = (TextView) view.findViewById(R.id.guanzhu_tv);
            guanzhu = (LinearLayout) view.findViewById(R.id.guanzhu);
            beiguanzhu_tv = (TextView) view.findViewById(R.id.beiguanzhu_tv);
            beiguanzhu = (LinearLayout) view.findViewById(R.id.beiguanzhu);
            // The group count request is sent here, after qunzu_tv is assigned, since its reply
            // writes into that label.
            addlistener();
            getMemberNumbew();

            return view;
        }

        /**
         * Runs setView before the follow counts, and resends both follow requests on every resume
         * of the page.
         */
        @Override
        public void onResume() {
            setView();
//            初始化关注人和被关注人的个数
            initguanzhuData("followme");
            initguanzhuData("mefollow");
            super.onResume();
        }

        /**
         * The image URL carries the group id and server binding as query parameters; it is only
         * used in group mode.
         */
        private void setView() {
            String url = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id="
                    + SaveTemporaryData.ID + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            //在我的群组中点击群组名称查看这个群详细信息的UI
            if ("member".equals(SaveTemporaryData.mSmart)) {
                // ll_guanzhu is assigned in MyDynamicFragment.init, so that fragment must have
                // been set up before this branch runs.
                ll_guanzhu.setVisibility(View.GONE);
                layoutFrame.setVisibility(View.GONE);
                layoutLinear.setBackgroundColor(Color.rgb(243, 246, 249));
                logoimage.setVisibility(View.GONE);
                groupImage.setVisibility(View.VISIBLE);
                name_my.setText(name);
                name_my.setTextColor(Color.rgb(14, 42, 86));
                name_my.setTextSize(18);
                ImageLoader.getInstance().displayImage(url, groupImage, ImageLoaderUtilsGroup.MyDisplayImageOptions());
                groupMember.setVisibility(View.VISIBLE);
                layoutMember.setVisibility(View.VISIBLE);
                beiguanzhu.setVisibility(View.GONE);
                guanzhu.setVisibility(View.GONE);
                qunzu.setVisibility(View.GONE);
            } else if ("suoYouRen".equals(SaveTemporaryData.suoYouRen)) {
                SaveTemporaryData.suoYouRen = "";
                layoutLinear.setBackgroundColor(Color.rgb(255, 255, 255));
                logoimage.setVisibility(View.VISIBLE);
                groupImage.setVisibility(View.GONE);
                layoutMember.setVisibility(View.GONE);
                groupMember.setVisibility(View.GONE);
                beiguanzhu.setVisibility(View.VISIBLE);
                guanzhu.setVisibility(View.VISIBLE);
                qunzu.setVisibility(View.VISIBLE);
            } else {
                layoutLinear.setBackgroundColor(Color.rgb(255, 255, 255));
                logoimage.setVisibility(View.VISIBLE);
                groupImage.setVisibility(View.GONE);
                layoutMember.setVisibility(View.GONE);
                groupMember.setVisibility(View.GONE);
                beiguanzhu.setVisibility(View.VISIBLE);
                guanzhu.setVisibility(View.VISIBLE);
                qunzu.setVisibility(View.VISIBLE);
            }
            // Clearing mSmart means group mode holds only until something sets "member" again;
            // initviewpager must read it before this runs.
            SaveTemporaryData.mSmart = "";


        }

        private void addlistener() {

            // Opens the member list of SaveTemporaryData.ID and passes the shown user's id as
            // well.
            layoutMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DetailMemberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("istongshi", "detailmember");
                    bundle.putString("isguanzhu_uid", mUserBasicInfo.userId);
                    bundle.putString("groupId", SaveTemporaryData.ID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // Uses the same empty-id fallback as getMemberNumbew, so the list opened matches the
            // count shown.
            qunzu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("istongshi", "chengyuan");
                    if (mStrId == null || mStrId.length() <= 0) {
                        mStrId = RunTimeManager.getInstance().getUserId();
                    }
                    bundle.putString("isguanzhu_uid", mStrId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });
            // The follower list is opened with the extra flag "isguanzhu_x" set to "shide"; the
            // following list below passes no such flag.
            beiguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                protected Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AttentionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("istongshi", "beiguanzhu");
                    bundle.putString("isguanzhu_x", "shide");
                    bundle.putString("isguanzhu_uid", mUserBasicInfo.userId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });
            // Opens the list of people the shown user follows, for mUserBasicInfo.userId.
            guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AttentionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("istongshi", "guanzhu");
                    bundle.putString("isguanzhu_uid", mUserBasicInfo.userId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

        }

    }

    /********************动态页**************************/
    public class MyDynamicFragment extends DynamicFragment {
        /**
         * Dynamics page, built on DynamicFragment: it loads posts for one user or group, shows an
         * empty view when there are none, and reports its content height in length2. The empty
         * view is created once per fragment instance.
         */
        private EmptyLayout empty_loading;

        @Override
        public void init() {
            // Registers a callback with the DAO so a successful post reloads this list through
            // requestData.
            BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
                @Override
                public void WeiTieSuccess() {
                    requestData();
                }
            });
            btn_guanzhu_tv = (TextView) findViewById(R.id.btn_guanzhu_tv);
            ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);
            // The follow bar is hidden on one's own profile and shown for anyone else.
            if (RunTimeManager.getInstance().getUserId().equals(id)) {
                ll_guanzhu.setVisibility(View.GONE);
            } else {
                ll_guanzhu.setVisibility(View.VISIBLE);
            }

            mRefreshLayout.setEnabled(false);//关闭刷新功能
            initLoadMore();//调用父类的方法，设置上啦加载监听
            mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
            mAdapter = new DynamicAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mAdapter.setOnItemtListener(this);
            // The follow button is set up only when the mode is not "me", because initGuanzhu
            // needs user, which is set only by onGettedUser.
            if (!"me".equals(isme)) {
                initGuanzhu();
            }

            if (empty_loading == null) {
                empty_loading = new EmptyLayout(mContext);
                empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
            }
        }

        @Override
        public void requestData() {
            // The "detailDyamic" flag switches the query to the group id in SaveTemporaryData.ID;
            // otherwise it uses the shown user's id, which needs mUserBasicInfo to be set.
            if ("detailDyamic".equals(SaveTemporaryData.detailDyamic)) {
                mControl.getDynamicForOne(currentPage, SaveTemporaryData.ID);
            } else {
                mControl.getDynamicForOne(currentPage, mUserBasicInfo.userId);
            }

        }

        @Override
        public int getLayoutId() {
            return super.getLayoutId();
        }

        @Override
        public void onEventMainThread(EventList.DynamicEvent event) {
            empty_loading.hide();
            // A refresh that fails or returns no items resets the list to the empty view with a
            // fixed height; load-more results skip this branch.
            if ((event.isError() && isFromRefresh()) || (ListUtils.isEmpty(event.getData().data) && isFromRefresh())) {//判断是否有上面刷新控件的字段，然后判断接口请求是否成功，若不成功则进行处理

                length2 = 600;//当加载完成后，关闭加载框，然后动态设置viewpager高度，因此加载框需要有高度
                empty_loading.empty();
                if (mAdapter != null) {
                    mAdapter.clear();
                }
                if (mViewPager.getCurrentItem() == 0) {
                    setHeight(length2);
                }
                return;
            }
            // A refresh replaces the adapter's data, and a load-more page appends to it.
            if (isFromRefresh()) {
                mAdapter.changeData(event.getData().data);
            } else {
                mAdapter.addData(event.getData().data);
            }
            // Every row is inflated and measured with unbounded specs (measure(0, 0)), and row
            // heights and dividers are summed. For example, 3 rows of 150 px with 2 px dividers
            // give 456.
            if (event.getData().data.size() > 0 && mAdapter != null) {
                length2 = 0;
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    View listItem = mAdapter.getView(i, null, mListView);//这里第二个参数可用convertview进行填充
                    listItem.measure(0, 0);
                    length2 = length2 + listItem.getMeasuredHeight() + mListView.getDividerHeight();
                }
            }
            // The total gets 200 px here, and setHeight adds 200 more; the 3-row example ends at
            // 656 and a pager height of 856.
            length2 = length2 + 200;
            //记录fragment的高度，以便根据不同的加载，viewpager能不断的适应fragment的变化
            if (mViewPager.getCurrentItem() == 0) {
                setHeight(length2);
            }
        }

        /**
         * Every finished request, successful or not, closes the load-more footer.
         */
        @Override
        protected void onRequestFinish(boolean isSuccess) {
            //设置加载控件关闭状态
            mLoadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        protected void initRequestData() {
        }

        @Override
        public void onResume() {
            // General is consumed once: that resume loads SaveTemporaryData.ID and clears
            // detailDyamic, so later loads through requestData use the user's id.
            if (SaveTemporaryData.General) {
                SaveTemporaryData.detailDyamic = "";
                mControl.getDynamicForOne(currentPage, SaveTemporaryData.ID);
                SaveTemporaryData.General = false;
            } else {
                mControl.getDynamicForOne(currentPage, mUserBasicInfo.userId);
            }
            super.onResume();
            // The "index_shuaxin" broadcast is sent only while the dynamics page is the one shown.
            if (mViewPager.getCurrentItem() == 0) {
                Intent intent = new Intent("index_shuaxin");
                mContext.sendBroadcast(intent);
            }
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Reports the query type "me" to the base DynamicFragment.
         */
        @Override
        public String getQueryType() {
            return "me";
        }


        /**
         * Hides the follow bar when the page stops; init shows it again for other users' profiles.
         */
        @Override
        public void onStop() {
            super.onStop();
            ll_guanzhu.setVisibility(View.GONE);

        }
    }


    /********************详细页**********************************/
    public class MyDetailWeb extends Fragment {

        /**
         * Personal details page. Its height is measured once after inflation and stored in length3
         * for setHeight.
         */
        private TextView tv_name;
        private TextView tv_email;
        private TextView tv_jiaose;
        private TextView tv_jiandang;
        private TextView tv_phone;
        private TextView tv_shouji;
        LinearLayout linearLayout;
        LinearLayout layoutLinearDetail;

        @Nullable
        @Override
        public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = View.inflate(getActivity(), R.layout.about_me_xiangxi, null);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_xiangxi);
            layoutLinearDetail = (LinearLayout) view.findViewById(R.id.layoutLinearDetail);
            tv_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_email = (TextView) view.findViewById(R.id.tv_email);
            tv_jiaose = (TextView) view.findViewById(R.id.tv_jiaose);
            tv_jiandang = (TextView) view.findViewById(R.id.tv_jiandang);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_shouji = (TextView) view.findViewById(R.id.tv_shouji);
            // Unbounded specs measure the layout at its natural height; this runs before initData
            // fills the text, so length3 reflects the inflated layout.
            int length3w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int length3h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            linearLayout.measure(length3w, length3h);
            length3 = linearLayout.getMeasuredHeight();
            // Tapping the email copies it to the clipboard and shows a custom toast.
            tv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tv_email.getText());
                    LayoutInflater inflater = LayoutInflater.from(Myinformation.this);
                    View toastView = inflater.inflate(R.layout.copy_toast_layout, null);
                    ToastUtil copyToast = new ToastUtil(Myinformation.this, toastView, 0);
                    copyToast.show();
                }
            });
            initData();

            return view;
        }

        private void initData() {
            layoutLinearDetail.setBackgroundColor(Color.rgb(255, 255, 255));
            tv_name.setText(mUserBasicInfo.getName());
            tv_phone.setText(mUserBasicInfo.getPhone());
            tv_shouji.setText(mUserBasicInfo.getMobile());
            // The email and numbers shown are also copied into SaveTemporaryData for use outside
            // this fragment.
            SaveTemporaryData.aboutEmail = mUserBasicInfo.getEmail();
            SaveTemporaryData.aboutNumber = mUserBasicInfo.getPhone();
            SaveTemporaryData.aboutMobile = mUserBasicInfo.getMobile();
            // For someone else's profile, the profile and role names are filled only when
            // GeneralOne is set, as it is by the group owner link. The flag is then cleared, and
            // this branch needs user to be set.
            if ("YES".equals(Ownoneself)) {
                tv_jiandang.setText(CApplication.jiandang);
                tv_jiaose.setText(CApplication.juese);
            } else {

                if (SaveTemporaryData.GeneralOne) {
                    SaveTemporaryData.GeneralOne = false;
                    tv_jiandang.setText(user.getProfilename());
                    // An empty role name is shown as the literal text "null".
                    if ("".equals(user.getRolename()))
                        tv_jiaose.setText("null");
                    else
                        tv_jiaose.setText(user.getRolename());
                }

            }

            tv_email.setText(mUserBasicInfo.getEmail());


        }

        @Override
        public void onResume() {
            super.onResume();
            setHeight(length3);
            // After an edit returns (smart 1) the edited values replace the shown ones once, and
            // mSmart goes back to 0.
            if (mSmart == 1) {
                tv_email.setText(mEmail);
                tv_phone.setText(mNumber);
                tv_shouji.setText(mMobile);
                SaveTemporaryData.aboutEmail = mEmail;
                SaveTemporaryData.aboutNumber = mNumber;
                SaveTemporaryData.aboutMobile = mMobile;
                mSmart = 0;
            }

        }
    }

    /***********************群组详细***************************/
    public class GroupDetailFragment extends Fragment {

        /**
         * Group details page, used as page 1 in group mode. groupInfo keeps the last parsed reply
         * so the owner link can read the owner's id and name.
         */
        public DetailGroupBean groupInfo;
        private LinearLayout layoutLinearGroup;
        private TextView tvPersion;
        private TextView tvType;
        private TextView tvName;
        private TextView tvRemarks;
        private LinearLayout layoutBeizhu;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = View.inflate(getActivity(), R.layout.persion_group_detail, null);
            layoutLinearGroup = (LinearLayout) view.findViewById(R.id.layoutLinearGroup);
            layoutBeizhu = (LinearLayout) view.findViewById(R.id.layoutBeizhu);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
            tvPersion = (TextView) view.findViewById(R.id.tvPersion);
            tvType = (TextView) view.findViewById(R.id.tvType);
            int length3w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int length3h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            layoutLinearGroup.measure(length3w, length3h);
            // Adds 300 px to the measured height, because the group text arrives later from the
            // server.
            length3 = layoutLinearGroup.getMeasuredHeight() + 300;

            initData();
            Listnenr();
            return view;
        }

        public void initData() {
            groupDetail();
            layoutLinearGroup.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        /**
         * Posts getChatterGroupInfo for SaveTemporaryData.ID and hands the raw reply to
         * groupDetailInfo. A failure leaves the fields empty.
         */
        public void groupDetail() {

            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getChatterGroupInfo");
            params.addBodyParameter("groupId", SaveTemporaryData.ID);

            Log.d("request详细信息", UrlManager.getInterfaceUrl() + "?serviceName=getChatterGroupInfo&groupId=" + SaveTemporaryData.ID);
            http.send(HttpRequest.HttpMethod.POST,
                    UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            groupDetailInfo(result);
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });
        }

        /**
         * Any exception while filling the fields is swallowed, so a reply without data leaves the
         * views as they were.
         */
        public void groupDetailInfo(String str) {
            Gson gson = new Gson();
            groupInfo = gson.fromJson(str, DetailGroupBean.class);
            try {
                tvName.setText(groupInfo.data.name);
                tvRemarks.setText(groupInfo.data.description);
                tvPersion.setText(groupInfo.data.ownerIdccname);
                tvType.setText(groupInfo.data.groupType);
                // The summary line reads, for example, type "public" with 12 members as "public ·
                // 12" followed by the detailmember string.
                groupMember.setText(groupInfo.data.groupType + " · " + groupInfo.data.membercount + getString(R.string.detailmember));
            } catch (Exception e) {

            }
        }

        public void Listnenr() {

            // Opens the owner's profile in a new Myinformation. General and GeneralOne make it
            // load SaveTemporaryData.ID's dynamics once and show the role fields, and the cleared
            // mSmart gives it the personal layout.
            tvPersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Myinformation.class);
                    SaveTemporaryData.General = true;
                    SaveTemporaryData.GeneralOne = true;
                    intent.putExtra("userId", groupInfo.data.ownerId);
                    intent.putExtra("userId", groupInfo.data.ownerId);
                    intent.putExtra("name", groupInfo.data.ownerIdccname);
                    SaveTemporaryData.mSmart = "";
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Sizes the pager from this page's length3 each time it resumes.
         */
        @Override
        public void onResume() {
            super.onResume();
            setHeight(length3);
            layoutLinearInfo.setBackgroundColor(Color.rgb(255, 255, 255));
        }
    }

}
