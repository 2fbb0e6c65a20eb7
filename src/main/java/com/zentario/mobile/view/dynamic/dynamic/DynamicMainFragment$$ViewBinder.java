/*
 * Looks up each annotated view of a DynamicMainFragment through the ButterKnife Finder, casts it
 * into the matching field, and wraps four views in debouncing click listeners that call the
 * fragment's handler methods. bind needs the inflated layout so every required id can be found;
 * unbind clears only the stored view fields.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.mobile.R;

/**
 * Binds the views and click handlers of DynamicMainFragment
 */
public class DynamicMainFragment$$ViewBinder<T extends DynamicMainFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each lookup names the field or method, so a missing
        // id reports which binding failed.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'title'"), R.id.textView1, "field 'title'");
        // indexselect is both a field and a click target, so it is looked up once and the same
        // view is reused for the cast and the listener.
        View view = finder.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'clickShowWindow'");
        target.indexselect = finder.castView(view, R.id.indexselect, "field 'indexselect'");
        // DebouncingOnClickListener ignores repeated taps until it re-enables itself, so a quick
        // double tap does not run clickShowWindow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShowWindow();
            }
        });
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        target.titlebar_h = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar_h'"), R.id.titlebar, "field 'titlebar_h'");
        target.mimageView3 = finder.castView((View) finder.findRequiredView(source, R.id.imageView3, "field 'mimageView3'"), R.id.imageView3, "field 'mimageView3'");
        target.message_num_tz = finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_99d = finder.castView((View) finder.findRequiredView(source, R.id.message_num_99d, "field 'message_num_99d'"), R.id.message_num_99d, "field 'message_num_99d'");
        ((View) finder.findRequiredView(source, R.id.ctrl_menu, "method 'clickMenu'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // ctrl_menu, new_xj and topbar_right are looked up only to attach listeners;
                    // the fragment keeps no reference to them.
                    @Override
                    public void doClick(View view) {
                        target.clickMenu();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.new_xj, "method 'clickNew'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.clickNew();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.topbar_right, "method 'onClickRight'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClickRight();
                    }
                });
    }

    /**
     * Nulls exactly the seven fields assigned in bind; the listeners stay on the views and still
     * point at the target.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.indexselect = null;
        target.mViewPager = null;
        target.titlebar_h = null;
        target.mimageView3 = null;
        target.message_num_tz = null;
        target.message_num_99d = null;
    }
}
