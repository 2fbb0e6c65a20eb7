/*
 * Binds the contact-picker screen's views to its fields and its clicks to its handlers, as
 * ButterKnife binding code. bind runs once against the inflated layout: it finds each required
 * view by id, casts it to the field's type and stores it on the target. unbind nulls those same
 * fields afterwards. The search row, the back image and the clear image also get click listeners
 * that call back into the target's methods.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class NewContactLianXi$$ViewBinder<T extends NewContactLianXi> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // findRequiredView throws with this description text if the layout lacks the id, so a
        // removed or renamed view fails at bind time instead of surfacing later as a null field.
        view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
        target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
        // The debouncing listener drops further clicks that arrive in quick succession, so a fast
        // double tap on the search row starts one query, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });


        view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
        target.searchDataButtonLine = view;


        view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
        target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");


        view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
        target.noContentButtonLine = view;


        view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
        target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");


        view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
        target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into the ImageView that setOnClick expects; the
                // back and clear images share that handler, which tells them apart by id.
                target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
            }
        });

        view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");

        view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
        target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
            }
        });

        view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
        target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");

        view = finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'");
        target.noshitu = finder.castView(view, R.id.noshitu, "field 'noshitu'");

        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
        target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners attached in bind stay on the
        // views.
        target.searchData = null;
        target.searchDataButtonLine = null;
        target.noContent = null;
        target.noContentButtonLine = null;
        target.textUser = null;
        target.btnImgBack = null;
        target.etSearchContent = null;
        target.imgClean = null;
        target.listCustom = null;
        target.noshitu = null;
        target.tvClear = null;
    }
}
