/*
 * Copies the views of a BullNewJobActivity's layout into its fields and clears them again. bind
 * finds the twelve views by id and casts each one to its field's widget type. unbind sets the same
 * twelve fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class BullNewJobActivity$$ViewBinder<T extends BullNewJobActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up in source through the Finder as a required view, so a layout without
     * one of these ids fails at bind time instead of leaving a null field. The quoted field name
     * is the description used in that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //返回/保存按钮
        target.newjobBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newjob_back, "field 'newjobBack'"), R.id.newjob_back, "field 'newjobBack'");
        target.newjobSave = (Button) finder.castView((View) finder.findRequiredView(source, R.id.newjob_save, "field 'newjobSave'"), R.id.newjob_save, "field 'newjobSave'");
        //工作日志
        target.jxsBull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.jxs_bull, "field 'jxsBull'"), R.id.jxs_bull, "field 'jxsBull'");
        target.mdBull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.md_bull, "field 'mdBull'"), R.id.md_bull, "field 'mdBull'");
        target.bullJobType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bull_job_type, "field 'bullJobType'"), R.id.bull_job_type, "field 'bullJobType'");
        target.image1Bull = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image1_bull, "field 'image1Bull'"), R.id.image1_bull, "field 'image1Bull'");
        target.image2Bull = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image2_bull, "field 'image2Bull'"), R.id.image2_bull, "field 'image2Bull'");
        target.qkmsBull = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.qkms_bull, "field 'qkmsBull'"), R.id.qkms_bull, "field 'qkmsBull'");
        //位置信息
        target.bullAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bull_address_tv, "field 'bullAddressTv'"), R.id.bull_address_tv, "field 'bullAddressTv'");
        target.bullAddressLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bull_address_layout, "field 'bullAddressLayout'"), R.id.bull_address_layout, "field 'bullAddressLayout'");
        // The id start_time goes to the field starttime and end_time goes to endtime. The
        // description strings use the field names, not the ids.
        target.starttime = (Button) finder.castView((View) finder.findRequiredView(source, R.id.start_time, "field 'starttime'"), R.id.start_time, "field 'starttime'");
        target.endtime = (Button) finder.castView((View) finder.findRequiredView(source, R.id.end_time, "field 'endtime'"), R.id.end_time, "field 'endtime'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding its views after unbinding. A
     * rebind must run bind again.
     */
    @Override
    public void unbind(T target) {
        target.newjobBack = null;
        target.newjobSave = null;
        target.jxsBull = null;
        target.mdBull = null;
        target.bullJobType = null;
        target.image1Bull = null;
        target.image2Bull = null;
        target.qkmsBull = null;
        target.bullAddressTv = null;
        target.bullAddressLayout = null;
        target.starttime = null;
        target.endtime = null;
    }
}
