/*
 * A confirmation dialog whose cancel button closes it and whose exit button calls rightBt on the
 * host that implements BackTrue. The dialog does not dismiss itself on exit, so rightBt decides
 * what follows. With the four-argument constructor, the title and exit texts come from resource
 * ids and onCreate hides the cancel button, leaving exit as the only button.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class BackTrueDialog extends Dialog implements View.OnClickListener {
	private TextView textTitle,textCancle;
	private TextView textExit;
	private BackTrue lister;
	private String titleText;
	private String ok;
	public BackTrueDialog(@NonNull Context context) {
		super(context);
		// A context that is not a BackTrue leaves lister null, and the exit button then does
		// nothing.
		if (context instanceof BackTrue) {
			lister = (BackTrue) context;
		}
	}

	public BackTrueDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		// The host context must implement BackTrue or this cast throws. This constructor, the next
		// one and the single-argument one set lister, which the exit button calls.
		lister = (BackTrue) context;
	}

	public BackTrueDialog(@NonNull Context context, @StyleRes int themeResId,int titleResId,int oks) {
		super(context, themeResId);
		lister = (BackTrue) context;
		titleText = context.getResources().getString(titleResId);
		ok =  context.getResources().getString(oks);
	}

	protected BackTrueDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_backtrue);

		textTitle = (TextView) findViewById(R.id.backtrue_text);
		textCancle = (TextView) findViewById(R.id.backtrue_cancle);
		textExit = (TextView) findViewById(R.id.backtrue_exit);

		// A non-null titleText marks the four-argument constructor; otherwise the layout's own
		// texts are kept.
		if(titleText != null){
			textTitle.setText(titleText);
			textCancle.setVisibility(View.GONE);
			textExit.setText(ok);

		}

		textCancle.setOnClickListener(this);
		textExit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v ==textCancle ){
			dismiss();
		}
		// Exit leaves the dialog open; closing it is up to the listener.
		if(v == textExit && lister != null){
			lister.rightBt();
		}
	}

	public interface BackTrue{
		public void rightBt();
	}

	/**
	 * The text views exist only after onCreate, which runs on first show; calling this earlier
	 * throws NullPointerException.
	 */
	public void setTextTitleAndBt(String title,String s){
		textTitle.setText(title);
		textExit.setText(s);
	}
}
