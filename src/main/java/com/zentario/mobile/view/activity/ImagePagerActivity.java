package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.ImageDetailFragment;

/**
 * 大图浏览：extras "image_urls"（图片地址）、"FeedFiles"（与之对应的本地缓存文件名）、"image_index"（先显示的一张）。
 * 每页一个 ImageDetailFragment，点图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    private String[] urls;
    private String[] ids;
    private TextView indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        urls = getIntent().getStringArrayExtra("image_urls");
        ids = getIntent().getStringArrayExtra("FeedFiles");
        if (urls == null) {
            urls = new String[0];
        }
        int index = getIntent().getIntExtra("image_index", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_indicator);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String id = ids != null && position < ids.length ? ids[position] : null;
                return ImageDetailFragment.newInstance(urls[position], id);
            }

            @Override
            public int getCount() {
                return urls.length;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + urls.length);
    }
}
