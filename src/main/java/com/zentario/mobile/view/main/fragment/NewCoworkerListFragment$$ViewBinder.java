/*
 * Connects the fragment's view fields to views in its inflated layout, and its cow_right button to
 * onClickRight. bind looks up ten views by id, casts each one to the field's type and assigns it.
 * unbind sets the same ten fields back to null, so the fragment no longer holds its view
 * references.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;

public class NewCoworkerListFragment$$ViewBinder<T extends NewCoworkerListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails and the
   * quoted text names the field in the error. castView likewise rejects a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.new_filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.topbar_ts, "field 'topbarts'");
    target.topbarts = finder.castView(view, R.id.topbar_ts, "field 'topbarts'");
    view = finder.findRequiredView(source, R.id.cower_qunliao, "field 'qunliao'");
    target.qunliao = finder.castView(view, R.id.cower_qunliao, "field 'qunliao'");
    view = finder.findRequiredView(source, R.id.cower_guanzhutongshi, "field 'guanzhu'");
    target.guanzhu = finder.castView(view, R.id.cower_guanzhutongshi, "field 'guanzhu'");
    view = finder.findRequiredView(source, R.id.newcoworexpandablelist, "field 'expandablelist'");
    target.expandablelist = finder.castView(view, R.id.newcoworexpandablelist, "field 'expandablelist'");
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.allmenubtn, "field 'allmenubtn'");
    target.allmenubtn = finder.castView(view, R.id.allmenubtn, "field 'allmenubtn'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.sousuo_bg, "field 'sousuo_bg'");
    target.sousuo_bg = finder.castView(view, R.id.sousuo_bg, "field 'sousuo_bg'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    // cow_right has no field; it only gets a DebouncingOnClickListener. That listener drops
    // repeated taps that arrive close together and forwards the rest to onClickRight. unbind does
    // not remove it.
    view = finder.findRequiredView(source, R.id.cow_right, "method 'onClickRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickRight();
        }
      });
  }

  /**
   * This list must match the fields bound above; a field left out would keep its old view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.topbarts = null;
    target.qunliao = null;
    target.guanzhu = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.allmenubtn = null;
    target.sousuo_hint = null;
    target.sousuo_bg = null;
    target.message_num_tz = null;
  }
}
