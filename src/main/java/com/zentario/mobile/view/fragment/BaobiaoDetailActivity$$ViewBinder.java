/*
 * Connects every view field of BaobiaoDetailActivity to its widget in the inflated layout, and
 * clears those fields again later. bind looks each view up by resource id through ButterKnife's
 * Finder, casts it to the field's declared type and stores it on the activity. It also attaches
 * the single click handler, which forwards taps on btnLayoutSearch to clickMore. unbind sets the
 * same fields back to null. The fields are package-private, so this class has to stay in the
 * activity's package to write them.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;

/**
 * The type parameter lets the same binder fill any subclass of BaobiaoDetailActivity, because
 * every field it touches is declared there.
 */
public class BaobiaoDetailActivity$$ViewBinder<T extends BaobiaoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order and stops at the first failure. findRequiredView throws
     * when the id is absent from source, and castView throws when the widget has another class;
     * both name the field from the description string. A throw part way through leaves the earlier
     * fields set and the later ones null. The one local, view, is reused for every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
        target.toastHintContent = (TextView) finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
        view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
        target.topLayoutBackg = (RelativeLayout) finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
        view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes'");
        target.imgDeletes = (ImageView) finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
        view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
        // Field and id names differ here: mListView comes from the id testsss. Renaming either
        // side needs the matching change to the @Bind annotation in the activity.
        view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
        target.mListView = (ZentaRioListView) finder.castView(view, R.id.testsss, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
        target.layoutHeight = (LinearLayout) finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
        // rlButtom is bound from container1, not from container, which goes to the container field
        // below. Swapping the two ids would hand a RelativeLayout to the
        // SoftKeyboardHandledLinearLayout cast and fail.
        view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
        target.rlButtom = (RelativeLayout) finder.castView(view, R.id.container1, "field 'rlButtom'");
        view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
        target.topLineLayout = (LinearLayout) finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
        target.mSearchContent = (EditText) finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
        view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
        target.ll_searchparent = (LinearLayout) finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
        view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
        target.noResultLayout = (LinearLayout) finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (SoftKeyboardHandledLinearLayout) finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
        target.tv_hight = (TextView) finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
        // The description names both the field and the method because this one view serves both,
        // so a missing btnLayoutSearch also fails the click wiring.
        view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch' and method 'clickMore'");
        target.btnLayoutSearch = (RelativeLayout) finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
        // The listener goes on the view that was found, which is the same object just stored in
        // the field. ButterKnife's DebouncingOnClickListener drops a click that arrives before the
        // main thread re-enables clicks after the previous one. A fast double tap therefore calls
        // clickMore once, instead of opening the picker and closing it again at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        view = finder.findRequiredView(source, R.id.right_lingdang, "field 'right_lingdang'");
        target.right_lingdang = (ImageView) finder.castView(view, R.id.right_lingdang, "field 'right_lingdang'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'");
        target.menu_add_icon = (ImageView) finder.castView(view, R.id.menu_add_icon, "field 'menu_add_icon'");
        view = finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'");
        target.textViewCoustom = (TextView) finder.castView(view, R.id.textViewCoustom, "field 'textViewCoustom'");
        view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
        target.toutextview = (TextView) finder.castView(view, R.id.toutextview, "field 'toutextview'");
        view = finder.findRequiredView(source, R.id.sx_iv, "field 'sx_iv'");
        target.sx_iv = (ImageView) finder.castView(view, R.id.sx_iv, "field 'sx_iv'");
        view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixu_iv'");
        target.paixu_iv = (ImageView) finder.castView(view, R.id.paixu_iv, "field 'paixu_iv'");
        view = finder.findRequiredView(source, R.id.create_iv, "field 'create_iv'");
        target.create_iv = (ImageView) finder.castView(view, R.id.create_iv, "field 'create_iv'");
        view = finder.findRequiredView(source, R.id.popdingwei, "field 'popdingwei'");
        target.popdingwei = (TextView) finder.castView(view, R.id.popdingwei, "field 'popdingwei'");
        view = finder.findRequiredView(source, R.id.text_heji_duixiang, "field 'hejitext'");
        target.hejitext = (TextView) finder.castView(view, R.id.text_heji_duixiang, "field 'hejitext'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
        target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
        view = finder.findRequiredView(source, R.id.baobiao_yindao_layout, "field 'baobiaoYindao'");
        target.baobiaoYindao = (RelativeLayout) finder.castView(view, R.id.baobiao_yindao_layout, "field 'baobiaoYindao'");
        view = finder.findRequiredView(source, R.id.near_by_yindao_ob4, "field 'baobiaoYindaoBt'");
        target.baobiaoYindaoBt = (ImageView) finder.castView(view, R.id.near_by_yindao_ob4, "field 'baobiaoYindaoBt'");
    }

    /**
     * Clears every field that bind set, in the same order, so activity code that reads them
     * afterwards gets null. Nothing here removes the click listener from btnLayoutSearch; it keeps
     * pointing at the activity for as long as that view exists.
     */
    @Override
    public void unbind(T target) {
        target.toastHintContent = null;
        target.topLayoutBackg = null;
        target.imgDeletes = null;
        target.layoutTop = null;
        target.mListView = null;
        target.layoutHeight = null;
        target.rlButtom = null;
        target.topLineLayout = null;
        target.mSearchContent = null;
        target.ll_searchparent = null;
        target.noResultLayout = null;
        target.container = null;
        target.tv_hight = null;
        target.btnLayoutSearch = null;
        target.right_lingdang = null;
        target.back = null;
        target.menu_add_icon = null;
        target.textViewCoustom = null;
        target.toutextview = null;
        target.sx_iv = null;
        target.paixu_iv = null;
        target.create_iv = null;
        target.popdingwei = null;
        target.hejitext = null;
        target.message_num_tz = null;
        target.message_num_99 = null;
        target.baobiaoYindao = null;
        target.baobiaoYindaoBt = null;
    }
}
