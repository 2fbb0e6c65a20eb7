/*
 * Connects GongniuPhotoActivity's six annotated view fields to views found by id in the given
 * source. Clicks on the back button, submit button and photo image all go to the activity's single
 * onClick(View), which switches on the view id. bind must run before the activity touches these
 * fields, and findRequiredView fails when an id is missing from the layout. unbind sets every
 * bound field back to null.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuPhotoActivity$$ViewBinder<T extends GongniuPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.mBtnBack, "field 'mBtnBack'");
    // DebouncingOnClickListener forwards to doClick, which passes the clicked view along so
    // onClick can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three text views get no listener; only views whose description names method 'onClick'
    // are wired.
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.btnSubmit = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.imgPhoto = null;
  }
}
