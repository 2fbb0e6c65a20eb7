/*
 * Wires ChangePersonActivity's layout views into its fields and routes their clicks to the
 * activity's handlers. bind looks up each view by id and fails through findRequiredView if one is
 * missing. It casts each view to the field's type, and for the four image buttons and the name
 * button it installs a debounced click listener. unbind clears every field that bind set, so the
 * activity no longer holds the views.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ChangePersonActivity$$ViewBinder<T extends ChangePersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view reuses the local variable view, so each listener must be attached before view is
   * reassigned to the next lookup. The description string only feeds the error message when an id
   * is not found or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setBtn'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // double tap does not run setBtn twice. castParam checks that the clicked view is an ImageView
    // before passing it to setBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtn(finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgRight, "field 'btnImgRight' and method 'setBtn'");
    target.btnImgRight = finder.castView(view, R.id.btnImgRight, "field 'btnImgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtn(finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent' and method 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    // The name button's handler takes no parameter, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.etSearchContent();
      }
    });
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'setBtn'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtn(finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'setBtn'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBtn(finder.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0));
      }
    });
    // The remaining views are bound as fields only, with no listener here. The activity sets its
    // own listeners on listCheck and chEmain in initListenr.
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.listCheck, "field 'listCheck'");
    target.listCheck = finder.castView(view, R.id.listCheck, "field 'listCheck'");
    view = finder.findRequiredView(source, R.id.chEmain, "field 'chEmain'");
    target.chEmain = finder.castView(view, R.id.chEmain, "field 'chEmain'");
    view = finder.findRequiredView(source, R.id.textListtext, "field 'textListtext'");
    target.textListtext = finder.castView(view, R.id.textListtext, "field 'textListtext'");
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
  }

  /**
   * Nulls the same ten fields that bind filled. Listeners already attached remain on the views.
   */
  @Override public void unbind(T target) {
    target.btnImgBack = null;
    target.btnImgRight = null;
    target.etSearchContent = null;
    target.imgDelete = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.listCheck = null;
    target.chEmain = null;
    target.textListtext = null;
    target.toastHintContent = null;
  }
}
