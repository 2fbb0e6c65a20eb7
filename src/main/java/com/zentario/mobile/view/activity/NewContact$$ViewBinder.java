/*
 * Attaches four view fields of a NewContact activity to views in its layout. bind looks up each id
 * in the source through the finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same four fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewContact$$ViewBinder<T extends NewContact> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The text passed with each id names the field in
        // the error the finder reports when that id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.topSynchLayout, "field 'topSynchLayout'");
        target.topSynchLayout = finder.castView(view, R.id.topSynchLayout, "field 'topSynchLayout'");
        view = finder.findRequiredView(source, R.id.tishiyu, "field 'tishiyu'");
        target.tishiyu = finder.castView(view, R.id.tishiyu, "field 'tishiyu'");
        view = finder.findRequiredView(source, R.id.tishitu, "field 'tishitu'");
        target.tishitu = finder.castView(view, R.id.tishitu, "field 'tishitu'");
        view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    }

    @Override
    public void unbind(T target) {
        target.topSynchLayout = null;
        target.tishiyu = null;
        target.tishitu = null;
        target.layoutTop = null;
    }
}
