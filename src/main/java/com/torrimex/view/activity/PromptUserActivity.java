/*
 * Shows a device-binding prompt whose title follows the app's language setting. One button opens
 * an external download page in whichever app handles the view intent, and the other closes the
 * screen.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

public class PromptUserActivity extends Activity {

    /**
     * Read once when the activity object is constructed, so a language change takes effect only
     * for a new instance.
     */
    private String mEns= RunTimeManager.getInstance().getlanguage();

    public Button mBtnBack;
    public Button btnWebDown;

    public TextView bar_title_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_user);
        mBtnBack = (Button) findViewById(R.id.mBtnBack);
        btnWebDown = (Button) findViewById(R.id.btnWebDown);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);

        // Any value other than exactly en, including null, gives the Chinese title.
        if ("en".equals(mEns)) {
            bar_title_text.setText("Bind the device");
        }else {
            bar_title_text.setText("绑定设备");
        }

        initListener();
    }
    private void initListener() {
        btnWebDown.setOnClickListener(new View.OnClickListener() {  // 点击事件的跳转
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.secken.app.android");
                // ACTION_VIEW with an http URI lets the system choose a browser or other handler;
                // startActivity throws if no app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
