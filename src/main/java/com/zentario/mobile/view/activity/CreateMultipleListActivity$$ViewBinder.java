/*
 * Butter Knife binder that connects CreateMultipleListActivity's annotated fields and handlers to
 * its inflated layout. bind looks up each view id once, stores the cast view in the matching
 * field, and attaches list-item and click listeners that call back into the activity. unbind
 * clears the same fields afterwards. bind must run after the layout is set, because every lookup
 * is required.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class CreateMultipleListActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.CreateMultipleListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one view variable for each lookup in turn. Each findRequiredView fails with an
   * exception carrying the quoted description if the id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view serves both as the mListView field and as the source of item clicks, which are
    // forwarded unchanged to itemclick.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'itemclick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long rowId
        ) {
          target.itemclick(parent, itemView, position, rowId);
        }
      });
    view = finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'");
    target.noDataIcom = finder.castView(view, R.id.noDataIcom, "field 'noDataIcom'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'backbtn'");
    target.backbtn = finder.castView(view, R.id.left_image, "field 'backbtn'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightplus' and method 'clicktext'");
    target.rightplus = finder.castView(view, R.id.right_text, "field 'rightplus'");
    // Clicks go through Butter Knife's debouncing listener, so rapid repeats of the text button
    // are collapsed before clicktext runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.clicktext();
        }
      });
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightimg' and method 'clicknew'");
    target.rightimg = finder.castView(view, R.id.right_image, "field 'rightimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.clicknew();
        }
      });
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'");
    target.menu_add_icon = finder.castView(view, R.id.menu_add_icon, "field 'menu_add_icon'");
    view = finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'");
    target.textViewCoustom = finder.castView(view, R.id.textViewCoustom, "field 'textViewCoustom'");
    view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextview, "field 'toutextview'");
    // imgDeletes is bound only for its click handler and stored in no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgDeletes, "method 'imgDeletess'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.imgDeletess();
        }
      });
  }

  /**
   * Nulls exactly the ten fields that bind assigned. Listeners already attached to the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.noDataIcom = null;
    target.headerbar = null;
    target.backbtn = null;
    target.rightplus = null;
    target.rightimg = null;
    target.mRefreshLayout = null;
    target.menu_add_icon = null;
    target.textViewCoustom = null;
    target.toutextview = null;
  }
}
