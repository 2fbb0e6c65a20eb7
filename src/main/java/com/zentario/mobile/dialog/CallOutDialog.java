/*
 * Offers two actions for one call-log entry. What each button does is chosen by the mode that
 * setbt1 or setbt2 stores in whatBt and by the two permission flags passed to the constructor.
 * Both setters go through initShow, which copies the entry's id, name, number and time span into
 * fields and shows the dialog, so onCreate has found the views before any text is set. In mode 1 a
 * button asks the server for record types with setHttp, and the reply is posted to creatLianxiren,
 * which opens either a web form or a record-type picker. In mode 2 a button opens BeauInfoActivity
 * for the entry, and every click ends by dismissing the dialog.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CallLogEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.util.List;

public class CallOutDialog extends Dialog implements View.OnClickListener {
    //匹配到的联系人信息
    TextView callLogDialogName;
    //时间
    TextView callLogDialogTime;
    //第一个按钮
    TextView callLogDialogBt1;
    //第二个按钮之上的横线
    View callLogDialogBt1Line;
    View callLogDialogBt2Line;
    //第二个按钮
    TextView callLogDialogBt2;
    private Context mcontext;
    private String ids;
    private String number;
    /**
     * 1 after setbt1, 2 after setbt2; onClick routes both buttons by this value.
     */
    private int whatBt = 1;
    /**
     * A value of 1 enables the first button's create action in mode 1 and the second button in
     * mode 2.
     */
    private int jurisdiction;
    /**
     * A value of 1 enables the second button's create action in mode 1; mode 2 ignores it.
     */
    private int jurisdiction4;
    private String names;
    private String startTime;
    private String endTime;
    /**
     * Size of the record-type list from the last successful setHttp reply; creatLianxiren opens
     * the web form directly when it is below 2.
     */
    private int jilusize;

    public List<BeauRecordTypeEntity.DataBean> DataBean_x;


    Handler handler;
    public CallOutDialog(@NonNull final Context context, @StyleRes int themeResId, int jurisdiction, int jurisdiction4) {
        super(context, themeResId);
        this.mcontext = context;
        // Bound to the looper of the thread that builds the dialog, so creatLianxiren is posted
        // back to that thread.
        handler = new Handler();
        this.jurisdiction = jurisdiction;
        this.jurisdiction4 = jurisdiction4;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callout);
        setCanceledOnTouchOutside(true);
        callLogDialogName = (TextView) findViewById(R.id.call_log_dialog_name);
        callLogDialogTime = (TextView) findViewById(R.id.call_log_dialog_time);
        callLogDialogBt1 = (TextView) findViewById(R.id.call_log_dialog_bt1);
        callLogDialogBt1Line = findViewById(R.id.call_log_dialog_bt2_line);
        callLogDialogBt2Line = findViewById(R.id.call_log_dialog_bt2_line);
        callLogDialogBt2 = (TextView) findViewById(R.id.call_log_dialog_bt2);
        callLogDialogBt1.setOnClickListener(this);
        callLogDialogBt2.setOnClickListener(this);
    }


    public void setbt1(CallLogEntity calllog) {
        whatBt = 1;
        initShow(calllog);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, calllog.date) + " " + DateUtils.getHHMMTime(calllog.date));
        // The first button shows only when jurisdiction is 1, and the second button hides with its
        // divider when jurisdiction4 is not 1, so mode 1 can end up with no buttons at all.
        if (jurisdiction == 1) {
            callLogDialogBt1.setVisibility(View.VISIBLE);
            callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_make));
        }else{
            callLogDialogBt1.setVisibility(View.GONE);
            callLogDialogBt1.setVisibility(View.GONE);
        }
        if (jurisdiction4 == 1) {
            callLogDialogBt2Line.setVisibility(View.VISIBLE);
            callLogDialogBt2.setVisibility(View.VISIBLE);
            callLogDialogBt2.setText(mcontext.getString(R.string.creat_qianzai_custom));
        }else{
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }
    }


    public void setbt2(CallLogEntity calllog) {
        whatBt = 2;
        initShow(calllog);
        callLogDialogTime.setText(DateUtils.howMuchDay(mcontext, calllog.date) + " " + DateUtils.getHHMMTime(calllog.date));
        // In mode 2 the first button is always shown, while the second and its divider appear only
        // when jurisdiction is 1.
        callLogDialogBt1.setVisibility(View.VISIBLE);
        callLogDialogBt1.setText(mcontext.getString(R.string.call_log_dialog_move_contacts));
        if (jurisdiction == 1) {
            callLogDialogBt2Line.setVisibility(View.VISIBLE);
            callLogDialogBt2.setVisibility(View.VISIBLE);
            callLogDialogBt2.setText(mcontext.getString(R.string.call_log_dialog_record_call));
        }else{
            callLogDialogBt2Line.setVisibility(View.GONE);
            callLogDialogBt2.setVisibility(View.GONE);
        }

    }


    private void initShow(CallLogEntity calllog) {
        ids = calllog.id;
        names = calllog.name;
        number = calllog.number;
        String minutes = calllog.duration;
        startTime = DateUtils.StringToString(calllog.date);
        // endTime is startTime plus the call's duration string, parsed with Long.decode; a
        // non-numeric or null duration throws before the dialog is shown.
        endTime = DateUtils.addStartTime(startTime, Long.decode(minutes));
        // show() runs before any text is set because the first show triggers onCreate, where the
        // view fields are looked up.
        show();
        // Only incoming, outgoing and missed calls set the label, and any other type leaves
        // whatever text it had before. Each case falls back to the number when the name is empty.
        switch (calllog.type) {
            case CallLog.Calls.INCOMING_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callin) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callout) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
            case CallLog.Calls.MISSED_TYPE:
                callLogDialogName.setText(mcontext.getString(R.string.call_log_dialog_callmiss) + " " + (TextUtils.isEmpty(names) ? number : names));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == callLogDialogBt1) {
            if (whatBt == 1) {
                if (jurisdiction == 1) {
                    setHttp("003");
                } else {
                    dismiss();
                }
            } else if (whatBt == 2) {
                Intent intentc = new Intent(mcontext, BeauInfoActivity.class);
                intentc.putExtra("web", ids);
                // The detail screen gets the entry id and a fixed contact tag, plus callLog=home
                // only when jurisdiction is 1.
                intentc.putExtra("beau.nameid", "contact");
                if (jurisdiction == 1) {
                    intentc.putExtra("callLog", "home");

                }
                mcontext.startActivity(intentc);
            }
        }
        if (v == callLogDialogBt2) {
            if (whatBt == 1) {
                if (jurisdiction4 == 1) {
                    setHttp("004");
                } else {
                    dismiss();
                }
            } else if (whatBt == 2) {
                Intent intent = new Intent(mcontext, BeauInfoActivity.class);
                intent.putExtra("web", ids);
                // This path also passes the name and the start and end times computed in initShow.
                intent.putExtra("callLog", "addphone");
                intent.putExtra("beau.nameid", "contact");
                intent.putExtra("beau.name", names);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                mcontext.startActivity(intent);
            }
        }
        // Reached after every branch, so the dialog closes even while a setHttp request is still
        // pending; that reply uses only mcontext and handler, not the views.
        dismiss();
    }


    /**
     * Posts the binding, the service name and the prefix as form fields; the first button sends
     * 003 and the second sends 004. A failure is only logged and opens nothing.
     */
    public void setHttp(final String prefix){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        // 会话凭证不写入日志
        Log.d("列表值url-------------------------",UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("列表值接口失败-------------------------", s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("列表值接口成功-------------------------", responseInfo.result);
                Gson gson = new Gson();

                // The try below covers only the list access: a reply without data throws there, is
                // printed, and stops before any screen opens.
                BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(responseInfo.result.toString(), BeauRecordTypeEntity.class);
                android.util.Log.i("TAG","aaaaaaaaa"+beauRecordTypeEntity);

                try {
                    jilusize = beauRecordTypeEntity.getData().size();
                    DataBean_x = beauRecordTypeEntity.getData();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            creatLianxiren(prefix);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void creatLianxiren(final String prefix) {
        String MURL = UrlManager.getManager().getNewRecordUrl(prefix);
        if (jilusize < 2) {
            String URL = null;
            // An 11-character number is sent as shouji for prefix 003 and as phone otherwise, and
            // any other length is sent as dianhua, left empty when number is empty. For example,
            // prefix 004 with an 11-character number appends &phone= and the encoded number.
            if (number.length() == 11) {
                URL = UrlManager.getManager().addReturnUrl(MURL) + "&name=" + (!TextUtils.isEmpty(names) ? Uri.encode(names) : "")
                        + (prefix.equals("003")?"&shouji=":"&phone=") + Uri.encode(number);
            } else {
                URL = UrlManager.getManager().addReturnUrl(MURL) + "&name=" + (TextUtils.isEmpty(names) ? "" : Uri.encode(names))
                        + "&dianhua=" + (!TextUtils.isEmpty(number) ? Uri.encode(number) : "");
            }
            // The web activity gets the built URL, a callback object built from the refresh action
            // name, and form=calllog, the same tag the picker path passes.
            Intent intent = new Intent(mcontext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", URL);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
            intent.putExtra("form", "calllog");
            mcontext.startActivity(intent);

        } else {
            Intent intent = new Intent(mcontext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // The list goes in as Serializable through a cast, which holds when the runtime list
            // is serializable, as Gson's default ArrayList is.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mEntityId", prefix);
            bundle.putString("MURL", MURL);
            bundle.putString("name", names);
            bundle.putString("number", number);
            bundle.putString("form", "calllog");
            intent.putExtras(bundle);
            mcontext.startActivity(intent);
        }
    }
}
