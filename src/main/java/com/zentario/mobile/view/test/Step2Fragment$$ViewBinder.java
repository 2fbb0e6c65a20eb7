/*
 * Looks up the submit button and the two text fields by id in the given source and assigns them to
 * Step2Fragment's fields. If a view is missing, lookup fails with an error that names the field.
 * unbind sets the same three fields back to null, so the fragment holds no view references
 * afterwards.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class Step2Fragment$$ViewBinder<T extends Step2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xinxitijiao, "field 'xinxitijiao'");
    target.xinxitijiao = finder.castView(view, R.id.xinxitijiao, "field 'xinxitijiao'");
    view = finder.findRequiredView(source, R.id.edtmyname, "field 'edtmyname'");
    target.edtmyname = finder.castView(view, R.id.edtmyname, "field 'edtmyname'");
    view = finder.findRequiredView(source, R.id.edtname, "field 'edtname'");
    target.edtname = finder.castView(view, R.id.edtname, "field 'edtname'");
  }

  @Override public void unbind(T target) {
    target.xinxitijiao = null;
    target.edtmyname = null;
    target.edtname = null;
  }
}
