/*
 * Shows one coworker's profile, identified by the "userId" extra, and offers call, chat, follow
 * and posts actions for that person. init picks the display language and checks the id, then
 * initdata fills the screen from the local contact cache before asking ContactPresenter for fresh
 * data. The presenter answers through onGettedUser, which stores the result in user, saves it to
 * the database and redraws. The user field is shared by the click handlers, so the actions that
 * need it do nothing until the cache or the network has supplied it. Labels and toasts are
 * switched between English and Chinese by mBos.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.OrmManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;

public class NewUserInfoActivity extends BaseActivity implements IContactUserInfo {

    /**
     * Set just before the network request and cleared once its answer is saved, so onGettedUser
     * writes to the database only for the response to that request.
     */
    private boolean isFromNetWork = false;

    /**
     * Current profile data. It is null until the cache or the network supplies it, and it is
     * replaced as a whole on each presenter answer.
     */
    private ChatUser user;

    private ContactPresenter mContactPresenter;

    private String userId;

    @Bind(R.id.tv_newuser_juese_value)
    TextView tv_newuser_juese_value;

    @Bind(R.id.tv_newuser_jiandang_value)
    TextView tv_newuser_jiandang_value;

    @Bind(R.id.tv_newuser_name_value)
    TextView tv_newuser_name_value;

    @Bind(R.id.tv_newuser_phone_value)
    TextView tv_newuser_phone_value;

    @Bind(R.id.tv_newuser_dianhua_value)
    TextView tv_newuser_dianhua_value;

    @Bind(R.id.tv_newuser_thname_value)
    TextView tv_newuser_thname_value;

    @Bind(R.id.tv_newuser_bumen_value)
    TextView tv_newuser_bumen_value;

    @Bind(R.id.user_name)
    TextView user_name;

    @Bind(R.id.user_email)
    TextView user_email;

    @Bind(R.id.user_follow_newuser)
    ImageView user_follow_newuser;

    @Bind(R.id.btn_newuser_xiaoxi)
    TextView btn_newuser_xiaoxi;

    @Bind(R.id.btn_newuser_guanzhu)
    TextView btn_newuser_guanzhu;

    @Bind(R.id.btn_newuser_dianhua)
    TextView btn_newuser_dianhua;

    @Bind(R.id.backuser)
    ImageView backuser;

    @Bind(R.id.btn_newuser_tiezi)
    TextView btn_newuser_tiezi;

    /**
     * Read once when the activity object is built, so a language change while this screen is open
     * is not picked up.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * True only when the runtime language is exactly "en". Every hard-coded label and toast in
     * this class is chosen by it.
     */
    private boolean mBos;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if ("en".equals(mEns)) {
            mBos = true;
        } else {
            mBos = false;
        }
        // The presenter is created before the id check and holds this activity as its
        // IContactUserInfo callback target.
        mContactPresenter = new ContactPresenter(this);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // A missing key yields "" here, and with no extras at all userId stays null. Either
            // case falls into the isEmpty branch below.
            userId = extras.getString("userId", "");
        }
        if (TextUtils.isEmpty(userId)) {
            if (mBos) {
                Toast.makeText(mContext, "Get user details failed...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "获取用户详情失败...", Toast.LENGTH_SHORT).show();
            }

            // The return is needed because finish only schedules the close; without it, initdata
            // would still run with an empty id.
            finish();
            return;
        }
        initdata();
        addlistener();
    }

    private void initdata() {
        // Cache first, so the page shows something at once. The network answer later overwrites it
        // through onGettedUser.
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    /**
     * 刷新缓存中获取联系人数据
     */
    private void refreshUserfromCache() {

        // On a cache miss user stays null and the fields stay blank until the network answer
        // arrives.
        CoworkerEntity cachedUser = ContactsManager.getInstance().getContactById(
                userId);

        if (cachedUser != null) {
            user = ContactsManager.getInstance().covert2ChatUser(cachedUser);
            refreshUIAndData();
        }
    }

    /**
     * 更新页面数据
     */
    private void refreshUIAndData() {
        if (user == null) {
            return;
        }
        // The follow button is blue with the "followed" text when isIsfollowme is true, and white
        // otherwise. The follow click callback repeats the same mapping, so the two places must
        // change together.
        if (mBos) {
            if (user.isIsfollowme()) {
                btn_newuser_guanzhu.setText("Has been concerned");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
            } else {
                btn_newuser_guanzhu.setText("attention");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
            }
        } else {
            if (user.isIsfollowme()) {
                btn_newuser_guanzhu.setText("已关注");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(51, 153, 255));
            } else {
                btn_newuser_guanzhu.setText("关注");
                btn_newuser_guanzhu.setBackgroundColor(Color.rgb(255, 255, 255));
            }
        }

        // 部门暂无
        tv_newuser_bumen_value.setText("");

        tv_newuser_dianhua_value.setText(user.getPhone()); // 公司电话
        tv_newuser_jiandang_value.setText(user.getProfilename());
        tv_newuser_juese_value.setText(user.getRolename()); // 角色
        user_name.setText(user.getName());
        tv_newuser_phone_value.setText(user.getMobile()); // 手机号码
        user_email.setText(user.getEmail());
        // The image URL and the colour passed to setLogoRound_z are both derived from userId (the
        // colour from its hash), while the name passed comes from user.getName().
        String imageUrl = UrlTools.getTopImage(userId);
        user_follow_newuser.postInvalidate();
        UserUtils.setLogoRound_z(
                imageUrl,
                user_follow_newuser,
                UserUtils.getBackGroudColorByUserIdHash(userId, mContext),
                UserUtils.getNickRowName(user.getName()), mContext);
    }

    /**
     * 从网上获取用户的最新数据展示出来并保存到数据库中
     */
    private void refreshUserInfoFromNet() {
        // The flag must be set before the request so that the answer is recognised as a network
        // result in onGettedUser.
        isFromNetWork = true;
        mContactPresenter
                .getUserInfoChatter(userId);
    }

    private void addlistener() {
        // 左上返回
        backuser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 点击电话
        btn_newuser_dianhua.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // user is null until loaded, so taps before then are ignored.
                if (user == null)
                    return;
                // The mobile number takes priority over the office phone, and only an exact ""
                // counts as missing. For example, mobile "" and phone "123" dials 123; if both are
                // "", a toast is shown instead.
                if ("".equals(user.getMobile())) {
                    if ("".equals(user.getPhone())) {
                        if (mBos) {
                            Toast.makeText(mContext, "The phone number is empty", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "手机号码为空", Toast.LENGTH_LONG)
                                    .show();
                        }

                    } else {
                        SystemUtils.sendCall(mContext, user.getPhone());
                    }
                } else {
                    SystemUtils.sendCall(mContext, user.getMobile());
                }
            }
        });

        // 点击消息
        btn_newuser_xiaoxi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // One fixed organisation id is refused chat outright, before user is even checked.
                if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance()
                        .getOrgId())) {
                    Toast.makeText(NewUserInfoActivity.this, "您好，体验版本无法使用聊天功能",
                            Toast.LENGTH_LONG).show();
                } else {
                    if (user != null) {
                        // 进入聊天前先清空 data 缓存
                        SharedPreferences prefs = getSharedPreferences("data",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        editor.commit();

                        if (UserUtils.isMe(userId)) {
                            if (mBos) {
                                Toast.makeText(mContext, "I'm sorry I can not chat with myself...",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "对不起不能自己跟自己聊天...",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Chat is opened with the form of userId encoded by ContactsManager,
                            // not the raw id, plus the display name.
                            UIControl.openChatUI(
                                    mContext,
                                    ContactsManager
                                            .getInstance()
                                            .encodeHXuserName(
                                                    userId),
                                    user.getName(), false);
                        }
                    }
                }
            }
        });

        // 切换关注状态
        btn_newuser_guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The self check comes before the null check on user, so it answers even before
                // the profile has loaded.
                if (UserUtils.isMe(userId)) {
                    if (mBos) {
                        Toast.makeText(mContext, "I can not afford to focus on myself...",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "对不起不能自己关注自己...",
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (user != null) {
                    OtherPresenter readPresenter = new OtherPresenter();
                    // The current follow state is sent with the request. The local flag is flipped
                    // only in onSuccess, so a failed request leaves the flag and the button
                    // unchanged.
                    readPresenter.followPeople(userId,
                            user.isIsfollowme(),
                            new RequestListener() {

                                @Override
                                public void onSuccess(Object data) {
                                    // Inverts the flag, then repaints from it. For example, false
                                    // becomes true, and the button shows the "followed" text on
                                    // blue.
                                    user.setIsfollowme(!user
                                            .isIsfollowme());

                                    if (mBos) {
                                        if (user.isIsfollowme()) {
                                            btn_newuser_guanzhu.setText("Has been concerned");
                                            btn_newuser_guanzhu.setBackgroundColor(Color
                                                    .rgb(51, 153, 255));
                                        } else {
                                            btn_newuser_guanzhu.setText("attention");
                                            btn_newuser_guanzhu.setBackgroundColor(Color
                                                    .rgb(255, 255, 255));
                                        }
                                    } else {
                                        if (user.isIsfollowme()) {
                                            btn_newuser_guanzhu.setText("已关注");
                                            btn_newuser_guanzhu.setBackgroundColor(Color
                                                    .rgb(51, 153, 255));
                                        } else {
                                            btn_newuser_guanzhu.setText("关注");
                                            btn_newuser_guanzhu.setBackgroundColor(Color
                                                    .rgb(255, 255, 255));
                                        }
                                    }

                                }

                                // A failure leaves the button and the flag as they were, and shows
                                // nothing to the user.
                                @Override
                                public void onFailure(ErrorInfo errorInfo) {

                                }
                            });
                }
            }
        });
        // 点击帖子
        btn_newuser_tiezi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (user == null)
                    return;
                Intent intent = new Intent(mContext, DynamicOneListActivity.class);
                intent.putExtra("userName", user.getName());
                // Uses the userId extra, and falls back to the id stored in user only when the
                // extra is empty.
                intent.putExtra(
                        "userId",
                        (TextUtils.isEmpty(userId)) ? user
                                .getUserid() : userId);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> dataEvent) {
        // On error the earlier cached data stays on screen.
        if (dataEvent.isError()) {
            return;
        }
        user = dataEvent.getData();

        // Only the answer following refreshUserInfoFromNet is persisted. It is converted back to a
        // CoworkerEntity and saved through the ORM, so the cache path can find it next time.
        if (isFromNetWork) {
            CoworkerEntity entity = ContactsManager
                    .covert2ContactEntity(user);
            OrmManager.getManager().getOrm().save(entity);
            isFromNetWork = false;
        }
        refreshUIAndData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.newact_userinfo;
    }
}
