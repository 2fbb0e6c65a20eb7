/*
 * Shows a list of record types passed in by intent, lets the user pick one, then opens a
 * CloudWebViewActivity on a URL built from the chosen type plus a name and number. onCreate binds
 * the views, then initData reads the extras and builds the adapter before initView attaches it,
 * and setOneCheck preselects the default entries. Selection lives in the map from the static
 * RecorderAdapter.getIsSelected(), keyed by list position, while selectid holds the chosen id.
 * Next either opens the contacts picker, whose result onActivityResult turns into a name and
 * number, or uses the name and number given as extras.
 */
package com.zentario.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.torrimex.adapter.RecorderAdapter;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

public class RecordtypeActivity extends BaseActivity {

    @Bind(R.id.rbtn_vessel)
    LinearLayout rbtnVessel;
    @Bind(R.id.btnCancel)
    ImageView btnCancel;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Read once when the activity is created; only the value "en" switches the loading text to
     * English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private UtilsShowDialog showDialog;
    private String mType;
    public RecorderAdapter mAdapter;
    public List<BeauRecordTypeEntity.DataBean> mxList;
    private String selectid;
    private String mEntityId;
    private String mNewUrl1, drlxrurl, mNewUrlx;
    private String drlxr;
    private Cursor cursor;
    private Cursor phone;
    protected String username;
    protected String usernumber;
    private boolean mBtnBool;
    private String form;

    /**
     * Set in onCreate, so it points at the most recently created instance.
     */
    public static RecordtypeActivity instance = null; // 静态的

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        finish();
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        nextStep();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recordtype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.instance = this;
        ButterKnife.bind(this);
        // The order matters: initData creates mxList and mAdapter, which initView, initListener
        // and setOneCheck all use.
        initData();
        initView();
        initListener();
        setOneCheck();
    }

    public void initData() {
        showDialog = new UtilsShowDialog(this);
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        // This is an unchecked cast, and the list must be present because cancelCH and setOneCheck
        // call size() on it.
        mxList = (List<BeauRecordTypeEntity.DataBean>) getIntent().getSerializableExtra("JLLX");
        mNewUrl1 = getIntent().getStringExtra("MURL");
        mEntityId = getIntent().getStringExtra("mEntityId");
        drlxr = getIntent().getStringExtra("drlxr");
        username = getIntent().getStringExtra("name");
        usernumber = getIntent().getStringExtra("number");
        form = getIntent().getStringExtra("form");

        // Spaces are stripped so the 11-character check in nextStep counts only the number itself,
        // e.g. "123 4567 8901" becomes 11 characters.
        if (usernumber != null) {
            usernumber = usernumber.replaceAll(" ", "");
        }

        mAdapter = new RecorderAdapter(this, mxList);
    }

    public void initView() {
        listView.setAdapter(mAdapter);
        // The dialog from initData is dismissed as soon as the adapter is attached, since the list
        // came from the intent and nothing loads in between.
        showDialog.onDismissLoadingDialog();
    }

    public void initListener() {
        cancelCH();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps a ViewHolder as each row's tag, and its checkBox still shows
                // the state from before this tap.
                RecorderAdapter.ViewHolder holder = (RecorderAdapter.ViewHolder) view.getTag();
                selectid = mxList.get(position).getId();
                cancelCH(); // 清空所有选中状态
                // Tapping the checked row unselects it and disables Next, while tapping any other
                // row selects only that row and enables Next. In both cases selectid takes the
                // tapped row's id.
                if (holder.checkBox.isChecked()) { // 判断是否选中
                    RecorderAdapter.getIsSelected().put(position, false);
                    btnNext.setTextColor(Color.rgb(204, 204, 204));
                    btnNext.setEnabled(false);
                    mBtnBool = false;
                } else {
                    RecorderAdapter.getIsSelected().put(position, true);
                    btnNext.setTextColor(Color.rgb(0, 123, 199));
                    btnNext.setEnabled(true);
                    mBtnBool = true;
                }
                mAdapter.notifyDataSetChanged(); // 刷新UI
            }
        });
    }

    // 全部清空
    public void cancelCH() {
        // Only positions 0 to size-1 are reset, and each must already have an entry in the map
        // because get(i) is unboxed for the comparison.
        for (int i = 0; i < mxList.size(); i++) {
            if (RecorderAdapter.getIsSelected().get(i) == true) {
                RecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    /**
     * Checks every row whose isdefault is the string "true". If several match, all are checked and
     * selectid keeps the last one's id, e.g. defaults at rows 1 and 3 leave selectid as row 3's
     * id. Next's enabled state is not changed here.
     */
    public void setOneCheck() {
        for (int i = 0; i < mxList.size(); i++) {
            if ("true".equals(mxList.get(i).getIsdefault())) {
                RecorderAdapter.getIsSelected().put(i, true); // 默认项选中
                selectid = mxList.get(i).getId();
            }
        }
    }

    /**
     * Needs a non-empty list, because get(0) throws on an empty one.
     */
    public void chckFirst() {
        RecorderAdapter.getIsSelected().put(0, true); // 默认第一个选中
        selectid = mxList.get(0).getId();

    }

    /**
     * If the drlxr extra equals "drlxr", Next opens the system contacts picker with request code 0
     * and the work continues in onActivityResult. Any other value builds the web URL here from the
     * name and number extras.
     */
    public void nextStep() {

        if ("drlxr".equals(drlxr)) {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
        } else {
            Intent intentWeb = new Intent(this, CloudWebViewActivity.class);
            // The URL is the return URL plus the encoded name, the number and selectid. An
            // 11-character number goes under shouji when mEntityId is "003" and under phone
            // otherwise, and other lengths go under dianhua, e.g. "1234567" gives
            // &dianhua=1234567. Without a number, only selectedRecordType is added.
            if (usernumber != null) {
                if (usernumber.length() == 11) {
                    mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + (mEntityId.equals("003") ? "&shouji=" : "&phone=") + Uri.encode(usernumber) + "&selectedRecordType=" + selectid;
                } else {
                    mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua=" + (TextUtils.isEmpty(usernumber) ? "" : Uri.encode(usernumber)) + "&selectedRecordType=" + selectid;

                }
            } else {
                mNewUrlx = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&selectedRecordType=" + selectid;
            }
            // On this path extra.url and daoruurl both carry the full built URL, whereas
            // onActivityResult passes the plain mNewUrl1 as daoruurl.
            intentWeb.putExtra("extra.url", mNewUrlx);
            Log.i("TAG", "sssssss" + selectid);
            intentWeb.putExtra("daoruurl", mNewUrlx);

            // This callback proxy is built the same way in onActivityResult and is handed to the
            // web activity under "callback".
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 3);
            intentWeb.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param)
                    .addHomeMonitor());
            intentWeb.putExtra("form", form);
            startActivity(intentWeb);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //RESULT_OK
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            //uri就是联系人在数据库中CONTENT_URI的地址
            Uri contactData = data.getData();
            // 查询联系人
            cursor = getContentResolver().query(contactData, null, null, null, null);
            // A null cursor shows a toast about the contacts permission and returns without
            // opening the web page.
            if (cursor == null) {
                Toast.makeText(this, "通讯录权限未开启", Toast.LENGTH_SHORT).show();
                return;
            }

            // The name and contact id come from the first row of the picked contact, and that id
            // then filters the phone table by CONTACT_ID.
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            cursor.close();
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

            // Each number has its spaces removed, and the last one wins. If the contact has no
            // numbers, usernumber is null.
            usernumber = null;
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
            }
            phone.close();
            // The URL rules match nextStep, except that the name is still sent when there is no
            // number.
            if (usernumber != null && !usernumber.equals(" ")) {
                if (usernumber.length() == 11) {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + (mEntityId.equals("003") ? "&shouji=" : "&phone=") + Uri.encode(usernumber) + "&selectedRecordType=" + selectid;
                } else {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&dianhua=" + (TextUtils.isEmpty(usernumber) ? "" : Uri.encode(usernumber)) + "&selectedRecordType=" + selectid;
                }
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl1) + "&name=" + (TextUtils.isEmpty(username) ? "" : Uri.encode(username)) + "&selectedRecordType=" + selectid;
            }
            Intent intentWeb = new Intent(this, CloudWebViewActivity.class);
            intentWeb.putExtra("extra.url", drlxrurl);
            intentWeb.putExtra("daoruurl", mNewUrl1);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 3);
            intentWeb.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param)
                    .addHomeMonitor());
            // Unlike nextStep, this path passes no form extra.
            startActivity(intentWeb);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
