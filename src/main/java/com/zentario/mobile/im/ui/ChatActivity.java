package com.zentario.mobile.im.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 聊天界面：userId 为对方的环信 username，群聊（chatType 2）时为群 id，userName 为标题。
 * 打开时 data 缓存里如有要分享的记录（lyjs 名称，lyj 图片），先把名称作为文字、图片作为图片消息发到本会话。
 */
public class ChatActivity extends BaseActivity implements EMEventListener {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private String toChatUsername;
    private int chatType;
    private ListView listView;
    private EditText editText;
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        toChatUsername = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        ((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("userName"));
        listView = (ListView) findViewById(R.id.chat_list);
        editText = (EditText) findViewById(R.id.chat_edit);
        adapter = new MessageAdapter(mContext);
        listView.setAdapter(adapter);

        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(editText.getText().toString());
                editText.setText("");
            }
        });
        sendShared();
    }

    /**
     * 分享：会话列表打开本界面前把内容放在 data 缓存，发出后清空，只发一次
     */
    private void sendShared() {
        SharedPreferences prefs = getSharedPreferences("data", Context.MODE_PRIVATE);
        String name = prefs.getString("lyjs", null);
        String path = prefs.getString("lyj", null);
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(path)) {
            return;
        }
        prefs.edit().clear().commit();
        if (!TextUtils.isEmpty(name)) {
            sendText(name);
        }
        if (!TextUtils.isEmpty(path)) {
            send(null, path);
        }
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        send(content, null);
    }

    private void send(String content, String image) {
        EMMessage message = new EMMessage(EMChatManager.getInstance().getCurrentUser(), toChatUsername, content, image);
        EMChatManager.getInstance().sendMessage(message);
        refresh();
    }

    private void refresh() {
        EMChatManager.getInstance().markConversationAsRead(toChatUsername);
        adapter.changeData(EMChatManager.getInstance().getMessages(toChatUsername));
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        // 群消息按群 id（接收方），单聊按发送方归入会话
        String username = chatType == CHATTYPE_GROUP ? message.getTo() : message.getFrom();
        if (StringUtils.equals(username, toChatUsername)) {
            refresh();
        }
    }

    private class MessageAdapter extends CommonAdapter<EMMessage> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, EMMessage message) {
            holder.setText(R.id.chat_item_name, getNick(message.getFrom()));
            holder.setText(R.id.chat_item_time, Tools.getTime2(message.getMsgTime()));
            holder.setText(R.id.chat_item_text, message.getText());
            // 图片消息显示图片，文字消息显示文字
            boolean picture = message.getImage() != null;
            holder.setVisibility(R.id.chat_item_text, picture ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.chat_item_image, picture ? View.VISIBLE : View.GONE);
            ((ImageView) holder.getView(R.id.chat_item_image)).setImageURI(picture ? Uri.parse(message.getImage()) : null);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_chat_message;
        }
    }

    /**
     * 自己显示“我”，单聊对方显示标题，群里其他人显示同事名
     */
    private String getNick(String from) {
        if (StringUtils.equals(from, EMChatManager.getInstance().getCurrentUser())) {
            return getString(R.string.chat_me);
        }
        if (chatType != CHATTYPE_GROUP) {
            return getIntent().getStringExtra("userName");
        }
        CoworkerEntity user = ContactsManager.getInstance().getContactList().get(from);
        return user == null ? from : user.getName();
    }
}
