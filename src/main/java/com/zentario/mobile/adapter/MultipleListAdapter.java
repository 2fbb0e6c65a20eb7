/*
 * Renders each row from a semicolon-separated StringBuffer record as dynamic label/value columns.
 * convert shows or hides the arrow and the name row, fills the name from the parallel list set by
 * setname, and may swap in an icon found by name from id. It then clears the row's container and
 * hands the split segments to initmulti. The flags and list set through the setters are shared by
 * every row, so they should be set before the list is bound or refreshed. initchance builds a
 * different one-row-per-pair layout into a given container and is not called from convert.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;

import java.lang.reflect.Field;
import java.util.List;

public class MultipleListAdapter extends NewCommonAdapter<StringBuffer> {
	LinearLayout ll;
	private TextView textView;
	private ImageView imageView;
	/**
	 * When true, the name row is shown and segments without "/:" are not drawn.
	 */
	private boolean isname;
	/**
	 * Names indexed by row position, parallel to the adapter's items.
	 */
	private List<StringBuffer> ListisNmae;
	/**
	 * Zero means no icon swap; any other value selects a drawable by name in convert.
	 */
	private int id;
	private boolean canVisbaleArrow;

	public MultipleListAdapter(Context context, boolean canVisbaleArrow) {
		super(context);
		this.canVisbaleArrow = canVisbaleArrow;
	}

	public void setIsname(boolean in) {
		isname = in;
	}

	public void setname(List<StringBuffer> list) {
		ListisNmae = list;
	}

	public void setId(int id) {
		this.id = id;
	}
	

	int i = 0;

	public int getLayoutId() {
		return R.layout.multiple_list_layout;
	}

	@Override
	public void convert(ViewHolder holder, StringBuffer item, int position) {
		// Visibility is set on every bind, so a recycled row never keeps the previous row's state.
		holder.setVisibility(R.id.can_imageview, canVisbaleArrow ? View.VISIBLE
				: View.GONE);
		holder.setVisibility(R.id.isname_ll, isname ? View.VISIBLE : View.GONE);
		textView = (TextView) holder.getView(R.id.isname_name);
		// A missing name list or a position past its end throws here; the exception is swallowed
		// and the row still renders.
		try {

			holder.setText(R.id.isname_name,
					String.valueOf(ListisNmae.get(position)));
		} catch (Exception e) {

		}
		LinearLayout ll = (LinearLayout) holder.getView(R.id.add_textview_layout);
		imageView = (ImageView) holder.getView(R.id.isanme_image);
		// The drawable is looked up by name through reflection, for example id 3 gives
		// R.drawable.cloudtab5_1; a missing field is only logged and the image is left as it was.
		if (id != 0) {
			try {
				Field field = R.drawable.class.getField("cloudtab" + (2 + id)
						+ "_1");
				// The drawable constants are static, so the argument given to getInt is ignored.
				int resid = field.getInt(field.getName());
				imageView.setImageResource(resid);

			} catch (NoSuchFieldException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			}

		}
		// The container is cleared before rebuilding, because a recycled row still holds the views
		// of the row it showed before.
		ll.removeAllViews();
		// Fields are separated by ';', and a label is separated from its value by "/:".
		String[] str = item.toString().split(";");
		initmulti(str, ll);

	}

	// dynamic add layout
	public void initmulti(String[] str, LinearLayout ll) {

		// Two vertical columns sit side by side: ll2 holds the labels (right-aligned) and ll3
		// holds the values. Labels are fixed at width 350 so the value column lines up.
		ll.setOrientation(LinearLayout.HORIZONTAL);
		TextView[] text = new TextView[str.length];
		TextView[] text1 = new TextView[str.length];
		TextView[] text2 = new TextView[str.length];
		LinearLayout ll2 = new LinearLayout(mContext);
		ll2.setId(000000001);
		ll2.setOrientation(LinearLayout.VERTICAL);
		ll2.setGravity(Gravity.RIGHT);
		LinearLayout ll3 = new LinearLayout(mContext);
		ll3.setId(2);
		ll3.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ll.addView(ll2, left);
		ll.addView(ll3, left);
		// The loop stops before the last segment, which is the record id the callers append: for
		// "A/:1;B/:2;id" A and B are shown.
		for (int i = 0; i < str.length - 1; i++) {
			if (str[i].contains("/:")) {
				String[] split = str[i].split("/:");
				text[i] = new TextView(mContext);
				text[i].setWidth(350);
				text[i].setId(1000 + i);
				text[i].setGravity(Gravity.LEFT);

				text[i].setText(split[0] + " ： ");
				text[i].setTextColor(mContext.getResources().getColor(
						R.color.biaoqian));
				text[i].setTextSize(16);
				text[i].setSingleLine();
				text[i].setEllipsize(TruncateAt.END);

				text1[i] = new TextView(mContext);
				text1[i].setId(100 + i);
				// split drops trailing empty strings, so "Name/:" yields only ["Name"] and the
				// value is shown empty.
				if (split.length == 1) {
					text1[i].setText("");
				} else {
					text1[i].setText(split[1]);
				}
				text1[i]
						.setTextColor(mContext.getResources().getColor(
								R.color.neirong));
				text1[i].setTextSize(16);
				text1[i].setSingleLine();
				text1[i].setEllipsize(TruncateAt.valueOf("END"));

				LinearLayout.LayoutParams left2 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				ll2.addView(text[i], left2);
				ll3.addView(text1[i], right);
			} else {
				// A segment without "/:" shows its own text. It is gray,
				// truncated at the start, capped at half the screen width, and shown only when the
				// name row is hidden.
				if (!isname) {
					// Every such segment writes into slot 0 of text2 and is appended under the
					// labels in ll2.
					text2[0] = new TextView(mContext);
					text2[0].setMaxWidth(AppContext.screenW * 1 / 2);
					text2[0].setId(1001);
					text2[0].setText(str[i]);
					text2[0].setTextColor(Color.GRAY);
					text2[0].setTextSize(16);
					text2[0].setSingleLine();
					text2[0].setEllipsize(TruncateAt.START);

					LinearLayout.LayoutParams left2 = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					ll2.addView(text2[0], left2);
				}
			}

		}

	}

	// dynamic layout for opportunity
	public void initchance(String[] str, LinearLayout ll) {

		TextView[] text = new TextView[str.length];
		TextView[] text1 = new TextView[str.length];
		LinearLayout ll2[] = new LinearLayout[str.length];

		for (int i = 0; i < str.length - 1; i++) {
			ll2[i] = new LinearLayout(mContext);
			ll2[i].setId(10000 + i);
			ll2[i].setWeightSum(5);
			ll2[i].setOrientation(LinearLayout.HORIZONTAL);
			// A segment without "/:" does not fail: split returns the whole segment, which becomes
			// the label with an empty value.
			String[] split = str[i].split("/:");
			text[i] = new TextView(mContext);
			text[i].setId(1000 + i);
			text[i].setText(split[0] + " ： ");
			text[i].setTextColor(Color.GRAY);
			text[i].setTextSize(18);
			text[i].setGravity(Gravity.RIGHT);
			text[i].setSingleLine();
			text[i].setEllipsize(TruncateAt.START);

			text1[i] = new TextView(mContext);
			text1[i].setId(100 + i);
			if (split.length == 1) {
				text1[i].setText("");
			} else {
				text1[i].setText(split[1]);
			}
			text1[i].setTextColor(Color.BLACK);
			text1[i].setTextSize(16);
			text1[i].setSingleLine();
			text1[i].setEllipsize(TruncateAt.END);

			LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams left2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 2);
			LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 3);
			// The label uses the params named right (weight 3) and the value uses left2 (weight
			// 2), so the label takes three fifths of the row.
			ll2[i].addView(text[i], right);
			ll2[i].addView(text1[i], left2);

			ll.addView(ll2[i], left);
		}

	}
}
