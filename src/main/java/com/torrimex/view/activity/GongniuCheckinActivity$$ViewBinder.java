/*
 * Connects GongniuCheckinActivity to its layout: bind looks up each required view by id, stores
 * ten of them in the activity's fields and gives nine views a click listener. Every listener
 * forwards to the activity's single onClick, which tells the views apart by id. unbind clears the
 * same ten fields and must only run after bind.
 */
package com.torrimex.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuCheckinActivity$$ViewBinder<T extends GongniuCheckinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and its description string is what
   * the error message names. So a layout missing any of these ids fails here, before any field is
   * set from a later lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'barTitleText'");
    target.barTitleText = finder.castView(view, R.id.bar_title_text, "field 'barTitleText'");
    // The local view is reused for each lookup, so each listener is attached right after its own
    // lookup and before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.CheckInHistory, "field 'CheckInHistory' and method 'onClick'");
    target.CheckInHistory = finder.castView(view, R.id.CheckInHistory, "field 'CheckInHistory'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, which keeps a
    // double tap from starting two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutShow, "field 'layoutShow' and method 'onClick'");
    target.layoutShow = finder.castView(view, R.id.layoutShow, "field 'layoutShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adkBtn, "field 'adkBtn' and method 'onClick'");
    target.adkBtn = finder.castView(view, R.id.adkBtn, "field 'adkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeShow, "field 'relativeShow' and method 'onClick'");
    target.relativeShow = finder.castView(view, R.id.relativeShow, "field 'relativeShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listCheckIn, "field 'listCheckIn'");
    target.listCheckIn = finder.castView(view, R.id.listCheckIn, "field 'listCheckIn'");
    view = finder.findRequiredView(source, R.id.tvShowTip, "field 'tvShowTip'");
    target.tvShowTip = finder.castView(view, R.id.tvShowTip, "field 'tvShowTip'");
    view = finder.findRequiredView(source, R.id.imgBtnGowork, "field 'imgBtnGowork' and method 'onClick'");
    target.imgBtnGowork = finder.castView(view, R.id.imgBtnGowork, "field 'imgBtnGowork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnNoon, "field 'imgBtnNoon' and method 'onClick'");
    target.imgBtnNoon = finder.castView(view, R.id.imgBtnNoon, "field 'imgBtnNoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnOffwork, "field 'imgBtnOffwork' and method 'onClick'");
    target.imgBtnOffwork = finder.castView(view, R.id.imgBtnOffwork, "field 'imgBtnOffwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and imgBtnLocation get a listener but no field, so the activity has no reference
    // to them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.mBtnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnLocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped. The click listeners stay on the views and still point
   * at the target.
   */
  @Override public void unbind(T target) {
    target.barTitleText = null;
    target.CheckInHistory = null;
    target.layoutShow = null;
    target.adkBtn = null;
    target.relativeShow = null;
    target.listCheckIn = null;
    target.tvShowTip = null;
    target.imgBtnGowork = null;
    target.imgBtnNoon = null;
    target.imgBtnOffwork = null;
  }
}
