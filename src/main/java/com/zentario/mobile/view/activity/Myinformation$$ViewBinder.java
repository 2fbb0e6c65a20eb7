/*
 * Looks up the two unread-count TextViews of a Myinformation by id through ButterKnife's Finder,
 * failing with the field's name when a view is missing, and clears both references again on
 * unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class Myinformation$$ViewBinder<T extends Myinformation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.message_num_tz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_99 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
    }

    /**
     * After unbind both badge fields are null, so the count updates in Myinformation must not run
     * on this target.
     */
    @Override
    public void unbind(T target) {
        target.message_num_tz = null;
        target.message_num_99 = null;
    }
}
