/*
 * Shows the signed-in user's profile header, unread system-message and draft summaries, and menu
 * rows for profile, about, settings, logout and update checks. onCreateView binds views, opens
 * per-user message and draft databases, wires click listeners and subscribes to EventEngine. It
 * then loads the user first from the cached UserModel and then through ContactPresenter, whose
 * reply arrives in onGettedUser. refreshUIAndData and refreshLogo write the current ChatUser into
 * the header, while isshuaxinlogo decides whether the logo is rebuilt or kept from an
 * UpdateUserEvent. onResume refreshes the user and the notification badge each time the fragment
 * returns.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.activity.DraftBoxActivity;
import com.zentario.mobile.view.activity.MessageActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.main.MainUIActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.utils.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

public class Newmainmefragments extends Fragment implements IContactUserInfo, IEventLife {

    private ContactPresenter mContactPresenter;
    private RelativeLayout aboutLayout;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout logoutLayout;
    /**
     * Profile shown in the header: first a ChatUser built from the cached model, then replaced by
     * a successful presenter reply; refreshUIAndData and the profile click read it.
     */
    private ChatUser user;
    private RelativeLayout relaxinxi;
    private LinearLayout chat_userinfo;
    private TextView user_name;
    private TextView user_company;
    public Bitmap imgphoto;
    private ImageView user_follow;
    public ImageView allmenubtn;
    private LinearLayout demoLayout;
    public FrameLayout updatelayout;
    /**
     * Language is read once when the instance is constructed; the exact value "en" selects English
     * texts and anything else selects Chinese, so a later language change needs a new instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Set from getActivity in onCreateView before initDb uses it to open the databases.
     */
    private Context context;
    private MessageDB messageDb;
    private DraftBoxDB draftBoxDb;
    /**
     * ButterKnife fills these through the generated binder during ButterKnife.bind and nulls them
     * in onDestroyView. They are package-visible so the binder in the same package can write them.
     */
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;

    @Bind(R.id.systemmes_chat)
    LinearLayout systemmes;
    @Bind(R.id.systemmessnum)
    TextView messagenum;
    @Bind(R.id.caogaoxiang_chat)
    LinearLayout caogaoxiang;
    @Bind(R.id.caogaonum)
    TextView caogaonum;
    @Bind(R.id.message_text)
    TextView messagetext;
    @Bind(R.id.caogao_timetext)
    TextView caogaotime;
    @Bind(R.id.timetext)
    TextView timetext;
    @Bind(R.id.caogao_text)
    TextView caogaotext;
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.newmainme, group, false);
        // Binding runs before anything below, because setMessageNum writes to the bound badge and
        // text views.
        ButterKnife.bind(this, view);
        context = getActivity();
        // context must already be set here, since both database constructors receive it.
        initDb();
        
        // The presenter is created before initData, which calls it through refreshUserInfoFromNet.
        this.mContactPresenter = new ContactPresenter(this);
        updatelayout = (FrameLayout) view.findViewById(R.id.updatelayout);
        allmenubtn = (ImageView) view.findViewById(R.id.allmenubtn);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.linearguanyu);
        checkUpdateLayout = (RelativeLayout) view.findViewById(R.id.linearjiance);
        demoLayout = (LinearLayout) view.findViewById(R.id.linearyanshi);
        settingsLayout = (RelativeLayout) view.findViewById(R.id.linearshezhi);
        logoutLayout = (RelativeLayout) view.findViewById(R.id.linearzhuxiao);
        relaxinxi = (RelativeLayout) view.findViewById(R.id.chat_me_info);
        chat_userinfo = (LinearLayout) view.findViewById(R.id.chat_userinfo);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_company = (TextView) view.findViewById(R.id.user_company);
        user_follow = (ImageView) view.findViewById(R.id.user_follow);
        // Listeners are attached only after every findViewById above, since each listener is set
        // on one of those fields.
        addlistener();
        register();
        initData();

        // A database failure while counting is only printed; the view is still returned with
        // whatever badge state was reached.
        try {
            setMessageNum();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Being offline only shows a toast; the network refresh below still runs.
        boolean networkConnected = NetStateUtils.isNetworkConnected(getActivity());
        if (!networkConnected) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();

        }
        // initData also calls this from onCreateView, so a newly created fragment sends two user
        // requests.
        refreshUserInfoFromNet();
        MessageSetNCL();

    }

    //蒲公英升级方式
    private void initNewVersion() {
        // The builder's register call starts the check. Each callback returns early once the
        // fragment has no activity, because the result can come back after it is detached.
        new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制提示更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        Log.d("pgyer", "there is no new version");
                        if (getActivity() == null) {
                            return;
                        }
                        // Both the no-update and the failure callbacks show the same
                        // no-new-version text in the chosen language.
                        if ("en".equals(mEns)) {
                            Toast.makeText(getActivity(), "There is no latest version", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(), "没有最新版本", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {

                        Log.d("pgyer", "there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());

                        if (getActivity() == null) {
                            return;
                        }
                        if ("en".equals(mEns)){
                            showUpdateDialog(getActivity(), "check for updates",
                                    "jump to download the latest version?");
                        }else {
                            showUpdateDialog(getActivity(), "检查更新",
                                    "确认跳转去下载最新版本么？");
                        }

                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        Log.e("pgyer", "check update failed ", e);
                        if (getActivity() == null) {
                            return;
                        }
                        if ("en".equals(mEns)) {
                            Toast.makeText(getActivity(), "There is no latest version", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(), "没有最新版本", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .register();
    }


    @OnClick(R.id.mess_right)
    public void onClickRight() {
        // The top-right message button posts a menu toggle on the bus; the menu button in
        // addlistener posts the same event with its second flag false.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * An alternative update check fetches a plain version code over HTTP and compares it with the
     * installed one. It sets the listener on checkUpdateLayout, the same view addlistener uses, so
     * whichever runs last owns that row's click.
     */
    public void setListener() {

        checkUpdateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int versionCode = PackageUtils.getVersionCode(getActivity());
                PackageUtils.getVersionName(getActivity());
                HttpUtils http = new HttpUtils();
                http.send(HttpRequest.HttpMethod.GET,
                        "http://www.vendor.example/android/1.html",
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String result = responseInfo.result;
                                com.litesuits.android.async.Log.d("-------------------------", "Success_down:     " + result);
                                // The response body must be a bare integer. For example, a body of
                                // 12 against an installed code of 10 shows the dialog, while 10 or
                                // lower does nothing.
                                int serverCode = Integer.valueOf(result).intValue();
                                if (serverCode > versionCode) {
                                    if ("en".equals(mEns)) {
                                        showUpdateDialog(getActivity(),
                                                "check for updates",
                                                "jump to download the latest version?");
                                    } else {
                                        showUpdateDialog(getActivity(),
                                                "检查更新",
                                                "确认跳转去下载最新版本么？");
                                    }
                                }

                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // A failure is only logged; the user sees no message.
                                com.litesuits.android.async.Log.d("-------------------------", "Failure。。。" + msg);
                            }
                        });
            }
        });

    }

    private void addlistener() {
        allmenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });
        //个人信息
        relaxinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the current user into the object that Myinformation receives. Request
                // code 1 is matched in onActivityResult, so an OK result reloads the profile.
                UserBasicInfoForUpdate user1 = new UserBasicInfoForUpdate();
                Intent intent = new Intent(getActivity(), Myinformation.class);
                // Static fields in SaveTemporaryData are reset before the profile screen opens.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = false;
                user1.setEmail(user.getEmail() + " ");
                user1.setMobile(user.getMobile());
                user1.setPhone(user.getPhone());
                user1.setName(user.getName());
                user1.setAddress(user.getAddress());
                // user is non-null here because refreshUserfromCache assigns it during
                // onCreateView, before any click can arrive.
                user1.userId = user.getUserid();
                intent.putExtra("chatuser", user1);
                intent.putExtra("isme", "me");
                intent.putExtra("Ownoneself", "YES");
                startActivityForResult(intent, 1);
            }
        });
        //关于
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ZentarioActivity.class);
                startActivity(intent);
            }
        });
        //演示
        demoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击 进入演示", Toast.LENGTH_LONG).show();
            }
        });
        //设置
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry in the jump preferences file before storing mBacks, then
                // hides the host's footer and selects tab 5. The casts require the host activity
                // to be MainUIActivity.
                SharedPreferences sp = getActivity().getSharedPreferences("jump", Activity.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.putString("mBacks", "backs");
                edit.commit();
                ((MainUIActivity) getActivity()).menu_foot.setVisibility(View.GONE);
                ((MainUIActivity) getActivity()).tabSelect(5);
            }
        });

        //注销
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainUIActivity) getActivity()).showClearLogin(null);
            }
        });

        //检查更新
        checkUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds and registers a fresh update check through initNewVersion.
                initNewVersion();
            }
        });

    }

    /**
     * 弹出更新提示框
     *
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     */
    public void showUpdateDialog(final Context context, String title, String message) {
        // Being non-cancelable, the dialog ignores back presses and outside touches. Only the
        // cancel button closes it, and the confirm button opens the download page without closing
        // it.
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCancelable(false);
        // The inflated layout must contain the confirm, cancel, title and body ids that are looked
        // up below.
        final View view = LayoutInflater.from(context).inflate(R.layout.zhuxiao, null);
        builder.setView(view);
        builder.show();
        Button btn_ok = (Button) view.findViewById(R.id.queren);
        Button btn_cancle = (Button) view.findViewById(R.id.quxiao);
        TextView titlename = (TextView) view.findViewById(R.id.titlename);
        TextView bodyname = (TextView) view.findViewById(R.id.bodyname);
        titlename.setText(title);
        bodyname.setText(message);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.pgyer.com/APP_SHORT_CODE");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This goes through the fragment's startActivity rather than the passed context,
                // so the fragment must still be attached when the button is pressed.
                startActivity(intent);
            }
        });


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       builder.cancel();
            }
        });
    }


    //无新版本更新
    private void noUpdata() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile screen launched with request code 1 triggers a reload, and only when it
        // returns RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }


    /**
     * Reading the cache first fills the header at once. The network request that follows may then
     * replace user through onGettedUser.
     */
    private void initData() {
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    private void refreshUserfromCache() {
        UserModel userMode = UserManager.getManager().getUser();
        ChatUser chatuser = new ChatUser();
        // Counters and dates get the string "0", and address and about-me get empty strings. Only
        // phone, title, email, name and mobile come from the cached model.
        String s = String.valueOf(0);
        chatuser.setCommentednum(s);
        chatuser.setPhone(userMode.phone);
        chatuser.setFeedandcomnum(s);
        chatuser.setPraisenum(s);
        chatuser.setTitle(userMode.roleName);
        chatuser.setEmail(userMode.email);
        chatuser.setName(userMode.userName);
        chatuser.setLastModifyDate(s);
        chatuser.setCreateDate(s);
        chatuser.setMobile(userMode.mobilePhone);
        chatuser.setAddress("");
        chatuser.setAboutme("");
        this.user = chatuser;
        com.litesuits.android.async.Log.d("userdata",userMode.email+"::"+userMode.mobilePhone+"::"+userMode.userName);
        // refreshUIAndData reads user, so user must be assigned before this call.
        this.refreshUIAndData();
    }

    private void refreshUserInfoFromNet() {
        UserModel currentUser = UserManager.getManager().getUser();
        // The presenter reports its result back through onGettedUser from the IContactUserInfo
        // interface.
        this.mContactPresenter.getUserInfoChatter(currentUser.userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here pairs with register in onCreateView, so bus events keep arriving
        // until the fragment is destroyed.
        this.unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        // An error reply is ignored, leaving the cached or earlier profile in place.
        if (!event.isError()) {
            this.user = event.getData();
            this.refreshUIAndData();
        }

    }

    private void refreshUIAndData() {
        // The second header line shows the email, not a company. The name is also copied into the
        // static SaveTemporaryData.mUserName.
        this.refreshLogo();
        this.user_name.setText(this.user.getName());
        this.user_company.setText(this.user.getEmail());
        SaveTemporaryData.mUserName = this.user.getName();
    }

// Get picture

    public void onEventMainThread(EventList.UpdateUserEvent event) {
        // Takes the bitmap already held by MainUIActivity and sets isshuaxinlogo to 2. From then
        // on refreshLogo keeps this image instead of rebuilding it from the user id.
        this.imgphoto = ((MainUIActivity) getActivity()).imgphoto;
        this.isshuaxinlogo = 2;
        this.user_follow.setImageBitmap(this.imgphoto);
    }

    /**
     * A value of 1 lets refreshLogo rebuild the logo; any other value leaves the current image
     * untouched.
     */
    int isshuaxinlogo = 1;

    private void refreshLogo() {
        // Any exception in these steps is caught and ignored, so the current image stays as it
        // was.
        try {
            if (this.isshuaxinlogo == 1) {
                UserModel userMode = UserManager.getManager().getUser();
                String userLogoUrl = UrlTools.getTopImage(userMode.userId);
                // The fallback background colour comes from a hash of the user id, and the nick
                // text from the display name. Both are passed to setLogoRound_z with the image
                // URL.
                int headColor = UserUtils.getBackGroudColorByUserIdHash(userMode.userId, getActivity());
                String nick = UserUtils.getNickRowName(user.getName());
                UserUtils.setLogoRound_z(userLogoUrl, this.user_follow, headColor, nick, getActivity());
                // Right after setLogoRound_z, the view is set to the round version of
                // UserManager's stored logo.
                this.imgphoto = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
                this.user_follow.setImageBitmap(this.imgphoto);
            }
        } catch (Exception e) {
        }
    }

    private DisplayImageOptions getUserLogoDisplayImageOptions() {
        // RGB_565 decodes at 16 bits per pixel with no alpha, and EXACTLY scales the image to the
        // exact target size.
        DisplayImageOptions build = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
        return build;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view hierarchy is gone; the bus subscription stays until
        // onDestroy.
        ButterKnife.unbind(this);
    }

    public void initDb() {
        UserModel user=UserManager.getManager().getUser();
        // Database names are keyed by user id, so each signed-in user gets separate message and
        // draft stores. For user id 42 these are 42message and 42box.db.
        messageDb=new MessageDB(context, user.userId+"message");
        draftBoxDb=new DraftBoxDB(context,user.userId+"box.db");
    }

    /**
     * 设置系统消息 和草稿箱的内容显示
     */
    private void setMessageNum() throws DbException {
        // Both counts are capped for display. For example, 150 unread shows "99", 7 shows "7", and
        // 0 hides the badge.
        long newMessageNum = messageDb.getNewMessageNum();
        long newDraftBoxNum = draftBoxDb.getNewDraftBoxNum();
        int i = (int) newMessageNum;
        // The unread count is also published as an int in the static AppContext.mesnum.
        AppContext.mesnum = i;
        if (newMessageNum>0) {
            if (newMessageNum > 99) {
                messagenum.setText("99");
            } else {
                messagenum.setText(newMessageNum + "");
            }
        } else {
            messagenum.setVisibility(View.INVISIBLE);
        }
        // The latest message fills the time and text lines. With no message, the time is hidden
        // and a placeholder text is shown.
        Message messages = messageDb.getLastMessage();
        if (messages!=null){
            timetext.setText(messages.getTime());
            messagetext.setText(messages.getContext());
        }else{
            timetext.setVisibility(View.INVISIBLE);
            if ("en".equals(mEns)){
                messagetext.setText("No news");
            }else {
                messagetext.setText("暂无消息");
            }

        }
        if (newDraftBoxNum>0) {
            if (newDraftBoxNum > 99) {
                caogaonum.setText("99");
            } else {
                caogaonum.setText(newDraftBoxNum+"");
            }
        }else{
            caogaonum.setVisibility(View.INVISIBLE);
        }
        DraftBox lastDraftBox=draftBoxDb.getLastDraftBox();
        if (lastDraftBox!=null){
            caogaotext.setVisibility(View.INVISIBLE);
            caogaotime.setText(lastDraftBox.getTime());
            // Types "1", "2" and "3" map to the check-in, micro-paste and reply labels. Any other
            // type leaves the label text unchanged.
            String messagetype = lastDraftBox.getType();
            if (messagetype.equals("1")){
                if ("en".equals(mEns)){
                    caogaotext.setText("Check in");
                }else{
                    caogaotext.setText("签到");
                }
            }else if(messagetype.equals("2")){
                if ("en".equals(mEns)){
                    caogaotext.setText("Micro-paste");
                }else{
                    caogaotext.setText("微贴");
                }
            }else if(messagetype.equals("3")){
                if ("en".equals(mEns)){
                    caogaotext.setText("Reply");
                }else {
                    caogaotext.setText("回复");
                }


            }
        }else{
            // With no draft, the time is hidden and a placeholder label in the chosen language is
            // shown.
            caogaotime.setVisibility(View.INVISIBLE);
            if ("en".equals(mEns)){
                caogaotext.setText("no content yet");
            }else{
                caogaotext.setText("暂无内容");
            }

        }
    }


    @OnClick({R.id.systemmes_chat, R.id.caogaoxiang_chat})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.systemmes_chat:
                try {
                    // The unread count is reset only if the message database exists. A failure
                    // goes to Tools.handle, and the message screen still opens.
                    if (messageDb.isExit()) {
                        messageDb.clearMessageNum();
                    }
                } catch (DbException e) {
                    Tools.handle(e);
                }
                //清除通知中的系统消息提示
                NotificationUtils.clearNotification(getActivity(), 2000);
                //清除消息中的消息提示
                Intent i = new Intent("MESSAGE_SYSTEM_NUM");
                getActivity().sendBroadcast(i);
                // setMessageNum is called only from onCreateView in this class, so this fragment's
                // own badge is not recomputed when the user comes back.
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.caogaoxiang_chat:
                //草稿箱
                intent = new Intent(getActivity(), DraftBoxActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void MessageSetNCL() {
        // Shows the runtime message count. For 5 the numeric badge reads 5. Above 99, for example
        // 150, the text is still set but hidden and the separate 99 badge is shown instead. For 0
        // or less, both badges are hidden.
        long i = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + i);
        if (i > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (i > 99) {
                message_num_99.setVisibility(View.VISIBLE);
                message_num_tz.setVisibility(View.INVISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }
}
