/*
 * Connects a BeauListFragmentType instance to its inflated layout. bind looks up each required
 * view by resource id through the ButterKnife Finder, casts it into the matching target field, and
 * attaches debounced click listeners that forward to the fragment's handler methods. unbind later
 * nulls the same fields. The fragment reaches both through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so every field is filled before the fragment's own init
 * code reads it.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type parameter lets the binder serve the fragment or a subclass of it. Target fields are
 * written directly, so they must stay visible to this package.
 */
public class BeauListFragmentType$$ViewBinder<T extends com.zentario.mobile.view.fragment.BeauListFragmentType> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the source has no view with the given id, and the quoted
   * description goes into that error message. The layout must therefore contain every id listed
   * here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached right after its field
    // is assigned, while view still refers to that same element.
    View view;
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on imgDeletes calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    // Some ids differ from the field names. testsss fills mListView and container1 fills rlButtom.
    // castView takes its result type from the field being assigned.
    view = finder.findRequiredView(source, R.id.testsss, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.testsss, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
    target.layoutHeight = finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
    view = finder.findRequiredView(source, R.id.container1, "field 'rlButtom'");
    target.rlButtom = finder.castView(view, R.id.container1, "field 'rlButtom'");
    view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
    target.topLineLayout = finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.et_search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'll_searchparent'");
    target.ll_searchparent = finder.castView(view, R.id.ll_searchparent, "field 'll_searchparent'");
    view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    // The same view serves as both a field and a click target, so clickMore fires from the whole
    // btnLayoutSearch area.
    view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch' and method 'clickMore'");
    target.btnLayoutSearch = finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.right_lingdang, "field 'right_lingdang'");
    target.right_lingdang = finder.castView(view, R.id.right_lingdang, "field 'right_lingdang'");
    view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'");
    target.menu_add_icon = finder.castView(view, R.id.menu_add_icon, "field 'menu_add_icon'");
    view = finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'");
    target.textViewCoustom = finder.castView(view, R.id.textViewCoustom, "field 'textViewCoustom'");
    view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
    target.toutextview = finder.castView(view, R.id.toutextview, "field 'toutextview'");
    view = finder.findRequiredView(source, R.id.sx_iv, "field 'sx_iv'");
    target.sx_iv = finder.castView(view, R.id.sx_iv, "field 'sx_iv'");
    view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixu_iv'");
    target.paixu_iv = finder.castView(view, R.id.paixu_iv, "field 'paixu_iv'");
    view = finder.findRequiredView(source, R.id.create_iv, "field 'create_iv'");
    target.create_iv = finder.castView(view, R.id.create_iv, "field 'create_iv'");
    view = finder.findRequiredView(source, R.id.popdingwei, "field 'popdingwei'");
    target.popdingwei = finder.castView(view, R.id.popdingwei, "field 'popdingwei'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    target.mFilterParentListView = finder.castView(view, R.id.bean_search_lv_parent, "field 'mFilterParentListView'");
    view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    target.mFilterChildListView = finder.castView(view, R.id.bean_search_lv_china, "field 'mFilterChildListView'");
    view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = finder.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    target.beau_filter_view_container_sub = finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'");
    // back and the three bottom buttons are looked up only to receive listeners. No field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'clickback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_create, "method 'setCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreate();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, in the same order. Listeners set in bind stay on
   * their views and still capture target.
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
    target.menu_add_icon = null;
    target.textViewCoustom = null;
    target.toutextview = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.popdingwei = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.mFilterParentListView = null;
    target.mFilterChildListView = null;
    target.beau_filter_view_container = null;
    target.beau_filter_view_container_sub = null;
  }
}
