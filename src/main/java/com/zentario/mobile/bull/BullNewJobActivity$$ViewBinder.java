/*
 * Fills the activity's fifteen view fields from its layout and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each id with findRequiredView and casts the
 * view to the field's declared type. unbind sets the same fields back to null, so the target no
 * longer holds those views.
 */
package com.zentario.mobile.bull;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * T is BullNewJobActivity or a subclass, so the package-private fields assigned below can be
 * reached from this class in the same package.
 */
public class BullNewJobActivity$$ViewBinder<T extends BullNewJobActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view for one id in source and casts it. A missing id or a view of
   * the wrong type fails here, and the error text carries the quoted field name, instead of
   * leaving a null field for later code to hit. A field added to the activity needs a matching
   * pair here and a matching line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newjob_back, "field 'newjobBack'");
    target.newjobBack = finder.castView(view, R.id.newjob_back, "field 'newjobBack'");
    view = finder.findRequiredView(source, R.id.newjob_save, "field 'newjobSave'");
    target.newjobSave = finder.castView(view, R.id.newjob_save, "field 'newjobSave'");
    view = finder.findRequiredView(source, R.id.jxs_bull, "field 'jxsBull'");
    target.jxsBull = finder.castView(view, R.id.jxs_bull, "field 'jxsBull'");
    view = finder.findRequiredView(source, R.id.md_bull, "field 'mdBull'");
    target.mdBull = finder.castView(view, R.id.md_bull, "field 'mdBull'");
    view = finder.findRequiredView(source, R.id.bull_job_type, "field 'bullJobType'");
    target.bullJobType = finder.castView(view, R.id.bull_job_type, "field 'bullJobType'");
    view = finder.findRequiredView(source, R.id.image1_bull, "field 'image1Bull'");
    target.image1Bull = finder.castView(view, R.id.image1_bull, "field 'image1Bull'");
    view = finder.findRequiredView(source, R.id.image2_bull, "field 'image2Bull'");
    target.image2Bull = finder.castView(view, R.id.image2_bull, "field 'image2Bull'");
    view = finder.findRequiredView(source, R.id.image3_bull, "field 'image3Bull'");
    target.image3Bull = finder.castView(view, R.id.image3_bull, "field 'image3Bull'");
    view = finder.findRequiredView(source, R.id.image4_bull, "field 'image4Bull'");
    target.image4Bull = finder.castView(view, R.id.image4_bull, "field 'image4Bull'");
    view = finder.findRequiredView(source, R.id.qkms_bull, "field 'qkmsBull'");
    target.qkmsBull = finder.castView(view, R.id.qkms_bull, "field 'qkmsBull'");
    view = finder.findRequiredView(source, R.id.bull_address_tv, "field 'bullAddressTv'");
    target.bullAddressTv = finder.castView(view, R.id.bull_address_tv, "field 'bullAddressTv'");
    view = finder.findRequiredView(source, R.id.bull_address_layout, "field 'bullAddressLayout'");
    target.bullAddressLayout = finder.castView(view, R.id.bull_address_layout, "field 'bullAddressLayout'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'starttime'");
    target.starttime = finder.castView(view, R.id.start_time, "field 'starttime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.end_time, "field 'endtime'");
    view = finder.findRequiredView(source, R.id.ll_jxs_md, "field 'll_jxs_md'");
    target.ll_jxs_md = finder.castView(view, R.id.ll_jxs_md, "field 'll_jxs_md'");
  }

  /**
   * Nulls exactly the fields set in bind, in the same order. A field added to bind but not here
   * would stay referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.newjobBack = null;
    target.newjobSave = null;
    target.jxsBull = null;
    target.mdBull = null;
    target.bullJobType = null;
    target.image1Bull = null;
    target.image2Bull = null;
    target.image3Bull = null;
    target.image4Bull = null;
    target.qkmsBull = null;
    target.bullAddressTv = null;
    target.bullAddressLayout = null;
    target.starttime = null;
    target.endtime = null;
    target.ll_jxs_md = null;
  }
}
