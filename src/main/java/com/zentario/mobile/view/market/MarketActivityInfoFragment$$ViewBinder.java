/*
 * Connects MarketActivityInfoFragment to its layout. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. It also wires the verification and QR
 * code buttons to the fragment's click methods. unbind clears the same nine fields so the fragment
 * no longer holds the views.
 */
package com.zentario.mobile.view.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MarketActivityInfoFragment$$ViewBinder<T extends MarketActivityInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field, and where present the click method, in that failure message.
    view = finder.findRequiredView(source, R.id.market_et_phonenumber, "field 'market_et_phonenumber'");
    target.market_et_phonenumber = finder.castView(view, R.id.market_et_phonenumber, "field 'market_et_phonenumber'");
    // The market_tv_won view goes into the field tvWho, and further down lllllsssii goes into
    // list_shangyiwei, so the field and id names do not match here.
    view = finder.findRequiredView(source, R.id.market_tv_won, "field 'tvWho'");
    target.tvWho = finder.castView(view, R.id.market_tv_won, "field 'tvWho'");
    view = finder.findRequiredView(source, R.id.shangyiwei, "field 'shangyiwei'");
    target.shangyiwei = finder.castView(view, R.id.shangyiwei, "field 'shangyiwei'");
    view = finder.findRequiredView(source, R.id.market_tv_reqnum, "field 'market_tv_reqnum'");
    target.market_tv_reqnum = finder.castView(view, R.id.market_tv_reqnum, "field 'market_tv_reqnum'");
    view = finder.findRequiredView(source, R.id.market_tv_has_pq, "field 'market_tv_has_pq'");
    target.market_tv_has_pq = finder.castView(view, R.id.market_tv_has_pq, "field 'market_tv_has_pq'");
    view = finder.findRequiredView(source, R.id.market_btn_verification, "field 'market_btn_verification' and method 'onClickVerification'");
    target.market_btn_verification = finder.castView(view, R.id.market_btn_verification, "field 'market_btn_verification'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap starts a single
    // phone check rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickVerification();
        }
      });
    // Same pattern as the verification button: the stored field and the click listener share the
    // one looked-up view.
    view = finder.findRequiredView(source, R.id.market_btn_qrcode, "field 'market_btn_qrcode' and method 'onClickQrCode'");
    target.market_btn_qrcode = finder.castView(view, R.id.market_btn_qrcode, "field 'market_btn_qrcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickQrCode();
        }
      });
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.lllllsssii, "field 'list_shangyiwei'");
    target.list_shangyiwei = finder.castView(view, R.id.lllllsssii, "field 'list_shangyiwei'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, in the same order.
    target.market_et_phonenumber = null;
    target.tvWho = null;
    target.shangyiwei = null;
    target.market_tv_reqnum = null;
    target.market_tv_has_pq = null;
    target.market_btn_verification = null;
    target.market_btn_qrcode = null;
    target.headerbar = null;
    target.list_shangyiwei = null;
  }
}
