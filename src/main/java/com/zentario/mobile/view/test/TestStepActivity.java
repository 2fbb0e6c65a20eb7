/*
 * Runs a three-step verification flow that sends a six-digit code by SMS or by email and later
 * checks what the user types against it. sendVerSMS(phone, type) stores the target and the
 * channel, shows a wait dialog and starts a login. The LoginEvent that comes back carries a
 * binding, and sendSMS or sendEmail then posts the code with that binding to the trial distributor
 * endpoint. The code and its creation time are cached in the "VerificationCode" preferences and
 * reused until they are half an hour old. The step fragments read this state back through the
 * getters and verifyVerNumber, and one OnSendSMSListener hears whether the send worked.
 */
package com.zentario.mobile.view.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.google.gson.JsonObject;

import com.loopj.android.http.RequestParams;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TestStepActivity extends BaseFragmentActivity implements IEventLife {

    /**
     * Preferences file "VerificationCode" with keys verNumber and codetime; it is opened in init,
     * so getverNum must not run before init.
     */
    SharedPreferences Vcode;
    /**
     * The three step fragments in display order, indexed by currentStep.
     */
    List<Fragment> mStepFragments;

    /**
     * At most one listener at a time; every callback checks it for null, so leaving it unset just
     * silences the results.
     */
    private OnSendSMSListener mOnSendSMSListener;
    /**
     * Captured once when the object is built: "zh" picks the Chinese toasts and any other language
     * code picks the English ones.
     */
    public String mEns = Locale.getDefault().getLanguage();
    /**
     * The code most recently sent; empty until getverNum first runs, and it is what
     * verifyVerNumber compares against.
     */
    String verNumber = "";
    String testBinding = "";
    String testPhoneMobile = "";
    /**
     * Creation time of the cached code as read back from preferences; DateUtils.isHalfhour judges
     * its age.
     */
    String codetime;
    /**
     * Opaque value shared between steps; only SetId writes it and only getId reads it.
     */
    String id = "";

    /**
     * 1发送短信  其他发送邮件
     */
    int type;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration has to come before any login starts, or the LoginEvent that triggers the
        // send would never reach onEventMainThread.
        register();
        mStepFragments = new ArrayList<>();
        Vcode = getSharedPreferences("VerificationCode", Context.MODE_PRIVATE);
        mStepFragments.add(new Step1Fragment());
        mStepFragments.add(new Step2Fragment());
        mStepFragments.add(new Step3Fragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // currentStep is still 0 here from its field initializer, so Step1Fragment is the first
        // screen added.
        fragmentManager.beginTransaction().add(getContainerId(), mStepFragments.get(currentStep)).commit();
    }

    /**
     * Sends nothing by itself: it only records where to send and by which channel, and the actual
     * send happens when the login result arrives. A type of 1 means SMS and any other value means
     * email.
     */
    public void sendVerSMS(String testPhoneMobile, int type) {
        this.type = type;
        this.testPhoneMobile = testPhoneMobile;
        showWainting(getString(R.string.qingshaodeng));
        // Overwrites the static UrlManager.APP_UR, so the trial URL stays in effect after this
        // activity is gone.
        UrlManager.APP_UR = UrlManager.TRIAL_URL;
        LoginPresenter presenter = new LoginPresenter();
        // The result comes back asynchronously as an EventList.LoginEvent on the event bus.
        presenter.login("platform@mail.example", "YOUR_PASSWORD");
    }

    /**
     * Despite its name this overload only stores the listener that the response handlers report
     * to.
     */
    public void sendVerSMS(OnSendSMSListener mOnSendSMSListener) {
        this.mOnSendSMSListener = mOnSendSMSListener;
    }

    public void resetSMSListener() {
        mOnSendSMSListener = null;
    }

    /**
     * Index into mStepFragments, from 0 to 2; only MoveNextStep advances it.
     */
    int currentStep = 0;

    /**
     * 发送短信
     *
     * @param binding
     */
    private void sendSMS(String binding) {
        // Fills verNumber with either a fresh code or the cached one before the message text is
        // built.
        getverNum();//保存短信验证码
        String content = generSMSContentByNumber(verNumber);
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", testPhoneMobile);
        params.put("content", content);
        RequestParams params2 = new RequestParams();
        params2.put("serviceName", "telMessage");
        // The phone number and text travel as one JSON string inside the "data" field.
        params2.put("data", GsonUtil.Object2Json(params));
        params2.put("binding", binding);
        AsyncClient.getInstance().post(UrlManager.TRIAL_URL + "/distributor.action", params2, new myJsonRequest());
    }

    /**
     * 发送邮件
     *
     * @param binding
     */
    private void sendEmail(String binding) {
        getverNum();//保存验证码
        String content = "尊敬的客户，您好！欢迎使用Acme CRM，验证码为：" + verNumber + "，请在2分钟内进行验证。客服电话：400-000-0000。";
        JSONObject object = new JSONObject();
        try {
            // In email mode testPhoneMobile holds the email address passed to sendVerSMS.
            object.put("toAddress", testPhoneMobile);
            object.put("ccAddress", "");
            object.put("bccAddress", "");
            object.put("subject", "Acme CRM 邮箱验证");
            object.put("content", content);
            object.put("isText", true);
            object.put("apiCode", "");
            object.put("templateStr", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("serviceName", "sendEmail");
        // Unlike sendSMS, this puts the JSONObject itself into "data" rather than a JSON string.
        params.put("data", object);
        params.put("binding", binding);
        AsyncClient.getInstance().post(UrlManager.TRIAL_URL + "/distributor.action", params, new myJsonEamilRequest());
    }

    /**
     * Reuses the cached code unless it is missing or stale. For example, cached "482913" created
     * 10 minutes ago is sent again; 40 minutes later a new code is generated and stored with a new
     * time.
     */
    private void getverNum() {
        verNumber = Vcode.getString("verNumber", "");
        codetime = Vcode.getString("codetime", "");
        // An empty code or an empty time counts as no cache, and a new code is created.
        if (TextUtils.isEmpty(verNumber) || TextUtils.isEmpty(codetime)) {
            verNumber = generVerNumber();
            saveCode(verNumber);
        } else {
            //半个小时更换验证码
            if (DateUtils.isHalfhour(codetime)) {
                verNumber = generVerNumber();
                saveCode(verNumber);
            }
        }
    }

    /**
     * 获取登录的Binding
     *
     * @param event
     */

    public void onEventMainThread(EventList.LoginEvent event) {
        System.out.println("收到消息了"+currentStep);
        // The activity gets every LoginEvent while it is registered, so logins at step 2 or later
        // are ignored instead of sending another code.
        if (currentStep >= 2) return;
        if (!event.isError()) {
            LoginRequestModel model = event.getData();
            testBinding = model.binding;
            // Picks the channel chosen in sendVerSMS: 1 means SMS, anything else means email.
            if (type == 1) {
                sendSMS(testBinding);
            } else {
                sendEmail(testBinding);
            }

        } else {
            // A failed login ends the flow here; no send request is made.
            dismissWainting();
            if ("zh".equals(mEns)) {
                showToast( "亲,发送短信失败请重试...");
            } else {
                showToast( "Pro, send text messages please try again...");
            }
            if (mOnSendSMSListener != null) {
                mOnSendSMSListener.onFailure();
            }
        }

    }

    /**
     * Handles the SMS response by closing the wait dialog and passing the result to the listener.
     */
    private class myJsonRequest extends JsonRequest {

        @Override
        public void handleFailure(ErrorInfo errorinfo) {
            dismissWainting();
            if ("zh".equals(mEns)) {
                showToast( "亲,发送短信失败请重试...");
            } else {
                showToast( "Pro, send text messages please try again...");
            }
            if (mOnSendSMSListener != null) {
                mOnSendSMSListener.onFailure();
            }
        }

        @Override
        public void handleSuccess(JsonObject json, String tag) {
            dismissWainting();
            if (mOnSendSMSListener != null) {
                mOnSendSMSListener.onSuccess();
            }
        }

    }

    /**
     * Handles the email response. Unlike the SMS handler, it reports success only at step 0, while
     * failure is reported at any step.
     */
    private class myJsonEamilRequest extends JsonRequest {

        @Override
        public void handleFailure(ErrorInfo errorinfo) {
            dismissWainting();
            if ("zh".equals(mEns)) {
                showToast( "亲,发送邮件失败请重试...");
            } else {
                showToast( "Pro, send text messages please try again...");
            }
            if (mOnSendSMSListener != null) {
                mOnSendSMSListener.onFailure();
            }
        }

        @Override
        public void handleSuccess(JsonObject json, String tag) {
            dismissWainting();
            if (currentStep == 0) {
                if (mOnSendSMSListener != null) {
                    mOnSendSMSListener.onSuccess();
                }
            }
        }

    }

    /**
     * Callers must stay at step 0 or 1, because from step 2 the index becomes 3 and get throws
     * IndexOutOfBoundsException.
     */
    protected void MoveNextStep() {
        currentStep++;
        startFragment(mStepFragments.get(currentStep), false, null);
    }

    /**
     * Compares the input with the last code generated or loaded; before any send, verNumber is
     * still empty.
     */
    public boolean verifyVerNumber(String verNumber) {
        return StringUtils.equals(verNumber, this.verNumber);
    }

    /**
     * Replaces the binding that onEventMainThread stored from the login.
     */
    public void setTestBinding(String TestBinding) {
        testBinding = TestBinding;
    }

    public void SetId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public interface OnSendSMSListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Builds six independent digits from SecureRandom and joins them as text, so leading zeros are
     * kept: 0,4,7,1,9,3 gives "047193".
     */
    private String generVerNumber() {
        SecureRandom random = new SecureRandom();
        int a1 = random.nextInt(10);
        int a2 = random.nextInt(10);
        int a3 = random.nextInt(10);
        int a4 = random.nextInt(10);
        int a5 = random.nextInt(10);
        int a6 = random.nextInt(10);
        String verNumber = String.valueOf(a1) + String.valueOf(a2) + String.valueOf(a3)
                + String.valueOf(a4) + String.valueOf(a5) + String.valueOf(a6);
        return verNumber;
    }

    public String getTestBinding() {
        return testBinding;
    }

    public String getTestPhoneMobile() {
        return testPhoneMobile;
    }

    /**
     * Saves the code together with the current time so getverNum can judge its age later; commit
     * writes synchronously.
     */
    private void saveCode(String code) {
        SharedPreferences.Editor editor = Vcode.edit();
        editor.putString("verNumber", code);
        editor.putString("codetime", DateUtils.getNow(null));
        editor.commit();
    }

    private String generSMSContentByNumber(String verNumber) {
        return "Acme用户体验，验证码：" + verNumber + "，有效时间2分钟，请您尽快完成操作.";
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
        // Unregisters before destruction so bus events no longer reach the dying activity.
        unRegister();
        super.onDestroy();
    }
}
