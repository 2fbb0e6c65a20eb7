/*
 * Binds a DynamicActivity's views to its fields and click handlers, and clears those fields again.
 * bind looks up each required view by resource id in the source and casts it to the field's type.
 * For back, refresh, the send button and the r_quan button it also installs a debouncing click
 * listener that forwards to the matching activity method. unbind nulls only the seven view fields
 * and leaves the listeners on the views.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ListViewForScrollView;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what appears in the error raised when this id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'clickedBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls clickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'ivRefresh' and method 'clickRefresh'");
    target.ivRefresh = finder.castView(view, R.id.refresh, "field 'ivRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickRefresh();
      }
    });
    target.mDetail = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'mDetail'"), R.id.listview, "field 'mDetail'");
    target.mComments = finder.castView(finder.findRequiredView(source, R.id.listview_c, "field 'mComments'"), R.id.listview_c, "field 'mComments'");
    target.scLayout = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scLayout'"), R.id.scrollview, "field 'scLayout'");
    // bottomLine is declared as a plain View, so no cast is needed.
    target.bottomLine = finder.findRequiredView(source, R.id.dynamic_detail_bottomline, "field 'bottomLine'");
    target.etCommentContent = finder.castView(finder.findRequiredView(source, R.id.ed_comment, "field 'etCommentContent'"), R.id.ed_comment, "field 'etCommentContent'");
    // The send and r_quan buttons have no field in the activity, so only a click listener is
    // attached.
    view = finder.findRequiredView(source, R.id.r_fasong, "method 'clickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.r_quan, "method 'clickAiTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickAiTe();
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.ivRefresh = null;
    target.mDetail = null;
    target.mComments = null;
    target.scLayout = null;
    target.bottomLine = null;
    target.etCommentContent = null;
  }
}
