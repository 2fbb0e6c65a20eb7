package com.zentario.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torrimex.adapter.FragmentAdapter;

import java.util.List;

/**
 * 相关页的 ViewPager 适配器，页面依次为给定的 Fragment
 */
public class RelevantChatAdatper extends FragmentAdapter {

    public RelevantChatAdatper(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
