package com.zentario.mobile.im.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;

public class GuanzhuActivity$$ViewBinder<T extends GuanzhuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is not in the inflated layout.
    // Each id listed here must therefore exist there.
    view = finder.findRequiredView(source, R.id.new_filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.new_filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.newcoworexpandablelist, "field 'expandablelist'");
    target.expandablelist = finder.castView(view, R.id.newcoworexpandablelist, "field 'expandablelist'");
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.backcowor, "field 'backcowor'");
    target.backcowor = finder.castView(view, R.id.backcowor, "field 'backcowor'");
    view = finder.findRequiredView(source, R.id.sousuo_hint, "field 'sousuo_hint'");
    target.sousuo_hint = finder.castView(view, R.id.sousuo_hint, "field 'sousuo_hint'");
    view = finder.findRequiredView(source, R.id.message_right, "field 'message_right'");
    target.message_right = finder.castView(view, R.id.message_right, "field 'message_right'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the references to the views so they can be collected after the
    // screen is gone.
    target.mClearEditText = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.backcowor = null;
    target.sousuo_hint = null;
    target.message_right = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
