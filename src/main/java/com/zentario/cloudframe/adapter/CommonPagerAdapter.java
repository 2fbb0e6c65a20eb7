package com.zentario.cloudframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 列表为页面的 PagerAdapter
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mPages;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }
}
