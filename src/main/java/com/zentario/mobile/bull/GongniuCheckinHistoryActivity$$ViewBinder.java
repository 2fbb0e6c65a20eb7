/*
 * Binds each view field of the check-in history activity to its view in the layout through a
 * ButterKnife Finder, and releases those fields again. bind looks up every id as required and
 * casts it to the field's type. It also attaches debounced click listeners: the search prompt
 * calls searchData, and both the back and clear icons call setOnClick. unbind nulls the same
 * fourteen fields so that the activity stops referencing its views; the click listeners stay on
 * the views.
 */
package com.zentario.mobile.bull;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GongniuCheckinHistoryActivity$$ViewBinder<T extends com.zentario.mobile.bull.GongniuCheckinHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every id here must exist in the
   * inflated layout. The quoted description names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutShow, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.layoutShow, "field 'layoutShow'");
    view = finder.findRequiredView(source, R.id.frameLayoutBtn, "field 'frameLayoutBtn'");
    target.frameLayoutBtn = finder.castView(view, R.id.frameLayoutBtn, "field 'frameLayoutBtn'");
    // This one lookup serves both the searchData field and the searchData click handler, which is
    // why the description names the field and the method.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // The debounced listener drops a second tap that arrives while the first is still pending, so
    // a quick double tap on the prompt starts searchData only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchData();
        }
      });
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    // searchDataButtonLine is declared as a plain View, so the found view is stored without
    // castView.
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    // Like searchDataButtonLine, this divider is a plain View and needs no cast.
    target.noContentButtonLine = view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam checks that the clicked view is an ImageView before passing it on, which
          // matches setOnClick's parameter type; setOnClick then branches on the view id.
          target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    // imgClean shares the setOnClick handler with btnImgBack; inside the activity only the id
    // tells the two icons apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'");
    target.lianxineme = finder.castView(view, R.id.lianxineme, "field 'lianxineme'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * Only the field references are cleared here; the views and their click listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.layoutShow = null;
    target.frameLayoutBtn = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.lianxineme = null;
    target.listView = null;
    target.tvClear = null;
  }
}
