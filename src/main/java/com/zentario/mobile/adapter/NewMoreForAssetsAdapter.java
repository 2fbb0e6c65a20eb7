/*
 * Builds the "more" action menu for a record and carries out the chosen action. The constructor
 * assembles the ordered label list in `mList`: an optional call entry, one entry per relation
 * menu, follow or unfollow, up to two change entries, share for some entity types, and delete
 * last. It also sets `mJump` from the number of action buttons, and `getView` routes each click by
 * that value to `setNoBtn`, `setOneBtn` or `setHaveBtn`. Those methods turn the clicked position
 * back into an action by offsets from the relation menu count. The order of entries added in the
 * constructor must therefore match the offsets in the three click methods.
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

/**
 * 新建—更多Adapter
 */
public class NewMoreForAssetsAdapter extends BaseAdapter {

    /**
     * Labels in display order; `getCount`, `getItem` and `getView` read from it, and the click
     * methods decode a position into an action from the same order.
     */
    List<String> mList = null;
    /**
     * Action button definitions; index 0 and 1 also supply owner and record type data for the
     * change screens.
     */
    List<BeauInfoEntity.ObjChange> mJot;
    /**
     * Button names copied from `mJot`; its size alone chooses `mJump` and whether change entries
     * are added.
     */
    List<String> btnList = null;
    private Context context;
    public String mPersionName;
    public String mPersionNameIds;
    private String mEntityId;
    private String mEntityNameID;
    /**
     * Selects the click decoder: 0 for no buttons or more than two (the field default stays), 1
     * for one button, 2 for two.
     */
    public int mJump = 0;
    List<BeauInfoEntity.ObjMenu> jsonObject;
    private String from;
    private BeauInfoEntity mBeauInfo;
    private String Mshijian;
    public String mPname, mObjId, mObjName;
    public List<BeauInfoEntity.ObjChange.TypeChange> recordList;
    public String mType;
    public String OwerName, OwerNameID;
    public int mTypes;
    /**
     * Language code read once at construction; "en" switches every label and toast to English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public List<BeauInfoEntity.TabLabel> tabLabel;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    boolean isMeFollow = false;
    /**
     * Together with `sharecod`, records whether a share entry sits between the change entries and
     * delete. `sharecod` is 1 when it does and 0 otherwise, so it shifts the delete position by
     * one.
     */
    private boolean ishaveshare = false;
    private int sharecod = 0;
    /**
     * Default Chinese labels; the constructor reassigns all five according to `mEns` before any of
     * them is added to `mList`.
     */
    String fenxiang = "分享";
    String qxgz = "取消关注";
    String gzjl = "关注记录";
    String scjl = "删除记录";
    String gdcz = "更多操作";

    private String jsonname;
    /**
     * Invoked instead of opening a screen when the chosen relation menu is the marketing asset
     * record entry; it must be set through `setListener` before such a click.
     */
    CallBackListen listener;

    /**
     * Takes the record identity, owner and follow state, the relation menus, the action buttons
     * and the tab labels, and builds the menu list once. Later changes to these inputs do not
     * rebuild `mList`.
     */
    public NewMoreForAssetsAdapter(String mPersionName, String mPersionNameIds, List<BeauInfoEntity.ObjChange> mJot, Context context, String mEntityId, String mEntityNameID,
                                   List<BeauInfoEntity.ObjMenu> jsonObject, String from, boolean isMeFollow, String shijian,String jsonname,
                                   List<BeauInfoEntity.TabLabel> tabLabel,
                                   String mPname, String mObjId, String mObjName) {
        super();
        this.mPersionName = mPersionName;
        this.mPersionNameIds = mPersionNameIds;
        this.mJot = mJot;
        this.context = context;
        this.mEntityId = mEntityId;
        this.mEntityNameID = mEntityNameID;
        this.jsonObject = jsonObject;
        this.from = from;
        this.Mshijian = shijian;
        this.isMeFollow = isMeFollow;
        this.jsonname = jsonname;
        this.tabLabel = tabLabel;
        this.mPname = mPname;
        this.mObjId = mObjId;
        this.mObjName = mObjName;
        mList = new ArrayList<String>();
        btnList = new ArrayList<String>();

        // `boolShowCall` is true exactly when the call entry is added at index 0, and the click
        // methods shift positions by one only in that case.
        if ("showCall".equals(SaveTemporaryData.mBeauInfoTui)) {//如果是显示通话的页面就添加上通话来源
            boolShowCall = SaveTemporaryData.isCalling;
            if (SaveTemporaryData.isCalling) {
                mList.add("电话");
            }
        } else if ("hintCall".equals(SaveTemporaryData.mBeauInfoTui)) {//如果是隐藏通话的台就不加上
            boolShowCall = false;
        }
        // A null `mJot` or `jsonObject` throws inside the loop and is swallowed, leaving `btnList`
        // or the relation entries empty instead of failing construction.
        try {
            for (int i = 0; i < mJot.size(); i++) {

                btnList.add(mJot.get(i).buttonName);
            }
        } catch (Exception e) {
        }
        try {

            for (int i = 0; i < jsonObject.size(); i++) {
                mList.add(jsonObject.get(i).relationName);
            }
        } catch (Exception e) {
        }


        // Labels are localized before use, so a label matched later in `getView` is compared
        // against the same language that was shown.
        if ("en".equals(mEns)) {
            qxgz = "Un Attention";
            gzjl = "Follow";
            scjl = "Delete Record";
            gdcz = "More operations";
            fenxiang = "share";
        } else {
            qxgz = "取消关注";
            gzjl = "关注记录";
            scjl = "删除记录";
            gdcz = "更多操作";
            fenxiang = "分享";
        }
        // Follow or unfollow always comes right after the relation entries, which is why every
        // click method treats position `size` as follow.
        if (isMeFollow) {

            mList.add(qxgz);

        } else {

            mList.add(gzjl);
        }

        // An empty button list keeps `mJump` at 0 so clicks go to `setNoBtn`, which has no change
        // entries in its position map.
        if (btnList == null || btnList.size() == 0) {
            mJump = 0;
        }
        String s = "";
        if (btnList != null && btnList.size() != 0) {
            s = btnList.get(0);
        }
        // With one button, its name picks the entry: containing "人" adds change owner (`mTypes`
        // 1), containing "型" adds change record type (`mTypes` 2). A name containing neither adds
        // nothing and leaves `mTypes` at 0.
        if (btnList.size() == 1) {
            mJump = 1;
            String btnLabel = s;
            //判断传过来的经过循环后添加的btnList的是负责人还是记录类型的然后跳转相应的Activity
            if (btnLabel.contains("人")) {
                if ("en".equals(mEns)) {
                    mList.add("Change owner");

                } else {
                    mList.add("更改所有人");
                }
                OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                OwerNameID = mJot.get(0).ownerList.get(0).ownerid;
                mTypes = 1;
            }
            if (btnLabel.contains("型")) {
                if ("en".equals(mEns)) {
                    mList.add("Change the record type");
                } else {
                    mList.add("更改记录类型");
                }
                recordList = mJot.get(0).recordList;
                mType = mJot.get(0).recordDefault;
                mTypes = 2;
            }
        } else if (btnList.size() == 2) {
            // Two buttons add two change entries, second button first. The owner data or record
            // list comes from whichever button matches.
            mJump = 2;
            String firstBtnLabel = s;
            String secondBtnLabel = btnList.get(1);
            // 判断为负责人
            if (secondBtnLabel.contains("人")) {
                if ("en".equals(mEns)) {
                    mList.add("Change owner");
                } else {
                    mList.add("更改所有人");
                }
                OwerName = mJot.get(1).ownerList.get(0).ownerccname;
                OwerNameID = mJot.get(1).ownerList.get(0).ownerid;
            } else {
                if ("en".equals(mEns)) {
                    mList.add("Change the record type");
                } else {
                    mList.add("更改记录类型");
                }
                recordList = mJot.get(1).recordList;
                mType = mJot.get(1).recordDefault;
            }
            if (firstBtnLabel.contains("人")) {
                if ("en".equals(mEns)) {
                    mList.add("Change owner");
                } else {
                    mList.add("更改所有人");
                }
                OwerName = mJot.get(0).ownerList.get(0).ownerccname;
                OwerNameID = mJot.get(0).ownerList.get(0).ownerid;

            } else {
                if ("en".equals(mEns)) {
                    mList.add("Change the record type");
                } else {
                    mList.add("更改记录类型");
                }
                recordList = mJot.get(0).recordList;
                mType = mJot.get(0).recordDefault;
            }
            // setHaveBtn maps size+1 to record type and size+2 to owner, so owner must come second.
            if (secondBtnLabel.contains("人") && !firstBtnLabel.contains("人")) {
                Collections.swap(mList, mList.size() - 1, mList.size() - 2);
            }
        }
        // Share is offered only for contact, lead and account entities, compared without case.
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "contact") || StringUtils.equalsIgnoreCase(mEntityNameID, "lead") || StringUtils.equalsIgnoreCase(mEntityNameID, "account")) {

            // 添加分享菜单
            mList.add(fenxiang);
            ishaveshare = true;
            sharecod = 1;
        }
        // Delete is always the last entry, so its position is the count of everything before it.
        mList.add(scjl);

        setBtn();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    public void setBtn() {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is passed in and keeps its views in a
        // `ViewCache` tag. The name view's tag keeps the position from when the row was inflated
        // and is not updated on reuse.
        ViewCache mCache;
        if (convertView == null) {
            mCache = new ViewCache();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_select_list_item, null);
            mCache.name = (TextView) convertView.findViewById(R.id.new_select_item_name);
            mCache.imageView = (ImageView) convertView.findViewById(R.id.huodong_tupian);
            mCache.name.setTag(position);
            convertView.setTag(mCache);
        } else {
            mCache = (ViewCache) convertView.getTag();
        }
        mCache.name.setText(mList.get(position));

        String s = mList.get(position);
        try {

            // Picks a cycling icon resource by reflection on `R.drawable`, for example position 7
            // gives 7 % 5 = 2 and the field "tu2". If that field lookup throws, no icon branch
            // runs for the row.
            int mImageResource = position % 5;
            Field f = R.drawable.class.getField("tu" + mImageResource);
            int intResID = f.getInt(f.getName());
            // Follow and unfollow labels get the follow icon: "关注" covers both Chinese labels,
            // "Attention" covers English unfollow, and `gzjl` covers English "Follow".
            if (mList.get(position).contains("关注") || mList.get(position).contains("Attention") || mList.get(position).equals(gzjl)) {

                mCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guanzhu));

            } else if (mList.get(position).contains("删除") || mList.get(position).contains("Delete")) {

                mCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shanchujilu));
            } else {
                mCache.imageView.setImageBitmap(null);
                mCache.imageView.setBackgroundResource(intResID);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 当mList的条目减跟随做判断
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJump == 0) {
                    setNoBtn(position);
                } else if (mJump == 2) {

                    setHaveBtn(position);
                } else if (mJump == 1) {
                    setOneBtn(position, mTypes);
                }

            }
        });
        return convertView;
    }

    /**
     * 跟随
     */
    private void followEntity() {
        // Sends the current follow state to the server. On success it flips `isMeFollow`, shows a
        // toast and posts a `RefreshEntiityListEvent` so record lists can update.
        OtherPresenter otherPresenter = new OtherPresenter();
        otherPresenter.followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                isMeFollow = !isMeFollow;
                if ("en".equals(mEns)) {
                    Toast.makeText(context, isMeFollow ? "Concerned about success" : "Cancel attention to success", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, isMeFollow ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                }
                RefreshEntiityListEvent eventa = new RefreshEntiityListEvent();
                eventa.setOk(true);

                // Event payload is the entity id and the new follow state as "true" or "false".
                eventa.setData(new String[]{mEntityId, String.valueOf(isMeFollow)});
                EventEngine.post(eventa);
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                String error = errorInfo.getErrorMessage();
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除
     */
    private void deleteEntity() {
        // The delete request needs the object API name from the first tab label. Without one it
        // shows a failure toast and sends nothing.
        if (ListUtils.isEmpty(tabLabel) || tabLabel.get(0) == null) {
            if ("en".equals(mEns)) {
                Toast.makeText(context, "Failed to delete。。。", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "删除失败。。。", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        BeauInfoEntity.TabLabel tabLabels = tabLabel.get(0);
        mBeauPresenter.deleteEntity(mEntityId, tabLabels.objectapiname, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // The "com.zentario.mobile.delete" broadcast goes out before any screen is
                    // closed.
                    Intent inte2 = new Intent("com.zentario.mobile.delete");

                    context.sendBroadcast(inte2);
                    // Closes the static web screen instance and reopens it with the "event" extra.
                    // Setting `Mshijian` to "p" keeps the "matter" branch below from also running.
                    if ("webview".equals(from)) {
                        NewWebViewActivity.instance.finish();
                        Intent inte = new Intent(context, NewWebViewActivity.class);
                        //通过intent对象调用putExtra方法打包数据
                        inte.putExtra("MyPushMessageReceiver", "event");
                        Mshijian = "p";
                        context.startActivity(inte);
                    }
                    if ("matter".equals(Mshijian)) {
                        NewWebViewActivity.instance.finish();
                        Intent inte = new Intent(context, NewWebViewActivity.class);
                        inte.putExtra("MyPushMessageReceiver", "task");
                        // Setting `from` to "o" keeps the "newwebview" branch from reopening a
                        // second screen after this one.
                        from = "o";
                        context.startActivity(inte);
                    }
                    if ("newwebview".equals(from)) {
                        NewWebView.instance.finish();
                        Intent inte = new Intent(context, NewWebView.class);
                        from = "o";
                        context.startActivity(inte);
                    }
                    ((Activity) context).finish();
                    // Finishes both the hosting activity and the static record detail instance. An
                    // exception here is swallowed, so the remaining closes are skipped.
                    BeauInfoActivity.inatance.finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

                Toast.makeText(context, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 当传过来的btnlist为空的时候选中点击事件（显示添加下面那个菜单所对应的显示的内容和）
     * 当没有的时候，点击那个跟随或者取消跟随的选项
     *
     * @param position
     */
    public void setNoBtn(int position) {
        // Decodes a click when no change entries exist. For `size` relation menus the map is: 0 to
        // `size`-1 for menus, `size` for follow, `size`+1 for share when present, and
        // `size`+1+`sharecod` for delete. For example, 3 menus with share gives follow 3, share 4,
        // delete 5.
        int size = ListUtils.getSize(jsonObject);
        int position1 = position;
        // The call entry offset is applied only while `SaveTemporaryData.mSmart` is "add".
        // Otherwise positions are used as they are.
        if ("add".equals(SaveTemporaryData.mSmart)) {
            if (boolShowCall) {
                // Clicking the call entry only marks `mSmart` as "call" and returns before the
                // hosting activity is finished.
                if (position == 0) {
                    SaveTemporaryData.mSmart = "call";
                    return;
                }
                position1 = position - 1;
            }
        }
        // Relation menus open the marketing screen for the campaign URL, use the callback for the
        // asset record entry, and otherwise open the relation URL in the web screen.
        if (position1 < size) {


            BeauInfoEntity.ObjMenu objMenu = jsonObject.get(position1);

            if(StringUtils.equals(objMenu.relationUrl,"www.campaign.com")){
                String getjz = jsonname;
                Log.d("popwindows",getjz+"www.campaign.com");
                Intent t = new Intent(context, MarketActivityInfoActivity.class);
                t.putExtra("extra.name", getjz);
                t.putExtra("extra.id", mEntityId);
                context.startActivity(t);
            }else if(StringUtils.equals(objMenu.relationName,"新建营销资产管理记录")){
                listener.CallBack();
            }else {
                Intent t = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                // Other menu entries open their relation URL in CloudWebViewActivity. The callback
                // extra is a proxy built on the "com.zentario.mobile.refresh" action.
                t.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(objMenu.relationUrl)));
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                t.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
                context.startActivity(t);
            }
        } else if (position1 == size) {
            // Follow runs asynchronously. The hosting activity is finished below right away, and
            // `followEntity` finishes it again on success.
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
        } else if (position1 == size + 1 && ishaveshare == true) {
            // Share is checked before delete because both use `size`+1 when share is present.
            BeauInfoShareSet.getInstance().setShareDao();
        } else if (position1 == size + 1 + sharecod) {
            // Without share, `sharecod` is 0 and delete sits at `size`+1.
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
        }
        ((Activity) context).finish();

    }

    /**
     * Must be called before the asset record menu entry is clicked, since that path calls
     * `listener` directly.
     */
    public void setListener(CallBackListen listener) {
        this.listener = listener;
    }

    /**
     * Callback for the asset record relation menu, so the host can handle creating that record
     * itself.
     */
    public interface CallBackListen {
        void CallBack();
    }

    /**
     * 当传过来的btnlist大于1的时候选中点击事件（显示添加下面那个菜单所对应的显示的内容和更改记录类型或者责任人）
     * 当没有的时候，点击那个跟随或者取消跟随的选项
     *
     * @param position
     */
    public void setHaveBtn(int position) {
        // Decodes a click when two change entries exist. The map is: `size` for follow, `size`+1
        // for record type, `size`+2 for owner, `size`+3 for share when present, and
        // `size`+3+`sharecod` for delete. For example, 2 menus without share gives delete at 5.
        int size = ListUtils.getSize(jsonObject);
        int position1 = position;
        if ("add".equals(SaveTemporaryData.mSmart)) {
            if (boolShowCall) {
                if (position == 0) {
                    SaveTemporaryData.mSmart = "call";
                    return;
                }
                position1 = position - 1;
            }
        }
        if (position1 < size) {


            BeauInfoEntity.ObjMenu objMenu = jsonObject.get(position1);

            if(StringUtils.equals(objMenu.relationUrl,"www.campaign.com")){
                String getjz = jsonname;
                Log.d("popwindows",getjz+"www.campaign.com");
                Intent t = new Intent(context, MarketActivityInfoActivity.class);
                t.putExtra("extra.name", getjz);
                t.putExtra("extra.id", mEntityId);
                context.startActivity(t);
            }else if(StringUtils.equals(objMenu.relationName,"新建营销资产管理记录")){
                listener.CallBack();
            }else {
                Intent t = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                t.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(objMenu.relationUrl)));
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                t.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
                context.startActivity(t);
            }
        } else if (position1 == size) {
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
        } else if (position1 == size + 3 + sharecod) {
            // Delete is tested before share. Without share, `sharecod` is 0 and delete is
            // `size`+3. With share, `size`+3 can only match the share branch, because its check
            // requires `ishaveshare`.
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
        } else if (position1 == size + 1) {
            // Opens record type change with the stored record list, the entity id and the default
            // type from the constructor.
            Intent t = new Intent(context, ChangeRecordActivity.class);
            t.putExtra("LIST", (Serializable) recordList);
            t.putExtra("mEntityId", mEntityId);
            t.putExtra("mType", mType);
            context.startActivity(t);
        } else if (position1 == size + 2) {
            // Opens owner change with the current owner data taken from the owner button's first
            // owner list entry.
            Intent t = new Intent(context, ChangePersonActivity.class);
            t.putExtra("mPersionName", mPersionName);
            t.putExtra("mPersionNameIds", mPersionNameIds);
            t.putExtra("OwerName", OwerName);
            t.putExtra("OwerNameID", OwerNameID);
            t.putExtra("mPname", mPname);
            t.putExtra("mObjId", mObjId);
            t.putExtra("mObjName", mObjName);
            //实体名称
            t.putExtra("mEntityNameIDs", mEntityNameID);
            //实体id
            t.putExtra("mEntityIds", mEntityId);
            context.startActivity(t);
        } else if (position1 == size + 3 && ishaveshare == true) {
            // Share is at `size`+3 only when present. Otherwise that position is already taken by
            // delete above.
            BeauInfoShareSet.getInstance().setShareDao();
        } else if (!SaveTemporaryData.isCalling) {

        }
        ((Activity) context).finish();
    }


    /**
     * 当传过来的btnlist等于1的时候选中点击事件（显示添加下面那个菜单所对应的显示的内容和更改记录类型或者责任人,类型判断这是哪个）
     * 当没有的时候，点击那个跟随或者取消跟随的选项，
     */
    public void setOneBtn(int position, int mTypes) {

        // Decodes a click when one change entry exists. The map is: `size` for follow, `size`+1
        // for the single change entry, `size`+2 for share when present, and `size`+2+`sharecod`
        // for delete. Here each branch finishes the activity itself, so an unmatched position
        // finishes it only while a call is active.
        int size = ListUtils.getSize(jsonObject);
        int position1 = position;
        if ("add".equals(SaveTemporaryData.mSmart)) {
            if (boolShowCall) {
                if (position == 0) {
                    SaveTemporaryData.mSmart = "call";
                    return;
                }
                position1 = position - 1;
            }
        }
        if (position1 < size) {


            BeauInfoEntity.ObjMenu objMenu = jsonObject.get(position1);

            if(StringUtils.equals(objMenu.relationUrl,"www.campaign.com")){
                String getjz = jsonname;
                Log.d("popwindows",getjz+"www.campaign.com");
                    Intent t = new Intent(context, MarketActivityInfoActivity.class);
                    t.putExtra("extra.name", getjz);
                    t.putExtra("extra.id", mEntityId);
                    context.startActivity(t);
                ((Activity) context).finish();
            }else if(StringUtils.equals(objMenu.relationName,"新建营销资产管理记录")){
                // Unlike the other two decoders, this branch leaves the hosting activity open
                // after running the callback.
                listener.CallBack();
            }else {
                Intent t = new Intent(context, CloudWebViewActivity.class);
                Log.d("popwindows", "CloudWebViewActivity跳轉小網頁");
                t.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(objMenu.relationUrl)));
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                t.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
                context.startActivity(t);
                ((Activity) context).finish();
            }
        } else if (position1 == size) {
            Log.d("popwindows", "跟随或者取消跟随");
            followEntity();
            ((Activity) context).finish();
        } else if (position1 == size + 2 + sharecod) {
            // Tested before share for the same reason as in `setHaveBtn`. Without share, delete
            // takes `size`+2.
            Log.d("shanchu", "删除");
            Log.d("popwindows", "删除");
            deleteEntity();
            ((Activity) context).finish();
        } else if (position1 == size + 1) {


            // `mTypes` from the constructor decides which change screen the single entry opens.
            // With 0, the activity is finished without opening anything.
            if (mTypes == 1) {
                setsetIntentPerson();
            } else if (mTypes == 2) {
                setIntentRecord();
            }
            ((Activity) context).finish();
        } else if (position1 == size + 2 && ishaveshare == true) {
            // Reached only when share is present, because delete already claims `size`+2
            // otherwise.
            BeauInfoShareSet.getInstance().setShareDao();
            ((Activity) context).finish();
        } else if (SaveTemporaryData.isCalling) {
            ((Activity) context).finish();
        }


    }

    /**
     * 更改记录类型
     */

    public void setIntentRecord() {
        // Opens record type change for the single-button case. The extras are the same as the
        // record type branch in `setHaveBtn`.
        Intent t = new Intent(context, ChangeRecordActivity.class);
        t.putExtra("LIST", (Serializable) recordList);
        t.putExtra("mEntityId", mEntityId);
        t.putExtra("mType", mType);
        context.startActivity(t);

    }


    /**
     * 更改责任人
     */
    public void setsetIntentPerson() {
        // Opens owner change for the single-button case. Alongside the owner data it passes the
        // entity name and id under the keys "mEntityNameIDs" and "mEntityIds".
        Intent t = new Intent(context, ChangePersonActivity.class);
        t.putExtra("mPersionName", mPersionName);
        t.putExtra("mPersionNameIds", mPersionNameIds);
        t.putExtra("OwerName", OwerName);
        t.putExtra("OwerNameID", OwerNameID);
        t.putExtra("mPname", mPname);
        t.putExtra("mObjId", mObjId);
        t.putExtra("mObjName", mObjName);
        t.putExtra("mEntityNameIDs", mEntityNameID);
        t.putExtra("mEntityIds", mEntityId);
        context.startActivity(t);


    }

    /**
     * listview的ViewCache
     */
    class ViewCache {
        TextView name;
        ImageView imageView;
    }

    /**
     * Instance initializers run before the constructor body, so this false is in place before the
     * constructor reassigns it from the call state.
     */
    private boolean boolShowCall = false;
}
