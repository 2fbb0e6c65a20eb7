/*
 * Feeds an expandable list where each group is a date header from eventData.getData() and each
 * child is an event or task from that group's getDatas(). Group views colour the header red when
 * the date string is exactly "今天", and show "Today" instead when the language read at construction
 * is "en". Child views show the remark and subject. Plain events also show their time, while tasks
 * show one of two images for completed or not. Every view is inflated fresh, and recycled views
 * are ignored.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.torrimex.bean.Data;
import com.torrimex.bean.Datas;
import com.torrimex.bean.EventData;

public class EventExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Read once when the adapter is created, so a language change afterwards is not picked up
     * until a new adapter is built.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public EventData eventData;
    public Context mContext;

    public EventExpandableListAdapter(Context context, EventData eventData) {
        this.eventData = eventData;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return this.eventData.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.eventData.getData().get(groupPosition).getDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the Integer position rather than the group's data; callers must look the group
        // up in eventData themselves.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.eventData.getData().get(groupPosition).getDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they are declared unstable and the list cannot track rows
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.event_fragment_item, null);
        view.setPadding(0, 0, 0, 0);
        TextView timeleftText = (TextView) view.findViewById(R.id.timeLeft);// 今天
        String today = this.eventData.getData().get(groupPosition).getDate();

        // Throws NullPointerException if a group's date is null. The check matches only this exact
        // literal, so "Today" is substituted only for that value.
        if (today.equals("今天")) {
            if ("en".equals(mEns)) {
                timeleftText.setText("Today");
            } else {
                timeleftText.setText(this.eventData.getData().get(groupPosition).getDate());
            }
            timeleftText.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            timeleftText.setText(this.eventData.getData().get(groupPosition).getDate());
            timeleftText.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View itemView, ViewGroup parent) {
        // The passed itemView is ignored, so every child binding costs a new inflation.
        View view = View.inflate(mContext, R.layout.event_fragment_item_, null);
        view.setPadding(0, 0, 0, 0);
        TextView timeText = (TextView) view.findViewById(R.id.timeId);// 时间
        ImageView yesImg = (ImageView) view.findViewById(R.id.yesImg_);
        ImageView noImg = (ImageView) view.findViewById(R.id.noImg_);
        TextView eatText = (TextView) view.findViewById(R.id.eatText);// 事件名字
        TextView eatTextTwo = (TextView) view.findViewById(R.id.eatTextTwo);// 备注

        String remark = this.eventData.getData().get(groupPosition).getDatas()
                .get(childPosition).getRemark();
        String subject = this.eventData.getData().get(groupPosition).getDatas()
                .get(childPosition).getSubject();
        String is_task = this.eventData.getData().get(groupPosition).getDatas()
                .get(childPosition).getIs_task();
        String is_completed = this.eventData.getData().get(groupPosition)
                .getDatas().get(childPosition).getIs_completed();
        String time = this.eventData.getData().get(groupPosition).getDatas()
                .get(childPosition).getTime();

        eatTextTwo.setText(remark);
        // is_task "0" marks a plain event: its time is shown and both status images are hidden.
        // For tasks the time view is left as the layout defines it.
        if (is_task.equals("0")) {
            timeText.setText(time);
            timeText.setVisibility(View.VISIBLE);
            eatText.setText(subject);
            yesImg.setVisibility(View.GONE);
            noImg.setVisibility(View.GONE);
        } else {
            eatText.setText(subject);

            // Any value other than "1", including an empty string, shows the not-completed image.
            // A null value for either flag throws here.
            if (is_completed.equals("1")) {// 已完成

                yesImg.setVisibility(View.VISIBLE);
                noImg.setVisibility(View.GONE);
            } else {
                yesImg.setVisibility(View.GONE);
                noImg.setVisibility(View.VISIBLE);

            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves children unselectable, so child clicks are not delivered through
        // the list's child-click callback.
        return false;
    }

}
