package com.zentario.mobile.im.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.easemob.chat.EMChatManager;

/**
 * 即时通讯设置：当前聊天帐号、与聊天服务器的连接和未读消息数；点未读消息进入会话列表
 */
public class SettingsFragment extends BaseFragment {

    private TextView account;
    private TextView state;
    private TextView unread;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_settings;
    }

    @Override
    public void init() {
        account = (TextView) findViewById(R.id.im_settings_account);
        state = (TextView) findViewById(R.id.im_settings_state);
        unread = (TextView) findViewById(R.id.im_settings_unread);
        findViewById(R.id.im_settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        findViewById(R.id.im_settings_conversations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与同事页的消息入口相同：先清空 data 缓存，聊天时不会带出未发的分享
                mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().commit();
                Intent intent = new Intent(mContext, ConversationListActivity.class);
                intent.putExtra("url", "lyj");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = IMHelper.getInstance().isLoggedIn();
        account.setText(loggedIn ? IMHelper.getInstance().getCurrentUsernName() : "");
        state.setText(loggedIn ? R.string.chat_connected : R.string.chat_disconnected);
        unread.setText(String.valueOf(EMChatManager.getInstance().getUnreadMsgsCount()));
    }
}
