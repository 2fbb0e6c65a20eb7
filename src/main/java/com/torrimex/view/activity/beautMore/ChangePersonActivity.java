/*
 * Lets the user pick a new owner for a record, choose related lists to move with it and optionally
 * ask for an email, then posts the change to the server. onCreate reads record and owner ids from
 * the launching intent, requests the related lists that fill listCheck, and sets up the animations
 * and listeners. Tapping the name button opens NewInputNameActivity, whose returned id becomes
 * OwerNameID; row taps add or remove field ids in mStrRelated; chEmain toggles mEmail. The right
 * button sends all of this through updateData, which either stores the result and closes the
 * screen or shows the server's message in the layoutTop banner.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NchangeListAdapter;
import com.torrimex.bean.RelatedListBean;
import com.torrimex.bean.UpdatePersonBean;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class   ChangePersonActivity extends Activity
{


    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.btnImgRight)
    ImageView btnImgRight;
    @Bind(R.id.etSearchContent)
    Button etSearchContent;
    @Bind(R.id.imgDelete)
    ImageView imgDelete;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.listCheck)
    ListView listCheck;
    @Bind(R.id.chEmain)
    CheckBox chEmain;
    @Bind(R.id.textListtext)
    TextView textListtext;
    /**
     * Loading dialog that is shown before requests and dismissed from their callbacks. It is
     * created in onCreate before getDataHttp shows it.
     */
    private UtilsShowDialog showDialog;

    /**
     * Fade-in and fade-out animations for the layoutTop banner, each lasting ts milliseconds. They
     * are built in initData, so appearToast and setHintToast depend on initData having run.
     */
    private AlphaAnimation appearAnimator, disappearAnimator, appearAnimator2, disappearAnimator2;
    public String OwerName;//修改人名
    public String OwerNameID;//修改人ID
    public String mObjId;
    public String mObjName;
    public  String mData;

    public String mEntityNameIDs;
    public String mEntityIds;
    public String mPersionName ;//用户名称
    public String mPersionNameIds;//用户ID
    public String mPname;
    public boolean mEmail;
    public NchangeListAdapter mAdapter;
    /**
     * Related lists returned by getDataHttp. Row positions in listCheck index into this list, and
     * it stays null until the response arrives.
     */
    public List<RelatedListBean.RelatedData.mRelatedList> mList;

    /**
     * Comma-terminated ids of the related rows the user has selected. Row taps build it, and
     * updateData reads it.
     */
    private String mStrRelated;

    /**
     * Interface language, read once when the activity is constructed. Only the exact value "en"
     * selects the English prompt in etSearchContent.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;

    /**
     * mState and mEmail flip together on every chEmain click, starting from true and false. ts is
     * the fade duration in milliseconds, so 3000 makes each fade last three seconds.
     */
    public  boolean mState=true;
    public int ts=3000;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_person);
        // Binding must come before any view is touched, because getDataHttp and initData both use
        // bound views.
        ButterKnife.bind(this);
        showDialog=new UtilsShowDialog(this);

        // These extras must be read before getDataHttp, because its request body uses
        // mPersionNameIds and mEntityIds.
        mEntityNameIDs= getIntent().getStringExtra("mEntityNameIDs");
        mEntityIds=getIntent().getStringExtra("mEntityNameIDs");
        mPersionName =getIntent().getStringExtra("mPersionName");//用戶名
        mPersionNameIds=getIntent().getStringExtra("mPersionNameIds");//用户ID
        OwerName=getIntent().getStringExtra("OwerName");//修改后用户名称
        OwerNameID=getIntent().getStringExtra("OwerNameID");//修改后用户id
        // The request is asynchronous, so initData and initListenr run before the response
        // arrives. The callback attaches the adapter later.
        getDataHttp();
        initData();
        initListenr();
    }
    public void initData()
    {
        mPname=getIntent().getStringExtra("mPname");

        mObjId=getIntent().getStringExtra("mObjId");
        mObjName=getIntent().getStringExtra("mObjName");

        Log.d("mObjId=",getIntent().getStringExtra("mObjId")+"    mObjName="+getIntent().getStringExtra("mObjName"));

        // Shows the owner name passed in by the caller until the user picks a new one.
        etSearchContent.setText(OwerName);

        // AlphaAnimation(0,1) fades from transparent to opaque, and (1,0) fades the reverse way.
        appearAnimator = new AlphaAnimation(0,1);
        appearAnimator.setDuration(ts);

        appearAnimator2 = new AlphaAnimation(0,1);
        appearAnimator2.setDuration(ts);

        disappearAnimator = new AlphaAnimation(1,0);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1,0);
        disappearAnimator2.setDuration(ts);
    }
    public void initListenr()
    {
        chEmain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The handler ignores the box's own checked state. For example, the first click
                // sets mEmail to true and the second click sets it back to false.
                if (mState)
                {
                    mEmail=true;
                    mState=false;
                }else {
                    mEmail=false;
                    mState=true;
                }

            }
        });
        listCheck.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row holder's checkbox shows the state before this tap. The adapter's
                // selection store is keyed by row position, and the list redraws from it after
                // notifyDataSetChanged.
                NchangeListAdapter.HolderView holderView = (NchangeListAdapter.HolderView)
                        view.getTag();
                if (holderView.checkBox.isChecked())
                {
                    NchangeListAdapter.getIsSelected().put(position, false);
                    // Deselecting appends the id and then replaces every "id," occurrence. For
                    // example, with "nullA,B," tapping row A gives "nullA,B,A," and then "nullB,".
                    mStrRelated = mStrRelated+mList.get(position).fieldId+",";

                    if (mStrRelated.contains(mList.get(position).fieldId))
                    {
                        mStrRelated = mStrRelated.replace(mList.get(position).fieldId + ",", "");
                    }
                } else
                {
                    NchangeListAdapter.getIsSelected().put(position, true);
                    // Selecting appends the id with a trailing comma. While mStrRelated is still
                    // null, the result is "null" followed by the id.
                    mStrRelated = mStrRelated+mList.get(position).fieldId+",";
                }
                mAdapter.notifyDataSetChanged();

            }
        });

    }
    @OnClick({R.id.btnImgBack, R.id.btnImgRight, R.id.imgDelete,R.id.imgDeletes})
    public void setBtn(ImageView view)
    {
        // All four image buttons share this handler, and the view id picks the action.
        switch (view.getId())
        {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.btnImgRight:
                // updateData's callbacks dismiss this dialog: on failure, on success before
                // finish, or through appearToast when the server reports a problem.
                showDialog.onShowLoadingDialog("正在更新...");
                updateData();
                break;
            case R.id.imgDelete:
                // Only clears the displayed name; OwerNameID keeps the last chosen id.
                etSearchContent.setText("");
                break;
            case R.id.imgDeletes:
                // Hides the message banner if it is currently visible.
                setHintToast();
                break;
        }

    }
    @OnClick(R.id.etSearchContent)
    public void etSearchContent()
    {
        Intent intent = new Intent(this, NewInputNameActivity.class);
        if ("en".equals(mEns))
        {
            intent.putExtra("User", "Enter the new owner name");
        } else
        {
            intent.putExtra("User", "输入新所有人名称");
        }

        // onActivityResult matches request code 1 to accept the chosen name.
        startActivityForResult(intent, 1);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            // A result without data leaves the current owner unchanged and returns before super is
            // called.
            if (data == null)
            {
                return;
            }
            String stringExtra = data.getStringExtra("Name");

            // The returned id goes into both mObjId and OwerNameID, and updateData sends
            // OwerNameID as newOwnerId.
            mObjId=data.getStringExtra("mId");
            OwerNameID=data.getStringExtra("mId");

            etSearchContent.setText(stringExtra);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getDataHttp()
    {
        showDialog.onShowLoadingDialog("正在加载...");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedListCountApp");
        params.addBodyParameter("recordId",mPersionNameIds);
        params.addBodyParameter("objId",mEntityIds);
        Log.d("request相关列表url",UrlManager.getInterfaceUrl() + "?" + "serviceName=queryRelatedListCountApp&recordId=" + mEntityNameIDs + "&objId=" + mEntityIds);
        // The callback runs after onCreate has finished. Each of its paths dismisses the loading
        // dialog.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s)
            {
                Log.d("request相关列表Fail",s);
                showDialog.onDismissLoadingDialog();
            }



            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                Log.d("request相关列表Success",responseInfo.result.toString());
                RelatedListBean bean = new Gson().fromJson(responseInfo.result.toString(), RelatedListBean.class);
                mList=bean.data.relatedlist;

                // With no related lists, the label is hidden and listCheck gets no adapter, so
                // there are no rows to tap.
                if (mList==null)
                {
                    textListtext.setVisibility(View.INVISIBLE);

                    showDialog.onDismissLoadingDialog();


                }else {
                    textListtext.setVisibility(View.VISIBLE);
                     // mList and mAdapter are kept in fields because the row click listener reads
                     // and refreshes them.
                     mAdapter = new NchangeListAdapter(mList, ChangePersonActivity.this);
                    listCheck.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                }



            }
        });

    }
    public void sendEmain()
    {
         // createJson must run first, because the data body parameter is read from mData.
         createJson();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "sendEmail");
        params.addBodyParameter("data", mData);

        Log.d("发送邮件url----------",UrlManager.getInterfaceUrl() + "?" + "serviceName=sendEmail&data=" + mData);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s)
            {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {

            }
        });
    }
    /**
     * Serializes a fixed recipient, subject and message into mData. On a JSONException, mData
     * keeps its previous value.
     */
    public void createJson()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("toAddress", "owner@mail.example");
            jsonObject.put("subject", "更改所有人");
            jsonObject.put("content", "你好，已经设置为您更改所人");
          mData= jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void updateData()
    {
        String relatedIds = null;
        if (mStrRelated!=null && mStrRelated.replace("null", "").length() > 0)
        {
            // mStrRelated starts as null, so the first tap prepends the text "null". For example
            // "nullA,B," becomes "A,B": "null" is removed and the trailing comma dropped. If
            // nothing remains after removing "null", no ids are sent.
            relatedIds= mStrRelated.replace("null", "").substring(0, mStrRelated.replace("null", "").length() - 1);
        }
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "updatRecordOwner");
        params.addBodyParameter("objId", mEntityNameIDs);
        params.addBodyParameter("recordname", mPersionName );
        params.addBodyParameter("recordId", mPersionNameIds);
        // sendMail carries mEmail as the text "true" or "false".
        params.addBodyParameter("sendMail", String.valueOf(mEmail));
        params.addBodyParameter("newOwnerId", OwerNameID);
        params.addBodyParameter("relatedids", relatedIds);

        Log.d("request更新所有人url", UrlManager.getInterfaceUrl() + "?" + "serviceName=updatRecordOwner" +
                "&objId=" + mEntityNameIDs +
                "&recordname=" + mPersionName +
                "&sendMail=" + String.valueOf(mEmail) +
                "&recordId=" + mPersionNameIds +
                "&newOwnerId=" + mObjId +
                "&relatedids=" + relatedIds);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>()
        {
            @Override
            public void onFailure(HttpException error, String msg)
            {

                Log.d("request更新所有人Success", "异常类型"+error.toString()+"；；；失败信息"+msg);
                showDialog.onDismissLoadingDialog();

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {


                Log.d("request更新所有人Success", responseInfo.result.toString());
                UpdatePersonBean updatePersonBean = new Gson().fromJson(responseInfo.result.toString(), UpdatePersonBean.class);

                // Only the first entry of updateResult is read.
                String updateResultInfo=updatePersonBean.data.updateResult.get(0).updateResultInfo;

                // The message is checked for text saying the record has been changed to the new
                // owner. Any other message counts as a failure and is shown in the banner.
                if (updateResultInfo.contains("已变更为新所有人"))
                {
                    // When updateRP is true, the message is stored in BeauInfoShareSet before the
                    // screen closes.
                    if (updatePersonBean.data.updateResult.get(0).updateRP==true)
                    {
                        BeauInfoShareSet.getInstance().setChangeDao(updateResultInfo);
                    }
                    showDialog.onDismissLoadingDialog();
                    finish();
                }else {

                    // appearToast fades the banner in only if it is GONE. setHintToast then starts
                    // the fade-out, which sets the banner to GONE when the animation ends.
                    toastHintContent.setText(updateResultInfo);
                    appearToast();
                    setHintToast();

                }




            }
        });
    }
    public void   cancelCH()
    {

    }
    /**
     * The loading dialog is dismissed first because this is the error path of updateData. The GONE
     * check keeps an already visible banner from restarting its fade-in.
     */
    public void appearToast() {
        showDialog.onDismissLoadingDialog();
        if (layoutTop.getVisibility() == View.GONE) {
            layoutTop.startAnimation(appearAnimator);
            layoutTop.setVisibility(View.VISIBLE);
        }
        // 空循环，短暂延时
        for (int i = 0; i < 100000; i++) {

        }

    }

    /**
     * Starts the fade-out only if the banner is visible, so tapping imgDeletes while it is hidden
     * does nothing.
     */
    public void setHintToast() {

        // 空循环，短暂延时
        for (int i = 0; i < 100000; i++) {

        }

        if (layoutTop.getVisibility() == View.VISIBLE) {
            hideRlBack(layoutTop, disappearAnimator2);
        }
    }
    /**
     * Keeps the view VISIBLE during the fade and sets it to GONE only in onAnimationEnd. That GONE
     * state is what lets appearToast show the banner again. Each call replaces the listener on the
     * shared animation object.
     */
    private void hideRlBack(final FrameLayout rl, AlphaAnimation animator) {
        rl.startAnimation(animator);
        animator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
