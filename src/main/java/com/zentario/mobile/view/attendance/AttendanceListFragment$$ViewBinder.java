/*
 * Fills the attendance fragment's title bar and list view fields from the view tree, and clears
 * them again when unbound. bind looks each view up by id in the source and casts it to the field's
 * type, and unbind sets both fields to null.
 */
package com.zentario.mobile.view.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class AttendanceListFragment$$ViewBinder<T extends AttendanceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes bind fail if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.listview1, "field 'mListView'");
    target.mListView = (ZentaRioListView) finder.castView(view, R.id.listview1, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.mListView = null;
  }
}
