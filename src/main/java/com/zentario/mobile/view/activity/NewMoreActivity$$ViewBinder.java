package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewMoreActivity$$ViewBinder<T extends NewMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_selece_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.new_selece_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.new_selece_btn, "field 'guanbibtn'");
    target.guanbibtn = finder.castView(view, R.id.new_selece_btn, "field 'guanbibtn'");
    view = finder.findRequiredView(source, R.id.new_selece_ll, "field 'new_selece_ll'");
    target.new_selece_ll = finder.castView(view, R.id.new_selece_ll, "field 'new_selece_ll'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.guanbibtn = null;
    target.new_selece_ll = null;
  }
}
