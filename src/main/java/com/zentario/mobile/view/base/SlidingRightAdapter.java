package com.zentario.mobile.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.db.PushSaveMessageDB;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.messagecent.BeauTongzhi;
import com.zentario.mobile.messagecent.TongzhiImpl;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.mymodel.ParseJson;
import com.zentario.mobile.view.mymodel.my;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrimex.view.activity.ApprovalPendingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the notification list. Tapping a row that has a userid marks it read and lowers the
 * shared unread count. It then opens a screen chosen by the item's function value.
 */
public class SlidingRightAdapter extends BaseAdapter {
    private Context mContext;
    private List<BeauTongzhi> tongzhil;
    private LayoutInflater inflater;
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    /**
     * This is a snapshot taken when the adapter is built. Each tap lowers this copy and writes it
     * back to RunTimeManager, replacing whatever value is stored there at that moment.
     */
    private long unreadMessageCount = RunTimeManager.getInstance().getMessageNx();
    private BeauEventList.BeauTongzhiEvent event;
    PushSaveMessage mes = new PushSaveMessage();
    private PushSaveMessageDB db;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private my model;

    public SlidingRightAdapter(List<BeauTongzhi> tongzhil, Context mContext) {
        this.tongzhil = tongzhil;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return tongzhil.size();
    }

    @Override
    public Object getItem(int position) {
        return tongzhil.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sliding_right_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.childll);
            holder.timex = (TextView) convertView.findViewById(R.id.time_xm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(tongzhil.get(position).content);
        holder.timex.setText(DateUtils.howMuchDayPattern(mContext, tongzhil.get(position).createdate));
        // Only status "0" gets the unread background. Any other value, null included, is drawn as
        // read; the constant-first equals cannot throw on null.
        if ("0".equals(tongzhil.get(position).status)) {
            holder.ll.setBackgroundResource(R.color.messagebg);
        } else {
            holder.ll.setBackgroundResource(R.color.tzll);
        }
        // Rows with a null userid get no click listener and cannot be opened from here.
        if (tongzhil.get(position).userid != null) {
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is repainted as read at once, before the count and server update
                    // below.
                    holder.ll.setBackgroundResource(R.color.tzll);
                    unreadMessageCount--;
                    RunTimeManager.getInstance().setMessageNx(unreadMessageCount);
                    EventEngine.post(new MessageNumX( unreadMessageCount));
                    event = new BeauEventList.BeauTongzhiEvent();
                    // A new event object is built on every tap and passed along with this item's
                    // id.
                    tongzhiImpl.tongzhiNum(tongzhil.get(position).id, event);
                    // function must not be null, because equals is called on it. The matching
                    // values are exclusive, so at most one branch runs.
                    if (tongzhil.get(position).function.equals("approval")) {
                        initTongzhi(tongzhil.get(position).relatedid);
                    }
                    if (tongzhil.get(position).function.equals("eventAlert")){
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        // The page URL is the root URL plus the object path for relatedid.
                        // relatedid itself also goes under "web".
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                        intent.putExtra("web", tongzhil.get(position).relatedid);
                        // NEW_TASK is needed because mContext may not be an Activity. Starting an
                        // activity from any other context requires this flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    if (tongzhil.get(position).function.equals("taskAlert")){
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(tongzhil.get(position).relatedid));
                        intent.putExtra("web", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    if (tongzhil.get(position).function.equals("showmsg")) {
                        Intent intent = new Intent(mContext, DynamicActivity.class);
                        intent.putExtra("chatId", tongzhil.get(position).relatedid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        return convertView;

    }

    class ViewHolder {
        TextView textView, timex;
        ImageView image;
        LinearLayout ll;
    }

    /**
     * Asks for page 1 of management tasks for the current user and this related id. If any group
     * comes back, the approval screen opens with the first entry of the first group. Otherwise the
     * task list opens.
     */
    public void initTongzhi(String id) {
        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1, id,
                new ResultCallBack<JsonObject>() {

                    @Override
                    public void onSuccess(JsonObject obj) {
                        JsonObject tmp = (JsonObject) obj.get("zymap");
                        Log.d("getfield", "解析下一步");
                        ParseJson s = new Gson().fromJson(obj, ParseJson.class);
                        List<ParseJson.Zu> db = new ArrayList<ParseJson.Zu>();
                        db = s.resultList;
                        // The first group's data list must hold at least one entry, because get(0)
                        // is called on it.
                        if (db.size() > 0) {
                            model = db.get(0).data.get(0);
                            Intent intent = new Intent(mContext, ApprovalPendingActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra", model);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            // An empty result falls back to the general task list.
                            Intent intent = new Intent(mContext, TaskManagementActivty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // A failed request opens the task list too. No NEW_TASK flag is set on
                        // this intent.
                        Intent intent = new Intent(mContext, TaskManagementActivty.class);
                        mContext.startActivity(intent);
                    }
                });

    }

}
