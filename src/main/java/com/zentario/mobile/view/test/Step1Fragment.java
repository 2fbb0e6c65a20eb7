/*
 * First trial step. The user enters a phone number or an email address and asks the host activity
 * to send a code. Once the typed code passes the host's check, a Lead record is posted to the
 * trial URL and the flow moves to the next step. type selects phone (1) or email (2), and
 * tiyanMakeBt toggles it. A handler-driven countdown keeps btn_done disabled for 120 seconds. The
 * host reports the send result through onSuccess or onFailure, and the server's record id reaches
 * the host through SetId.
 */
package com.zentario.mobile.view.test;

import com.zentario.mobile.manager.UrlManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.VerificateUtils;
import com.zentario.mobile.view.mymodel.Tiyanmodel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Step1Fragment extends BaseStepFragment implements TestStepActivity.OnSendSMSListener {

    @Bind(R.id.tiyan_information_text)
    TextView tiyanInformationText;
    @Bind(R.id.tiyan_make_bt)
    TextView tiyanMakeBt;
    @Bind(R.id.test_done)
    Button btn_done;
    @Bind(R.id.tijiao)
    Button btn_tijiao;
    @Bind(R.id.edt_yanzheng)
    EditText edt_yanzheng;
    @Bind(R.id.test_et1)
    EditText et_test_phone;

    /**
     * Read once when the fragment is created; only "zh" gives the Chinese countdown labels.
     */
    private String mEns = Locale.getDefault().getLanguage();
    /**
     * Seconds left in the resend countdown; it is reset to 120 when it reaches zero.
     */
    public int ceshi = 120;
    /**
     * 1 means phone mode and 2 means email mode; clickDone and insertLeads branch on it.
     */
    private int type = 1;

    String inputNumber = null;
    String phone = null;
    String email = null;
    MakeTureDialog dialog;

    Handler handler = new Handler();
    /**
     * Each run decrements and relabels, then reschedules itself one second later; starting from
     * 120, the label first shows 119 and the loop stops after 120 runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ceshi--;
            if ("zh".equals(mEns)) {
                btn_done.setText("验证码[" + ceshi + "s]");
            } else {
                btn_done.setText(ceshi + "s");
            }
            // At zero the button is re-enabled and relabelled, and the counter goes back to 120
            // for the next request; because nothing is posted again, the loop ends here.
            if (ceshi == 0) {
                if ("zh".equals(mEns)) {
                    btn_done.setText("重新获取验证码");
                } else {
                    btn_done.setText("To obtain the verification code");
                }

                btn_done.setBackgroundResource(R.drawable.shape_corner6_stroke1_26b93d_sloid);
                btn_done.setEnabled(true);
                ceshi = 120;
            } else {
                handler.postDelayed(this, 1000);
            }

        }
    };


    @Override
    public void init() {
        super.init();
        initEditText();
    }

    private void initEditText() {
        // One dialog serves every message: each use calls show and then sets the title.
        dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        int resId = R.drawable.tiyan_youxiang_information;
        ImageSpan imgspan = new ImageSpan(getActivity(), resId);
        String str = getString(R.string.tiyan_shuoming);
        SpannableString spanstr = new SpannableString(str);
        // The image replaces the first four characters of the string, so the string must be at
        // least four characters long or setSpan throws.
        spanstr.setSpan(imgspan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tiyanInformationText.setText(spanstr);

        //设置默认的手机验证码输入字段类型
        et_test_phone.setInputType(InputType.TYPE_CLASS_NUMBER);


        edt_yanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when the code field has non-blank text; whitespace alone
                // counts as empty.
                if (TextUtils.isEmpty(edt_yanzheng.getText().toString().trim())) {
                    btn_tijiao.setEnabled(false);
                    btn_tijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_b9b9b9_sloid);
                } else {
                    btn_tijiao.setEnabled(true);
                    btn_tijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_0d74d4_sloid);
                }
            }
        });

        et_test_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //完成按键action
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done key hides the keyboard and acts like the send-code
                    // button; other actions return false, so default handling continues.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickDone();
                    return true;
                }
                return false;
            }
        });

        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputNumber = edt_yanzheng.getText().toString().trim();
                if (TextUtils.isEmpty(inputNumber)) {
                    dialog.show();
                    dialog.setTitle(getString(R.string.no_yanzhengma));
                    return;
                }
                // The code is checked by the host activity, which must be a TestStepActivity.
                if (!((TestStepActivity) getActivity()).verifyVerNumber(inputNumber)) {
                    dialog.show();
                    dialog.setTitle(getString(R.string.error_yanzhengma));
                    return;
                }

                //请求插入后台的接口
                insertLeads();
                // insertLeads only starts an asynchronous post, so the next step opens without
                // waiting and the record id reaches the host later through SetId.
                MoveNextStep();
            }
        });

        tiyanMakeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode cancels any running countdown, re-enables the send button and
                // clears both input fields.
                changeBtYanzhengma();
                et_test_phone.setText("");
                edt_yanzheng.setText("");
                if (type == 1) {
                    type = 2;
                    //切换到邮箱
                    et_test_phone.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_test_phone.setHint(R.string.tiyan_ed_email);
                    btn_done.setText(getString(R.string.tiyan_yanzhengma_email));
                    tiyanMakeBt.setText(getString(R.string.tiyan_bt_phone));
                } else {
                    type = 1;
                    //切换到手机
                    et_test_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_test_phone.setHint(R.string.tiyan_ed_phone);
                    btn_done.setText(getString(R.string.tiyan_yanzhengma_phone));
                    tiyanMakeBt.setText(getString(R.string.tiyan_bt_email));
                }
            }
        });
    }

    public void changeBtYanzhengma() {
        handler.removeCallbacks(runnable);
        btn_done.setEnabled(true);
        btn_done.setBackgroundResource(R.drawable.shape_corner6_stroke1_26b93d_sloid);
        // When called from the mode toggle, type still holds the old mode, and the toggle then
        // sets btn_done's text again.
        if (type == 1) {
            btn_done.setText(getString(R.string.tiyan_yanzhengma_email));
        } else {
            btn_done.setText(getString(R.string.tiyan_yanzhengma_phone));
        }

    }


    private void insertLeads() {
        // A one-record list is serialised to JSON; phone or email is only set by clickDone after
        // its input passes validation.
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("name", "安卓手机快速体验");
        if (type == 1) {
            hm.put("phone", phone);
        } else {
            hm.put("email", email);
        }
        hm.put("qzkhly", "SampleCRM");
        hm.put("qzkhzt", "1，原始进入系统尚未处理");
        hm.put("isMobileRegister","true");
        List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
        dataList.add(hm);
        RequestParams params = new RequestParams();
        params.put("serviceName", "insert");
        params.put("objectApiName", "Lead");
        params.put("data", GsonUtil.Object2Json(dataList));
        params.put("binding", mParentActivity.testBinding);
        AsyncClient.getInstance().post(UrlManager.TRIAL_SAMPLE_URL, params, new myJsonRequest());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view built by the base class; onDestroyView unbinds them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_step1;
    }

    @Override
    public void onSuccess() {
        // The host reports that the code was sent, and the user is told so.
        dialog.show();
        dialog.setTitle(getString(R.string.time_yanzhengma));
    }

    @Override
    public void onFailure() {
        // If the send fails, the countdown is cancelled and the button is usable again.
        changeBtYanzhengma();
    }

    @OnClick(R.id.test_done)
    public void clickDone() {
        // The listener is re-registered before validation, so it is in place even when the input
        // is then rejected.
        mParentActivity.resetSMSListener();
        mParentActivity.sendVerSMS(this);
        if (type == 1) {
            //当前是手机号模式
            if (!VerificateUtils.isMobile(et_test_phone.getText().toString().trim())) {
                dialog.show();
                dialog.setTitle(getString(R.string.tiyan_phone_error));
                return;
            }
            // In phone mode the trimmed number is both sent and stored for insertLeads.
            mParentActivity.sendVerSMS(et_test_phone.getText().toString().trim(), type);
            phone = et_test_phone.getText().toString().trim();
        } else {
            //当前是邮箱模式
            if (!Tools.isEmail(et_test_phone.getText().toString())) {
                dialog.show();
                dialog.setTitle(getString(R.string.tiyan_email_error));
                return;
            }
            mParentActivity.sendVerSMS(et_test_phone.getText().toString().trim(), type);
            email = et_test_phone.getText().toString();
        }
        //禁用验证码按钮
        btn_done.setEnabled(false);
        btn_done.setBackgroundResource(R.drawable.shape_corner6_stroke1_b9b9b9_sloid);
        // The first countdown tick runs one second after the request.
        handler.postDelayed(runnable, 1000);


    }

    @Override
    public void onDestroy() {
        // Stops a pending countdown tick once the fragment is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private class myJsonRequest extends JsonRequest {

        @Override
        public void handleFailure(ErrorInfo error) {
            // On failure only the waiting indicator is closed; SetId is not called.
            dismissWainting();
        }

        @Override
        public void handleSuccess(JsonObject response, String message) {
            dismissWainting();
            try {
                // The reply's data must hold an ids list; the first entry's id goes to the host,
                // and a missing key, an empty list or any parse error sends an empty string
                // instead.
                String json = response.get("data").toString();
                Gson gson = new Gson();
                Tiyanmodel tiyanmodel = gson.fromJson(json, Tiyanmodel.class);
                String id = tiyanmodel.ids.get(0).id;
                mParentActivity.SetId(id);
            } catch (Exception e) {
                mParentActivity.SetId("");
            }

        }

    }
}
