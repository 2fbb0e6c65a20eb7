package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MultipleListAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 只读的相关列表（getRelationDataByRelationId）：每行按服务器给的字段列表显示“标签：值”。
 * extras: name（标题）、layoutId、recordId、relatedlistId。
 */
public class BeauLitterListActivity extends BaseActivity implements ResultCallBack<MultipleListmodel>,
        ZentaRioTitleBar.OnTitleBarClickListener {

    protected ZentaRioTitleBar headerbar;
    protected TextView headerText;
    private TextView emptyView;
    private MultipleListAdapter mAdapter;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    @Override
    public int getLayoutId() {
        return R.layout.activity_beau_litter_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getIntent().getStringExtra("name"));
        headerText = (TextView) findViewById(R.id.litter_header);
        emptyView = (TextView) findViewById(R.id.litter_empty);
        mAdapter = new MultipleListAdapter(mContext, false);
        ((ListView) findViewById(R.id.litter_list)).setAdapter(mAdapter);
        requestData();
    }

    protected void requestData() {
        JsonObject json = new JsonObject();
        json.addProperty("layoutId", getIntent().getStringExtra("layoutId"));
        json.addProperty("recordId", getIntent().getStringExtra("recordId"));
        json.addProperty("relatedlistId", getIntent().getStringExtra("relatedlistId"));
        headerbar.beginProgress();
        engine.GetMultipleRequest(json, this);
    }

    @Override
    public void onSuccess(MultipleListmodel result) {
        headerbar.completeProgress();
        if (TextUtils.isEmpty(getIntent().getStringExtra("name")) && !TextUtils.isEmpty(result.relationObjLabel)) {
            headerbar.setTitle(result.relationObjLabel);
        }
        List<StringBuffer> rows = new ArrayList<StringBuffer>();
        List<JsonObject> fields = result.getRelationFieldList();
        if (result.getRelationData() != null) {
            for (JsonObject row : result.getRelationData()) {
                StringBuffer buffer = new StringBuffer();
                if (fields != null) {
                    for (JsonObject field : fields) {
                        String key = field.get("name").getAsString();
                        String type = field.has("type") ? field.get("type").getAsString() : "";
                        // 查找、主从、引用类型字段显示其名称字段 <key>ccname
                        if ("Y".equals(type) || "M".equals(type) || "R".equals(type)) {
                            key += "ccname";
                        }
                        JsonElement value = row.get(key);
                        buffer.append(field.get("label").getAsString()).append("/:")
                                .append(value == null || value.isJsonNull() ? " " : value.getAsString()).append(";");
                    }
                }
                JsonElement id = row.get("id");
                buffer.append(id == null || id.isJsonNull() ? "" : id.getAsString());
                rows.add(buffer);
            }
        }
        mAdapter.changeData(rows);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(ErrorInfo error) {
        headerbar.completeProgress();
        emptyView.setVisibility(View.VISIBLE);
        showToast(error.getErrorMessage());
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
