/*
 * Shows one contact's profile, using the userId passed in the fragment arguments. init creates a
 * ContactPresenter, sets a "please wait" title and reads the id. If the id is empty it shows a
 * toast and finishes the activity. The contact is first drawn from the ContactsManager cache and
 * then requested over the network. onGettedUser stores a network result through the ORM before
 * redrawing with refreshUIAndData. The chat, follow and dynamics clicks all do nothing until user
 * has been set.
 */
package com.zentario.mobile.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.OrmManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.DynamicOneListActivity;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class UserInfoFragment extends BaseFragment implements IContactUserInfo, ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.allmenubtn)
    View allmenubtn;
    @Bind(R.id.user_logo)
    ImageView user_logo;
    @Bind(R.id.chat_me_liuyannum)
    TextView chat_me_liuyannum;
    @Bind(R.id.chat_me_likenum)
    TextView chat_me_likenum;
    @Bind(R.id.chat_me_zhushinum)
    TextView chat_me_zhushinum;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_company)
    TextView user_company;
    @Bind(R.id.user_email)
    TextView user_email;
    @Bind(R.id.user_phone)
    TextView user_phone;
    @Bind(R.id.user_mobile_phone)
    TextView user_mobile_phone;
    @Bind(R.id.user_address)
    TextView user_address;
    @Bind(R.id.user_dynamices)
    TextView user_dynamices;
    @Bind(R.id.user_attr_container)
    LinearLayout user_attr_container;
    @Bind(R.id.user_follow)
    ImageView user_follow;
    @Bind(R.id.user_message)
    ImageView user_message;

    private String userId;
    private ChatUser user;
    /**
     * Read once when the fragment is constructed; only the value "en" switches the hint texts to
     * English.
     */
    private String mEns= RunTimeManager.getInstance().getlanguage();//当前语言，用于选择提示文字

    private ContactPresenter mContactPresenter;
    /**
     * Set just before the network request and cleared after the first successful result is saved,
     * so that result is the one written to the database.
     */
    private boolean isFromNetWork =false;
    @Override
    public void init() {
        super.init();
        this.mContactPresenter = new ContactPresenter(this);
        initHeader();
        initData();
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        if ("en".equals(mEns)){
            headerbar.setTitle("Please wait...");
        }else {
            headerbar.setTitle("请稍等...");
        }
        Bundle args = this.getArguments();
        if (args != null) {
            // Defaults to an empty string, so a missing key reaches the TextUtils.isEmpty check
            // below.
            userId = args.getString("userId", "");
        }
        if (TextUtils.isEmpty(userId)) {
            if ("en".equals(mEns)){
                Toast.makeText(mContext,"Get user details failed...",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext, "获取用户详情失败...", Toast.LENGTH_SHORT).show();
            }

            this.getActivity().finish();
        }
    }

    private void initData() {
        allmenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        refreshUserfromCache();
        refreshUserInfoFromNet();
    }

    private void refreshUserfromCache() {
        // Returns null when the contact is not cached; then nothing is drawn until the network
        // result arrives.
        CoworkerEntity u = ContactsManager.getInstance().getContactById(userId);
        if (u != null) {
            user = ContactsManager.getInstance().covert2ChatUser(u);
            refreshUIAndData();// 转换能够获取到相关数据
        }
    }

    private void refreshUserInfoFromNet() {
        isFromNetWork =true;
        mContactPresenter.getUserInfoChatter(userId);
    }

    @Override
    public void onGettedUser(DataEvent<ChatUser> event) {
        // The progress indicator is stopped before the error check, so it ends on failure too.
        headerbar.completeProgress();
        if (event.isError()) {
            return;
        }
        user = event.getData();
        if(isFromNetWork){
            // The ChatUser is converted back to a CoworkerEntity and saved, so the cache lookup in
            // refreshUserfromCache can find it next time.
            CoworkerEntity coworkerEntity =ContactsManager.covert2ContactEntity(user);//转成联系人并保存
            OrmManager.getManager().getOrm().save(coworkerEntity);
            isFromNetWork =false;
        }
        refreshUIAndData();
    }

    @SuppressLint("NewApi")
    private void refreshUIAndData() {
        if (user == null) {
            return;
        }
        user_message.setVisibility(View.VISIBLE);
        headerbar.setTitle(user.getName());
        // Compares the shown id with the logged-in user's id. For your own profile, the follow and
        // message buttons become INVISIBLE, which keeps their space in the layout.
        boolean isme = StringUtils.equals(userId,
                UserManager.getManager().getUser().userId);
        user_follow.setVisibility(isme ? View.INVISIBLE : View.VISIBLE);
        user_message.setVisibility(isme ? View.INVISIBLE : View.VISIBLE);

        refreshFollowStatus();

        String topImage = UrlTools.getTopImage(userId);
        user_logo.postInvalidate();
        // The fallback background colour is derived from a hash of userId, so the same user always
        // gets the same colour.
        UserUtils.setLogoRound(topImage, user_logo, UserUtils.getBackGroudColorByUserIdHash(userId, mContext), UserUtils.getNickRowName(user.getName()), mContext);

        user_attr_container.setVisibility(View.VISIBLE);

        chat_me_liuyannum.setText(user.getFeedandcomnum());
        chat_me_zhushinum.setText(user.getCommentednum());
        chat_me_likenum.setText(user.getPraisenum());

        user_name.setText(user.getName());
        // The company line is filled from the logged-in user's orgName, not from the displayed
        // ChatUser.
        user_company.setText(UserManager.getManager().getUser().orgName);
        user_email.setText(user.getEmail());
        user_phone.setText(user.getPhone());
        user_mobile_phone.setText(user.getMobile());
        user_address.setText(user.getAddress());
        user_dynamices.setEnabled(true);
    }

    private void refreshFollowStatus() {
        if (user != null) {
            user_follow
                    .setImageResource(user.isIsfollowme() ? R.drawable.guanzhut
                            : R.drawable.guanzhuf);
        }
    }

    @OnClick(R.id.user_message)
    public void clickChat() {
        if (user != null) {
            // The chat screen is opened with the encoded form of userId produced by
            // encodeHXuserName, not with the raw id.
            UIControl.openChatUI(mContext, ContactsManager
                    .getInstance().encodeHXuserName(userId),
                    user.getName(), false);
        }
    }

    @OnClick(R.id.user_follow)
    public void clickFollow() {
        if (user == null) {
            return;
        }
        createWainting();
        // The current follow state is sent with the request. On success only the local flag is
        // flipped and the icon redrawn. On failure the state stays unchanged and only the waiting
        // dialog is closed.
        new OtherPresenter().followPeople(userId,user.isIsfollowme(), new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                dismissWainting();
                user.setIsfollowme(!user.isIsfollowme());
                refreshFollowStatus();
            }
            @Override
            public void onFailure(ErrorInfo error) {
                dismissWainting();
            }
        });
    }

    @OnClick(R.id.user_dynamices)
    public void clickDynamices() {
        if (user == null) {
            return;
        }
        Intent mintent = new Intent(mContext, DynamicOneListActivity.class);
        mintent.putExtra("userName", user.getName());
        // Falls back to the id stored in the ChatUser when the fragment's userId is empty.
        mintent.putExtra("userId", TextUtils.isEmpty(userId) ? user.getUserid() : userId);
        mContext.startActivity(mintent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClickLeft(View view) {
        this.getActivity().finish();
    }
    @Override
    public void onClickRight(View view) {
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_userinfo;
    }
}
