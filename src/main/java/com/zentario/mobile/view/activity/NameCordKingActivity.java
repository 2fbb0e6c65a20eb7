/*
 * Shows the values read from a business card in an editable form and saves them to the server,
 * either as a lead or as a contact tied to a customer record. init fills the EditTexts from a list
 * of Name/Val maps in the "DATA" bundle and turns the top bar's right icon into the save button.
 * save validates on the UI thread. Worker threads then call HandleService and report back by
 * sending integer codes to handler, which shows errors, starts the contact insert (INSERT_CONTACT)
 * or opens BeauInfoActivity on success (0). The fields ids, contact, kehu and kmg are shared
 * between those threads and handler, and each step of the account path reads what the step before
 * it wrote into them.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.KeHuParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.torrimex.utils.AnimViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the click listener for both top-bar buttons and as the BackTrueDialog.BackTrue callback,
 * whose rightBt closes the screen.
 */
public class NameCordKingActivity extends BaseActivity implements View.OnClickListener, BackTrueDialog.BackTrue {

    @Bind(R.id.top_back)
    ImageView topBack;
    @Bind(R.id.top_more)
    ImageView topMore;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.name_cord_image)
    ImageView nameCordImage;
    @Bind(R.id.top_bar_routine_layout)
    RelativeLayout topBarRoutineLayout;
    @Bind(R.id.name_cord_name_tv)
    TextView nameCordNameTv;
    @Bind(R.id.name_cord_name_ed)
    EditText nameCordNameEd;
    @Bind(R.id.name_cord_zhiwu_tv)
    TextView nameCordZhiwuTv;
    @Bind(R.id.name_cord_zhiwu_ed)
    EditText nameCordZhiwuEd;
    @Bind(R.id.name_cord_shouji_tv)
    TextView nameCordShoujiTv;
    @Bind(R.id.name_cord_shouji_ed)
    EditText nameCordShoujiEd;
    @Bind(R.id.name_cord_company_name_tv)
    TextView nameCordCompanyNameTv;
    @Bind(R.id.name_cord_company_name_ed)
    EditText nameCordCompanyNameEd;
    @Bind(R.id.name_cord_company_address_tv)
    TextView nameCordCompanyAddressTv;
    @Bind(R.id.name_cord_company_address_ed)
    EditText nameCordCompanyAddressEd;
    @Bind(R.id.name_cord_dianhua_tv)
    TextView nameCordDianhuaTv;
    @Bind(R.id.name_cord_dianhua_ed)
    EditText nameCordDianhuaEd;
    @Bind(R.id.name_cord_fax_tv)
    TextView nameCordFaxTv;
    @Bind(R.id.name_cord_fax_ed)
    EditText nameCordFaxEd;
    @Bind(R.id.name_cord_email_tv)
    TextView nameCordEmailTv;
    @Bind(R.id.name_cord_email_ed)
    EditText nameCordEmailEd;
    @Bind(R.id.name_cord_wangzhi_tv)
    TextView nameCordWangzhiTv;
    @Bind(R.id.name_cord_wangzhi_ed)
    EditText nameCordWangzhiEd;
    @Bind(R.id.name_cord_youbian_tv)
    TextView nameCordYoubianTv;
    @Bind(R.id.name_cord_youbian_ed)
    EditText nameCordYoubianEd;
    @Bind(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    /**
     * Handler code that starts the contact insert. It is kept apart from 0 and the negative codes
     * so it is never taken for success or an error.
     */
    public static final int INSERT_CONTACT  = 100;
    /**
     * Selects the save path: "lead" inserts a lead, and "account" inserts a contact and possibly a
     * customer. For any other value, save sends nothing. It must be non-null, since save calls
     * codes.equals on it.
     */
    private String codes;
    private String imagepath;
    /**
     * Rows read from the card, each a map with a "Name" label and a "Val" text. It is read only in
     * getIntentMeg.
     */
    private ArrayList<HashMap<String, String>> list;
    private BackTrueDialog dialog;
    private LeadEntity lead;
    private HandleService service;
    /**
     * Passed to BeauInfoActivity as the "web" extra on success. It holds the new lead id, the new
     * customer id, or the new contact id when neither of the others was set.
     */
    private String ids;
    private CustomerEntity kehu;
    /**
     * Both flags default to true when the bundle lacks them. kehuqx false skips the customer
     * lookup and insert. contastqx false stops after a new customer is inserted, without adding
     * the contact.
     */
    private boolean kehuqx;
    private boolean contastqx;
    /**
     * Result of the customer name lookup. Its first list entry supplies the customer id when there
     * is a match.
     */
    private KeHuMessage kmg;
    /**
     * Contact saved on the account path. Its khmc starts as the typed company text and is replaced
     * by a customer id once one is found or created.
     */
    private ContactEntity contact;
    /**
     * The duplicate-customer lookup asks for page 1 with up to 15 rows per page.
     */
    private int pageSize=15;
    private int pageNUM=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * getIntentMeg runs first. It also creates dialog, which the back button's click handling
     * relies on.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化数据
        getIntentMeg();
        initListener();
    }

    /**
     * Turns the right-hand top-bar icon into the save button by giving it an icon and making it
     * visible. Clicks on both it and topBack go to onClick.
     */
    private void initListener() {
        topTitle.setText(getString(R.string.name_cord_title));
        topMore.setImageResource(R.drawable.selector_back_left);
        topMore.setVisibility(View.VISIBLE);
        topBack.setOnClickListener(this);
        topMore.setOnClickListener(this);
    }

    /**
     * Copies the "DATA" bundle into the form and fields. The bundle and its "data" list are
     * dereferenced without a null check, so both must be present.
     */
    private void getIntentMeg() {
        dialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("DATA");
        codes = data.getString("codes");
        imagepath = data.getString("imagepath");
        kehuqx = data.getBoolean("kehuqx",true); //客户模块权限
        contastqx = data.getBoolean("contastqx",true);

        // At run time only the ArrayList part of this cast is checked. The map contents are not
        // checked until a value is read.
        list = (ArrayList<HashMap<String, String>>) data.getSerializable("data");
        service = new HandleService();
        //读取集合
        for (int i = 0; i < list.size(); i++) {
            // Each row is tested against all ten labels. An unknown label is ignored, and a later
            // row with the same label overwrites the earlier text. For example, a row with Name
            // "手机" puts its Val into nameCordShoujiEd.
            HashMap<String, String> map = list.get(i);
            // equals is called on the label, so a row without "Name" throws NullPointerException.
            // A missing "Val" leaves the field empty, because TextView treats null text as empty.
            if (map.get("Name").equals("姓名")) {
                nameCordNameEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("职务/部门")) {
                nameCordZhiwuEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("手机")) {
                nameCordShoujiEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("公司")) {
                nameCordCompanyNameEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("地址")) {
                nameCordCompanyAddressEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("电话")) {
                nameCordDianhuaEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("传真")) {
                nameCordFaxEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("电子邮箱")) {
                nameCordEmailEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("网址")) {
                nameCordWangzhiEd.setText(map.get("Val"));
            }
            if (map.get("Name").equals("邮编")) {
                nameCordYoubianEd.setText(map.get("Val"));
            }
        }
        // The card picture is shown only when a path was passed and the file exists. Otherwise the
        // ImageView keeps what the layout gives it.
        if (imagepath != null) {
            File imgFile = new File(imagepath);
            if (imgFile.exists()) {
                Uri parse = Uri.fromFile(imgFile);
                nameCordImage.setImageURI(parse);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_cord;
    }


    /**
     * Buttons are matched by reference to the bound views. Back only opens the confirmation
     * dialog; leaving happens in rightBt. Save shows the waiting indicator first, and every
     * handler code except INSERT_CONTACT dismisses it again.
     */
    @Override
    public void onClick(View v) {
        if (v == topBack) {
            //返回
            dialog.show();
        }
        if (v == topMore) {
            //保存
            showWainting(getString(R.string.name_cord_saving));
            save();
        }
    }

    /**
     * Runs on the UI thread. A validation failure posts -6, -7 or -8 to handler and returns before
     * any thread starts. Otherwise the body is serialized here and the network calls run on new
     * threads.
     */
    private void save() {
        // The lead is built with the current user as owner on every call, including the account
        // path, which does not send it.
        lead = new LeadEntity();
        lead.setOwnerid(UserManager.getManager().getUser().userId);
        // A null codes throws NullPointerException here, before any validation.
        if (codes.equals("lead")) {
            final String name = nameCordNameEd.getText().toString();
            final String s = nameCordShoujiEd.getText().toString();
            // The name is checked before the mobile number, so when both are empty only the -6
            // message shows.
            if (name == null || name.length() == 0) {
                handler.sendEmptyMessage(-6);
                return;
            } else if (s == null || s.length() == 0) {
                handler.sendEmptyMessage(-7);
                return;
            } else {
                lead.setName(name);
                lead.setCompany(nameCordCompanyNameEd.getText().toString());
                lead.setEmail(nameCordEmailEd.getText().toString());
                lead.setPhone(nameCordShoujiEd.getText().toString());
                lead.setDianhua(nameCordDianhuaEd.getText().toString());
                lead.setAddress(nameCordCompanyAddressEd.getText().toString());
                lead.setWangzhi(nameCordWangzhiEd.getText().toString());
                lead.setZhiwu(nameCordZhiwuEd.getText().toString());
                lead.setCreatebyid(UserManager.getManager().getUser().userId);
                // Serialized on the UI thread, so the worker needs only the final string and never
                // reads the views.
                final String leadJson = Json.toJson(lead);
                //新建线索信息
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The reply is classified in order. null, "null" or "NetworkError"
                            // gives -1, "outTime" gives -3, and a return code of -2 gives -2.
                            // Otherwise it is parsed as JSON, and success needs both result true
                            // and a non-null id from HandleParser, else -4. Any exception, such as
                            // unparsable JSON, becomes -1.
                            String result = service.insertLead(leadJson);
                            if (result == null || result.equals("null")
                                    || result.equals("NetworkError")) {
                                handler.sendEmptyMessage(-1);
                                return;
                            }
                            if (result.equals("outTime")) {
                                handler.sendEmptyMessage(-3);
                                return;
                            } else if (ReturnCodeParser.getReturnCode(result).equals(-2)) {
                                handler.sendEmptyMessage(-2);
                                return;
                            }
                            JSONObject obj = new JSONObject(result);
                            if (obj.getBoolean("result")) {
                                String leadId = HandleParser.insertLeadInfo(result);
                                if (leadId != null) {
                                    // ids is written on this worker thread and read in handler
                                    // case 0, which runs only after this message is sent.
                                    ids = leadId;
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                            handler.sendEmptyMessage(-4);
                        } catch (Exception e) {
                            com.zentario.mobile.util.Tools.handle(e);
                            handler.sendEmptyMessage(-1);
                        }
                    }
                }.start();
            }
        } else if (codes.equals("account")) {
            // The name, mobile and company fields are required and checked in that order. The
            // first empty one posts -6, -7 or -8.
            final String name = nameCordNameEd.getText().toString();
            final String shouji = nameCordShoujiEd.getText().toString();
            final String company = nameCordCompanyNameEd.getText().toString();
            contact = new ContactEntity();
            if (name == null || name.length() == 0) {
                handler.sendEmptyMessage(-6);
                return;
            } else if (shouji == null || shouji.length() == 0) {
                //手机
                handler.sendEmptyMessage(-7);
                return;
            } else if(company==null||company.length()==0){
                    handler.sendEmptyMessage(-8);
                return;
            }else{
                contact.setName(name);
                // khmc holds the company text for now. It is overwritten with a customer id on the
                // paths that look up or create the customer.
                contact.setKhmc(company);
                contact.setEmail(nameCordEmailEd.getText().toString());
                contact.setShouji(shouji);
                contact.setDianhua(nameCordDianhuaEd.getText().toString());
                contact.setZhiwu(nameCordZhiwuEd.getText().toString());
                contact.setFax(nameCordFaxEd.getText().toString());
                contact.setYjdz(nameCordCompanyAddressEd.getText().toString());
                // Customer record built from the same inputs. It is sent only when the lookup
                // finds no match.
                kehu = new CustomerEntity();
                kehu.setName(nameCordCompanyNameEd.getText().toString());
                kehu.setDianhua(nameCordDianhuaEd.getText().toString());
                kehu.setKddz(nameCordCompanyAddressEd.getText().toString());
                kehu.setWangzhi(nameCordWangzhiEd.getText().toString());
                kehu.setFax(nameCordFaxEd.getText().toString());
                kehu.setEmail(nameCordEmailEd.getText().toString());
                // Without customer permission, the lookup and the customer insert are skipped. The
                // contact goes straight to INSERT_CONTACT with khmc still holding the company
                // text.
                if (!kehuqx){
                    handler.sendEmptyMessage(INSERT_CONTACT);
                    return;
                }
                //查询公司是否有重复
                try {
                    // 单引号转义, 防止拼接查询条件出错
                    final String expressions = "name like'%" + company.replace("'", "''") + "%' ORDER BY createdate Desc";
                    // For a company typed as A'B, the expression is name like'%A''B%' ORDER BY
                    // createdate Desc. The % on both sides make it a contains match, with the
                    // newest records first.
                    new Thread() {
                        @Override
                        public void run() {
                            // The reply goes through the same null, "outTime" and return-code
                            // checks as the lead insert before the customer list is parsed.
                            String result = service.getAccount(pageNUM, pageSize, expressions);
                            if (result == null || result.equals("null") || result.equals("NetworkError")) {
                                handler.sendEmptyMessage(-1);
                                return;
                            } else if (result.equals("outTime")) {
                                handler.sendEmptyMessage(-3);
                                System.out.println("result=-3");
                                return;
                            } else if (ReturnCodeParser.getReturnCode(result).equals(-2)) {
                                handler.sendEmptyMessage(-2);
                                return;
                            } else {
                                kmg = new KeHuMessage();

                                kmg = KeHuParser.getKeHu(result);
                                if (!kmg.isResult()) {
                                    handler.sendEmptyMessage(-4);
                                } else {
                                    // No customer name contains the company text, so a new
                                    // customer is inserted on a further thread. The contact
                                    // follows only once that customer's id is known.
                                    if (kmg.getTotalCount() == 0) {
                                        final String kh = Json.toJson(kehu);
                                        // 客户信息保存
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    String result1 = service.insertAccount(kh);
                                                    if (result1 == null || result1.equals("null")
                                                            || result1.equals("NetworkError")) {
                                                        handler.sendEmptyMessage(-1);
                                                        return;
                                                    } else if (result1.equals("outTime")) {
                                                        handler.sendEmptyMessage(-3);
                                                        return;
                                                    } else if (ReturnCodeParser.getReturnCode(result1).equals(-2)) {
                                                        handler.sendEmptyMessage(-2);
                                                        return;
                                                    } else {
                                                        JSONObject obj = new JSONObject(result1);
                                                        if (obj.getBoolean("result")) {
                                                            String accountId = HandleParser.insertLeadInfo(result1);
                                                            // 接下来保存此客户下的联系人信息
                                                            if (accountId != null) {
                                                                ids = accountId;
                                                                // The new customer id replaces the company text in
                                                                // khmc. It is also kept in ids, so the contact
                                                                // insert later leaves it in place.
                                                                contact.setKhmc(accountId);
                                                                // With contact permission off, success is reported
                                                                // right after the customer insert and no contact is
                                                                // saved.
                                                                if (!contastqx){
                                                                    handler.sendEmptyMessage(0);
                                                                }else{
                                                                    handler.sendEmptyMessage(INSERT_CONTACT);
                                                                }
                                                                return;
                                                            }
                                                        }
                                                        handler.sendEmptyMessage(-4);
                                                    }
                                                } catch (Exception e) {
                                                    Tools.handle(e);
                                                    handler.sendEmptyMessage(-1);
                                                }
                                            }
                                        }.start();
                                    } else {
                                        //公司信息不为空, 则直接保存联系人
                                        contact.setKhmc(kmg.getList().get(0).getId()); //得到客户字段
                                        // The id set just above comes from the first row, which is
                                        // the newest by createdate. For typed text Acme with
                                        // matches Acme and Acme Trading, whichever was created
                                        // last is linked. ids is not changed on this path.
                                        handler.sendEmptyMessage(INSERT_CONTACT);
                                    }
                                }
                            }
                        }
                    }.start();

                } catch (Exception e) {
                    // This catch covers building the expression and starting the thread.
                    // Exceptions inside run() do not reach it.
                    Tools.handle(e);
                }

            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * Messages from the worker threads are therefore handled on the UI thread, where views and
     * dialogs can be touched. Negative codes end a save with a message, 0 ends it with success,
     * and INSERT_CONTACT continues it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes -1 to -4 report a network error or exception, server return code -2, a
                // timeout, or a reply without success or id. Each shows a toast and leaves the
                // form open for another try.
                case -1:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail1));
                    break;
                case -2:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail2));
                    break;
                case -3:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail3));
                    break;
                case -4:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail4));
                    break;
                case -5:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail5));
                    finish();
                    break;
                // Validation failures appear in the inline weakPromptToast with an animation
                // instead of a toast, so the form stays in view for correction.
                case -6:
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail6));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;
                case -7:
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail7));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;
                case -8:
                    dismissWainting();
                    weakPromptToast.setTextTitle(getString(R.string.name_cord_fail8));
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    break;

                // Opens BeauInfoActivity with ids as "web" and "beau.nameid" set to "contact" on
                // every path. The activity then finishes, so going back does not return to the
                // form.
                case 0:
                    dismissWainting();
                    Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_save_success));
                    Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", ids);
                    intent.putExtra("beau.nameid", "contact");
                    intent.putExtra("callLog", "home");
                    startActivity(intent);
                    finish();
                    break;
                // Reached in three ways: without customer permission, after a customer is created,
                // or when an existing customer matched. contact is serialized inside the thread,
                // after khmc has been set on each of those paths.
                case INSERT_CONTACT:
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String contactJson = Json.toJson(contact);
                                String result = service.insertContact(contactJson);
                                if (result == null
                                        || result.equals("null") || result.equals("NetworkError")) {
                                    handler.sendEmptyMessage(-1);
                                    return;
                                }

                                if (result.equals("outTime")) {
                                    handler.sendEmptyMessage(-3);
                                    return;
                                } else if (ReturnCodeParser.getReturnCode(result).equals(-2)) {
                                    handler.sendEmptyMessage(-2);
                                    return;
                                }
                                JSONObject obj = new JSONObject(result);
                                if (obj.getBoolean("result")) {
                                    String s = HandleParser.insertLeadInfo(result);
                                    if (s != null) {
                                        // A customer id already stored in ids is kept. Example: a
                                        // new customer with id A followed by a contact with id C
                                        // leaves ids = A. When an existing customer matched, ids
                                        // is still empty, so it becomes C.
                                        if (TextUtils.isEmpty(ids)) {
                                            ids = s;
                                        }
                                        handler.sendEmptyMessage(0);
                                        return;
                                    }
                                }
                                handler.sendEmptyMessage(-4);
                            } catch (Exception e) {
                                Tools.handle(e);
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    }.start();
                    break;
            }
        }
    };

    /**
     * Finishes without saving, so anything typed into the form is dropped.
     */
    @Override
    public void rightBt() {
        finish();
    }
}
