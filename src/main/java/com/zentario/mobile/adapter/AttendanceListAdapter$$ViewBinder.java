package com.zentario.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class AttendanceListAdapter$$ViewBinder<T extends AttendanceListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attendance_timeImg, "field 'attendanceTimeImg'");
    target.attendanceTimeImg = finder.castView(view, R.id.attendance_timeImg, "field 'attendanceTimeImg'");
    view = finder.findRequiredView(source, R.id.attendance_locationImg, "field 'attendanceLocationImg'");
    target.attendanceLocationImg = finder.castView(view, R.id.attendance_locationImg, "field 'attendanceLocationImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_timeImg, "field 'attendanceQtTimeImg'");
    target.attendanceQtTimeImg = finder.castView(view, R.id.attendance_qt_timeImg, "field 'attendanceQtTimeImg'");
    view = finder.findRequiredView(source, R.id.attendance_qt_locationImg, "field 'attendanceQtLocationImg'");
    target.attendanceQtLocationImg = finder.castView(view, R.id.attendance_qt_locationImg, "field 'attendanceQtLocationImg'");
  }

  @Override public void unbind(T target) {
    target.attendanceTimeImg = null;
    target.attendanceLocationImg = null;
    target.attendanceQtTimeImg = null;
    target.attendanceQtLocationImg = null;
  }
}
