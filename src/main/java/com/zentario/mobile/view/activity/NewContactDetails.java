/*
 * Shows the details of one contact-role entry using only values passed in the launching intent; no
 * request is made here. onCreate finds the views, wires the buttons, then reads the extras and
 * writes them into those views, so initView must come before initdata. The edit and delete buttons
 * start NewContactEdit and NewcontactDelete with subsets of the extras. The creator and account
 * names open screens for their ids. Button images switch to pressed drawables on click, and
 * onResume restores the default ones.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class NewContactDetails extends BaseActivity{


    private ImageView newcontact_item_name_image;
    private RelativeLayout topLayoutBackg;
    FrameLayout layoutTop;
    private ImageView imgDelete11s;
    private ImageView bianji;
    private ImageView shanchu;
    private ImageView returnimage;
    private TextView textView_name_chuangjian;
    private TextView textview_name_kehu;
    private String name;
    private String creatName;
    private String creatId;
    private String creatTime;

    private ImageView user_follow;
    private TextView tv_name;
    private TextView tv_creatTime;
    private TextView tv_juese;
    private TextView toastHintContent;

    private String kehu_name;
    private String kehu_id;
    private String juese;
    private String jueseid;
    private String lianxiren_name;
    private String lianxiren_id;
    private String lianxirenjuese_id;
    private String isdefault;
    private String id;
    private String layoutId;
    private String recordId;
    private String relatedlistId;
    /**
     * Static reference to the latest instance, set in onCreate and not cleared here.
     */
    public static NewContactDetails instance;
    private String accountpermiss;
    private boolean shanchuB = true;
    private boolean bianjiB = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact_details);
        instance = this;
        initView();
        addlistener();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        creatName = intent.getStringExtra("creatname");
        creatId = intent.getStringExtra("creatid");
        creatTime = intent.getStringExtra("creattime");
        kehu_name = intent.getStringExtra("kehuname");
        kehu_id = intent.getStringExtra("kehuid");
        juese = intent.getStringExtra("juese");
        lianxiren_name = intent.getStringExtra("lianxirenname");
        lianxirenjuese_id = intent.getStringExtra("lianxirenjueseid");
        isdefault = intent.getStringExtra("isdefault");
        id = intent.getStringExtra("id");
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        lianxiren_id = intent.getStringExtra("lianxirenid");
        jueseid = intent.getStringExtra("jueseid");
        accountpermiss = intent.getStringExtra("accountpermiss");

        tv_name.setText(name);
        // The formatted time is shown after a comma, so "… 14:30:00" is displayed as ",… 下午 2:30".
        // A null "creattime" extra makes getFormatTime throw at its first substring.
        tv_creatTime.setText("," + getFormatTime(creatTime));
        tv_juese.setText(juese);
        textView_name_chuangjian.setText(creatName);
        textview_name_kehu.setText(kehu_name);
        // Only the exact string "1" shows the default marker; any other value, including null,
        // hides it.
        if ("1".equals(isdefault)) {
            newcontact_item_name_image.setVisibility(View.VISIBLE);
        } else {
            newcontact_item_name_image.setVisibility(View.GONE);
        }

        // The avatar is always this same drawable, whatever the extras hold.
        Drawable drawable = getResources().getDrawable(R.drawable.man_man);
        user_follow.setImageDrawable(drawable);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", 19 characters long. The hour is cut relative to the end, so a
     * longer or shorter string misaligns the parts or throws. Worked values: "… 14:30:00" gives
     * "下午 2:30". "… 12:30:00" gives 12-12=0, which is shown as "下午 12:30". "… 09:05:00" keeps
     * the zero and gives "上午 09:05".
     */
    public String getFormatTime(String creatTime) {
        // Keeps the first ten characters, the date part, and adds a space before the period word.
        String time = creatTime.substring(0, 10) + " ";
        // For a 19-character value this is the space and the two hour digits, for example " 14";
        // trim leaves "14".
        String timeHour = creatTime.substring(10, creatTime.length() - 6).toString().trim();
        // Indices 14 up to length minus 3 take the two minute digits, so ":00" seconds are
        // dropped.
        String timeMinute = creatTime.substring(14, creatTime.length() - 3);
        // Subtracting 12 separates the halves of the day: 14 gives 2, 12 gives 0, and 09 gives -3.
        int hour = Integer.valueOf(timeHour) - 12;
        if (hour >= 0) {
            time += "下午 " + String.valueOf(hour > 0 ? hour : 12) + ":" + timeMinute;
        } else {
            time += "上午 " + timeHour + ":" + timeMinute;
        }
        return time;
    }

    private void addlistener() {
        // Hides the banner frame. Nothing in this class makes that frame visible.
        imgDelete11s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
            }
        });
        //跳转编辑
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed image stays until onResume restores the default on return.
                bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_pressed));
                // Edit receives the account, contact and role ids and names, the default flag, the
                // entry id, and the three list ids.
                Intent intent = new Intent(NewContactDetails.this, NewContactEdit.class);
                intent.putExtra("kehuname", kehu_name);
                intent.putExtra("kehuid", kehu_id);
                intent.putExtra("lianxirenname", lianxiren_name);
                intent.putExtra("lianxirenid", lianxiren_id);
                intent.putExtra("juese", juese);
                intent.putExtra("jueseid", jueseid);
                intent.putExtra("isdefault", isdefault);
                intent.putExtra("recordId", recordId);
                intent.putExtra("layoutId", layoutId);
                intent.putExtra("relatedlistId", relatedlistId);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //删除
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_pressed));
                // Delete receives only the entry id, the three list ids and the contact name.
                Intent intent = new Intent(NewContactDetails.this, NewcontactDelete.class);
                intent.putExtra("id", id);
                intent.putExtra("recordId", recordId);
                intent.putExtra("layoutId", layoutId);
                intent.putExtra("relatedlistId", relatedlistId);
                intent.putExtra("lianxirenname", lianxiren_name);
                startActivity(intent);
            }
        });

        returnimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnimage.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
                finish();
            }
        });
        // 创建人名字点击
        textView_name_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator's id is passed under the key "userId".
                Intent intent = new Intent(NewContactDetails.this, NewUserInfoActivity.class);
                intent.putExtra("userId", creatId);
                startActivity(intent);
            }
        });
        // 客户名字点击
        textview_name_kehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id goes under "web", together with "beau.nameid" set to "account".
                Intent intent = new Intent(NewContactDetails.this, BeauInfoActivity.class);
                intent.putExtra("web", kehu_id);
                intent.putExtra("beau.nameid", "account");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        newcontact_item_name_image = (ImageView) findViewById(R.id.newcontact_item_name_image);
        bianji = (ImageView) findViewById(R.id.newcontact_bianji);
        shanchu = (ImageView) findViewById(R.id.newcontact_shanchu);
        returnimage = (ImageView) findViewById(R.id.ContactDetails_return);
        textView_name_chuangjian = (TextView) findViewById(R.id.ContactDetails_chuangjian_name);
        textview_name_kehu = (TextView) findViewById(R.id.ContactDetails_kehu_value);

        user_follow = (ImageView) findViewById(R.id.user_follow);
        tv_name = (TextView) findViewById(R.id.user_name);
        tv_creatTime = (TextView) findViewById(R.id.ContactDetails_chuangjian_shijian);
        tv_juese = (TextView) findViewById(R.id.ContactDetails_juese_value);

        toastHintContent = (TextView) findViewById(R.id.toastHintContent);

        imgDelete11s = (ImageView) findViewById(R.id.imgDeletes);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        // Sets the default images once here; onResume repeats this, so returning from edit or
        // delete shows the unpressed buttons again.
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
        returnimage.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
    }

    @Override
    protected void onResume() {
        super.onResume();
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
        returnimage.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_details;
    }
}
