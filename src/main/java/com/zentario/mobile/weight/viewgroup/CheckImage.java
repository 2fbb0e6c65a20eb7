/*
 * A FrameLayout that inflates a display image, an overlay image and a check box, and toggles a
 * checked state when the whole view is clicked. A click goes to the no-argument setChecked, which
 * flips the current state and passes it to setChecked(boolean). That method changes the overlay
 * visibility and the check box only when the value really differs, then notifies the listener.
 */
package com.zentario.mobile.weight.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentario.mobile.R;

/**
 * 带选择框的图片
 */
public class CheckImage extends FrameLayout
		implements View.OnClickListener {

	private ImageView mDisplayImageView;
	private ImageView mOverImageView;
	private CheckBox mCheckBox;
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

	/**
	 * The state starts false, so calling setChecked(false) before any click does nothing and the
	 * overlay keeps the visibility set in the layout.
	 */
	private boolean isChecked = false;
	private boolean isFrist = true;

	public CheckImage(Context context) {
		this(context, null);
	}

	public CheckImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckImage (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(
				R.layout.widget_checked_image, this);
		mDisplayImageView = (ImageView) findViewById(R.id.iv1);
		mOverImageView = (ImageView) findViewById(R.id.iv2);
		mCheckBox = (CheckBox) findViewById(R.id.cb1);
		setOnClickListener(this);
	}

	public void setChecked() {
		setChecked(!isChecked);
	}

	public void setChecked(boolean isChecked) {
		if (this.isChecked != isChecked) {
			this.isChecked = isChecked;
			mOverImageView.setVisibility(isChecked ? VISIBLE : GONE);
			mCheckBox.setChecked(isChecked);
			if (mOnCheckedChangeListener != null) {
				// The listener gets null as its button argument, so listeners must not use the
				// first parameter.
				mOnCheckedChangeListener.onCheckedChanged(null, isChecked);
			}
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		mOnCheckedChangeListener = onCheckedChangeListener;
	}

	public ImageView getImageView() {
		return mDisplayImageView;
	}

	@Override
	public void onClick(View v) {
		setChecked();
	}

}
