package com.zentario.mobile.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.utils.SaveTemporaryData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员或群组列表，istongshi 决定列什么：guanzhu 正在关注的人、beiguanzhu 被关注的人（getFollowUsers），
 * chengyuan 所在的群组（getChatterGroupList），detailmember 群组成员（getChatterGroupUsers）。
 * isguanzhu_uid 为所看的人，groupId 为所看的群组。点人打开个人主页，点群组打开群组主页。
 */
public class AttentionActivity extends BaseActivity {

    private String mType;
    private String mUid;
    private ItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("istongshi");
        mUid = getIntent().getStringExtra("isguanzhu_uid");

        TextView title = (TextView) findViewById(R.id.attention_title);
        if ("beiguanzhu".equals(mType)) {
            title.setText(R.string.beiguanzhu);
        } else if ("chengyuan".equals(mType)) {
            title.setText(R.string.qunzu);
        } else if ("detailmember".equals(mType)) {
            title.setText(R.string.lbl_groupmember);
        } else {
            title.setText(R.string.zzgz);
        }

        ListView listView = (ListView) findViewById(R.id.attention_list);
        listView.setEmptyView(findViewById(R.id.attention_empty));
        adapter = new ItemAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = adapter.getItem(position);
                if ("chengyuan".equals(mType)) {
                    openGroup(item);
                } else {
                    openUser(item);
                }
            }
        });
        findViewById(R.id.attention_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if ("chengyuan".equals(mType)) {
            params.addBodyParameter("serviceName", "getChatterGroupList");
            params.addBodyParameter("userId", mUid);
        } else if ("detailmember".equals(mType)) {
            params.addBodyParameter("serviceName", "getChatterGroupUsers");
            params.addBodyParameter("groupId", getIntent().getStringExtra("groupId"));
        } else {
            // 被关注：followme，正在关注：mefollow（与个人主页的计数相同）
            JSONObject json = new JSONObject();
            try {
                json.put("userId", mUid);
                json.put("followType", "beiguanzhu".equals(mType) ? "followme" : "mefollow");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("serviceName", "getFollowUsers");
            params.addBodyParameter("data", json.toString());
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ItemList list = new Gson().fromJson(responseInfo.result, ItemList.class);
                        adapter.changeData(list.data == null ? new ArrayList<Item>() : list.data);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showToast(s);
                    }
                });
    }

    private void openUser(Item item) {
        SaveTemporaryData.mSmart = "";
        SaveTemporaryData.detailDyamic = "";
        SaveTemporaryData.GeneralOne = true;
        Intent intent = new Intent(mContext, Myinformation.class);
        if (RunTimeManager.getInstance().getUserId().equals(item.id)) {
            intent.putExtra("isme", "cowme");
        }
        intent.putExtra("userId", item.id);
        intent.putExtra("name", item.getName());
        startActivity(intent);
    }

    /**
     * 群组主页：Myinformation 按 SaveTemporaryData 的群组 id 显示群组页和群组动态
     */
    private void openGroup(Item item) {
        SaveTemporaryData.ID = item.id;
        SaveTemporaryData.suoYouRen = "";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        Intent intent = new Intent(mContext, Myinformation.class);
        intent.putExtra("userId", mUid);
        intent.putExtra("name", item.getName());
        startActivity(intent);
    }

    private class ItemAdapter extends CommonAdapter<Item> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, Item item) {
            holder.setText(R.id.cower_item_text, item.getName());
        }

        @Override
        public int getLayoutId() {
            return R.layout.cower_item;
        }
    }

    static class ItemList {
        public List<Item> data;
    }

    /**
     * 人员（id、name）或群组（id、content 为群名）
     */
    static class Item {
        public String id;
        public String name;
        public String content;

        public String getName() {
            return TextUtils.isEmpty(name) ? content : name;
        }
    }
}
