package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

/**
 * 只有一个确定按钮的提示框，setTitle 设置提示内容，点确定关闭
 */
public class MakeTureDialog extends Dialog {
    private TextView mText;
    private CharSequence mTitle;

    public MakeTureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backtrue);
        mText = (TextView) findViewById(R.id.backtrue_text);
        findViewById(R.id.backtrue_cancle).setVisibility(View.GONE);
        TextView ok = (TextView) findViewById(R.id.backtrue_exit);
        ok.setText("en".equals(RunTimeManager.getInstance().getlanguage()) ? "OK" : "确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mText.setText(mTitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mText != null) {
            mText.setText(title);
        }
    }
}
