/*
 * Wires a MyWebActivity's view fields to the views in its layout and attaches its back handler,
 * then clears those fields on unbind. bind finds each required view by resource id, casts it to
 * the field's type and stores it on the target. The label string names the field or method in any
 * lookup or cast failure.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;

public class MyWebActivity$$ViewBinder<T extends MyWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myname, "field 'name'");
    target.name = finder.castView(view, R.id.myname, "field 'name'");
    view = finder.findRequiredView(source, R.id.netcheck, "field 'netcheck'");
    target.netcheck = finder.castView(view, R.id.netcheck, "field 'netcheck'");
    view = finder.findRequiredView(source, R.id.fanhuibtn, "field 'fanhuibtn'");
    target.fanhuibtn = finder.castView(view, R.id.fanhuibtn, "field 'fanhuibtn'");
    // The myweb view is stored in the weixinview field; the activity later takes the inner WebView
    // out of it.
    view = finder.findRequiredView(source, R.id.myweb, "field 'weixinview'");
    target.weixinview = finder.castView(view, R.id.myweb, "field 'weixinview'");
    view = finder.findRequiredView(source, R.id.caozuo, "field 'caozuo'");
    target.caozuo = finder.castView(view, R.id.caozuo, "field 'caozuo'");
    view = finder.findRequiredView(source, R.id.myshuaxin, "field 'shuaxin'");
    target.shuaxin = finder.castView(view, R.id.myshuaxin, "field 'shuaxin'");
    // The back view only receives a click listener and no field holds it, so unbind has nothing to
    // clear for it; clicks are debounced, then forwarded to target.back().
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the six fields set in bind are nulled; the back view's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.netcheck = null;
    target.fanhuibtn = null;
    target.weixinview = null;
    target.caozuo = null;
    target.shuaxin = null;
  }
}
