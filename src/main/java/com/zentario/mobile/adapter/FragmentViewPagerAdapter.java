package com.zentario.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.torrimex.adapter.FragmentAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，同时把 ViewPager 的滑动和选中页转给 OnExtraPageChangeListener
 */
public class FragmentViewPagerAdapter extends FragmentAdapter implements ViewPager.OnPageChangeListener {

    /** 页面变化的额外监听，子类只覆写需要的方法 */
    public static class OnExtraPageChangeListener {
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onExtraPageSelected(int position) {
        }
    }

    private OnExtraPageChangeListener mListener;

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<? extends Fragment> fragments) {
        super(fm, fragments);
        viewPager.addOnPageChangeListener(this);
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
