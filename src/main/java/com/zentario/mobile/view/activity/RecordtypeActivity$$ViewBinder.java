/*
 * Looks up the four view fields of a RecordtypeActivity by resource id and assigns them. It also
 * wires the cancel and next buttons to the activity's btnCancel() and btnNext() methods, and
 * unbind nulls those fields again.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class RecordtypeActivity$$ViewBinder<T extends RecordtypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.rbtn_vessel, "field 'rbtnVessel'");
    target.rbtnVessel = finder.castView(view, R.id.rbtn_vessel, "field 'rbtnVessel'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot call btnCancel or btnNext twice.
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
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target ) {
    target.rbtnVessel = null;
    target.btnCancel = null;
    target.btnNext = null;
    target.listView = null;
  }
}
