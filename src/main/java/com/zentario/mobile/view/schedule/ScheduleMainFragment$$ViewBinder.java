/*
 * Binds ScheduleMainFragment's view fields to the views in its layout and attaches its click
 * handlers, following ButterKnife's ViewBinder contract. bind looks up each id in source, casts
 * the view into the matching field and, for four of the views, installs a
 * DebouncingOnClickListener that calls the fragment's click method. unbind nulls the same fields.
 * bind has to run before the fragment touches any of these fields.
 */
package com.zentario.mobile.view.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ScheduleMainFragment$$ViewBinder<T extends com.zentario.mobile.view.schedule.ScheduleMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is not in source; the quoted text names the field in
    // that error, so a layout without any of these ids stops binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    // castView casts to the field's declared type, here ListView; if the layout puts a different
    // view type under this id, the cast fails here with the same description.
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.schedule_bottom, "field 'schedule_bottom'");
    target.schedule_bottom = finder.castView(view, R.id.schedule_bottom, "field 'schedule_bottom'");
    view = finder.findRequiredView(source, R.id.schedule_date, "field 'schedule_date'");
    target.schedule_date = finder.castView(view, R.id.schedule_date, "field 'schedule_date'");
    view = finder.findRequiredView(source, R.id.no_schedule, "field 'no_schedule'");
    target.no_schedule = finder.castView(view, R.id.no_schedule, "field 'no_schedule'");
    view = finder.findRequiredView(source, R.id.flipper, "field 'mSwipeCalendarView'");
    target.mSwipeCalendarView = finder.castView(view, R.id.flipper, "field 'mSwipeCalendarView'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The description names both a field and a method because this one view fills add_new and also
    // triggers clickNew.
    view = finder.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'clickNew'");
    target.add_new = finder.castView(view, R.id.add_new, "field 'add_new'");
    // The debouncing listener ignores repeat taps that arrive before its previous click has been
    // released on the main thread, so a quick double tap calls clickNew only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickNew();
        }
      });
    view = finder.findRequiredView(source, R.id.no_image, "field 'no_image'");
    target.no_image = finder.castView(view, R.id.no_image, "field 'no_image'");
    view = finder.findRequiredView(source, R.id.addBtnImg, "field 'addBtnImg'");
    target.addBtnImg = finder.castView(view, R.id.addBtnImg, "field 'addBtnImg'");
    view = finder.findRequiredView(source, R.id.schedule_look_other, "field 'schedule_look_other' and method 'clickLookOther'");
    target.schedule_look_other = finder.castView(view, R.id.schedule_look_other, "field 'schedule_look_other'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickLookOther();
        }
      });
    view = finder.findRequiredView(source, R.id.quanbushijain, "field 'quanbushijain'");
    target.quanbushijain = finder.castView(view, R.id.quanbushijain, "field 'quanbushijain'");
    view = finder.findRequiredView(source, R.id.layoutFrameClick, "field 'layoutFrameClick' and method 'clickNews'");
    target.layoutFrameClick = finder.castView(view, R.id.layoutFrameClick, "field 'layoutFrameClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickNews();
        }
      });
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    // schedule_today has no field, only a click method, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.schedule_today, "method 'clickToday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickToday();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.mListView = null;
    target.tv2 = null;
    target.schedule_bottom = null;
    target.schedule_date = null;
    target.no_schedule = null;
    target.mSwipeCalendarView = null;
    target.headerbar = null;
    target.add_new = null;
    target.no_image = null;
    target.addBtnImg = null;
    target.schedule_look_other = null;
    target.quanbushijain = null;
    target.layoutFrameClick = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
