/*
 * Collects the user's name and company on the second trial step, validates them and sends them as
 * a Lead record before moving on. init disables the submit button and installs the listeners. The
 * two text watchers turn the button on only while both fields hold text. The click handler
 * re-checks the trimmed values and shows a prompt dialog if one is blank; otherwise it picks
 * insert or update from the parent activity's id and posts the record. The response callback then
 * dismisses the waiting indicator and moves to the next step, on success and failure alike.
 */
package com.zentario.mobile.view.test;

import com.zentario.mobile.manager.UrlManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Step2Fragment extends BaseStepFragment {
    /**
     * Language code read once, when the fragment is constructed. Only "en" selects the English
     * dialog texts; any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Created in init, so the click handler depends on init having run before any tap.
     */
    MakeTureDialog dialog;
    @Bind(R.id.xinxitijiao)
    Button xinxitijiao;
    @Bind(R.id.edtmyname)
    EditText edtmyname;
    @Bind(R.id.edtname)
    EditText edtname;
    /**
     * The trimmed inputs and the chosen service name are kept in fields so that requst, called
     * from the click handler, can read them.
     */
    String myname = "";
    String name = "";
    String servicename = "";

    @Override
    public int getLayoutId() {
        return R.layout.test_step2;
    }

    @Override
    public void init() {
        super.init();
        // The button starts disabled; only the text watchers enable it, once both fields have
        // text.
        xinxitijiao.setEnabled(false);
        dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        addlistener();
    }

    private void addlistener() {
        xinxitijiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myname = edtmyname.getText().toString().trim();
                name = edtname.getText().toString().trim();

                // These checks use the trimmed text. Input made only of spaces counts as non-empty
                // for the watchers and enables the button, but it still ends here with the prompt
                // dialog.
                if ("".equals(myname)) {
                    if ("en".equals(mEns)) {
                        dialog.show();
                        dialog.setTitle("Please enter your name!");
                    } else {
                        dialog.show();
                        dialog.setTitle("请输入您的姓名");
                    }
                    return;
                }

                if ("".equals(name)) {
                    if ("en".equals(mEns)) {
                        dialog.show();
                        dialog.setTitle(" Please enter your company name!");
                    } else {
                        dialog.show();
                        dialog.setTitle("请输入您公司的名称");
                    }
                    return;
                }
                // An empty id from the parent activity means no Lead exists yet, so the record is
                // inserted; any other id updates the existing record.
                if ("".equals(mParentActivity.getId())) {
                    servicename = "insert";
                } else {
                    servicename = "update";
                }

                requst();
            }

            private void requst() {
                List<Map<String, String>> listMap = new ArrayList<>();
                // The final else is reached only if servicename holds neither value, and the click
                // handler always sets one of them before calling this method.
                if (servicename.equals("insert")) {
                    Map<String, String> map = new HashMap<String, String>();
                    // The placeholder name comes first, so the name the user entered replaces it.
                    map.put("name", "安卓手机快速体验");
                    map.put("name", myname);
                    map.put("company", name);
                    map.put("qzkhly", "AcmeCRM");
                    map.put("qzkhzt", "1，原始进入系统尚未处理");
                    map.put("phone", mParentActivity.getTestPhoneMobile());
                    map.put("isMobileRegister", "true");
                    listMap.add(map);
                } else if (servicename.equals("update")) {
                    // An update sends only the edited name and company, plus the id that selects
                    // the existing record.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", myname);
                    map.put("company", name);
                    map.put("id", mParentActivity.getId());
                    listMap.add(map);
                } else {
                    return;
                }
                // The list of maps is serialized to JSON by GsonUtil and sent as the data
                // parameter, together with the parent activity's binding value.
                RequestParams params = new RequestParams();
                params.put("serviceName", servicename);
                params.put("objectApiName", "Lead");
                params.put("data", GsonUtil.Object2Json(listMap));
                params.put("binding", mParentActivity.testBinding);
                AsyncClient.getInstance().post(UrlManager.TRIAL_LEAD_URL, params, new myJsonRequest());
            }
        });

        edtmyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw, untrimmed text of both fields, so the button state depends on the
                // other field too. For example, typing "A" here while the company field is empty
                // keeps the button disabled with the grey background.
                if (!TextUtils.isEmpty(edtmyname.getText().toString()) && !TextUtils.isEmpty(edtname.getText().toString())) {
                    xinxitijiao.setEnabled(true);
                    xinxitijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_0d74d4_sloid);
                } else {
                    xinxitijiao.setEnabled(false);
                    xinxitijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_b9b9b9_sloid);
                }

            }
        });

        edtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the watcher above with the operands swapped. The two must stay in step
                // so that an edit in either field gives the same button state.
                if (!TextUtils.isEmpty(edtname.getText().toString()) && !TextUtils.isEmpty(edtmyname.getText().toString())) {
                    xinxitijiao.setEnabled(true);
                    xinxitijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_0d74d4_sloid);
                } else {
                    xinxitijiao.setEnabled(false);
                    xinxitijiao.setBackgroundResource(R.drawable.shape_corner6_stroke1_b9b9b9_sloid);
                }

            }
        });
    }

    /**
     * Success and failure are handled the same way, so the flow moves to the next step even when
     * the Lead request fails.
     */
    private class myJsonRequest extends JsonRequest {
        @Override
        public void handleSuccess(JsonObject respanse, String json) {
            dismissWainting();
            Log.d("dcd", "ssssss");
            MoveNextStep();
        }

        @Override
        public void handleFailure(ErrorInfo error) {
            dismissWainting();
            Log.d("dcd", "ssssss");
            MoveNextStep();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
