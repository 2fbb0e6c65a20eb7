/*
 * Connects ZentarioActivity's @Bind fields and @OnClick methods to the views of its layout. bind
 * looks up each view by id, casts it into its field, and for clickable views installs a
 * DebouncingOnClickListener that forwards to the activity. unbind nulls the same six fields but
 * leaves the listeners on the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ZentarioActivity$$ViewBinder<T extends ZentarioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tvZentario'");
    target.tvZentario = finder.castView(view, R.id.tv1, "field 'tvZentario'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv2, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.clickNet, "field 'clickNet' and method 'onClick'");
    target.clickNet = finder.castView(view, R.id.clickNet, "field 'clickNet'");
    // Both clickNet and CallPhone forward to onClick(View), which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CallPhone, "field 'CallPhone' and method 'onClick'");
    target.CallPhone = finder.castView(view, R.id.CallPhone, "field 'CallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textBtn, "field 'textBtn' and method 'onClick'");
    target.textBtn = finder.castView(view, R.id.textBtn, "field 'textBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // textBtn goes to the no-argument onClick overload instead.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageView1, "field 'imageview'");
    // The back view has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvZentario = null;
    target.tvVersionName = null;
    target.clickNet = null;
    target.CallPhone = null;
    target.textBtn = null;
    target.imageview = null;
  }
}
