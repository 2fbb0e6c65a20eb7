/*
 * Pages a ViewPager through a fixed list of prebuilt Views, adding a View to the container when
 * its page is created and removing it when the page is destroyed. The View itself serves as the
 * page key.
 */
package com.torrimex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自定义ViewPager
 * 
 *
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewList;// pageList

    public MyViewPagerAdapter(List<View> viewList) {
        super();
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages.
        return (viewList != null) ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 把View添加到ViewPager容器
        int index = position;
        container.addView(viewList.get(index));
        // Returns the same View that was added, which isViewFromObject relies on when it compares
        // by identity. A View already attached to another parent cannot be added again.
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 把View从ViewPager容器移除
        container.removeView((View) object);
    }

    /**
     * 判断页面视图是否与对象对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
