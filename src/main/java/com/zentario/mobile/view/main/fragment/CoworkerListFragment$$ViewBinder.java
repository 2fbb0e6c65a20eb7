/*
 * Generated ButterKnife binder that fills CoworkerListFragment's @Bind fields from the inflated
 * layout. bind looks up each view by its resource id, casts it to the field's type and assigns it.
 * unbind clears the same six fields. The string given with each lookup names the field, so a
 * failure message identifies which binding broke.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class CoworkerListFragment$$ViewBinder<T extends CoworkerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, instead of returning null, so a
    // missing view surfaces at bind time.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    // castView fails with the field description if the view is not a ListView.
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PtrFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    target.mLoadMoreLayout = (LoadMoreListViewContainer) finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = (ClearEditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = (TextView) finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop references to views that no longer exist; any
    // access after unbind sees null.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.mClearEditText = null;
    target.sousuo_hint = null;
    target.headerbar = null;
  }
}
