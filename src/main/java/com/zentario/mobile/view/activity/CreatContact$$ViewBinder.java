/*
 * Binds two views of a CreatContact to their ids and routes a tap on the content button to
 * onViewClicked. ButterKnife.bind in the activity's onCreate runs bind, so both fields are set
 * before the activity's own setup code reads them. unbind clears both fields again.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class CreatContact$$ViewBinder<T extends com.zentario.mobile.view.activity.CreatContact> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onViewClicked'");
        target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked();
          }
        });
        target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    }

    /**
     * Both fields are nulled so the target no longer holds the views; the click listener set in
     * bind stays on the button.
     */
    @Override public void unbind(T target) {
        target.btnContent = null;
        target.layoutTop = null;
    }
}
