package com.zentario.mobile.view.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class DynamicOneListActivity$$ViewBinder<T extends DynamicOneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
  }
}
