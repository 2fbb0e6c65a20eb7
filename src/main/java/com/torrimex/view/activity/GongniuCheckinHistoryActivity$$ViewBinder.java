/*
 * Connects GongniuCheckinHistoryActivity's annotated fields to the views of its inflated layout
 * and attaches its click handlers. bind looks up each required view by resource id from the
 * source, casts it to the field's declared type and stores it on the target. Three of those views
 * also get debounced click listeners that call back into the activity. unbind clears every field
 * that bind set, so it belongs after bind on the same target.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * T is bounded to the activity so the binder can assign the activity's package-private fields
 * directly.
 */
public class GongniuCheckinHistoryActivity$$ViewBinder<T extends GongniuCheckinHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.layoutShow, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.layoutShow, "field 'layoutShow'");
    view = finder.findRequiredView(source, R.id.frameLayoutBtn, "field 'frameLayoutBtn'");
    target.frameLayoutBtn = finder.castView(view, R.id.frameLayoutBtn, "field 'frameLayoutBtn'");
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // searchData is both stored and clickable; DebouncingOnClickListener drops a click that
    // arrives while an earlier one is still being dispatched, then forwards to the activity's
    // no-argument searchData method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    // The field is declared as plain View, so the found view is stored without a cast.
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the parameter type of setOnClick; the
        // back button and imgClean share that method, which tells them apart by view id.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'");
    target.lianxineme = finder.castView(view, R.id.lianxineme, "field 'lianxineme'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * Only the fields are set to null here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.layoutShow = null;
    target.frameLayoutBtn = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.lianxineme = null;
    target.listView = null;
    target.tvClear = null;
  }
}
