/*
 * Lists coworkers with a letter header above the first row of each sort letter, for use with
 * SectionIndexer. For each row, getView decides whether to show the header by comparing the row's
 * section with the first position of that section. It then sets the avatar from a cached file, or
 * downloads it through ImageLoader, in which case AnimateFirstDisplayListener saves it to that
 * cache. The checkbox state comes from AppContext's contactmap for the row's position. The phone,
 * SMS and guanzhu icons are given click actions but are then hidden.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.zentario.mobile.util.photo.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AtContaxtAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext = null;
    private List<CoworkerEntity> list = null;

    public AtContaxtAdapter(Context mContext, List<CoworkerEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the backing list and redraws. Section lookups read the new list from then on.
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
        // The entity is final so that the click listeners below read this row's mobile number.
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
        // The section is the character code of the first sort letter. For example, "B" gives 66.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        //显示头像
        String icon_url = UrlTools.getTopImage(mContent.getId());
        // Icons are cached on disk as <id>.png under /ZentaRio/UserIcon/. A cached file is loaded
        // directly; otherwise it is downloaded and the listener writes it to that cache.
        String icon_path = mContent.getId() + ".png";
        String icon_local_path = Tools.getImagePath("/ZentaRio/UserIcon/") + "/" + icon_path;
        File file = new File(icon_local_path);
        if (file.exists()) {
            // Cancels any download still pending on a recycled ImageView so that it cannot later
            // replace the cached bitmap set next.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.icon);
            viewHolder.icon.setImageBitmap(ImageUtils.loadBitmap(icon_local_path));
        } else {
            // Each download gets its own listener carrying "<id>.png", the name it is saved under.
            AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener(icon_path);
            ImageLoader.getInstance().displayImage(icon_url, viewHolder.icon, Constants.Contact_options, animateFirstDisplayListener);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // Hides the call and SMS icons when the mobile number is null or empty. The later block
        // sets them to GONE anyway.
        if (mContent.getMobile() == null || mContent.getMobile().equals("")) {
            viewHolder.phone.setVisibility(View.INVISIBLE);
            viewHolder.message.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.phone.setVisibility(View.VISIBLE);
            viewHolder.message.setVisibility(View.VISIBLE);
        }
        // Shows a toast with the number, then dials it straight away with ACTION_CALL on a tel:
        // URI.
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phone = mContent.getMobile();
                Tools.showInfo(mContext, "打电话" + phone);
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                mContext.startActivity(intent);
            }
        });
        // Opens the SMS composer with the number passed in the "address" extra and the mms-sms
        // MIME type.
        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String phone = mContent.getMobile();
                Tools.showInfo(mContext, "发短信" + phone);
                Uri smsToUri = Uri.parse("smsto:");
                Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
                mIntent.putExtra("address", phone);
                mIntent.setType("vnd.android-dir/mms-sms");
                mContext.startActivity(mIntent);
            }
        });
        // The row is checked when contactmap returns non-null for this position. The box is set in
        // both cases, so a recycled row does not keep its old state.
        boolean isopen = AppContext.getInstance().contactmap.get(position) != null;
        if (isopen) {
            viewHolder.box.setChecked(isopen);
        } else {
            viewHolder.box.setChecked(isopen);
        }
        // Whatever the mobile check above decided, the phone, message and guanzhu icons end up
        // GONE.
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
        // Returns the first character's code as it is, without upper-casing it.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call and returns the first row whose upper-cased first sort
        // letter equals the section, or -1 if none does. For example, 66 matches the first row
        // starting with 'B'.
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
        // Upper-cases the first character after trimming. For example, "  zhang" gives "Z", and
        // any non-Latin first character gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        // No section array is offered; only the position and section lookups are used.
        return null;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * The list is static, so one record covers every listener. The fade and the disk save
         * happen only the first time each URI completes.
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
                    // Writes the loaded bitmap to the same UserIcon folder that getView checks,
                    // using the "<id>.png" name given at construction.
                    ImageUtils.saveImage("/ZentaRio/UserIcon", this.id, loadedImage);
                }
            }
        }
    }

}
