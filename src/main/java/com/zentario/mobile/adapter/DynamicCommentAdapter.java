/*
 * Binds one comment row per DynamicModel.Comments: author avatar, nickname, date, praise count and
 * a body in which HTML anchors carrying a user id become tappable spans. convert fills the row and
 * routes the row's more button to the registered MyOnItemClickListener. setBody rebuilds the body
 * text piece by piece, and each ChatterClickableSpan opens the Myinformation screen for the user
 * it was built with.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.Myinformation;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicCommentAdapter extends CommonAdapter<DynamicModel.Comments> {

    /**
     * Optional; while it is null, taps on the more button do nothing.
     */
    private MyOnItemClickListener itemClickListener;

    public DynamicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, DynamicModel.Comments item) {
        ImageView chatter_detail_icon = (ImageView) holder.getView(R.id.chatter_detail_icon);
        TextView nickname = (TextView) holder.getView(R.id.detail_nicheng);
        TextView body = (TextView) holder.getView(R.id.detail_wbnr);
        TextView createdate = (TextView) holder.getView(R.id.tv_timeee);
        TextView praise = (TextView) holder.getView(R.id.countzan);
        final ImageButton more = (ImageButton) holder.getView(R.id.chatter_detailandcom_more);
        // With photo set, the avatar is loaded from the author's top-image URL with https
        // rewritten to http; otherwise a bundled placeholder is shown.
        if (item.photo) {
            String userid = item.authorId;
            String image = UrlTools.getTopImage(userid);
            image = StringUtils.replace(image, "https://", "http://");
            ImageLoader.getInstance().displayImage(image, chatter_detail_icon, Constants.chater_index_icon_optionst);
        } else {
            chatter_detail_icon.setImageResource(R.drawable.person110);
        }
        nickname.setText(item.authorIdname);
        createdate.setText(item.createDate);
        praise.setText(item.praisenum);
        // setBody appends to the view, so a recycled row must be emptied first or the previous
        // comment's text would stay in front of the new one.
        body.setText("");
        setBody(item.body, body);
        // The position is captured at bind time; the listener looks the comment up again with
        // getItem only when tapped.
        final int position = holder.getPostion();
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    DynamicModel.Comments comment = getItem(position);
                    itemClickListener.onClickMore(comment, position);
                }
            }
        });
    }

    private void setBody(String body, TextView bodyTxt) {
        StringBuilder sb = new StringBuilder();
        // Without LinkMovementMethod the ClickableSpans would still render, but taps on them would
        // never reach onClick.
        bodyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // Matches an anchor whose label holds no further tag; m marks the end of the last match so
        // the plain text before each anchor and after the last one is emitted in order.
        String childStr = "<a[^>]*>([^<]*)</a>";
        Pattern childPattern = Pattern.compile(childStr);
        Matcher childMat = childPattern.matcher(body);
        int anchorCount = 0;
        int m = 0;
        String childcon = "";
        String userid = "";
        String username = "";
        while (childMat.find()) {
            int start = childMat.start();//开始位置
            int end = childMat.end();//截止位置
            String str = childMat.group();//联系人字符串
            anchorCount++;
            // Text between anchors, an anchor-free body and the tail after the last anchor all go
            // through Html.fromHtml.
            bodyTxt.append(Html.fromHtml(body.substring(m, start)));
            // Anchors without a &userid= parameter are appended as ordinary converted HTML, not as
            // user links.
            int idIndex = str.indexOf("&userid=");
            if (idIndex < 0) {
                bodyTxt.append(Html.fromHtml(str));
                m = end;
                continue;
            }
            childcon = str.substring(idIndex);
            // Example: for <a href='p?x=1&userid=42'>Bob</a>, childcon is &userid=42'>Bob</a>, so
            // the id runs from after the first = up to the first single quote (42) and the name
            // from after the first > to the next < (Bob); the id is expected to be closed by a
            // single quote.
            userid = childcon.substring(childcon.indexOf("=") + 1, childcon.indexOf("'"));
            username = childcon.substring(childcon.indexOf(">") + 1, childcon.indexOf("<"));
            ChatterClickableSpan clickSpan = new ChatterClickableSpan(userid, username, mContext);
            // The span covers only the anchor's visible text, because
            // Html.fromHtml(...).toString() drops the markup.
            SpannableString spaceChild = new SpannableString(Html.fromHtml(str).toString());
            spaceChild.setSpan(clickSpan, 0, spaceChild.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bodyTxt.append(spaceChild);
            m = end;
        }
        // With no anchors the whole body is set in one step; otherwise only a non-empty tail after
        // the last anchor is still missing.
        if (anchorCount == 0) {
            bodyTxt.setText(Html.fromHtml(body));
        } else if (m < body.length()) {
            bodyTxt.append(Html.fromHtml(body.substring(m, body.length())));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_comments_item;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface MyOnItemClickListener {
        void onClickMore(DynamicModel.Comments comment, int position);
    }

    public static class ChatterClickableSpan extends ClickableSpan {
        String iId, name;
        Context context;

        public ChatterClickableSpan(String iId, String name, Context context) {
            this.iId = iId;
            this.context = context;
            this.name = name;
        }

        /**
         * Clears SaveTemporaryData.mSmart before opening the profile screen with the id and name
         * taken from the anchor.
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, Myinformation.class);
            SaveTemporaryData.mSmart = "";
            intent.putExtra("userId", iId);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }
}
