/*
 * Binds AttendanceMainFragment's annotated view fields and click handlers to the views in its
 * inflated layout. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. Where a handler exists, it attaches a debouncing click listener that forwards
 * to the fragment method. unbind only clears the stored fields, so bind must run before the
 * fragment touches any of them.
 */
package com.zentario.mobile.view.attendance;

import android.view.View;

import com.zentario.mobile.R;

public class AttendanceMainFragment$$ViewBinder<T extends com.zentario.mobile.view.attendance.AttendanceMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind. findRequiredView throws,
   * naming the quoted field or method, when the id is absent from that view, and castView throws
   * when the view's type does not fit the field. One local view variable is reused, so each field
   * assignment and listener attaches to the view looked up just before it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attendance_timeImg, "field 'attendance_timeImg'");
    target.attendance_timeImg = finder.castView(view, R.id.attendance_timeImg, "field 'attendance_timeImg'");
    view = finder.findRequiredView(source, R.id.attendance_locationImg, "field 'attendance_locationImg'");
    target.attendance_locationImg = finder.castView(view, R.id.attendance_locationImg, "field 'attendance_locationImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_timeImg, "field 'attendance_qt_timeImg'");
    target.attendance_qt_timeImg = finder.castView(view, R.id.attendance_qt_timeImg, "field 'attendance_qt_timeImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_locationImg, "field 'attendance_qt_locationImg'");
    target.attendance_qt_locationImg = finder.castView(view, R.id.attendance_qt_locationImg, "field 'attendance_qt_locationImg'");
    // indexselect is both a stored field and a click target, so the same looked-up view gets the
    // listener right after the assignment.
    view = finder.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'onClickIndex'");
    target.indexselect = finder.castView(view, R.id.indexselect, "field 'indexselect'");
    // Butter Knife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a quick double tap calls onClickIndex once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickIndex();
        }
      });
    // The layout id textView1 is stored in the field named title; the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.textView1, "field 'title'");
    target.title = finder.castView(view, R.id.textView1, "field 'title'");
    view = finder.findRequiredView(source, R.id.attendance_title, "field 'attendance_title'");
    target.attendance_title = finder.castView(view, R.id.attendance_title, "field 'attendance_title'");
    view = finder.findRequiredView(source, R.id.attendance_time, "field 'attendance_time'");
    target.attendance_time = finder.castView(view, R.id.attendance_time, "field 'attendance_time'");
    view = finder.findRequiredView(source, R.id.attendance_location, "field 'attendance_location'");
    target.attendance_location = finder.castView(view, R.id.attendance_location, "field 'attendance_location'");
    view = finder.findRequiredView(source, R.id.attendance_qt_title, "field 'attendance_qt_title'");
    target.attendance_qt_title = finder.castView(view, R.id.attendance_qt_title, "field 'attendance_qt_title'");
    view = finder.findRequiredView(source, R.id.attendance_qt_time, "field 'attendance_qt_time'");
    target.attendance_qt_time = finder.castView(view, R.id.attendance_qt_time, "field 'attendance_qt_time'");
    view = finder.findRequiredView(source, R.id.attendance_qt_location, "field 'attendance_qt_location'");
    target.attendance_qt_location = finder.castView(view, R.id.attendance_qt_location, "field 'attendance_qt_location'");
    view = finder.findRequiredView(source, R.id.attendance_now, "field 'attendance_now'");
    target.attendance_now = finder.castView(view, R.id.attendance_now, "field 'attendance_now'");
    // attendance_qd_check is stored in btn_checkIn with no listener; the check-in tap is handled
    // through attendance_qd_check_ below.
    view = finder.findRequiredView(source, R.id.attendance_qd_check, "field 'btn_checkIn'");
    target.btn_checkIn = finder.castView(view, R.id.attendance_qd_check, "field 'btn_checkIn'");
    view = finder.findRequiredView(source, R.id.attendance_qd_check_, "field 'attendance_qd_check_' and method 'onClickCheckIn'");
    target.attendance_qd_check_ = finder.castView(view, R.id.attendance_qd_check_, "field 'attendance_qd_check_'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCheckIn();
        }
      });
    view = finder.findRequiredView(source, R.id.attendance_qd_out_, "field 'attendance_qd_out_' and method 'onClickOut'");
    target.attendance_qd_out_ = finder.castView(view, R.id.attendance_qd_out_, "field 'attendance_qd_out_'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOut();
        }
      });
    view = finder.findRequiredView(source, R.id.attendance_qd_location_, "field 'attendance_qd_location_' and method 'onClickLoc'");
    target.attendance_qd_location_ = finder.castView(view, R.id.attendance_qd_location_, "field 'attendance_qd_location_'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLoc();
        }
      });
    // back and right_text are bound only to methods: no field keeps them, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.back, "method 'onclickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.right_text, "method 'onclickRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickRight();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the fragment drops its view references after its view
   * is destroyed. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.attendance_timeImg = null;
    target.attendance_locationImg = null;
    target.attendance_qt_timeImg = null;
    target.attendance_qt_locationImg = null;
    target.indexselect = null;
    target.title = null;
    target.attendance_title = null;
    target.attendance_time = null;
    target.attendance_location = null;
    target.attendance_qt_title = null;
    target.attendance_qt_time = null;
    target.attendance_qt_location = null;
    target.attendance_now = null;
    target.btn_checkIn = null;
    target.attendance_qd_check_ = null;
    target.attendance_qd_out_ = null;
    target.attendance_qd_location_ = null;
  }
}
