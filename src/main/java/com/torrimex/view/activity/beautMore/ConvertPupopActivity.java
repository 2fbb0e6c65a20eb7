package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NewConvertAdapter;
import com.torrimex.bean.ConvertState;

/**
 * 线索转换状态的选择弹框（getLeadConvertCode）。extra "state" 为当前状态，选中后返回 "mName"。
 */
public class ConvertPupopActivity extends Activity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_pupop);
        mListView = (ListView) findViewById(R.id.convert_state_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("mName", ((ConvertState.State) parent.getItemAtPosition(position)).codevalue);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.convert_state_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLeadConvertCode");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ConvertState states = new Gson().fromJson(responseInfo.result, ConvertState.class);
                if (states == null || states.data == null) {
                    return;
                }
                String current = getIntent().getStringExtra("state");
                mListView.setAdapter(new NewConvertAdapter(ConvertPupopActivity.this, states.data, current == null ? "" : current));
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ConvertPupopActivity.this, "获取转换状态失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
