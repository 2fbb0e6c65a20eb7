package com.zentario.mobile.view.im;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：每个会话的名称、最后一条消息、时间和未读数，最新的在前；点击进入聊天。
 * url 为 "lyj" 时是消息模块，其它值表示正在分享（内容已放在 data 缓存），点中的会话打开后即发出。
 */
public class ConversationListActivity extends BaseActivity implements EMEventListener {

    private ListView listView;
    private ConversationAdapter adapter;
    private boolean isSharing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        isSharing = !"lyj".equals(getIntent().getStringExtra("url"));
        ((TextView) findViewById(R.id.conversation_title)).setText(
                isSharing ? R.string.chat_share_to : R.string.lbl_xiaoxi_text);
        listView = (ListView) findViewById(R.id.conversation_list);
        listView.setEmptyView(findViewById(R.id.conversation_empty));
        adapter = new ConversationAdapter(mContext);
        listView.setAdapter(adapter);

        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = adapter.getItem(position);
                UIControl.openChatUI(mContext, username, getName(username),
                        EMGroupManager.getInstance().getGroup(username) != null);
                if (isSharing) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventConversationListChanged});
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        refresh();
    }

    private void refresh() {
        List<String> usernames = EMChatManager.getInstance().getConversationNames();
        Collections.sort(usernames, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                long l = getLastMessage(lhs).getMsgTime();
                long r = getLastMessage(rhs).getMsgTime();
                return l == r ? 0 : (l > r ? -1 : 1);
            }
        });
        adapter.changeData(usernames);
    }

    private EMMessage getLastMessage(String username) {
        List<EMMessage> messages = EMChatManager.getInstance().getMessages(username);
        return messages.get(messages.size() - 1);
    }

    /**
     * 群显示群名，同事显示姓名
     */
    private String getName(String username) {
        EMGroup group = EMGroupManager.getInstance().getGroup(username);
        if (group != null) {
            return group.getGroupName();
        }
        CoworkerEntity user = ContactsManager.getInstance().getContactList().get(username);
        return user == null ? username : user.getName();
    }

    private class ConversationAdapter extends CommonAdapter<String> {

        public ConversationAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, String username) {
            EMMessage last = getLastMessage(username);
            holder.setText(R.id.conversation_name, getName(username));
            holder.setText(R.id.conversation_message, last.getImage() == null ? last.getText() : getString(R.string.chat_picture));
            holder.setText(R.id.conversation_time, Tools.getTime2(last.getMsgTime()));
            int unread = EMChatManager.getInstance().getUnreadMsgsCount(username);
            holder.setText(R.id.conversation_unread, unread > 99 ? "99+" : String.valueOf(unread));
            holder.setVisibility(R.id.conversation_unread, unread > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_conversation;
        }
    }
}
