/*
 * Binds ShopAddressActivity's views. bind looks up each required view by id in source, casts it
 * into the matching field of target, and gives the back and save views a click listener that calls
 * target.onViewClicked. unbind clears the same eight fields, so a later bind fills them again.
 */
package com.zentario.mobile.bull;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;

public class ShopAddressActivity$$ViewBinder<T extends ShopAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for both clickable views, so each listener is set on the exact view
    // just stored in its field.
    View view;
    // The description string names the field and method that need this id, for the error
    // ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views only need their fields set, with no listeners.
    target.reTitle = finder.castView(finder.findRequiredView(source, R.id.re_title, "field 'reTitle'"), R.id.re_title, "field 'reTitle'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvZb = finder.castView(finder.findRequiredView(source, R.id.tv_zb, "field 'tvZb'"), R.id.tv_zb, "field 'tvZb'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views.
    target.back = null;
    target.save = null;
    target.reTitle = null;
    target.llBottom = null;
    target.mapView = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvZb = null;
  }
}
