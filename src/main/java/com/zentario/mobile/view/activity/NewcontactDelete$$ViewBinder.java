package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class NewcontactDelete$$ViewBinder<T extends NewcontactDelete> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deletePerson, "field 'deletePerson' and method 'onViewClicked'");
    target.deletePerson = finder.castView(view, R.id.deletePerson, "field 'deletePerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shanchu_title, "field 'shanchu_title'");
    target.shanchu_title = finder.castView(view, R.id.shanchu_title, "field 'shanchu_title'");
  }

  @Override public void unbind(T target) {
    target.cancelBtn = null;
    target.deletePerson = null;
    target.shanchu_title = null;
  }
}
