/*
 * Copies the activity's required views out of its layout into its package-visible fields, and
 * clears them again on unbind, so the activity can use the views after binding and release them
 * afterwards. bind looks up each id through the finder and then casts the view to the field's
 * declared type; unbind nulls the same nine fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.HorizontalListView;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;

public class TaskManagementHistoryActivty$$ViewBinder<T extends TaskManagementHistoryActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent, and the quoted field
   * name goes into that error, so a layout without one of these ids fails at bind time rather than
   * at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'back'");
    target.back = finder.castView(view, R.id.bar_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'imgplus'");
    target.imgplus = finder.castView(view, R.id.bar_button_plus, "field 'imgplus'");
    view = finder.findRequiredView(source, R.id.mat_approvaltitle, "field 'approvaltitle'");
    target.approvaltitle = finder.castView(view, R.id.mat_approvaltitle, "field 'approvaltitle'");
    view = finder.findRequiredView(source, R.id.horizontal_timeline, "field 'horizontal'");
    target.horizontal = finder.castView(view, R.id.horizontal_timeline, "field 'horizontal'");
    view = finder.findRequiredView(source, R.id.vertical_timeline, "field 'vertical'");
    target.vertical = finder.castView(view, R.id.vertical_timeline, "field 'vertical'");
    view = finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'");
    target.allocation = finder.castView(view, R.id.again_allocation, "field 'allocation'");
    view = finder.findRequiredView(source, R.id.going_approval, "field 'approval'");
    target.approval = finder.castView(view, R.id.going_approval, "field 'approval'");
    view = finder.findRequiredView(source, R.id.task_statuslist_loadmore, "field 'mptrframe'");
    target.mptrframe = finder.castView(view, R.id.task_statuslist_loadmore, "field 'mptrframe'");
  }

  /**
   * Every field set in bind is reset here so the target stops holding its views; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.imgplus = null;
    target.approvaltitle = null;
    target.horizontal = null;
    target.vertical = null;
    target.allocation = null;
    target.approval = null;
    target.mptrframe = null;
  }
}
