/*
 * Connects the views of EditorActivity's layout to its fields and click handlers, and clears those
 * fields again. For each view id, bind asks the finder to locate the view in source and cast it to
 * the field's type. For five of these views it also attaches a debouncing click listener that
 * calls the matching activity method. The two views with ids quxiao and sendd get a listener but
 * no field. unbind only nulls the nine fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.GridViewForListView;

/**
 * T is any EditorActivity, so the binder can assign the activity's package-visible fields directly
 * from this same package.
 */
public class EditorActivity$$ViewBinder<T extends EditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup is used only in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so a layout without neirong stops binding
    // here.
    view = finder.findRequiredView(source, R.id.neirong, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.neirong, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.fromname, "field 'fromname'");
    target.fromname = finder.castView(view, R.id.fromname, "field 'fromname'");
    view = finder.findRequiredView(source, R.id.lefttext, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.lefttext, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.righttxt, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.righttxt, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.addimage, "field 'addimage' and method 'onClickChoicePhoto'");
    target.addimage = finder.castView(view, R.id.addimage, "field 'addimage'");
    // A debouncing listener lets a rapid double tap reach onClickChoicePhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoicePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.takephoto, "field 'takephoto' and method 'onClickTakePhoto'");
    target.takephoto = finder.castView(view, R.id.takephoto, "field 'takephoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTakePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.leftr, "field 'left' and method 'onClickAddress'");
    target.left = finder.castView(view, R.id.leftr, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.rightr, "field 'right'");
    target.right = finder.castView(view, R.id.rightr, "field 'right'");
    view = finder.findRequiredView(source, R.id.add_pic_grid, "field 'addpic'");
    target.addpic = finder.castView(view, R.id.add_pic_grid, "field 'addpic'");
    // quxiao has no field in the activity, so only its click handler is wired.
    view = finder.findRequiredView(source, R.id.quxiao, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // sendd is wired the same way, to onClickSend.
    view = finder.findRequiredView(source, R.id.sendd, "method 'onClickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.fromname = null;
    target.tvAddress = null;
    target.tvSubject = null;
    target.addimage = null;
    target.takephoto = null;
    target.left = null;
    target.right = null;
    target.addpic = null;
  }
}
