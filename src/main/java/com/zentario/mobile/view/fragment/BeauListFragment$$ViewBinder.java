/*
 * Binds the fragment's declared view fields and click handlers to views in its layout by resource
 * id, and clears those fields again on unbind. For each field, bind looks up the id as a required
 * view, casts it to the field's type and stores it on the target. For each handler id it attaches
 * a debounced click listener that calls the matching fragment method. unbind nulls only the
 * fields.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;

/**
 * The fragment's fields are package-private, so this binder can assign them directly from the same
 * package; the type bound lets it serve subclasses too.
 */
public class BeauListFragment$$ViewBinder<T extends BeauListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent, so every id listed here must exist in the
     * layout searched through source; the quoted text appears only in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for each lookup in turn.
        view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
        target.mListView = (ZentaRioListView) finder.castView(view, R.id.testsss, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
        target.rlButtom = (RelativeLayout) finder.castView(view, R.id.container1, "field 'rlButtom'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
        target.mSearchContent = (EditText) finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
        view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
        target.ll_searchparent = (LinearLayout) finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (SoftKeyboardHandledLinearLayout) finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
        target.mFilterParentListView = (ListView) finder.castView(view, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
        view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
        target.mFilterChildListView = (ListView) finder.castView(view, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
        // This id fills a field and also gets a handler, so the single lookup serves both; tapping
        // the dimmed container calls clickFilterContainer, which hides the filter panel.
        view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
        target.beau_filter_view_container = (RelativeLayout) finder.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'");
        // The debouncing listener suppresses rapid repeat clicks, so doClick runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickFilterContainer();
            }
        });
        view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
        target.beau_filter_view_container_sub = (LinearLayout) finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
        // From here on the ids only get click listeners; no field keeps a reference to these
        // views.
        view = finder.findRequiredView(source, R.id.search, "method 'clickSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'clickback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickback();
            }
        });
        view = finder.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickFilter();
            }
        });
        view = finder.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickSort();
            }
        });
        view = finder.findRequiredView(source, R.id.header_right, "method 'clickNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickNew();
            }
        });
    }

    /**
     * Only the nine fields are cleared; listeners set in bind stay on their views and still point
     * at the target.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.rlButtom = null;
        target.mSearchContent = null;
        target.ll_searchparent = null;
        target.container = null;
        target.mFilterParentListView = null;
        target.mFilterChildListView = null;
        target.beau_filter_view_container = null;
        target.beau_filter_view_container_sub = null;
    }
}
