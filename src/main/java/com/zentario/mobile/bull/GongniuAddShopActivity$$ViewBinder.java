/*
 * Connects GongniuAddShopActivity's annotated view fields to the views in its layout, and routes
 * clicks on back, save and tv_jxs to its onViewClicked. bind looks up each id in source and casts
 * the view into the matching field. For the three clickable views it also attaches a listener that
 * forwards the clicked view. unbind clears every field that bind set.
 */
package com.zentario.mobile.bull;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuAddShopActivity$$ViewBinder<T extends GongniuAddShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup and before view is reassigned.
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent,
    // and castView does the same when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous accepted click has run on the main thread, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = finder.castView(view, R.id.tv_pro, "field 'tvPro'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view = finder.findRequiredView(source, R.id.et_persion_name, "field 'etPersionName'");
    target.etPersionName = finder.castView(view, R.id.et_persion_name, "field 'etPersionName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_jxs, "field 'tv_jxs' and method 'onViewClicked'");
    target.tv_jxs = finder.castView(view, R.id.tv_jxs, "field 'tv_jxs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.back = null;
    target.save = null;
    target.etShopName = null;
    target.tvPro = null;
    target.tvCity = null;
    target.tvQu = null;
    target.etPersionName = null;
    target.etTel = null;
    target.etRemark = null;
    target.mapView = null;
    target.textView = null;
    target.etAddress = null;
    target.scrollView = null;
    target.tv_jxs = null;
  }
}
