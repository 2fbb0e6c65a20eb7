/*
 * Binds the activity's annotated view fields to views found by id and routes clicks on the back
 * button, submit button and photo to the activity's onClick. Unbind clears the same seven fields.
 */
package com.zentario.mobile.bull;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuPhotoActivity$$ViewBinder<T extends GongniuPhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the layout lacks that id.
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.mBtnBack, "field 'mBtnBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. A fast double tap on back or submit therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bz = finder.castView(finder.findRequiredView(source, R.id.et_bz, "field 'et_bz'"), R.id.et_bz, "field 'et_bz'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. It mirrors bind field for
   * field, so a field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.btnSubmit = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.imgPhoto = null;
    target.et_bz = null;
  }
}
