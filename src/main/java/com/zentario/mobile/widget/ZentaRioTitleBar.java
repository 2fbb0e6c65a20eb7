/*
 * A title bar that inflates a header layout with a left image and text, a title, a progress bar
 * and a right image and text, then applies the XML attributes. On each side, the image and text
 * setters hide one variant while they show the other. Clicks on any left or right view, or on
 * their containers, go through onClick to a single OnTitleBarClickListener. The progress bar is
 * shown and hidden only by beginProgress and completeProgress.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

public class ZentaRioTitleBar extends RelativeLayout implements View.OnClickListener {

	private ProgressBar mProgress;
	private ImageView mLeftImage;
	private TextView mLeftText;
	private ImageView mRightImage;
	private TextView mRightText;
	private TextView mTitle;
	private FrameLayout mRightLayout;
	private RelativeLayout mLeftLayout;

	public ZentaRioTitleBar (Context context) {
		this(context, null);
	}

	public ZentaRioTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZentaRioTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The views must be looked up before the attributes are parsed, because the setters used
		// by parseStyle write to those fields.
		stepView();
		parseStyle(context, attrs);
	}

	private void stepView() {
		LayoutInflater.from(getContext()).inflate(R.layout.header_zentario,
				this);
		mLeftImage = (ImageView) findViewById(R.id.left_image);
		mLeftText = (TextView) findViewById(R.id.left_text);
		mProgress = (ProgressBar) findViewById(R.id.progressbar);
		mTitle = (TextView) findViewById(R.id.header_title);
		mRightLayout = (FrameLayout) findViewById(R.id.right_layout);
		mRightImage = (ImageView) findViewById(R.id.right_image);
		mRightText = (TextView) findViewById(R.id.right_text);
		mLeftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		mLeftImage.setOnClickListener(this);
		mLeftText.setOnClickListener(this);
		mRightImage.setOnClickListener(this);
		mRightText.setOnClickListener(this);
		mLeftLayout.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
	}

	private void parseStyle(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ZentaRioBar);
			// Values are read by index position in R.styleable.ZentaRioBar, so these numbers must
			// match that array's order.
			setTitle(a.getString(4));
			Drawable leftDrawable = a
					.getDrawable(1);
			if (leftDrawable != null) {
				setLeftImage(leftDrawable);
			}

			// This runs even when the attribute is absent, so the right side starts in text mode.
			// It switches to image mode only if a right drawable follows.
			setRightText(a.getString(3));
			Drawable rightDrawable = a
					.getDrawable(2);
			if (rightDrawable != null) {
				setRightImage(rightDrawable);
			}
			// The TypedArray is recycled after the last read, and it must not be used after this
			// call.
			a.recycle();
		}
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setRightText(String text) {
		mRightImage.setVisibility(View.GONE);
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(text);
	}

	public void setLeftImageResource(int resid) {
		setLeftImage(getResources().getDrawable(resid));
	}

	public void setLeftImage(Drawable drawable) {
		mLeftImage.setImageDrawable(drawable);
	}

	public void setRightImageResource(int resid) {
		setRightImage(getResources().getDrawable(resid));
	}

	/**
	 * The bar switches to text mode even for null or empty input, and then any previously set text
	 * stays in place.
	 */
	public void setmLeftText(String text) {
		mLeftImage.setVisibility(GONE);
		mLeftText.setVisibility(VISIBLE);
		if (text == null || text.length() == 0) {
			return;
		}
		mLeftText.setText(text);
	}

	public void setRightImage(Drawable drawable) {
		mRightImage.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.GONE);
		mRightImage.setImageDrawable(drawable);
	}

	/**
	 * This hides the whole right container. setRightImage and setRightText change only the child
	 * views, so the right side stays hidden after those calls too.
	 */
	public void setImage() {
		mRightLayout.setVisibility(View.GONE);
		mRightImage.setVisibility(View.GONE);
	}

	public void beginProgress() {
		mProgress.setVisibility(VISIBLE);
	}

	public void completeProgress() {
		mProgress.setVisibility(GONE);
	}

	public OnTitleBarClickListener getOnTitleBarClickListener() {
		return mOnTitleBarClickListener;
	}

	public void setOnTitleBarClickListener(OnTitleBarClickListener mOnTitleBarClickListener) {
		this.mOnTitleBarClickListener = mOnTitleBarClickListener;
	}

	/**
	 * The listener is null by default, so clicks are ignored until one is set.
	 */
	private OnTitleBarClickListener mOnTitleBarClickListener;

	public static interface OnTitleBarClickListener {
		public void onClickLeft(View leftview);

		public void onClickRight(View rightView);
	}

	@Override
	public void onClick(View view) {
		// The view that was tapped is passed along, so a listener can tell a container tap from a
		// tap on the image or text.
		switch (view.getId()) {
			case R.id.right_layout:
			case R.id.right_image:
			case R.id.right_text:
				if (null != mOnTitleBarClickListener) {
					mOnTitleBarClickListener.onClickRight(view);
				}
				break;
			case R.id.left_layout:
			case R.id.left_text:
			case R.id.left_image:
				if (null != mOnTitleBarClickListener) {
					mOnTitleBarClickListener.onClickLeft(view);
				}
				break;
		}
	}

	public View getRightLayout(){
		// Returns the right container that setImage hides.
		return findViewById(R.id.right_layout);
	}
}
