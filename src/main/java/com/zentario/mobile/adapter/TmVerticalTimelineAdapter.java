/*
 * Binds each approval-history entry to one row of a vertical timeline, showing who acted, the step
 * status and the time. convert first restores each row's text sizes, colors, visibility and click
 * listener to values cached from the first bound row, because rows are reused and a submitter row
 * changes all of them. It then hides the connector above the first row and below the last. Unless
 * the language is English, it swaps the status for a Chinese label, then picks one of four
 * layouts: submitter, pending, recalled, or any other approval. Each bind adds 3 to conut, which
 * getheight returns, and a submitter row stores its user id for getId.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.torrimex.utils.SaveTemporaryData;

/**
 * 审批过程  adapter
 */

public class TmVerticalTimelineAdapter extends CommonAdapter<TaskApprovalHistoryModel.Instancehis> {
    /**
     * User id of the most recently bound submitter row; null until such a row is bound.
     */
    public String id;
    /**
     * Language read once at construction; only the recalled layout uses it, while the translation
     * step reads the current language on each bind.
     */
    private String mEn = RunTimeManager.getInstance().getlanguage();
    /**
     * Default text sizes in pixels and default colors of the first and third text views, captured
     * from the first row bound and used to undo the submitter layout's changes on reused rows.
     */
    private float mSize1, mSize3;
    private ColorStateList mColors1, mColors3;

    public TmVerticalTimelineAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.vertical_timeline;
    }
    @Override
    public void convert(ViewHolder viewHolder, final TaskApprovalHistoryModel.Instancehis instancehis) {
        ViewText views = new ViewText();
        views.textview1 = (TextView) viewHolder.getView(R.id.tv_operation_man);
        views.textview2 = (TextView) viewHolder.getView(R.id.tv_operation_state);
        views.textview3 = (TextView) viewHolder.getView(R.id.tv_operation_time);
        // mColors1 doubles as the "already captured" flag, so the defaults come from the first row
        // bound, before any layout overrides them.
        if (mColors1 == null) {
            mSize1 = views.textview1.getTextSize();
            mSize3 = views.textview3.getTextSize();
            mColors1 = views.textview1.getTextColors();
            mColors3 = views.textview3.getTextColors();
        }
        // Sizes are restored in pixels because getTextSize reports pixels; the submitter layout
        // later sets 15 in the default unit, which is sp.
        views.textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize1);
        views.textview3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize3);
        views.textview1.setTextColor(mColors1);
        views.textview3.setTextColor(mColors3);
        // Only submitter rows get a click listener, so it is cleared before a reused row is
        // rebound.
        views.textview1.setOnClickListener(null);
        views.textview2.setVisibility(View.VISIBLE);
        views.textview3.setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.approLine).setVisibility(View.VISIBLE);


        // vt_view1 is hidden on the first row and vt_view2 on the last; with a single row only
        // vt_view1 is hidden, because the first test wins.
        int position = viewHolder.getPostion();
        viewHolder.getView(R.id.vt_view1).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.vt_view2).setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.getView(R.id.vt_view1).setVisibility(View.INVISIBLE);
        } else if (position == getCount() - 1) {
            viewHolder.getView(R.id.vt_view2).setVisibility(View.INVISIBLE);
        }
        String stepStatus = instancehis.stepStatus;

        // stepStatus must not be null, since equals is called on it. Known English statuses are
        // swapped for Chinese labels, and an unknown status passes through unchanged.
        if (!"en".equals(RunTimeManager.getInstance().getlanguage())) {
            if (stepStatus.equals("Started")) {
                stepStatus = "已提交";
            }
            if (stepStatus.equals("Pending")) {
                stepStatus = "审批中";
            }
            if (stepStatus.equals("Rejected")) {
                stepStatus = "审批拒绝";
            }
            if (stepStatus.equals("Approved")) {
                stepStatus = "审批通过";
            }
            if (stepStatus.equals("Recalled")) {
                stepStatus = "已调回";
            }
            if (stepStatus.equals("ReAssign")) {
                stepStatus = "已重新分配";
            }
        }

        String comments = instancehis.comments;
        if (comments != null) {
            if (comments.equals("null")) {
            }
        }

        // Each branch tests both the English status and its Chinese label, so it matches whichever
        // language the status ends up in.
        if (stepStatus.equals("Started") || stepStatus.equals("已提交")) {
            ViewUtils.setText(views.textview1, mContext.getString(R.string.faqiren1) + instancehis.actualName);
            ViewUtils.setText(views.textview3, mContext.getString(R.string.faqishijian1) + instancehis.lastModifyDate);
            views.textview1.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));

            String string1 = mContext.getString(R.string.faqiren1)
                    + instancehis.actualName;
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.faqiren1)
                    + instancehis.actualName);
            // The span runs from index 4 to the end, coloring everything after the first four
            // characters of the label; setSpan throws if the label plus name is shorter than 4
            // characters.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    R.color.shenpifaqi)), 4, string1.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            views.textview1.setText(spannableString);

            // This is 15 sp; the pixel reset at the top of convert undoes it on the next bind of
            // this view.
            views.textview1.setTextSize(15);
            views.textview3.setTextSize(15);
            views.textview3.setTextColor(mContext.getResources().getColor(R.color.shenpihuise));
            conut += 3;
            views.textview2.setVisibility(View.GONE);
            // Overwritten by each later submitter row, so getId reflects the last one bound.
            id = instancehis.userid;

            views.textview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Static flags in SaveTemporaryData are reset before Myinformation is opened
                    // with this entry's userid and actualName as the userId and name extras.
                    SaveTemporaryData.General = false;
                    SaveTemporaryData.GeneralOne = true;
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";

                    Intent intent = new Intent(mContext, Myinformation.class);
                    intent.putExtra("userId", instancehis.userid);
                    intent.putExtra("name", instancehis.actualName);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.setSrc(R.id.vt_imageview, R.drawable.ovalwright);
            // A submitter row drops approLine and the status text, leaving only the name and time
            // lines.
            viewHolder.getView(R.id.approLine).setVisibility(View.GONE);
        } else if (stepStatus.equals("Pending") || stepStatus.equals("审批中")) {
            ViewUtils.setText(views.textview1, mContext.getString(R.string.daishenpiren1)
                    + instancehis.actualName);
            String string1 = mContext.getString(R.string.shenpizhaungtai) + stepStatus;
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.shenpizhaungtai)
                    + stepStatus);
            // Here the color span starts at index 5, after the first five characters of the label;
            // the approver line below follows the same rule.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    R.color.shenpizhong)), 5, string1.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            views.textview2.setText(spannableString);

            String string2 = mContext.getString(R.string.daishenpiren1)
                    + instancehis.actualName;
            SpannableString spannablestring2 = new SpannableString(
                    mContext.getString(R.string.daishenpiren1)
                            + instancehis.actualName);
            spannablestring2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    R.color.shenpihei)), 5, string2.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            views.textview1.setText(spannablestring2);

            viewHolder.setSrc(R.id.vt_imageview, R.drawable.oval);
            // Pending rows show no time; this is the same view as textview3.
            viewHolder.getView(R.id.tv_operation_time).setVisibility(View.GONE);
            conut += 3;
        } else if (stepStatus.equals("Recalled") || stepStatus.equals("调回") || stepStatus.equals("已调回")) {
            ViewUtils.setText(views.textview1, mContext.getString(R.string.diaohuiren1) + instancehis.actualName);
            // Picks the wording by the language captured at construction, not the one read in this
            // bind; outside English the status comes from a string resource instead of stepStatus.
            if ("en".equals(mEn)) {
                ViewUtils.setText(views.textview2, mContext.getString(R.string.diaohuizhuangtai1) + stepStatus);
            } else {
                ViewUtils.setText(views.textview2, mContext.getString(R.string.diaohuizhuangtai1) + mContext.getString(R.string.diaohui1));
            }
            ViewUtils.setText(views.textview3, mContext.getString(R.string.diaohuishijian1) + instancehis.lastModifyDate);
            conut += 3;
        } else {
            // Any other status, including Rejected, Approved, ReAssign, their labels or an unknown
            // value, shows the generic approver, status and time lines.
            ViewUtils.setText(views.textview1, mContext.getString(R.string.shenpiren1) + instancehis.actualName);
            ViewUtils.setText(views.textview2, mContext.getString(R.string.shenpizhaungtai) + stepStatus);
            ViewUtils.setText(views.textview3, mContext.getString(R.string.shenpishijian1) + instancehis.lastModifyDate);

            conut += 3;
        }
    }

    /**
     * Returns conut, which grows by 3 on every convert call, so it counts binds rather than
     * distinct rows. For example, four rows bound once each add 12, and rebinding while scrolling
     * adds more.
     */
    public int getheight() {
        return conut;
    }

    /**
     * Per-bind holder of the row's three text views; a new one is made on every convert call.
     */
    class ViewText {
        private TextView textview1, textview2, textview3;
    }

    /**
     * Returns the id stored by the last submitter row bound, or null if none has been bound yet.
     */
    public String getId() {
        return id;
    }


}
