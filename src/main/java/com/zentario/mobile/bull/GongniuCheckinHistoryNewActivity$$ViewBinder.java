/*
 * Connects the check-in history screen's layout views to the activity's fields and click handler.
 * bind looks up each required view by id in source, casts it to the field's type, assigns it to
 * target, and attaches click listeners to the year label and the back button. Both listeners
 * forward to onViewClicked. unbind later nulls the same sixteen fields, so bind must run before
 * any of those fields is read.
 */
package com.zentario.mobile.bull;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuCheckinHistoryNewActivity$$ViewBinder<T extends GongniuCheckinHistoryNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the description string is what ButterKnife puts in the error it
   * raises when the layout lacks that id, so a renamed or removed view fails here rather than as a
   * later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    // tvYear is both a field and a click target, so this single lookup also receives the listener
    // attached just below.
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    // The debouncing listener filters rapid repeat clicks before forwarding, so a double tap on
    // the year label opens the month picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gvWeek, "field 'gvWeek'");
    target.gvWeek = finder.castView(view, R.id.gvWeek, "field 'gvWeek'");
    view = finder.findRequiredView(source, R.id.gvDate, "field 'gvDate'");
    target.gvDate = finder.castView(view, R.id.gvDate, "field 'gvDate'");
    view = finder.findRequiredView(source, R.id.sbworkName, "field 'sbworkName'");
    target.sbworkName = finder.castView(view, R.id.sbworkName, "field 'sbworkName'");
    view = finder.findRequiredView(source, R.id.sbtime, "field 'sbtime'");
    target.sbtime = finder.castView(view, R.id.sbtime, "field 'sbtime'");
    view = finder.findRequiredView(source, R.id.sbcontext, "field 'sbcontext'");
    target.sbcontext = finder.castView(view, R.id.sbcontext, "field 'sbcontext'");
    view = finder.findRequiredView(source, R.id.am_ll, "field 'amLl'");
    target.amLl = finder.castView(view, R.id.am_ll, "field 'amLl'");
    view = finder.findRequiredView(source, R.id.zwworkName, "field 'zwworkName'");
    target.zwworkName = finder.castView(view, R.id.zwworkName, "field 'zwworkName'");
    view = finder.findRequiredView(source, R.id.zwtime, "field 'zwtime'");
    target.zwtime = finder.castView(view, R.id.zwtime, "field 'zwtime'");
    view = finder.findRequiredView(source, R.id.zwcontext, "field 'zwcontext'");
    target.zwcontext = finder.castView(view, R.id.zwcontext, "field 'zwcontext'");
    view = finder.findRequiredView(source, R.id.noon_ll, "field 'noonLl'");
    target.noonLl = finder.castView(view, R.id.noon_ll, "field 'noonLl'");
    view = finder.findRequiredView(source, R.id.xbworkName, "field 'xbworkName'");
    target.xbworkName = finder.castView(view, R.id.xbworkName, "field 'xbworkName'");
    view = finder.findRequiredView(source, R.id.xbtime, "field 'xbtime'");
    target.xbtime = finder.castView(view, R.id.xbtime, "field 'xbtime'");
    view = finder.findRequiredView(source, R.id.xbcontext, "field 'xbcontext'");
    target.xbcontext = finder.castView(view, R.id.xbcontext, "field 'xbcontext'");
    view = finder.findRequiredView(source, R.id.pm_ll, "field 'pmLl'");
    target.pmLl = finder.castView(view, R.id.pm_ll, "field 'pmLl'");
    // The back button is bound only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnImgBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, which are
   * released along with the layout.
   */
  @Override public void unbind(T target) {
    target.textUser = null;
    target.tvYear = null;
    target.gvWeek = null;
    target.gvDate = null;
    target.sbworkName = null;
    target.sbtime = null;
    target.sbcontext = null;
    target.amLl = null;
    target.zwworkName = null;
    target.zwtime = null;
    target.zwcontext = null;
    target.noonLl = null;
    target.xbworkName = null;
    target.xbtime = null;
    target.xbcontext = null;
    target.pmLl = null;
  }
}
