/*
 * Shows three swipeable lists (leads, customers and contacts) in a ViewPager with three tab labels
 * and a sliding underline, and starts a sign-in visit in EditorActivity from the send button.
 * onCreate runs InitWidth, setupView, setData and addListener in that order. InitWidth sizes the
 * underline and computes the per-tab offset; setupView reads the MapLocation extra and binds the
 * views; setData builds the fragments and the adapter; addListener wires the back and sign-in
 * buttons. The adapter's page callbacks move the underline, recolour the labels using currIndex
 * and notify fragments, while tapping a label jumps to its page.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FragmentViewPagerAdapter;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.EditorActivity;

import java.util.ArrayList;

/**
 * 客户、线索、联系人
 */
public class CustomerActivity extends FragmentActivity implements View.OnClickListener{
    private ViewPager viewpager;
    private TextView kehu;
    private TextView qzkehu;
    private TextView lianxiren;
    private ImageView fanhuikehu;
    private ImageView send;
    private MapLocation location; //签到信息
    private ArrayList<BaseCustomerListFragment> list;
    private int currIndex = 0;
    private LinearLayout.LayoutParams imagebtn_params;
    private ImageView ivBottomLine;
    private int position_one;
    private Context context;
    /**
     * Language code read once, when the activity object is created; only "en" switches the sign-in
     * texts to English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup goes to Tools.handle instead of propagating, so a failure can
        // leave the later steps unrun and fields such as viewpager or list unset.
        try{
            // requestWindowFeature has to run before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.customers);
            // Registered with AppManager here and removed again in onDestroy.
            AppManager.getInstance().push(this);
            context = this;

            // 根据UI设置位移情况
            InitWidth();
            // 初始化控件
            setupView();
            // 设置数据源
            setData();
            // 设置监听
            addListener();
        }catch (Exception e){Tools.handle(e);}

    }

    private void addListener() {
        fanhuikehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //签到
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the fragments' item clicks, which send key "0" and the item's id, this
                // sends key "-1" and the literal string "null" as urlId.
                Intent intent1 = new Intent(CustomerActivity.this, EditorActivity.class);
                if("en".equals(mEns)){
                    intent1.putExtra("CustomerActivity", "Sign in: I am here【" + location.getAddress() + "】");
                    intent1.putExtra("reuevantType", "Sign in to visit");
                    Log.d("shifoucongzheli", "Sign in: I am here【" + location.getAddress() + "】0");
                }else {
                    intent1.putExtra("CustomerActivity", "签到:我在这里【" + location.getAddress() + "】");
                    intent1.putExtra("reuevantType", "签到拜访");
                    Log.d("shifoucongzheli", "签到:我在这里【" + location.getAddress() + "】0");
                }
                intent1.putExtra("urlId", "null");
                intent1.putExtra("MapsActivity", location);
                intent1.putExtra("key", "-1");
                intent1.putExtra("from", "map");
                startActivity(intent1);
            }
        });
    }

    private void setData() {

        // The order fixes the page indexes: 0 lead, 1 customer, 2 contact, matching the labels
        // qzkehu, kehu and lianxiren used in onClick and onExtraPageSelected.
        list = new ArrayList<BaseCustomerListFragment>();
        LeadListFragment leadListFragment = new LeadListFragment();
        CustomerListFragment customerListFragment = new CustomerListFragment();
        ContactListFragment contactListFragment = new ContactListFragment();
        list.add(leadListFragment);
        list.add(customerListFragment);
        list.add(contactListFragment);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager(), viewpager, list);

        adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrolled(int i, float v, int i2) {
                // The underline follows the finger as left page index plus fraction, times one tab
                // width; with a 1080-pixel screen position_one is 360, and halfway from page 0 to
                // 1 (i=0, v=0.5) gives 180.
                imagebtn_params.leftMargin = (int) (position_one * (i + v));
                // Changing the margin on the params object does not relayout by itself;
                // requestLayout makes the line move to the new margin.
                ivBottomLine.requestLayout();

                // This runs on every scroll callback, so onNowResume of the page at left index i
                // can be called many times during one swipe.
                BaseCustomerListFragment fragment = list.get(i);
                fragment.onNowResume();

            }

            @Override
            public void onExtraPageSelected(int i) {
                // Greys only the label of the previous page (currIndex) and turns the selected one
                // green; if i equals currIndex, nothing is greyed.
                switch (i) {
                    case 0:
                        if (currIndex == 1) {
                            kehu.setTextColor(context.getResources().getColor(R.color.shenhui));

                        } else if (currIndex == 2) {
                            lianxiren.setTextColor(context.getResources().getColor(R.color.shenhui));
                        }

                        qzkehu.setTextColor(context.getResources().getColor(R.color.lvse));
                        break;
                    case 1:

                        if (currIndex == 0) {
                            qzkehu.setTextColor(context.getResources().getColor(R.color.shenhui));
                        } else if (currIndex == 2) {
                            lianxiren.setTextColor(context.getResources().getColor(R.color.shenhui));
                        }

                        kehu.setTextColor(context.getResources().getColor(R.color.lvse));
                        break;
                    case 2:

                        if (currIndex == 0) {
                            qzkehu.setTextColor(context.getResources().getColor(R.color.shenhui));
                        } else if (currIndex == 1) {
                            kehu.setTextColor(context.getResources().getColor(R.color.shenhui));
                        }

                        lianxiren.setTextColor(context.getResources().getColor(R.color.lvse));
                        break;
                    default:
                        break;
                }
                // Updated only after recolouring, because the switch reads currIndex as the
                // previous page.
                currIndex = i;
                super.onExtraPageSelected(i);
            }
        });
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0); // 设置viewpager首次显示的fragment
        // Runs after setupView's setOffscreenPageLimit(0), so this is the value the pager keeps.
        viewpager.setOffscreenPageLimit(1);

    }

    /**
     * 初始化view
     */
    private void setupView() {
        // Location handed in by the launching screen under the "MapsActivity" key; the sign-in
        // click forwards it to EditorActivity.
        location = (MapLocation) getIntent().getSerializableExtra("MapsActivity");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        qzkehu = (TextView) findViewById(R.id.qzkehu);
        kehu = (TextView) findViewById(R.id.kehu);
        lianxiren = (TextView) findViewById(R.id.lianxiren);
        //签到按钮
        send = (ImageView) findViewById(R.id.customers_send);
        //返回按钮
        fanhuikehu = (ImageView) findViewById(R.id.fanhuikehu);
        qzkehu.setOnClickListener(this);
        kehu.setOnClickListener(this);
        lianxiren.setOnClickListener(this);
        viewpager.setOffscreenPageLimit(0); // 预加载量

    }

    /**
     * 初始化需要循环图片的宽
     *
     */
    private void InitWidth() {
        ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 屏幕
        int screenW = displayMetrics.widthPixels;

        imagebtn_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height and width are in pixels; a width of one third of the screen makes the line cover
        // one tab.
        imagebtn_params.height = 7;
        imagebtn_params.width = displayMetrics.widthPixels / 3;
        ivBottomLine.setLayoutParams(imagebtn_params);
        // 布局位移数值计算
        position_one = (int) (screenW / 3.0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().pop(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.qzkehu:
                viewpager.setCurrentItem(0);
                break;
            case R.id.kehu:
                viewpager.setCurrentItem(1);
                break;
            case R.id.lianxiren:
                viewpager.setCurrentItem(2);
                break;
        }
    }

}
