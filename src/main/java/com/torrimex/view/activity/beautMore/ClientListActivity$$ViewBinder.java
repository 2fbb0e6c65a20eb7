/*
 * Binds ClientListActivity's view fields and click handlers to its inflated layout, following
 * ButterKnife's generated-binder pattern. bind looks up each required view by id through the
 * Finder, casts it to the field's declared type and stores it on the target. For views that also
 * have a click method, bind attaches a DebouncingOnClickListener that forwards the click to the
 * target. unbind nulls the same sixteen fields, so bind must run after the content view is set,
 * because findRequiredView fails when an id is missing.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class ClientListActivity$$ViewBinder<T extends ClientListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the error message when a view is absent or of the
   * wrong type; the local view is reused for each id that needs both a field and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // The debouncing listener ignores further clicks until its re-enable step, posted on the first
    // click, has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnYes, like btnCancel and imgSearch, goes to the single onClick(View) method, which
    // switches on the view id.
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toastHintContents = finder.castView(finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'"), R.id.toastHintContents, "field 'toastHintContents'");
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'onClick'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // imgDeletess is routed to the no-argument onClick overload rather than the View one, matching
    // the parameterless method annotated for it in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutBack = finder.castView(finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'"), R.id.layoutBack, "field 'layoutBack'");
    target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // searchData's click calls the activity method of the same name as the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    // searchDataButtonLine and noContentButtonLine are declared as plain View, so no castView step
    // is needed for them.
    target.searchDataButtonLine = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.noContent, "field 'noContent'"), R.id.noContent, "field 'noContent'");
    target.noContentButtonLine = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = finder.castView(finder.findRequiredView(source, R.id.textUser, "field 'textUser'"), R.id.textUser, "field 'textUser'");
    target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'"), R.id.etSearchContent, "field 'etSearchContent'");
    target.listCustom = finder.castView(finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'"), R.id.listCustom, "field 'listCustom'");
    target.noshitu = finder.castView(finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'"), R.id.noshitu, "field 'noshitu'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners attached in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.btnYes = null;
    target.imgSearch = null;
    target.toastHintContents = null;
    target.imgDeletess = null;
    target.layoutBack = null;
    target.layoutTop = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.etSearchContent = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
  }
}
