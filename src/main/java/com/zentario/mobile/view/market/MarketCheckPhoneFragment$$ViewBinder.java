/*
 * Finds the check-by-phone fragment's views by id, stores four of them in its fields and wires the
 * check and back buttons to its click methods. Bind has to run before the fragment's init uses
 * those fields.
 */
package com.zentario.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MarketCheckPhoneFragment$$ViewBinder<T extends MarketCheckPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup; castView casts it to the field's type, so a
    // layout widget of another type fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.market_tv_phone_name, "field 'market_tv_phone_name'");
    target.market_tv_phone_name = finder.castView(view, R.id.market_tv_phone_name, "field 'market_tv_phone_name'");
    view = finder.findRequiredView(source, R.id.market_tv_phone_number, "field 'market_tv_phone_number'");
    target.market_tv_phone_number = finder.castView(view, R.id.market_tv_phone_number, "field 'market_tv_phone_number'");
    view = finder.findRequiredView(source, R.id.market_btn_check, "field 'market_btn_check' and method 'onClickChect'");
    target.market_btn_check = finder.castView(view, R.id.market_btn_check, "field 'market_btn_check'");
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // check-in requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChect();
      }
    });
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.market_btn_back, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFinish();
      }
    });
  }

  /**
   * Only the four field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.market_tv_phone_name = null;
    target.market_tv_phone_number = null;
    target.market_btn_check = null;
    target.headerbar = null;
  }
}
