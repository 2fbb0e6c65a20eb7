package com.torrimex.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NChageListAdapter;
import com.torrimex.bean.CreateGoupPersonBean;
import com.torrimex.bean.QueryCustomListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择新所有人：按输入的名字查用户（getLookupUser），点一位返回 "Name"、"mId"。
 * extra "User" 为输入框提示。ChangePersonActivity（更换所有人）和 ConvertCustomersActivity（线索转换）使用。
 */
public class NewInputNameActivity extends BaseActivity {

    private EditText mInput;
    private ListView mListView;
    private TextView emptyView;
    private List<CreateGoupPersonBean.Custom> users = new ArrayList<CreateGoupPersonBean.Custom>();
    private String requested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_input_name;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mInput = (EditText) findViewById(R.id.input_name_edit);
        mListView = (ListView) findViewById(R.id.input_name_list);
        emptyView = (TextView) findViewById(R.id.input_name_empty);
        mInput.setHint(getIntent().getStringExtra("User"));
        findViewById(R.id.input_name_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query(s.toString().trim());
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CreateGoupPersonBean.Custom user = users.get(position);
                Intent intent = new Intent();
                intent.putExtra("Name", user.name);
                intent.putExtra("mId", user.id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        query("");
    }

    private void query(final String keyword) {
        requested = keyword;
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupUser");
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize", "20");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 只显示最后一次输入的结果
                if (!keyword.equals(requested)) {
                    return;
                }
                CreateGoupPersonBean bean = new Gson().fromJson(responseInfo.result, CreateGoupPersonBean.class);
                users = bean == null || bean.data == null ? new ArrayList<CreateGoupPersonBean.Custom>() : bean.data;
                List<QueryCustomListBean.CustomData.Custom> rows = new ArrayList<QueryCustomListBean.CustomData.Custom>();
                for (CreateGoupPersonBean.Custom user : users) {
                    QueryCustomListBean.CustomData.Custom row = new QueryCustomListBean.CustomData.Custom();
                    row.name = user.name == null ? "" : user.name;
                    rows.add(row);
                }
                mListView.setAdapter(new NChageListAdapter(rows, NewInputNameActivity.this, keyword));
                emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showToast(s);
            }
        });
    }
}
