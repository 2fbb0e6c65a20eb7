package com.zentario.cloudframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * description 万能适配器使用的ViewHolder
 */
public class ViewHolder {
	private View mConvertView;
	private SparseArray<View> mViews;
	private Context mContext;
	private int mPostion;

	/**
	 * Inflates without attaching to parent and stores itself as the view's tag, which get() reads
	 * back when the row is reused.
	 */
	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int positon) {
		this.mContext = context;
		this.mPostion = positon;
		this.mViews = new SparseArray<View>();
		this.mConvertView = LayoutInflater.from(mContext).inflate(layoutId,
				parent, false);
		this.mConvertView.setTag(this);
	}

	/**
	 * On reuse layoutId is ignored and the tag must be a ViewHolder, so an adapter using this
	 * needs one layout for all rows.
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int positon) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, positon);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.mPostion = positon;
			return holder;
		}
	}

    public static ViewHolder getg(Context context, View convertView,
            ViewGroup parent, int layoutId, int positon) {
  
        return new ViewHolder(context, parent, layoutId, positon);
    
    }
	
	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * Lookups are cached per holder; the cast is unchecked, so a wrong type fails with
	 * ClassCastException at the caller.
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		// Empty or null text clears the view, so a reused row does not show its old text.
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}
	
	public ViewHolder setTextcolor(int viewId, int id) {
		
		TextView textView = getView(viewId);
		// id goes to setTextColor(int), which takes a colour value, not a resource id.
		textView.setTextColor(id);
		return this;
	}

	public ViewHolder setTextLine(int viewId, int id) {
		// 0 means leave the line count unchanged.
		if (id == 0) {
			return this;
		}
		TextView textView = getView(viewId);
		textView.setLines(id);
		return this;
	}

	public ViewHolder setText(int viewId, String text, String defaText) {
		if (TextUtils.isEmpty(text)) {
			text = defaText;
		}
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}

	public ViewHolder setSrc(int viewId, int resid) {
		ImageView imageView = getView(viewId);
		imageView.setImageResource(resid);
		return this;
	}

    public ViewHolder setBg(int viewId, int resid) {
        View imageView = getView(viewId);
        imageView.setBackgroundResource(resid);
        return this;
    }
    
	public ViewHolder setVisibility(int viewId, int visibility) {
		View view = getView(viewId);
		view.setVisibility(visibility);
		return this;
	}
	public ViewHolder setwidth(int viewId, int visibility) {
		TextView view = getView(viewId);
		// The number is a minimum width in ems, not pixels.
		view.setMinEms(visibility);
		return this;
	}
	
	public ViewHolder setCheckbox(int viewId, boolean visibility) {
	    CheckBox view = getView(viewId);
	    view.setChecked(visibility);
	    // Disabled so the box only displays the value and cannot be toggled.
	    view.setEnabled(false);
	    return this;
	}
	public int getPostion() {
		return mPostion;
	}
}
