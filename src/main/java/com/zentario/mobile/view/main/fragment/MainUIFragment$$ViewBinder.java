/*
 * Wires MainUIFragment's views and click handlers once its layout exists. bind looks up each
 * required view in the source, stores four of them in the fragment's fields and attaches
 * debouncing click listeners that call back into the fragment. unbind clears those four fields.
 * findRequiredView reports the quoted description when an id is absent from the layout, so layout
 * ids and these lookups must change together.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MainUIFragment$$ViewBinder<T extends MainUIFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // menu_filter is both stored and given a listener, so a single lookup serves both, and the
    // description names both uses for the error text.
    view = finder.findRequiredView(source, R.id.menu_filter, "field 'menu_filter' and method 'onClickRight'");
    target.menu_filter = finder.castView(view, R.id.menu_filter, "field 'menu_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.backCustomKanBan, "field 'backCustomKanBan' and method 'backCustomKanBan'");
    target.backCustomKanBan = finder.castView(view, R.id.backCustomKanBan, "field 'backCustomKanBan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backCustomKanBan();
      }
    });
    // The two badge views are only stored, with no listener; MessageSetNCL in the fragment toggles
    // between them.
    target.message_num_tz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
    // backCustom, chatmes_menubtn and backCustoms only get listeners and are never stored in
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.backCustom, "method 'clickEnterCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEnterCustom();
      }
    });
    view = finder.findRequiredView(source, R.id.chatmes_menubtn, "method 'onClickSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSlide();
      }
    });
    view = finder.findRequiredView(source, R.id.backCustoms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four stored fields are nulled; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.menu_filter = null;
    target.backCustomKanBan = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
