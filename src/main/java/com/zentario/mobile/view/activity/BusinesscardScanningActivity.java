package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinesscardAdapter;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zbar.lib.CaptureActivity;

/**
 * 名片扫描入口：保存为潜在客户、保存为客户（连同联系人）、扫码。
 * 前两项进入 SelectPictureNamecordActivity 拍名片（extra "codes" = lead|account），
 * 并带上客户(001)、联系人(003)的新建权限 "kehuqx"、"contastqx"。
 */
public class BusinesscardScanningActivity extends BaseActivity implements IEventLife,
        BusinesscardAdapter.OnMyClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    private boolean kehuqx = true;
    private boolean contastqx = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_businesscard_scanning;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        ((ZentaRioTitleBar) findViewById(R.id.headerbar)).setOnTitleBarClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.business_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BusinesscardAdapter adapter = new BusinesscardAdapter(this);
        adapter.setOnClickItemlistener(this);
        recyclerView.setAdapter(adapter);
        new CallLogDaoImpl().getMoreJurisdiction("001,003", new BeauEventList.MoreJurisdictionEvent());
    }

    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event) {
        if (event.isError() || event.getData() == null) {
            return;
        }
        for (MoreJurisdictionEntity entity : event.getData()) {
            if ("001".equals(entity.prefix)) {
                kehuqx = entity.add;
            } else if ("003".equals(entity.prefix)) {
                contastqx = entity.add;
            }
        }
    }

    @Override
    public void onClickItem(int pos) {
        Intent intent;
        if (pos == 2) {
            intent = new Intent(mContext, CaptureActivity.class);
        } else {
            intent = new Intent(mContext, SelectPictureNamecordActivity.class);
            intent.putExtra("codes", pos == 0 ? "lead" : "account");
            intent.putExtra("kehuqx", kehuqx);
            intent.putExtra("contastqx", contastqx);
        }
        startActivity(intent);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        unRegister();
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
