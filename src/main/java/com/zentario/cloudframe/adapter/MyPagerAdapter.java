package com.zentario.cloudframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 自定义PagerAdapter适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mPages;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> pages, String[] titles) {
        super(fm);
        mPages = pages;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from mTitles, so mPages must hold at least mTitles.length fragments;
        // extra fragments are never shown.
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position is always below mTitles.length here, so the modulo leaves it unchanged: 3
        // titles, position 2 gives 2.
        return mTitles[position % mTitles.length];
    }
}
