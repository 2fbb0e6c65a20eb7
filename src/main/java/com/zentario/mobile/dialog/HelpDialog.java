package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.manager.RunTimeManager;

/**
 * 首次登录的操作引导：首页、消息、新建、菜单、下拉刷新五步，每步一个全屏半透明提示框。
 * createHelpXxx 创建该步的提示框，随后的 xxxClick 设置该步按钮的点击事件。
 */
public class HelpDialog {
    private final Context mContext;
    private final boolean mEn;
    private Button mHome, mMessage, mAdd, mMenu, mTop, mTopNoFirst;

    public HelpDialog(Context context) {
        mContext = context;
        mEn = "en".equals(RunTimeManager.getInstance().getlanguage());
    }

    public Dialog createHelpHome() {
        mHome = button("知道了", "Got it");
        return create(mEn ? "This is the home page with the common functions" : "这里是首页，常用功能都在这里", mHome);
    }

    public Dialog createHelpMessage() {
        mMessage = button("知道了", "Got it");
        return create(mEn ? "Tap the message icon to read your messages" : "点击消息图标查看消息", mMessage);
    }

    public Dialog createHelpAdd() {
        mAdd = button("知道了", "Got it");
        return create(mEn ? "Tap + to create records and posts" : "点击 + 新建记录和动态", mAdd);
    }

    public Dialog createHelpMenu() {
        mMenu = button("知道了", "Got it");
        return create(mEn ? "Open the side menu to switch modules" : "打开侧边菜单切换各个模块", mMenu);
    }

    public Dialog createHelpTop() {
        mTop = button("知道了", "Got it");
        mTopNoFirst = button("不再提示", "Don't show again");
        return create(mEn ? "Pull down a list to refresh it" : "列表下拉即可刷新", mTop, mTopNoFirst);
    }

    public void homeClick(View.OnClickListener listener) {
        mHome.setOnClickListener(listener);
    }

    public void MessageClick(View.OnClickListener listener) {
        mMessage.setOnClickListener(listener);
    }

    public void AddClick(View.OnClickListener listener) {
        mAdd.setOnClickListener(listener);
    }

    public void menuClick(View.OnClickListener listener) {
        mMenu.setOnClickListener(listener);
    }

    public void TopClick(View.OnClickListener listener) {
        mTop.setOnClickListener(listener);
    }

    public void TopNoFirstClick(View.OnClickListener listener) {
        mTopNoFirst.setOnClickListener(listener);
    }

    private Button button(String zh, String en) {
        Button button = new Button(mContext);
        button.setText(mEn ? en : zh);
        return button;
    }

    private Dialog create(String tip, Button... buttons) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0x99000000);
        TextView text = new TextView(mContext);
        text.setText(tip);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        for (Button b : buttons) {
            root.addView(b);
        }
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        return dialog;
    }
}
