/*
 * Builds each coworker row: a round avatar from a URL derived from the coworker id, with a palette
 * colour chosen by position, plus the name and four action icons. The follow icon reflects whether
 * the current user follows the coworker and forwards taps to an outside listener. The phone and
 * message icons dial or text the stored mobile number. The chat icon opens a chat unless the
 * coworker is the current user. Both constructors parse the colour palette from resources in the
 * same way.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;

public class CoworkerListAdapter extends CommonAdapter<CoworkerEntity> {

	private OnItemFnClickListener mOnItemFnClickListener;
	/**
	 * Set only by the second constructor; convert does not read it.
	 */
	private boolean isGroupPick = false;
	/**
	 * Parsed once per adapter; a palette entry that Color.parseColor cannot read makes
	 * construction throw.
	 */
	protected final int[] colors;

	public CoworkerListAdapter(Context mContext) {
		super(mContext);
		String[] logo_colors = mContext.getResources().getStringArray(
				R.array.logo_colors);
		colors = new int[logo_colors.length];
		for (int i = 0; i < logo_colors.length; i++) {
			colors[i] = Color.parseColor(logo_colors[i]);
		}
	}

	public CoworkerListAdapter(Context mContext, boolean isGroupPick) {
		super(mContext);
		this.isGroupPick = isGroupPick;
		String[] logo_colors = mContext.getResources().getStringArray(
				R.array.logo_colors);
		colors = new int[logo_colors.length];
		for (int i = 0; i < logo_colors.length; i++) {
			colors[i] = Color.parseColor(logo_colors[i]);
		}
	}

	@Override
	public void convert(final ViewHolder holder, final CoworkerEntity t) {
		ImageView contact_item_name = (ImageView) holder
				.getView(R.id.contact_item_name);
		String profilePhoto = UrlTools.getTopImage(t.getId());
		// Position modulo palette size cycles the colours; for example, with 5 colours row 7 uses
		// colors[2].
		UserUtils.setLogoRound(profilePhoto, contact_item_name, colors[holder
				.getPostion() % colors.length], t.getNickRowName(), mContext);
		holder.setText(R.id.contact_item_logo, t.getName());
		ImageView att_tv = (ImageView) holder.getView(R.id.contact_item_att);
		ImageView phone_tv = (ImageView) holder.getView(R.id.contact_item_phone);
		ImageView email_tv = (ImageView) holder.getView(R.id.contact_item_email);
		ImageView chat_tv = (ImageView) holder.getView(R.id.contact_item_chat);
		final int pos = holder.getPostion();

		// The first drawable marks a coworker the current user follows (isIsmefollow true); the
		// second marks one not followed.
		att_tv.setImageResource(t.isIsmefollow() ? R.drawable.chat_contaxt_zhuisuit
				: R.drawable.chat_contaxt_zhuisuif);
		att_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mOnItemFnClickListener) {
					mOnItemFnClickListener.onClickAtt(pos, t);
				}
			}
		});
		// Both the phone and message icons depend on having a non-blank mobile number. INVISIBLE
		// keeps their space, so the row layout does not shift between rows.
		boolean isPhoneful = StringUtils.isNotBlank(t.getMobile());
		phone_tv.setVisibility(isPhoneful ? View.VISIBLE : View.INVISIBLE);
		email_tv.setVisibility(isPhoneful ? View.VISIBLE : View.INVISIBLE);
		phone_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemUtils.sendCall(mContext, t.getMobile());
			}
		});
		email_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemUtils.sendSms(mContext, t.getMobile());
			}
		});
		chat_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A chat with oneself is refused with a short toast; otherwise the chat opens
				// using the coworker's hx user name and display name.
				if(UserUtils.isMe(t.getId())){
					Toast.makeText(mContext, "对不起不能自己跟自己聊天...", Toast.LENGTH_SHORT).show();
				}else{
					UIControl.openChatUI(mContext, t.getHxusername(),
							t.getName(), false);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.tongshi_list_item;
	}

	public void setOnItemFnClickListener(
			OnItemFnClickListener mOnItemFnClickListener) {
		this.mOnItemFnClickListener = mOnItemFnClickListener;
	}

	public interface OnItemFnClickListener {
		public void onClickAtt(int pos, CoworkerEntity entity);
	}
}
