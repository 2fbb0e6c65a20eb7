/*
 * Binds Step3Fragment's list view to the listview id and sends clicks on the test_done view to
 * clickDone through a DebouncingOnClickListener, which ignores repeat clicks that arrive in quick
 * succession. unbind clears only the list field; the click listener stays attached to the view.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class Step3Fragment$$ViewBinder<T extends Step3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listview, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.test_done, "method 'clickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickDone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mlistView = null;
  }
}
