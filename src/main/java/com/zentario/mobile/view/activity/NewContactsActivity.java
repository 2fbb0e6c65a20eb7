/*
 * Lets the user pick a device contact and writes that contact's phone number and name into the
 * mobile field. The import button launches the system contact picker, and onActivityResult reads
 * the chosen contact's display name and _ID, then queries the phone table for rows with that
 * contact id.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewContactsActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.daoru_lian)
    Button daoru_lian;
    private String username;
    private String usernumber;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initHeader();
        daoru_lian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // Request code 0 is never checked in onActivityResult; any RESULT_OK return is
                // treated as a picked contact.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回信息
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver conResolver = getContentResolver();
            Uri uri = data.getData();
            // The picker returns a single contact URI, so the first row of this query holds the
            // name and _ID.
            Cursor cursor = this.managedQuery(uri, null, null, null, null);
            //移到第一条记录
            cursor.moveToFirst();
            //获取所选联系人名字
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            String uid = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取电话信息
            Cursor phone = conResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{uid}, null);
            // Each phone row overwrites the field, so with several numbers the last one remains,
            // shown as "<number> (<name>)".
            while (phone.moveToNext()) {
                //电话信息;
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //显示到输入框
                et_mobile.setText(usernumber + " " + "(" + username + ")");
            }
            phone.close();
        }
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contacts;
    }

    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onClickRight(View view) {

    }
}
