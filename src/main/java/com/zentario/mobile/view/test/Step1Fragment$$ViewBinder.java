/*
 * Binds Step1Fragment's views for ButterKnife. bind finds six required views in source, casts each
 * into its target field, and gives the test_done button a debounced click listener that calls
 * clickDone. unbind nulls the same six fields. findRequiredView fails with the given description
 * when a view is missing, which names the field involved.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class Step1Fragment$$ViewBinder<T extends Step1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiyan_information_text, "field 'tiyanInformationText'");
    target.tiyanInformationText = finder.castView(view, R.id.tiyan_information_text, "field 'tiyanInformationText'");
    view = finder.findRequiredView(source, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
    target.tiyanMakeBt = finder.castView(view, R.id.tiyan_make_bt, "field 'tiyanMakeBt'");
    view = finder.findRequiredView(source, R.id.test_done, "field 'btn_done' and method 'clickDone'");
    target.btn_done = finder.castView(view, R.id.test_done, "field 'btn_done'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so quick
    // double taps call clickDone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDone();
      }
    });
    view = finder.findRequiredView(source, R.id.tijiao, "field 'btn_tijiao'");
    target.btn_tijiao = finder.castView(view, R.id.tijiao, "field 'btn_tijiao'");
    view = finder.findRequiredView(source, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    target.edt_yanzheng = finder.castView(view, R.id.edt_yanzheng, "field 'edt_yanzheng'");
    view = finder.findRequiredView(source, R.id.test_et1, "field 'et_test_phone'");
    target.et_test_phone = finder.castView(view, R.id.test_et1, "field 'et_test_phone'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the test_done view itself.
   */
  @Override public void unbind(T target) {
    target.tiyanInformationText = null;
    target.tiyanMakeBt = null;
    target.btn_done = null;
    target.btn_tijiao = null;
    target.edt_yanzheng = null;
    target.et_test_phone = null;
  }
}
