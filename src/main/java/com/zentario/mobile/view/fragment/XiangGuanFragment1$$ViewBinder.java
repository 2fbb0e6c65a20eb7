/*
 * Binds the required ListView with id xiangguanlistview to XiangGuanFragment1.mListView and clears
 * that field again on unbind.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class XiangGuanFragment1$$ViewBinder<T extends XiangGuanFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.xiangguanlistview, "field 'mListView'");
    target.mListView = (ZentaRioListView) finder.castView(view, R.id.xiangguanlistview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
