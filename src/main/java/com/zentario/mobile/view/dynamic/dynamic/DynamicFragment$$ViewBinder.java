/*
 * Connects the fragment's view fields to views by resource id and clears them again. bind looks up
 * each required view, casts it to the field's type and assigns it, and also wires the in_know
 * click. unbind sets the same six fields back to null.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class DynamicFragment$$ViewBinder<T extends com.zentario.mobile.view.dynamic.dynamic.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so the
   * inflated layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    target.mLoadMoreLayout = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'mmm'");
    target.introductionLayout = finder.castView(view, R.id.introduction, "field 'mmm'");
    view = finder.findRequiredView(source, R.id.in_know, "field 'iKnow' and method 'clickKnow'");
    target.iKnow = finder.castView(view, R.id.in_know, "field 'iKnow'");
    // Clicks on in_know reach clickKnow through a debouncing listener, so the fragment attaches no
    // listener of its own for that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickKnow();
      }
    });
    view = finder.findRequiredView(source, R.id.zanwu_moreyt, "field 'zanwuj'");
    target.emptyLayout = finder.castView(view, R.id.zanwu_moreyt, "field 'zanwuj'");
  }

  /**
   * Dropping the references keeps the fragment from holding the old view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.introductionLayout = null;
    target.iKnow = null;
    target.emptyLayout = null;
  }
}
