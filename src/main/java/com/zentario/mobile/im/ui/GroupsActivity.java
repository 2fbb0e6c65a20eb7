package com.zentario.mobile.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.util.GroupComParator;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.im.GroupPickContactsActivity;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.Collections;
import java.util.List;

/**
 * 群聊：本人所在的聊天群组，按名称排序，点击进入群聊；新建群组时选同事，群名为成员名
 */
public class GroupsActivity extends BaseActivity {
    private static final int REQUEST_CODE_NEW_GROUP = 1;

    private GroupAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ListView listView = (ListView) findViewById(R.id.groups_list);
        listView.setEmptyView(findViewById(R.id.groups_empty));
        adapter = new GroupAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMGroup group = adapter.getItem(position);
                UIControl.openChatUI(mContext, group.getGroupId(), group.getGroupName(), true);
            }
        });
        findViewById(R.id.groups_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.groups_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, GroupPickContactsActivity.class), REQUEST_CODE_NEW_GROUP);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
        Collections.sort(groups, new GroupComParator());
        adapter.changeData(groups);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_NEW_GROUP || resultCode != RESULT_OK) {
            return;
        }
        String[] members = data.getStringArrayExtra("newmembers");
        if (members == null || members.length == 0) {
            return;
        }
        StringBuilder name = new StringBuilder();
        for (String member : members) {
            CoworkerEntity user = ContactsManager.getInstance().getContactList().get(member);
            if (name.length() > 0) {
                name.append("、");
            }
            name.append(user == null ? member : user.getName());
        }
        EMGroupManager.getInstance().createPrivateGroup(name.toString(), "", members, true);
    }

    private class GroupAdapter extends CommonAdapter<EMGroup> {

        public GroupAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, EMGroup group) {
            holder.setText(R.id.cower_item_text, group.getGroupName());
        }

        @Override
        public int getLayoutId() {
            return R.layout.cower_item;
        }
    }
}
