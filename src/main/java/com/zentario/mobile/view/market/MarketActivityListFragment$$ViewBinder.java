package com.zentario.mobile.view.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MarketActivityListFragment$$ViewBinder<T extends MarketActivityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview1, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview1, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSearchContent = null;
    target.headerbar = null;
    target.ll_searchparent = null;
  }
}
