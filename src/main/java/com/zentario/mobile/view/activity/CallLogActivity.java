package com.zentario.mobile.view.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CallOutDialog;
import com.zentario.mobile.entity.CallLogEntity;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 通话记录：读手机最近的通话，按号码匹配 CRM 联系人（cquery Contact），点一条弹出 CallOutDialog：
 * 匹配到的可查看联系人或记录通话，未匹配的可新建联系人/潜在客户。
 * extra "jurisdiction"：联系人权限，1 可新建，2 只能查看（来自 MainUIActivity）。
 */
public class CallLogActivity extends BaseActivity implements IEventLife, AdapterView.OnItemClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener {

    private static final int MAX_CALLS = 100;

    private int jurisdiction;
    private int jurisdiction4 = 2;
    private CallLogDao callLogDao = new CallLogDaoImpl();
    private List<CallLogEntity> calls = new ArrayList<CallLogEntity>();
    private CommonAdapter<CallLogEntity> mAdapter;
    private ZentaRioTitleBar headerbar;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_log;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        jurisdiction = getIntent().getIntExtra("jurisdiction", 2);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        emptyView = (TextView) findViewById(R.id.call_log_empty);
        ListView listView = (ListView) findViewById(R.id.call_log_list);
        mAdapter = new CommonAdapter<CallLogEntity>(mContext) {
            @Override
            public void convert(ViewHolder holder, CallLogEntity call) {
                holder.setText(R.id.call_log_item_name, TextUtils.isEmpty(call.name) ? call.number : call.name);
                holder.setText(R.id.call_log_item_number, typeText(call.type) + " " + call.number);
                holder.setText(R.id.call_log_item_time, DateUtils.howMuchDay(mContext, call.date) + " " + DateUtils.getHHMMTime(call.date));
                holder.setVisibility(R.id.call_log_item_matched, call.id != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getLayoutId() {
                return R.layout.call_log_item;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        readCalls();
        mAdapter.changeData(calls);
        emptyView.setVisibility(calls.isEmpty() ? View.VISIBLE : View.GONE);
        callLogDao.getMoreJurisdiction("004", new BeauEventList.MoreJurisdictionEvent());
        matchCalls();
    }

    private String typeText(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return getString(R.string.call_log_dialog_callin);
            case CallLog.Calls.OUTGOING_TYPE:
                return getString(R.string.call_log_dialog_callout);
            case CallLog.Calls.MISSED_TYPE:
                return getString(R.string.call_log_dialog_callmiss);
            default:
                return "";
        }
    }

    /**
     * 最近的通话，最新的在前；时长为秒
     */
    private void readCalls() {
        calls.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                            CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            while (cursor != null && cursor.moveToNext() && calls.size() < MAX_CALLS) {
                CallLogEntity call = new CallLogEntity();
                call.name = cursor.getString(0);
                call.number = cursor.getString(1);
                call.date = String.valueOf(cursor.getLong(2));
                call.duration = String.valueOf(cursor.getLong(3));
                call.type = cursor.getInt(4);
                if (!TextUtils.isEmpty(call.number)) {
                    calls.add(call);
                }
            }
        } catch (Exception e) {
            Tools.handle(e);
            showToast("无法读取通话记录");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 用一次 cquery 查出号码（手机、电话）与通话记录相同的联系人
     */
    private void matchCalls() {
        Set<String> numbers = new LinkedHashSet<String>();
        for (CallLogEntity call : calls) {
            numbers.add(call.number.replace("'", "''"));
        }
        if (numbers.isEmpty()) {
            return;
        }
        StringBuilder expressions = new StringBuilder();
        for (String number : numbers) {
            if (expressions.length() > 0) {
                expressions.append(" or ");
            }
            expressions.append("shouji = '").append(number).append("' or phone = '").append(number)
                    .append("' or dianhua = '").append(number).append("'");
        }
        headerbar.beginProgress();
        callLogDao.CallLogMatch("Contact", expressions.toString(), "id,name,shouji,phone,dianhua",
                new BeauEventList.CallLogMatchEvent());
    }

    public void onEventMainThread(BeauEventList.CallLogMatchEvent event) {
        headerbar.completeProgress();
        if (event.isError() || event.getData() == null) {
            return;
        }
        for (CallLogEntity call : calls) {
            for (CallLogMatchEntity record : event.getData()) {
                if (call.number.equals(record.shouji) || call.number.equals(record.phone) || call.number.equals(record.dianhua)) {
                    call.id = record.id;
                    call.name = record.name;
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent event) {
        if (event.isError() || event.getData() == null) {
            return;
        }
        for (MoreJurisdictionEntity entity : event.getData()) {
            if ("004".equals(entity.prefix)) {
                jurisdiction4 = entity.query && entity.add ? 1 : 2;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof CallLogEntity)) {
            return;
        }
        CallLogEntity call = (CallLogEntity) item;
        CallOutDialog dialog = new CallOutDialog(mContext, R.style.DialogLoadingTheme, jurisdiction, jurisdiction4);
        if (call.id != null) {
            dialog.setbt2(call);
        } else {
            dialog.setbt1(call);
        }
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
