/*
 * Lists coworkers with a letter header above the first row of each sort letter, like the
 * section-indexed contact list. Each avatar is drawn by UserUtils.setLogoRound with a background
 * color picked from the logo_colors resource. getView shows the header only on the row that
 * getPositionForSection reports first for that row's section. It fills in the name, and sets the
 * checkbox from AppContext's contactmap for the position. The phone, SMS and guanzhu icons get
 * click actions but are then hidden.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AtNewContaxtAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext = null;
    private List<CoworkerEntity> list = null;
    /**
     * Parsed once in the constructor from R.array.logo_colors, in resource order. An unparsable
     * entry makes Color.parseColor throw there.
     */
    protected final int[] colors;


    public AtNewContaxtAdapter(Context mContext, List<CoworkerEntity> list) {
        this.mContext = mContext;
        this.list = list;
        String[] stringArray1 = mContext.getResources().getStringArray(R.array.logo_colors);
        colors = new int[stringArray1.length];
        for (int i = 0; i < stringArray1.length; i++) {
            colors[i] = Color.parseColor(stringArray1[i]);
        }
    }

    /**
     * Swaps in a new list and redraws. Color choice and section lookups then follow the new
     * positions.
     */
    public void updateListView(List<CoworkerEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public CoworkerEntity getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // The entity is final so that the phone and SMS listeners read this row's number.
        final CoworkerEntity mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_constacts_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.phone = (ImageView) view.findViewById(R.id.chat_contaxt_phone);
            viewHolder.message = (ImageView) view.findViewById(R.id.chat_contaxt_mes);
            viewHolder.guanzhu = (ImageView) view.findViewById(R.id.chat_contaxt_guanzhu);
            viewHolder.icon = (ImageView) view.findViewById(R.id.chat_contact_icon);
            viewHolder.box = (CheckBox) view.findViewById(R.id.checkBox1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The section is the first sort letter's character code, which decides whether this row
        // carries the header.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        //显示头像
        int i = position % colors.length;
        String imageUrl = UrlTools.getTopImage(list.get(position).getId());
        // Passes the avatar URL, the chosen color and the entity's nick row name to
        // UserUtils.setLogoRound, which fills the icon view.
        UserUtils.setLogoRound(imageUrl, viewHolder.icon, colors[i], list.get(position).getNickRowName(), mContext);

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // Hides the call and SMS icons for a null or empty mobile number. The block at the end
        // sets them to GONE in every case.
        if (mContent.getMobile() == null || mContent.getMobile().equals("")) {
            viewHolder.phone.setVisibility(View.INVISIBLE);
            viewHolder.message.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.phone.setVisibility(View.VISIBLE);
            viewHolder.message.setVisibility(View.VISIBLE);
        }
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phone = mContent.getMobile();
                Tools.showInfo(mContext, "打电话" + phone);
                Uri uri = Uri.parse("tel:" + phone);
                // Dials at once with ACTION_CALL after a toast showing the number.
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                mContext.startActivity(intent);
            }
        });
        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phone = mContent.getMobile();
                Tools.showInfo(mContext, "发短信" + phone);
                Uri smsToUri = Uri.parse("smsto:");
                // Opens the SMS composer for the number through the "address" extra and the
                // mms-sms MIME type.
                Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
                mIntent.putExtra("address", phone);
                mIntent.setType("vnd.android-dir/mms-sms");
                mContext.startActivity(mIntent);
            }
        });
        // Checked when contactmap returns non-null for this position. The box is always set, so a
        // reused row is reset.
        boolean isopen = AppContext.getInstance().contactmap.get(position) != null;
        if (isopen) {
            viewHolder.box.setChecked(isopen);
        } else {
            viewHolder.box.setChecked(isopen);
        }
        // All three action icons end up GONE for every row.
        viewHolder.phone.setVisibility(View.GONE);
        viewHolder.message.setVisibility(View.GONE);
        viewHolder.guanzhu.setVisibility(View.GONE);
        return view;
    }

    class ViewHolder {
        CheckBox box;
        TextView tvLetter;
        TextView tvTitle;
        ImageView message;
        ImageView phone;
        ImageView guanzhu;
        ImageView icon;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character's code, with no upper-casing.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first row whose upper-cased first sort letter
        // equals the section, or -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Returns the trimmed first character in upper case if it is A to Z, otherwise "#". For
        // example, "li" gives "L".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static record of URIs already shown, shared across all listener instances, so the fade
         * and the save run once per URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        private String id;

        public AnimateFirstDisplayListener(String id) {
            this.id = id;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    // Stores the bitmap in the UserIcon folder under the id given to the
                    // constructor.
                    ImageUtils.saveImage("/ZentaRio/UserIcon", this.id, loadedImage);
                }
            }
        }
    }


}
