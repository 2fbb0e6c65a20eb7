/*
 * Displays saved drafts of three kinds (sign-ins, posts and replies), each with a title, body
 * text, shortened time and 1-based number. Two static maps keyed by position hold per-row flags:
 * whether the delete icon shows and whether the button area shows. addMap resets these to hidden
 * and shown for each row. Send taps go to OnSendListener only when the draft is clickable, and
 * delete-icon taps go to ItemOnClickListener. Because the maps are static, every static accessor
 * reads and writes the maps of the most recently constructed adapter.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.litesuits.android.async.Log;
import com.torrimex.utils.SaveTemporaryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftBoxAdapter extends BaseAdapter {


	final class ViewHolder {
		TextView name, text, time;
		TextView num;
		Button send;
		ImageView btnDelete;
		LinearLayout layoutBtn;
		LinearLayout listitem;
	}
	/**
	 * getImage and getBtn unbox these values, so each bound position needs an entry; addMap
	 * supplies one for every row of the current list.
	 */
	public static Map<Integer, Boolean> isShow;
	public static Map<Integer, Boolean> isBtn;
	private Activity context;
	/**
	 * Read once at construction, so a later language change shows only in a newly created adapter.
	 */
	private String mEn = RunTimeManager.getInstance().getlanguage();

	private List<DraftBox> list;

	public DraftBoxAdapter(List<DraftBox> list, Activity context) {
		this.list = list;
		this.context = context;
		isShow = new HashMap<Integer, Boolean>();
		isBtn = new HashMap<Integer, Boolean>();
		addMap();
	}

	/**
	 * The flags are keyed only by position, so addMap resets them for the new list, and a delete
	 * icon shown before the change is hidden again.
	 */
	public void changData(List<DraftBox> list) {
		this.list = list;
		this.notifyDataSetChanged();
		addMap();
	}

	/**
	 * Overwrites entries 0 to size-1 with delete hidden and buttons shown; entries beyond the
	 * current size keep their values.
	 */
	public void addMap() {
		for (int i = 0; i < list.size(); i++) {
			isShow.put(i, false);
			isBtn.put(i, true);
		}
	}

	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public DraftBox getItem(int arg0) {
		return list.get(arg0);
	}


	private OnSendListener onSendListener;

	public void setOnSendListener(
			OnSendListener onSendListener) {
		this.onSendListener = onSendListener;
	}


	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Only a freshly inflated view does the view lookups; a recycled view carries its holder
		// in the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.draftbox_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.text = (TextView) view.findViewById(R.id.text);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.num = (TextView) view.findViewById(R.id.num_caogao);
			holder.send = (Button) view.findViewById(R.id.send_caogao);
			holder.btnDelete = (ImageView) view.findViewById(R.id.btnDelete);
			holder.listitem = (LinearLayout) view.findViewById(R.id.listviewbtn);
			holder.layoutBtn = (LinearLayout) view.findViewById(R.id.layoutBtn);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The flags are re-applied on every bind because a recycled view may still show another
		// row's state.
		showImage(position, holder.btnDelete);

		if (getBtn(position)) {
			holder.layoutBtn.setVisibility(View.VISIBLE);
		} else {
			holder.layoutBtn.setVisibility(View.GONE);
		}

		String Letter = "";
		final DraftBox box = list.get(position);
		// Type "1" is a sign-in showing its visit text. Type "2" is a post whose body comes from
		// the sub-record matching leixing. Type "3" is a reply comment. For any other type the
		// title keeps its recycled text and the body is cleared.
		if (box.getType().equals("1")) {
			if ("en".equals(mEn)) {
				holder.name.setText("Sign");
			} else {
				holder.name.setText("签到");
			}
			Letter = box.getKhbf().getBfText();
		} else if (box.getType().equals("2")) {
			if ("en".equals(mEn)) {
				// Both language branches show the same user name for posts.
				holder.name.setText(SaveTemporaryData.mUserName);
			} else {
				holder.name.setText(SaveTemporaryData.mUserName);
			}
			Tools.i("leixing", box.getLeixing());
			if (box.getLeixing().equals("addMicroPostF")) {
				Letter = box.getAddMicroPostF().getBody();
			} else if (box.getLeixing().equals("addMicroPostDMany")) {
				Letter = box.getAddMicroPostDMany().getBody();
			} else if (box.getLeixing().equals("addMicroPostL")) {
				Letter = box.getAddMicroPostL().getBody();
			} else if (box.getLeixing().equals("addMicroPostV")) {
				Letter = box.getAddMicroPostV().getBody();
			}
		} else if (box.getType().equals("3")) {
			if ("en".equals(mEn)) {
				holder.name.setText("reply");
			} else {
				holder.name.setText("回复");
			}
			Letter = box.getComment().getBody();
		}
		// Drops the first five characters and the last three. For a time in the form "yyyy-MM-dd
		// HH:mm:ss" (19 characters), substring(5, 16) keeps "MM-dd HH:mm". The time needs at least
		// eight characters or substring throws.
		holder.time.setText(box.getTime().substring(5,
				box.getTime().length() - 3));
		Log.d("66666666666666666666666",box.getTime());

		// Numbering is 1-based, so position 0 shows "1".
		holder.num.setText("" + (position + 1));
		// Both length branches set the full text, so bodies longer than 20 characters are not cut
		// here.
		if (!Tools.isNull(Letter)) {
			if (Letter.length() > 20) {
				holder.text.setText(Letter);
			} else {
				holder.text.setText(Letter);
			}
		} else {
			holder.text.setText("");
		}

		holder.send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Taps on unclickable drafts do nothing; a listener must be set before a clickable
				// draft is tapped.
				if (box.isClickable()) {

					onSendListener.send(position, arg0);
				}
			}

		});

		return view;
	}

	/**
	 * 根据保存的状态显示删除图片并设置其点击事件
	 */
	public void showImage(final int position, ImageView img) {
		// Requires an isShow entry for this position, since the Boolean is unboxed for the
		// comparison.
		if (DraftBoxAdapter.getImage(position) == true) {
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}
		// 删除图片的点击事件
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener must be set before the delete icon is tapped; it receives the
				// clicked view and the row position.
				mItemOnClickListener.itemOnClickListener(v, position);

			}
		});
	}

	/**
	 * 设置值
	 */
	public static void setImage(int position, boolean show) {
		// Only updates the shared map; the adapter must be notified before bound rows show the
		// change.
		isShow.put(position, show);
	}

	/**
	 * 获取值
	 */
	public static boolean getImage(int position) {
		return isShow.get(position);
	}

	/**
	 * 设置值
	 */
	public static void setBtn(int position, boolean Btn) {
		isBtn.put(position, Btn);
	}

	/**
	 * 获取值
	 */
	public static boolean getBtn(int position) {
		return isBtn.get(position);
	}

	/**
	 * In this class only send is called; LongClicked and listviewbtn are for callers to invoke.
	 */
	public static interface OnSendListener {
		public void send(int position, View v);
		public void LongClicked(ContextMenu menu, int position);
		public void listviewbtn(int position);
	}
	private ItemOnClickListener mItemOnClickListener;


	/**
	 * 自定义的接口，用于对外提供点击回调
	 */
	public interface ItemOnClickListener {
		public void itemOnClickListener(View v, int poistion);
	}

	/**
	 * 设置item的监听器，用于对外提供监听事件
	 */
	public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
		this.mItemOnClickListener = itemOnClickListener;
	}
}
