/*
 * Connects a MenuFilterActivity to its layout. It binds the list view and the two header text
 * views by id, and attaches click handlers: header_left calls onClickCancel, header_right calls
 * onClickDone, and the container view calls onClickALL. Every lookup is required, so a missing id
 * fails at bind time. unbind nulls the three fields but leaves the click listeners on their views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MenuFilterActivity$$ViewBinder<T extends MenuFilterActivity> implements ButterKnife.ViewBinder<T> {
      @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSortListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mSortListView'"), R.id.listview, "field 'mSortListView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onClickCancel'");
    target.header_left = (TextView) finder.castView(view, R.id.header_left, "field 'header_left'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCancel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClickDone'");
    target.header_right = (TextView) finder.castView(view, R.id.header_right, "field 'header_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.container, "method 'onClickALL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickALL();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSortListView = null;
    target.header_left = null;
    target.header_right = null;
  }
}
