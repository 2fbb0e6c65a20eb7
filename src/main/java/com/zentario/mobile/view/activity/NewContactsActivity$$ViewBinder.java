package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewContactsActivity$$ViewBinder<T extends NewContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.daoru_lian, "field 'daoru_lian'");
    target.daoru_lian = finder.castView(view, R.id.daoru_lian, "field 'daoru_lian'");
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
    target.et_mobile = null;
    target.daoru_lian = null;
  }
}
