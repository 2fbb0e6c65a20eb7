/*
 * Wires the list, title bar and pull-to-refresh frame of BeauFollowHistoryFragment to views found
 * by id in the given source, and clears them again in unbind.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class BeauFollowHistoryFragment$$ViewBinder<T extends BeauFollowHistoryFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all three ids; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
  }

  /**
   * Nulls each field so the fragment stops holding these views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.headerbar = null;
    target.mRefreshLayout = null;
  }
}
