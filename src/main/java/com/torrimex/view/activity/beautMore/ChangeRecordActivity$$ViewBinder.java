/*
 * Wires ChangeRecordActivity's two buttons and list view from the inflated layout into its fields,
 * and routes button taps through debouncing listeners to its btnCancel and btnNext methods. Bind
 * must run after the layout is set, and unbind clears the same three fields.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ChangeRecordActivity$$ViewBinder<T extends ChangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so every bound view must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnNext();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Drops the view references so the target stops holding them once unbound.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnNext = null;
    target.listView = null;
  }
}
