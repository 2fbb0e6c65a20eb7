package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.FeedFile;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;

import java.util.List;

/**
 * 我的微贴列表：头像、昵称、时间、内容、附件、投票，以及赞、收藏、评论、删除(仅自己的微贴)。
 * 各处点击都以行号回调 OnItemListener。
 */
public class ChatIndexAdapter extends CommonAdapter<MyChatter> {

    public interface OnItemListener {
        void xihuan(int position, View v);

        void shoucang(int position);

        void pinglun(int position);

        void shanchu(int position);

        void downloadpic(int position);

        void icon(int position);

        void nicheng(int position);

        void btntoupiao(int position);

        void zhengti(int position);
    }

    private OnItemListener mListener;

    public ChatIndexAdapter(Context context) {
        super(context);
    }

    public void setOnItemtListener(OnItemListener listener) {
        mListener = listener;
    }

    /** 直接使用调用方的列表(调用方会反复传入同一个列表) */
    @Override
    public void changeData(List<MyChatter> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, MyChatter t) {
        final int position = holder.getPostion();
        Constants.imageLoader.displayImage(UrlTools.getTopImage(t.authorId), holder.<ImageView>getView(R.id.icon),
                Constants.chater_index_icon_optionst);
        holder.setText(R.id.nicheng, t.authorIdname, "");
        holder.setText(R.id.time, t.createDate, "");
        holder.setText(R.id.wbnr, t.body, "");
        holder.setSrc(R.id.praied, t.ispraised ? R.drawable.chatter_praisedact : R.drawable.chatter_praised);
        holder.setText(R.id.countxh, t.praisenum, "");
        holder.setSrc(R.id.favourite, t.isfavorited ? R.drawable.chatter_favouriteact : R.drawable.chatter_favourite);
        holder.setText(R.id.tvpingluna, ListUtils.isEmpty(t.comments) ? "" : String.valueOf(t.comments.size()), "");
        boolean own = StringUtils.equals(UserManager.getManager().getUser().userId, t.authorId);
        holder.setVisibility(R.id.shanchuaq, own ? View.VISIBLE : View.GONE);
        boolean hasFile = !ListUtils.isEmpty(t.feedFile);
        holder.setVisibility(R.id.downloadpic, hasFile ? View.VISIBLE : View.GONE);
        if (hasFile) {
            FeedFile file = t.feedFile.get(0);
            holder.setText(R.id.downwenjian, file.filename + "." + file.contentType + "(" + file.fileLength + ")");
        }
        holder.setVisibility(R.id.refresh_vote, ListUtils.isEmpty(t.polls) ? View.GONE : View.VISIBLE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.xihuan) {
                    mListener.xihuan(position, v);
                } else if (id == R.id.shoucang) {
                    mListener.shoucang(position);
                } else if (id == R.id.pinglun) {
                    mListener.pinglun(position);
                } else if (id == R.id.shanchuaq) {
                    mListener.shanchu(position);
                } else if (id == R.id.downloadpic) {
                    mListener.downloadpic(position);
                } else if (id == R.id.icon) {
                    mListener.icon(position);
                } else if (id == R.id.nicheng) {
                    mListener.nicheng(position);
                } else if (id == R.id.refresh_vote) {
                    mListener.btntoupiao(position);
                } else {
                    mListener.zhengti(position);
                }
            }
        };
        for (int id : new int[]{R.id.xihuan, R.id.shoucang, R.id.pinglun, R.id.shanchuaq, R.id.downloadpic,
                R.id.icon, R.id.nicheng, R.id.refresh_vote, R.id.zhengti}) {
            holder.getView(id).setOnClickListener(click);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_item_file;
    }
}
