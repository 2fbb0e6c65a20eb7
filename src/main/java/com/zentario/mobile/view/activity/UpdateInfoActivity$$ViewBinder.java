/*
 * Binds the three annotated views of UpdateInfoActivity for ButterKnife. bind finds each id in the
 * source, casts it to the target field's type and stores it. unbind clears the same fields, so the
 * activity drops its view references.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.editHeaderImg, "field 'editHeaderImg'");
        target.editHeaderImg = finder.castView(view, R.id.editHeaderImg, "field 'editHeaderImg'");
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.userStr, "field 'userStr'");
        target.userStr = finder.castView(view, R.id.userStr, "field 'userStr'");
    }

    @Override
    public void unbind(T target) {
        target.editHeaderImg = null;
        target.userName = null;
        target.userStr = null;
    }
}
