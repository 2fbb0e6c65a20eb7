/*
 * Builds the row list for a record's "more operations" menu and turns a tapped row into an action.
 * The constructor appends labels to mList in a fixed order: an optional call row, one row per
 * related menu entry, follow or unfollow, up to two change-owner or change-record-type rows, an
 * optional share row, and delete last. It also stores in mJump how many buttons there were.
 * getView renders each label with an icon, and a click finishes the host activity and passes the
 * position to setNoBtn, setOneBtn or setHaveBtn, whose index arithmetic must mirror that append
 * order. Follow and delete go through presenters with async callbacks; the other rows start
 * activities.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.view.activity.beautMore.ChangePersonActivity;
import com.torrimex.view.activity.beautMore.ChangeRecordActivity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMoreAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and, through casts to Activity, to finish the host screen, so it
     * must be an Activity.
     */
    private Context context;
    private String mEntityId;
    private String mEntityNameID;
    /**
     * Related menu entries; entry i occupies row i, or row i+1 when the call row is present, and
     * its relationUrl picks the destination.
     */
    List<BeauInfoEntity.ObjMenu> jsonObject;
    private String from;
    /**
     * Current follow state; it picks the follow or unfollow label, is sent to followRecord, and is
     * flipped on success.
     */
    boolean isMeFollow = false;
    /**
     * Set from jsonname1; the value "matter" makes deleteEntity restart NewWebViewActivity with
     * the "task" extra.
     */
    private String Mshijian;
    /**
     * Passed as extra.name when a campaign menu row is tapped.
     */
    private String jsonname;
    /**
     * Row labels in display order; getCount, getItem and getView read it, and its order defines
     * the positions the click handlers decode.
     */
    List<String> mList = null;
    /**
     * Only the first element is used, for its objectapiname when deleting.
     */
    public List<BeauInfoEntity.TabLabel> tabLabel;
    /**
     * Only "en" switches labels and toasts to English; any other value gives Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//中英文服务器

    public String mPname;
    public String mObjId;
    public String mObjName;

    /**
     * Builds mList and the button state in one pass; the field initializers declared further down
     * still run before this body, so the values assigned here are not reset by them.
     */
    public NewMoreAdapter(String mPersionName, String mPersionNameIds, List<BeauInfoEntity.ObjChange> mJot, Context context, final String mEntityId, String mEntityNameID, List<BeauInfoEntity.ObjMenu> jsonObject, String from, boolean isMeFollow, String jsonname1, String json, List<BeauInfoEntity.TabLabel> tabLabel, String mPname, String mObjId, String mObjName) {
        super();
        this.mPersionName = mPersionName;
        this.mPersionNameIds = mPersionNameIds;
        this.mJot = mJot;
        this.context=context;
        this.mEntityId=mEntityId;
        this.mEntityNameID=mEntityNameID;
        this.jsonObject=jsonObject;
        this.from = from;
        Mshijian = jsonname1;
        this.isMeFollow = isMeFollow;
        jsonname = json;
        this.tabLabel = tabLabel;
        this.mPname = mPname;
        this.mObjId = mObjId;
        this.mObjName = mObjName;



            mList=new ArrayList<String>();
            btnList=new ArrayList<String>();
            // The call row exists only when the flag is "showCall" and isCalling is true;
            // boolShowCall records this so the click handlers can shift positions by one, and any
            // other flag leaves it false.
            if ("showCall".equals(SaveTemporaryData.mBeauInfoTui)){//如果显示电话
                boolShowCall = SaveTemporaryData.isCalling;
                if (SaveTemporaryData.isCalling) {
                    mList.add("电话");
                }
            }else if("hintCall".equals(SaveTemporaryData.mBeauInfoTui)){
                boolShowCall = false;
            }
            //添加按钮
            try {
                // A null mJot throws here and is swallowed, leaving btnList empty, which selects
                // the no-button mode below.
                for (int i = 0; i < mJot.size(); i++) {
                    btnList.add(mJot.get(i).buttonName);
            }
        } catch (Exception e) {
        }
        try {
                // Same for jsonObject: a null list adds no menu rows.
                for (int i = 0; i < jsonObject.size(); i++) {

                        mList.add(jsonObject.get(i).relationName);

               }
        } catch (Exception e) {
        }

            // Labels are chosen once here; getView matches both the Chinese and the English words,
            // so either language gets the follow and delete icons.
            if ("en".equals(mEns)){
                qxgz = "Un Attention";
                gzjl = "Follow";
                scjl = "Delete Record";
                gdcz = "More operations";
                fenxiang = "share";
            }else {
                qxgz = "取消关注";
                gzjl = "关注记录";
                scjl = "删除记录";
                gdcz = "更多操作";
                fenxiang = "分享";
            }

            // The follow row lands at index n, right after the n menu rows.
            if (isMeFollow) {
            mList.add(qxgz);

           } else {
               mList.add(gzjl);

           }

            // mJump selects the click handler: 0 for no buttons, 1 for one, 2 for two; with more
            // than two buttons it keeps its initial 0 and no button rows are added.
            if (btnList==null||btnList.size()==0) {
            mJump=0;
           }

            String mOwer = null;
            if (btnList==null||btnList.size()==0) {
           }else {
               mOwer = btnList.get(0);
           }


            // With one button its label decides the row: one containing 人 adds change-owner with
            // mTypes 1, one containing 型 adds change-record-type with mTypes 2; the owner name and
            // id come from the first entry of that button's ownerList.
            if (btnList.size() == 1) {//一个按钮
                mJump=1;
                if(mOwer.contains("人")) {
                    if ("en".equals(mEns)){
                        mList.add("Change owner");
                    }else {
                        mList.add("更改所有人");
                    }
                    OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(0).ownerList.get(0).ownerid;
                    mTypes=1;
                }
                if(mOwer.contains("型")){
                    if ("en".equals(mEns)){
                        mList.add("Change the record type");
                    }else {
                        mList.add("更改记录类型");
                    }
                    recordList = mJot.get(0).recordList;
                    mType = mJot.get(0).recordDefault;
                    mTypes=2;
                }
            }else if(btnList.size() == 2){
                // The second button's row is appended before the first's, and the two rows are
                // swapped when that would put owner first. setHaveBtn maps n+1 to
                // record type and n+2 to owner. Fields taken from index 0 are written last, so
                // they win when both buttons set the same field.
                mJump=2;
                String firstBtnLabel =  btnList.get(0);
                String secondBtnLabel =  btnList.get(1);
                if(secondBtnLabel.contains("人")){
                    if ("en".equals(mEns)){
                        mList.add("Change owner");
                    }else {
                        mList.add("更改所有人");
                    }
                    OwerName = mJot.get(1).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(1).ownerList.get(0).ownerid;
                }else {
                    if ("en".equals(mEns)){
                        mList.add("Change the record type");
                    }else {
                        mList.add("更改记录类型");
                    }
                    recordList = mJot.get(1).recordList;
                    mType = mJot.get(1).recordDefault;
                }

                if(firstBtnLabel.contains("人")){
                    if ("en".equals(mEns)){
                        mList.add("Change owner");
                    }else {
                        mList.add("更改所有人");
                    }
                    OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                    OwerNameID = mJot.get(0).ownerList.get(0).ownerid;
                }else {
                    if ("en".equals(mEns)){
                        mList.add("Change the record type");
                    }else {
                        mList.add("更改记录类型");
                    }
                    recordList = mJot.get(0).recordList;
                    mType = mJot.get(0).recordDefault;
                }
                // Example: buttons [record type, owner] append owner then record, and the swap
                // leaves record at n+1 and owner at n+2.
                if (secondBtnLabel.contains("人") && !firstBtnLabel.contains("人")) {
                    Collections.swap(mList, mList.size() - 1, mList.size() - 2);
                }
            }
//                分享
            if (StringUtils.equalsIgnoreCase(mEntityNameID, "contact") || StringUtils.equalsIgnoreCase(mEntityNameID, "lead") || StringUtils.equalsIgnoreCase(mEntityNameID, "account")) {
                // Share exists only for contact, lead and account entities, compared
                // case-insensitively; sharecod then moves the delete row down by one in every
                // handler.
                mList.add(fenxiang);
                ishaveshare = true;
                sharecod = 1;
            }
            // Delete is always appended last, so its index is the list size minus one.
            mList.add(scjl);
            setBtn();

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Reuses the ViewCache stored in a recycled row's tag, so findViewById runs only when a row is
     * first inflated.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {


        ViewCache viewCache;
        if (view == null){

            viewCache = new ViewCache();
            view = LayoutInflater.from(context).inflate(R.layout.new_select_list_item,null);

            viewCache.name = (TextView)view.findViewById(R.id.new_select_item_name);
            viewCache.imageView = (ImageView)view.findViewById(R.id.huodong_tupian);

            viewCache.name.setTag(position);
            view.setTag(viewCache);
        }else {
            viewCache = (ViewCache)view.getTag();
        }
            viewCache.name.setText(mList.get(position));
            String strData = mList.get(position);
        try {
            // The default icon cycles through drawables tu0 to tu4 by position, e.g. position 7
            // uses tu2; getInt ignores its argument because the field is static. If the lookup
            // throws, the stack trace is printed and a recycled row keeps its old icon.
            int id = position%5;
            Field field = R.drawable.class.getField("tu"+id);
            int iconResId = field.getInt(field.getName());

            // Follow, unfollow and delete rows get fixed icons; other rows clear the image bitmap
            // so the background drawable shows through.
            if(mList.get(position).contains("关注") || mList.get(position).contains("Attention") || mList.get(position).equals(gzjl)){
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guanzhu));
            }else if(mList.get(position).contains("删除") || mList.get(position).contains("Delete")){
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shanchujilu));
            }else {
                viewCache.imageView.setImageBitmap(null);
                viewCache.imageView.setBackgroundResource(iconResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each tap closes the host activity first and then dispatches by mJump; the chosen action
        // starts new activities or async requests from that same context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ((Activity)context).finish();
               if (mJump==0){
                   setNoBtn(position);
               }else if(mJump==2){
                   setHaveBtn(position);
               }else if(mJump==1){
                   setOneBtn(position,mTypes);
               }
            }
        });
        return view;
    }

    /**
     * Row holder kept in the view's tag.
     */
    class ViewCache{
        TextView name;
        ImageView imageView;

    }


    /**
     * Sends the current state to followRecord; on success the flag flips, a toast shows the new
     * state, a RefreshEntiityListEvent carrying the entity id and new state as strings is posted,
     * and the activity is finished. Failure only shows the server message.
     */
    private void followEntity() {

        new OtherPresenter().followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                isMeFollow = !isMeFollow;

                if ("en".equals(mEns)){
                    Toast.makeText(context, isMeFollow ? "Concerned about success" : "Cancel attention to success", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, isMeFollow ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                }

                RefreshEntiityListEvent refreshEntiityListEvent = new RefreshEntiityListEvent();
                refreshEntiityListEvent.setOk(true);
                refreshEntiityListEvent.setData(new String[]{mEntityId,String.valueOf(isMeFollow)});
                EventEngine.post(refreshEntiityListEvent);
                ((Activity)context).finish();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String msg = error.getErrorMessage();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteEntity() {
        // Deletion needs the object API name from the first tab label; without one, a localized
        // failure toast is shown and no request is sent.
        if (!ListUtils.isEmpty(tabLabel) && tabLabel.get(0) != null) {
            final BeauInfoEntity.TabLabel tabLabel1 = tabLabel.get(0);

            mBeauPresenter.deleteEntity(mEntityId, tabLabel1.objectapiname, new RequestListener() {
                @Override
                public void onSuccess(Object o) {

                    // After a successful delete, a broadcast goes out, at most one web view screen
                    // is restarted, and this screen and the record detail screen are finished; any
                    // exception, such as a null static instance, is swallowed and skips the
                    // remaining steps.
                    try {
                        Intent intent1 = new Intent("com.zentario.mobile.delete");
                        context.sendBroadcast(intent1);

                        // Order matters: this branch sets Mshijian to "p" so the "matter" branch
                        // is skipped, and that branch sets from to "o" so the "newwebview" branch
                        // is skipped.
                        if ("webview".equals(from)) {
                            NewWebViewActivity.instance.finish();
                            Intent webviewintent = new Intent(context, NewWebViewActivity.class);
                            webviewintent.putExtra("MyPushMessageReceiver", "event");
                            Mshijian = "p";
                            context.startActivity(webviewintent);
                        }
//                      删除日程后跳转
                        if ("matter".equals(Mshijian)) {
                            NewWebViewActivity.instance.finish();
                            Intent webviewintent = new Intent(context, NewWebViewActivity.class);
                            webviewintent.putExtra("MyPushMessageReceiver", "task");
                            from = "o";
                            context.startActivity(webviewintent);
                        }
//                       删除活动后跳转
                        if ("newwebview".equals(from)) {
                            NewWebView.instance.finish();
                            Intent webviewintent = new Intent(context, NewWebView.class);
                            from = "o";
                            context.startActivity(webviewintent);
                        }

                        ((Activity)context).finish();

                        BeauInfoActivity.inatance.finish();
                    } catch (Exception e) {}
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    Toast.makeText(context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        if ("en".equals(mEns)){//中英文服务器
            Toast.makeText(context, "Failed to delete。。。", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, "删除失败。。。", Toast.LENGTH_SHORT).show();
        }

    }




    String qxgz = "取消关注";
    String gzjl = "关注记录";
    String scjl = "删除记录";
    String gdcz = "更多操作";
    String fenxiang = "分享";
    List<String> btnList = null;
    /**
     * 0, 1 or 2, as set by the constructor from the button count.
     */
    public int mJump = 0;
    /**
     * 1 for an owner button and 2 for a record-type button in one-button mode; setOneBtn uses it
     * to route row n+1.
     */
    public int mTypes;
    private boolean ishaveshare = false;
    /**
     * 0 or 1; added to the delete row's index in each handler.
     */
    private int sharecod = 0;

    /**
     * Record types and default type of the record-type button, sent to ChangeRecordActivity.
     */
    public List<BeauInfoEntity.ObjChange.TypeChange> recordList;
    public String mType;
    /**
     * Owner from the owner button's first ownerList entry, sent to ChangePersonActivity.
     */
    public String OwerName;
    public String OwerNameID;

    public String mPersionName;
    public String mPersionNameIds;
    List<BeauInfoEntity.ObjChange> mJot ;
    /**
     * Used only by deleteEntity.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private BeauInfoEntity mBeauInfo;



    public void setBtn() {

    }

    /**
     * No-button mapping with n menu entries: rows 0 to n-1 open menus, n follows, n+1 shares when
     * share exists, and n+1+sharecod deletes. Example n=2 with share: 2 follow, 3 share, 4 delete;
     * without share, 3 deletes.
     */
    public void setNoBtn(int position){
        //如果是通话跳转，根据变量判断是否执行，并重置变量

        if ("add".equals(SaveTemporaryData.mSmart)&& boolShowCall){
            // When the call row is shown and mSmart is "add", tapping row 0 only sets mSmart to
            // "call"; other positions drop by one so the mapping below skips the call row.
            if (position == 0){
                SaveTemporaryData.mSmart = "call";
                return;
            }else {
                position = position - 1;
            }
        }

        if (position < ListUtils.getSize(jsonObject)) {//有小网页时加上
            //跳转界面，活动跳转
            Intent intent;
            BeauInfoEntity.ObjMenu menu = jsonObject.get(position);
            // A relationUrl exactly equal to the campaign marker opens MarketActivityInfoActivity
            // with the name and entity id; any other URL is resolved through UrlManager and opened
            // in CloudWebViewActivity with a callback proxy on the refresh action.
            if (StringUtils.equals(menu.relationUrl, "www.campaign.com")) {
                String name = jsonname;
                Log.d("popwindows", name + "www.campaign.com");
                intent = new Intent(context, MarketActivityInfoActivity.class);
                intent.putExtra("extra.name", name);
                intent.putExtra("extra.id", mEntityId);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl)));

                WebSyncDefaultProxy.MonitorParam mp1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action","m=query"}, true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(mp1).addHomeMonitor());
                context.startActivity(intent);
            }

        } else if (position == ListUtils.getSize(jsonObject)) {//跟随
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
        } else if (position == ListUtils.getSize(jsonObject) + 1 && ishaveshare) {//分享
            BeauInfoShareSet.getInstance().setShareDao();
        } else if (position == ListUtils.getSize(jsonObject) + 1 + sharecod) {//删除
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
        }

    }
    /**
     * Two-button mapping: n+1 changes record type, n+2 changes owner, share is n+3 when present,
     * and delete is n+3+sharecod. Delete is tested before share, which works because with share
     * present delete is n+4. Example n=1 with share: 1 follow, 2 record, 3 owner, 4 share, 5
     * delete.
     */
    public void setHaveBtn(int position){
        //如果是通话跳转，根据变量判断是否执行，并重置变量

        if ("add".equals(SaveTemporaryData.mSmart)&& boolShowCall){
            if (position == 0){
                SaveTemporaryData.mSmart = "call";
                return;
            }else {
                position = position - 1;
            }
        }

        if (position < ListUtils.getSize(jsonObject)) {//有小网页时加上
            //跳转界面，活动跳转
            Intent intent;
            BeauInfoEntity.ObjMenu menu = jsonObject.get(position);
            if (StringUtils.equals(menu.relationUrl, "www.campaign.com")) {
                String name = jsonname;
                Log.d("popwindows", name + "www.campaign.com");
                intent = new Intent(context, MarketActivityInfoActivity.class);
                intent.putExtra("extra.name", name);
                intent.putExtra("extra.id", mEntityId);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl)));

                WebSyncDefaultProxy.MonitorParam mp1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action","m=query"}, true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(mp1).addHomeMonitor());
                context.startActivity(intent);
            }

        }else if (position == ListUtils.getSize(jsonObject)) {//跟随
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
        } else if (position == ListUtils.getSize(jsonObject) + 3 + sharecod) {//删除
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
        } else if (position == ListUtils.getSize(jsonObject) + 1) {//记录类型
            // Same extras as setIntentRecord and setsetIntentPerson, built inline, so a renamed
            // extra must change in both places.
            Intent intent = new Intent(context, ChangeRecordActivity.class);
            intent.putExtra("LIST",(Serializable)recordList);
            intent.putExtra("mEntityId",mEntityId);
            intent.putExtra("mType",mType);
            context.startActivity(intent);
        } else if (position == ListUtils.getSize(jsonObject) + 2) {//所有人
            Intent intent = new Intent(context, ChangePersonActivity.class);
            intent.putExtra("mPersionName",mPersionName);
            intent.putExtra("mPersionNameIds",mPersionNameIds);
            intent.putExtra("OwerName",OwerName);
            intent.putExtra("OwerNameID",OwerNameID);
            intent.putExtra("mPname",mPname);
            intent.putExtra("mObjId",mObjId);
            intent.putExtra("mObjName",mObjName);
            intent.putExtra("mEntityNameIDs",mEntityNameID);
            intent.putExtra("mEntityIds",mEntityId);
            context.startActivity(intent);
        }else if (position == ListUtils.getSize(jsonObject) + 3 && ishaveshare) {//分享
            BeauInfoShareSet.getInstance().setShareDao();
        } else  {
            boolean isCalling = SaveTemporaryData.isCalling;
        }
    }


    /**
     * One-button mapping: n+1 is the button row, routed by type (1 owner, 2 record type, any other
     * value does nothing), share is n+2 when present, and delete is n+2+sharecod.
     */
    public void setOneBtn(int position, int type){
        if ("add".equals(SaveTemporaryData.mSmart)&& boolShowCall){
            if (position == 0){
                SaveTemporaryData.mSmart = "call";
                return;
            }else {
                position = position - 1;
            }
        }

        if (position < ListUtils.getSize(jsonObject)) {//有小网页时加上
            //跳转界面，活动跳转
            Intent intent;
            BeauInfoEntity.ObjMenu menu = jsonObject.get(position);
            if (StringUtils.equals(menu.relationUrl, "www.campaign.com")) {
                String name = jsonname;
                Log.d("popwindows", name + "www.campaign.com");
                intent = new Intent(context, MarketActivityInfoActivity.class);
                intent.putExtra("extra.name", name);
                intent.putExtra("extra.id", mEntityId);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl)));

                WebSyncDefaultProxy.MonitorParam mp1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action","m=query"}, true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(mp1).addHomeMonitor());
                context.startActivity(intent);
            }

        } else if (position == ListUtils.getSize(jsonObject)) {//跟随
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
        } else if (position == ListUtils.getSize(jsonObject) + 2 + sharecod) {//删除
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
        } else if (position == ListUtils.getSize(jsonObject) + 1) {
            if (type ==1 ){//所有人
                setsetIntentPerson();
            }else if (type == 2){//记录类型
                setIntentRecord();
            }

        }else if (position == ListUtils.getSize(jsonObject) + 2 && ishaveshare) {//分享
            BeauInfoShareSet.getInstance().setShareDao();
        } else {
            boolean isCalling = SaveTemporaryData.isCalling;
        }
    }

    /**
     * Sends the record-type list, entity id and current default type; the Serializable cast throws
     * ClassCastException if the list's runtime class is not Serializable.
     */
    public void setIntentRecord(){
        Intent intent = new Intent(context, ChangeRecordActivity.class);
        intent.putExtra("LIST",(Serializable)recordList);
        intent.putExtra("mEntityId",mEntityId);
        intent.putExtra("mType",mType);
        context.startActivity(intent);
    }

    /**
     * Sends the person fields, the current owner and the entity identifiers to
     * ChangePersonActivity.
     */
    public void setsetIntentPerson(){
        Intent intent = new Intent(context, ChangePersonActivity.class);
        intent.putExtra("mPersionName",mPersionName);
        intent.putExtra("mPersionNameIds",mPersionNameIds);
        intent.putExtra("OwerName",OwerName);
        intent.putExtra("OwerNameID",OwerNameID);

        intent.putExtra("mPname",mPname);
        intent.putExtra("mObjId",mObjId);
        intent.putExtra("mObjName",mObjName);
        intent.putExtra("mEntityNameIDs",mEntityNameID);
        intent.putExtra("mEntityIds",mEntityId);

        context.startActivity(intent);
    }

    /**
     * Set only in the constructor and true exactly when the call row was added; each handler uses
     * it to decide whether to shift positions.
     */
    private boolean boolShowCall = false;
}
