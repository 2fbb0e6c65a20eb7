/*
 * Connects each view field of the schedule-creation activity to the view with its resource id, and
 * later clears those fields. bind runs one lookup per field. findRequiredView fails with the
 * quoted field description if the id is missing. castView then gives the view the field's declared
 * type. unbind sets every field that bind filled back to null. The id-to-field pairs must match
 * the @Bind annotations in the activity. They also must match the ids in the layout the activity
 * inflates.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.SlideSwitch;

/**
 * T is bounded by the activity so this binder, in the same package, can write the activity's
 * package-private fields directly.
 */
public class CreateNewScheduleActivty$$ViewBinder<T extends CreateNewScheduleActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches source through finder and does not depend on the others, so the order of
   * the pairs carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The "field 'cancel'" text is used only in the error raised when the id is absent or the view
    // cannot be cast. Here that happens if bar_back is not a TextView.
    view = finder.findRequiredView(source, R.id.bar_back, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.bar_back, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'save'");
    target.save = finder.castView(view, R.id.bar_button_plus, "field 'save'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
    // castView returns the type of the target field, so this view must be an EditText in the
    // layout.
    view = finder.findRequiredView(source, R.id.write_schedule_name, "field 'schedule_name'");
    target.schedule_name = finder.castView(view, R.id.write_schedule_name, "field 'schedule_name'");
    // The target type is the custom SlideSwitch, so the layout must declare that widget for this
    // id, not a plain switch.
    view = finder.findRequiredView(source, R.id.schedule_whole_day, "field 'whole_day'");
    target.whole_day = finder.castView(view, R.id.schedule_whole_day, "field 'whole_day'");
    view = finder.findRequiredView(source, R.id.schedule_starttime_lay, "field 'starttimelay'");
    target.starttimelay = finder.castView(view, R.id.schedule_starttime_lay, "field 'starttimelay'");
    view = finder.findRequiredView(source, R.id.schedule_start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.schedule_start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.schedule_endtime_lay, "field 'endtime_lay'");
    target.endtime_lay = finder.castView(view, R.id.schedule_endtime_lay, "field 'endtime_lay'");
    view = finder.findRequiredView(source, R.id.schedule_endtime, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.schedule_endtime, "field 'endtime'");
    view = finder.findRequiredView(source, R.id.schedule_private, "field 'schedule_private'");
    target.schedule_private = finder.castView(view, R.id.schedule_private, "field 'schedule_private'");
    view = finder.findRequiredView(source, R.id.add_schedule, "field 'add_schedule'");
    target.add_schedule = finder.castView(view, R.id.add_schedule, "field 'add_schedule'");
    // The id and field names differ here (show_schedule_detail and schedule_detail), so a rename
    // on either side must update both arguments and the description.
    view = finder.findRequiredView(source, R.id.show_schedule_detail, "field 'schedule_detail'");
    target.schedule_detail = finder.castView(view, R.id.show_schedule_detail, "field 'schedule_detail'");
    view = finder.findRequiredView(source, R.id.schedule_participate_man_lay, "field 'participate_man_lay'");
    target.participate_man_lay = finder.castView(view, R.id.schedule_participate_man_lay, "field 'participate_man_lay'");
    view = finder.findRequiredView(source, R.id.schedule_participate_man, "field 'participate_man'");
    target.participate_man = finder.castView(view, R.id.schedule_participate_man, "field 'participate_man'");
    view = finder.findRequiredView(source, R.id.associated_business_lay, "field 'business_lay'");
    target.business_lay = finder.castView(view, R.id.associated_business_lay, "field 'business_lay'");
    view = finder.findRequiredView(source, R.id.associated_business, "field 'business'");
    target.business = finder.castView(view, R.id.associated_business, "field 'business'");
    view = finder.findRequiredView(source, R.id.schedule_set_repeat_lay, "field 'set_repeat_lay'");
    target.set_repeat_lay = finder.castView(view, R.id.schedule_set_repeat_lay, "field 'set_repeat_lay'");
    view = finder.findRequiredView(source, R.id.schedule_set_repeat, "field 'set_repeat'");
    target.set_repeat = finder.castView(view, R.id.schedule_set_repeat, "field 'set_repeat'");
    view = finder.findRequiredView(source, R.id.schedule_warn_lay, "field 'warn_lay'");
    target.warn_lay = finder.castView(view, R.id.schedule_warn_lay, "field 'warn_lay'");
    view = finder.findRequiredView(source, R.id.schedule_warn, "field 'warn'");
    target.warn = finder.castView(view, R.id.schedule_warn, "field 'warn'");
    // The id schedule_note goes to the field note_lay, which is an EditText despite the
    // layout-style name.
    view = finder.findRequiredView(source, R.id.schedule_note, "field 'note_lay'");
    target.note_lay = finder.castView(view, R.id.schedule_note, "field 'note_lay'");
  }

  /**
   * Clears all 21 fields that bind assigned, so the activity does not keep references to its
   * views. Any field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.save = null;
    target.title = null;
    target.schedule_name = null;
    target.whole_day = null;
    target.starttimelay = null;
    target.start_time = null;
    target.endtime_lay = null;
    target.endtime = null;
    target.schedule_private = null;
    target.add_schedule = null;
    target.schedule_detail = null;
    target.participate_man_lay = null;
    target.participate_man = null;
    target.business_lay = null;
    target.business = null;
    target.set_repeat_lay = null;
    target.set_repeat = null;
    target.warn_lay = null;
    target.warn = null;
    target.note_lay = null;
  }
}
