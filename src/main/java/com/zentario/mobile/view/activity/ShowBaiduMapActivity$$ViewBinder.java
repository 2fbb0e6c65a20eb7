package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class ShowBaiduMapActivity$$ViewBinder<T extends ShowBaiduMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'back'");
    target.back = finder.castView(view, R.id.bar_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.bmapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.mMapView = null;
    target.title = null;
  }
}
