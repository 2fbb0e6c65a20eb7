package com.zentario.mobile.view.wel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.test.TestStepActivity;

/**
 * 引导页：几页介绍，可以登录或快速体验；注销后（page.index）直接停在最后一页
 */
public class GuideViewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final String[] pages = getResources().getStringArray(R.array.guide_pages);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(mContext);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.min(getIntent().getIntExtra("page.index", 0), pages.length - 1));
        findViewById(R.id.guide_login).setOnClickListener(this);
        findViewById(R.id.guide_trial).setOnClickListener(this);
        UserManager.getManager().saveFrist(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_login:
                Intent login = new Intent(this, LoginNewActivity.class);
                login.putExtra("page.index", getIntent().getIntExtra("page.index", 0));
                startActivity(login);
                finish();
                break;
            case R.id.guide_trial:
                startActivity(new Intent(this, TestStepActivity.class));
                break;
        }
    }
}
