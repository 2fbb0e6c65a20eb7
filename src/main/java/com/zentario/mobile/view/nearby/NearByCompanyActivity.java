package com.zentario.mobile.view.nearby;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Shows one company passed in through the databundle extra. The user can call, open the website,
 * open the map or copy the email. The unread message badge is kept in step with the event bus.
 */
public class NearByCompanyActivity extends BaseActivity implements View.OnClickListener, IEventLife {

    @Bind(R.id.defualt_topbar_back)
    ImageView defualtTopbarBack;
    @Bind(R.id.defualt_topbar_title)
    TextView defualtTopbarTitle;
    @Bind(R.id.near_by_com_name)
    TextView nearByComName;
    @Bind(R.id.near_by_com_state)
    TextView nearByComState;
    @Bind(R.id.near_by_com_hangye)
    TextView nearByComHangye;
    @Bind(R.id.near_by_com_callphone_tv)
    TextView nearByComCallphoneTv;
    @Bind(R.id.near_by_com_wangzhi_tv)
    TextView nearByComWangzhiTv;
    @Bind(R.id.near_by_com_dizhi_tv)
    TextView nearByComDizhiTv;
    @Bind(R.id.near_by_com_email_tv)
    TextView nearByComEmailTv;
    @Bind(R.id.near_by_com_farenname_tv)
    TextView nearByComFarennameTv;
    @Bind(R.id.near_by_com_ziben_tv)
    TextView nearByComZibenTv;
    @Bind(R.id.near_by_com_datetime_tv)
    TextView nearByComDatetimeTv;
    private TianYanEntity.DataBean dataBean;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initLister();
        initMenu();
        // The databundle extra, its data entry and the company name must all be present, because
        // none of them is checked for null.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("databundle");
        dataBean = (TianYanEntity.DataBean) bundle.getSerializable("data");
        // Strips em highlight tags from the name; for example "A<em>B</em>C" becomes "ABC".
        String replace = dataBean.getName().replaceAll("<em>", "");
        String name = replace.replaceAll("</em>", "");
        nearByComName.setText(name);
        nearByComState.setText(dataBean.getRegStatus());//经营状态
        nearByComHangye.setText(dataBean.getBusinessScope());//行业
        nearByComCallphoneTv.setText(dataBean.getPhone());//电话
        nearByComWangzhiTv.setText(dataBean.getWebsites());//网址
        nearByComDizhiTv.setText(dataBean.getRegLocation());//经营地址
        nearByComEmailTv.setText(dataBean.getEmails());//邮箱
        nearByComFarennameTv.setText(dataBean.getLegalPersonName());//法人姓名
        nearByComZibenTv.setText(dataBean.getRegCapital());//注册资本
        nearByComDatetimeTv.setText(dataBean.getEstiblishTime());//成立日期
    }

    private void initLister() {
        // Registers on the event bus so onEventMainThread receives MessageNumX. onDestroy undoes
        // this.
        this.register();
        defualtTopbarBack.setOnClickListener(this);
        nearByComCallphoneTv.setOnClickListener(this);
        menuFilter.setOnClickListener(this);
        nearByComWangzhiTv.setOnClickListener(this);
        nearByComDizhiTv.setOnClickListener(this);
        nearByComEmailTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    /**
     * 按未读消息数刷新角标
     */
    private void MessageSetNCL() {
        // A count of 0 or less hides both badges, and 1 to 99 shows the number. Above 99 the
        // number is hidden and the 99 badge is shown instead. The text is set even when hidden.
        long Nx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(Nx + "");
        if (Nx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (Nx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Same badge rules as MessageSetNCL, driven by the pushed count instead of the stored one.
     */
    public void onEventMainThread(MessageNumX messageNum) {
        message_num_tz.setText(messageNum.messageNumX + "");
        if (messageNum.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNum.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @Bind fields, including the badges and menu_filter, which onResume and the
        // click handlers use.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    @Bind(R.id.menu_filter)
    ImageView menuFilter;

    private void initMenu(){
        MenuRightFragment rightFragment = new MenuRightFragment();
        // replace rather than add, so the right menu frame holds a single MenuRightFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame,rightFragment).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);//菜单模式：向右滑动
        menu_R.setTouchModeAbove(2);//设置触摸模式
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);//菜单宽度
        menu_R.setOffsetFadeDegree(0.4f);//设置淡入淡出的比例
        menu_R.attachToActivity(this, 1);
        //给菜单添加布局
        View View = LayoutInflater.from(this).inflate(R.layout.right_menu_id,null);
        menu_R.setMenu(View);
    }
    public SlidingMenu menu_R;

    @Override
    public void onClick(View v) {
        if(v == defualtTopbarBack){
            finish();
        }
        if(v == menuFilter){
            menu_R.showMenu();
        }
        if(v == nearByComCallphoneTv){
            String phone = dataBean.getPhone();
            // A null phone does nothing. With "123;456" only "123" is dialed, and without ';' the
            // whole string is dialed.
            if (phone != null){
                int i = phone.indexOf(";");
                // 多个号码时只拨打第一个
                SystemUtils.sendCall(NearByCompanyActivity.this, i >= 0 ? phone.substring(0,i) : phone);
            }

        }
        if(v == nearByComWangzhiTv){
            SystemUtils.startUrl(NearByCompanyActivity.this,dataBean.getWebsites());
        }
        if(v == nearByComDizhiTv){
            SystemUtils.sendMap(NearByCompanyActivity.this,0,0,dataBean.getRegLocation());
        }
        if(v == nearByComEmailTv){
            // Copies the text shown on screen, not the raw value from dataBean, then shows the
            // custom copy toast.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(nearByComEmailTv.getText());
            View copyView = LayoutInflater.from(NearByCompanyActivity.this).inflate(R.layout.copy_toast_layout, null);
            ToastUtil toastUtil = new ToastUtil(NearByCompanyActivity.this,copyView, Toast.LENGTH_SHORT);
            toastUtil.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initLister, so the bus stops delivering to this activity once it
        // is destroyed.
        this.unRegister();
    }
}
