/*
 * Shows the dialog_context layout and keeps its two buttons in public fields; this activity
 * attaches no click handlers to them itself.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zentario.mobile.R;

public class NewdialogActivity extends Activity {
    public Button saoyisao;
    public Button saomiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_context);
        saoyisao = (Button) findViewById(R.id.btnsaoyisao);
        saomiao= (Button) findViewById(R.id.btnsaomiao);
    }
}
