/*
 * Lets a user add a quick text or voice entry to a record from a dialog pinned to the bottom of a
 * BeauInfoActivity. Typed text is sent through QianDaoNewWork with a title taken from the first
 * entry of mBeauInfo1.recordInformationList. A finished recording is Base64-encoded, wrapped into
 * JSON by createJson and posted by sendVoice. The upload reply goes to parseJson, which shows a
 * result toast and then posts a download request through downLoadVoice. setdata supplies the
 * record and its id for both paths, and typing "@" opens a contact picker.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.network.QianDaoNewWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.VoiceAudioRecordButton;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//快速记录弹框
public class BeauInfoFastRecordDialog extends Dialog implements BeauInfoActivity.getUserID{
    private Activity mcontext;
    private EditText contextText;
    private ImageView leixing, leixings, relevantFasong, btnVoice;
    private RelativeLayout relevent_dibu;
    private VoiceAudioRecordButton button;
    private String mName;
    /**
     * Sent unchanged as YYType; the recorded file itself is not converted here.
     */
    private String mType = "amr";
    private String mVoiceTimeLength;//语音时长
    private String voiceId;//上传完语音后返回的voiceId
    private String mVoiceBaseCode;//语音转换64编码
    private String mData;
    /**
     * These three heights are rewritten by the global layout listener on every layout pass of the
     * input field.
     */
    private int editHeight = 0;
    private int pingmuHeight = 0;
    private int jianpanHeight = 0;
    private boolean mJudge = false;//true:表示语音 false:表示文字
    /**
     * contexteditold is taken before each edit and contexteditnew after it, so afterTextChanged
     * can tell additions from deletions.
     */
    String contexteditold = null;
    String contexteditnew = null;
    /**
     * Read once when the dialog is built; only "en" switches the empty-input message to English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private Recorder recorder;
    /**
     * Holds the returnCode of the last upload reply, where "1" counts as success.
     */
    public String returnCode;
    private BeauInfoEntity mBeauInfo1;
    public String mEntityId;

    public BeauInfoFastRecordDialog(@NonNull Context context) {
        super(context);
        // Both constructors cast to Activity for window and display access, and the listeners
        // further cast it to BeauInfoActivity, so the dialog has to be shown from that activity.
        mcontext = (Activity) context;
    }

    public BeauInfoFastRecordDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mcontext = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fast_send);
        // initview has to follow setContentView, as it looks up views in that layout.
        initview();
        setViewLocation();
        setCanceledOnTouchOutside(true);
        // Clearing these two flags lets the input field inside the dialog take focus and bring up
        // the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The window resizes above the keyboard, and the keyboard stays hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        mcontext.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高

        int screenHeight = d.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        params.x = 0;
        params.y = screenHeight ;//对话框的底部坐标
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 宽度撑满全屏
        params.height =WindowManager.LayoutParams.WRAP_CONTENT ; //高度自适应
        // Hands the edited attributes to the window so the full-width bottom placement takes
        // effect.
        this.onWindowAttributesChanged(params);
    }

    public void setdata(BeauInfoEntity mBeauInfo1,String mEntityId){
        this.mBeauInfo1 = mBeauInfo1;
        // Call before a send so the title and recordId refer to this record; with mBeauInfo1 null
        // the text title falls back to the plain label.
        this.mEntityId = mEntityId;
    }
    /**
     * 初始化控件
     */
    private void initview() {
        btnVoice = (ImageView) findViewById(R.id.btnVoice);
        button = (VoiceAudioRecordButton) findViewById(R.id.recordButton);
        leixings = (ImageView) findViewById(R.id.leixings);
        leixing = (ImageView) findViewById(R.id.leixing);
        relevantFasong = (ImageView) findViewById(R.id.relevant_fasong);
        contextText = (EditText) findViewById(R.id.context_text);
        relevent_dibu = (RelativeLayout) findViewById(R.id.relevent_dibu);

        contextText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();

                         /*
                         * 获取Window的装饰元素填充的屏幕的可视区域，
                                  * 特别是当Window内容未填充屏幕时，
                                  * 例如输入法没有打开时 (getDecorView()得到就是是phone
                                  * window的最上层FrameLayout,
                                  * 其中包含titlebar和contentview两个子元素)
                         */
                        mcontext.getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        int screenHeight = mcontext.getWindow().getDecorView()
                                .getRootView().getHeight();
                        // Keyboard height is the root height minus the visible frame's bottom:
                        // root 1920 and visible bottom 1200 give 720, and with the keyboard closed
                        // the value is near 0.
                        int heightDifference = screenHeight - r.bottom;
                        pingmuHeight = screenHeight;
                        jianpanHeight = heightDifference;
                        editHeight = contextText.getHeight();

                        Log.d("KeyboardSize", "Size: " + heightDifference
                                + "::" + screenHeight + "::"
                                + contextText.getHeight());
                    }
                });

        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mJudge true means voice mode is showing, so this branch returns to text.
                // INVISIBLE keeps a hidden view's space in the layout, while the send button is
                // removed with GONE in voice mode.
                if (mJudge) {// 文字
                    btnVoice.setImageResource(R.drawable.voices);
                    contextText.setVisibility(View.VISIBLE);
                    button.setVisibility(View.INVISIBLE);
                    relevantFasong.setVisibility(View.VISIBLE);
                    mJudge = false;
                } else {// 语音
                    btnVoice.setImageResource(R.drawable.keyboards);
                    contextText.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    relevantFasong.setVisibility(View.GONE);
                    mJudge = true;
                }
            }
        });
        button.setAudioFinishRecorderListener(new VoiceAudioRecordButton.AudioFinishRecorderListener() {

            @Override
            public void onFinished(float seconds, String filePath)

            {
                // The dialog and the host's close() run at once; encoding and upload go on
                // afterwards and report only through toasts on mcontext.
                dismiss();
                ((BeauInfoActivity) mcontext).close();
                recorder = new Recorder(seconds, filePath);
                // Duration is truncated to one decimal and then rounded to whole seconds: 3.76
                // becomes 3.7 and then "4", while 2.44 becomes 2.4 and then "2".
                mVoiceTimeLength = setSetTimeInt(String.valueOf(recorder.time));
                // A fresh random UUID names every clip and is sent as YYName.
                mName = UUID.randomUUID() + "";
                try {
                    String voiceDirPath = Environment
                            .getExternalStorageDirectory() + "/yuyina";
                    File mRootFile = new File(voiceDirPath);
                    // The folder under external storage is created when it does not exist yet.
                    if (!mRootFile.exists()) {
                        mRootFile.mkdirs();
                    }

                    // On an exception nothing is built or sent.
                    mVoiceBaseCode = encodeBase64File(filePath);
                    File yyName = new File(mRootFile, "hha" + ".amr");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;


                }
                String voiceFilePath = Environment
                        .getExternalStorageDirectory() + "/yuyina/hha"
                        + ".amr";
                // createJson reads mVoiceBaseCode, mName, mVoiceTimeLength and mEntityId, so they
                // are set first; sendVoice then posts the mData it builds.
                createJson();
                sendVoice(mData);

            }

            private String setSetTimeInt(String text) {
                BigDecimal bg = new BigDecimal(text);
                double f1 = bg.setScale(1, BigDecimal.ROUND_DOWN)
                        .doubleValue();
                long integer = Math.round(f1);
                return String.valueOf((int) integer);
            }

        });
        relevantFasong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty.
                String text = contextText.getText().toString().trim();
                if (text.equals("")) {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(mcontext, "The content can not be blank！");
                    } else {
                        Tools.showInfo(mcontext, "内容不能为空！");
                    }
                } else {
                    // Left empty, so a quick text record carries no images.
                    ArrayList<AddImageInfo> imgInfo = new ArrayList<>();
                    QianDaoNewWork work = new QianDaoNewWork(mcontext, Tools.getNum());

                    String title = "";
                    try {
                        // Any failure here, such as a null mBeauInfo1, an empty list or a missing
                        // name, falls back to the plain title and leaves AppContext.relevantName
                        // unchanged.
                        JsonObject jsonObject = mBeauInfo1.recordInformationList.get(0);
                        title = "汇报记录【" + GsonUtil.getStringByJson("name",jsonObject ) + "】";
                        AppContext.relevantName = GsonUtil.getStringByJson("name",jsonObject);
                    }catch (Exception e){
                        e.printStackTrace();
                        title = "汇报记录";
                    }
                    ((BeauInfoActivity) mcontext).close();
                    // The host's close() has already run when the record is sent.
                    work.QiaoDaoChatputong(null,mEntityId, title, imgInfo, text, "1", "汇报记录");
                    // The input is cleared before dismissing so the same dialog instance opens
                    // empty next time.
                    contextText.setText("");
                    dismiss();
                }
            }
        });

        // 监听文字框
        contextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.d("textchangeo", "nnnnn" + contextText.getText());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.d("textchangeo", "bbbbb" + contextText.getText());
                // Captured before every edit; afterTextChanged compares the new trimmed text
                // against it.
                contexteditold = contextText.getText().toString().trim();


            }

            @Override
            public void afterTextChanged(Editable s) {
                contexteditnew = contextText.getText().toString().trim();
                // Only growth whose raw text ends in "@" reacts. The setText call below re-enters
                // this watcher, but the text is then shorter, so the picker does not open a second
                // time.
                if (contexteditnew.length() > contexteditold.length()) {
                    if (contextText.getText().toString().endsWith("@")) {
                        Log.d("textchangeo", "aaaaa" + contextText.getText());
                        String  text = contextText.getText().toString().trim();
                        // Because of the trim, leading spaces are dropped together with the "@": "
                        // hi@" becomes "hi". The picker then opens with request code 2222.
                        text = text.substring(0, text.length()-1);
                        contextText.setText(text);
                        Intent atIntent = new Intent(mcontext, AtContaxtActivity.class);
                        mcontext.startActivityForResult(atIntent, 2222);
                    }

                }

            }

        });

    }

    /**
     * 语音转Base64(生成yyBase64字符串)
     *
     * @param path
     * @return base64File
     * @throws Exception
     */
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from file.length() and filled by a single read call; Base64.DEFAULT
        // inserts line breaks into the output. Any exception goes up to onFinished, which then
        // sends nothing.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        String data = Base64.encodeToString(buffer, Base64.DEFAULT);
        return data;
    }

    // 创建json---语音
    public void createJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("YYData", mVoiceBaseCode);
            jsonObject.put("YYName", mName);
            jsonObject.put("YYType", mType);
            jsonObject.put("YYTimeLength", mVoiceTimeLength);
            // recordId links the clip to the record set through setdata.
            jsonObject.put("recordId", mEntityId);

            mData = jsonObject.toString();
            System.out.println(jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    // 上传语音
    public void sendVoice(String data) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        // The request is a form POST to the interface URL naming the uploadYY service and carrying
        // the server binding from RunTimeManager.
        params.addBodyParameter("data", data);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "uploadYY");
        Log.d("request----", "发送语音  url   "+ UrlManager.getInterfaceUrl() + "?serviceName=uploadYY&data="+data);
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A failed upload is only logged; no toast is shown.
                        Log.d("request----", "上传语音Failure。。。" + arg1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String data = arg0.result;
                        Log.d("request----", "上传语音Success:     " + data);
                        parseJson(data);

                    }

                });
    }

    /**
     * 解析
     *
     * @param jsonString
     */
    private void parseJson(String jsonString) {
        JSONObject jsonObject = null;
        try {
            // An unparseable reply stops here with neither toast nor download.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // getJSONObject throws when "data" is missing, which skips the toast and the download;
            // optString yields "" for a missing id.
            voiceId = jsonObject.getJSONObject("data").optString("id");
            returnCode = jsonObject.getString("returnCode");
            if (returnCode.equals("1")) {
                Toast.makeText(mcontext, mcontext.getString(R.string.yuyin_success), Toast.LENGTH_SHORT)
                        .show();
                Intent intent = new Intent("index_shuaxin");
                // 发送广播刷新数据
                mcontext.sendBroadcast(intent);
            } else {
                Toast.makeText(mcontext, mcontext.getString(R.string.yuyin_fail), Toast.LENGTH_SHORT)
                        .show();
            }

            // The download request goes out whatever returnCode arrived, as long as the reply
            // parsed.
            downLoadVoice(voiceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载语音
     *
     * @param voiceId
     */
    public void downLoadVoice(String voiceId) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "downloadYY");
        // Asks the downloadYY service for the id from the upload reply, which may be "".
        params.addBodyParameter("id", voiceId);
        Log.d("request----", "下载语音 url ==   " + UrlManager.getInterfaceUrl() + "?serviceName=downloadYY&id=" + voiceId);
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
                params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("request----", "Failure。。。" + arg1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String data = arg0.result;
                        Log.d("request----", "Success_down_voice:     " + data);

                        getId(data);

                    }

                });
    }

    private void getId(String jsonString) {
        JSONObject jsonObject = null;
        String id = null;
        try {
            jsonObject = new JSONObject(jsonString);
            // Reads data.id into a local variable; any parse error is only logged.
            id = jsonObject.getJSONObject("data").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getUser(String s) {
        // append adds the text at the end of the input, not at the cursor.
        contextText.append(s);
    }

    /**
     * Holds a recording's length in seconds and its file path as given by the record button.
     */
    class Recorder {
        float time;
        String filePathString;

        public Recorder(float time, String filePathString) {
            this.time = time;
            this.filePathString = filePathString;
        }

        public float getTime() {
            return time;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public String getFilePathString() {
            return filePathString;
        }

        public void setFilePathString(String filePathString) {
            this.filePathString = filePathString;
        }
    }
}
