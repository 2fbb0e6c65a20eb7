/*
 * Shows an about page: HTML text read from the company.txt asset, the app's version name, and
 * views that dial a phone number after confirmation, open web pages in a browser or start
 * BullXunjianActivity. ButterKnife fills the view fields in onCreate and routes the @OnClick
 * methods. A right-hand SlidingMenu is built in init and opened or closed only when a
 * MenuToggleEventR arrives through EventEngine. The activity registers with EventEngine in init
 * and unregisters in onDestroy.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bull.BullXunjianActivity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.weight.DialogUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZentarioActivity extends BaseActivity implements IEventLife {
    @Bind(R.id.tv1)
    TextView tvZentario;
    @Bind(R.id.tv2)
    TextView tvVersionName;  //版本号
    /**
     * Null until initMenu runs; onEventMainThread checks for that.
     */
    private SlidingMenu menu_R;
    @Bind(R.id.clickNet)
    TextView clickNet;    // 微博
    @Bind(R.id.CallPhone)
    TextView CallPhone; // 电话
    @Bind(R.id.textBtn)
    TextView textBtn; // 网址
    @Bind(R.id.imageView1)
    ImageView imageview;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initMenu();
        register();
        String fromAssets = getFromAssets();
        // Html.fromHtml renders the asset as markup; an unreadable asset yields an empty string
        // and so an empty view.
        tvZentario.setText(Html.fromHtml(fromAssets));
        String versionName = PackageUtils.getVersionName(mContext);
        // A blank version name leaves the label empty instead of showing the prefix alone.
        tvVersionName.setText(StringUtils.isBlank(versionName) ? "" : getString(R.string.Version_code) + versionName);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BullXunjianActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initMenu() {
        MenuRightFragment right_MenuFragment = new MenuRightFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, right_MenuFragment).commit();

        menu_R = new SlidingMenu(this);
        menu_R.setMode(1);
        menu_R.setTouchModeAbove(2);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, 1);
        View right = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(right);
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    /**
     * 读取assets里的company.txt
     */
    public String getFromAssets() {
        // Lines are joined with no separator, so the file's line breaks are dropped ("a" and "b"
        // become "ab"); any exception returns "" and the reader is closed in finally either way.
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("company.txt"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.zentario;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick handlers through
        // ZentarioActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.CallPhone, R.id.clickNet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.CallPhone:
                showCallPhone(ZentarioActivity.this);
                break;
            case R.id.clickNet: // 新浪
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://weibo.com/example"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
        }
    }

    /**
     * 打电话
     */

    public void showCallPhone(Context context) {
        String msg = "";
        String title = "";
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            title = "Telephone";
            msg = "Dear！ Make sure you dial the number ?";
        } else {
            title = "电话";
            msg = "亲！确认拨打电话？";
        }
        // The call starts only from the positive button and both buttons cancel the dialog;
        // ACTION_CALL dials directly and needs the CALL_PHONE permission.
        DialogUtils.showWarn(mContext, title, msg,
                new DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClickPositive(Dialog alertDialog) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                        alertDialog.cancel();
                    }

                    @Override
                    public void onClickNegative(Dialog alertDialog) {
                        alertDialog.cancel();
                    }
                });
    }

    @OnClick(R.id.textBtn)
    public void onClick() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.company.example"));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventEngine from delivering menu events to a destroyed activity.
        unRegister();
    }

    public void onEventMainThread(MenuToggleEventR eventR) {
        if (menu_R == null) {
            return;
        }
        // The menu toggles only when the event's isToggle flag is false; events with it set to
        // true are ignored here.
        if (!eventR.isToggle) {
            menu_R.toggle();
        }

    }


}
