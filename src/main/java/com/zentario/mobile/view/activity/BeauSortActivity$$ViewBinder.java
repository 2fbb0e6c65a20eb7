/*
 * Connects BeauSortActivity to its layout. bind looks up four required views by id, casts each one
 * to its field's type and stores it on the target. It then gives the container1 view a debouncing
 * click listener that calls clickFrame. unbind clears the four view fields but leaves that click
 * listener in place.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BeauSortActivity$$ViewBinder<T extends BeauSortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names its field or method in the message string, so a layout that
   * lacks one of these ids fails the lookup with that name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mSortListView'");
    target.mSortListView = finder.castView(view, R.id.listview, "field 'mSortListView'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left'");
    target.header_left = finder.castView(view, R.id.header_left, "field 'header_left'");
    view = finder.findRequiredView(source, R.id.header_right, "field 'header_right'");
    target.header_right = finder.castView(view, R.id.header_right, "field 'header_right'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.container1, "method 'clickFrame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickFrame();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSortListView = null;
    target.header_left = null;
    target.header_right = null;
    target.header_title = null;
  }
}
