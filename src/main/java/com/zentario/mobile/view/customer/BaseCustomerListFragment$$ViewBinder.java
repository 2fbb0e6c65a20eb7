/*
 * Butter Knife binder for BaseCustomerListFragment. bind looks up the list view and the search
 * field into the target's fields, and wires the search view to clickSearch through a debouncing
 * listener. unbind nulls only the two view fields; the click listener stays set on the view.
 */
package com.zentario.mobile.view.customer;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class BaseCustomerListFragment$$ViewBinder<T extends com.zentario.mobile.view.customer.BaseCustomerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not present in source, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.listview1, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview1, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.clickSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSearchContent = null;
  }
}
