/*
 * Wires NearByMapScreenActivity's two lists and its back text view to layout views by resource id,
 * casting each to its field type; unbind nulls the same three fields.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NearByMapScreenActivity$$ViewBinder<T extends NearByMapScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given label when the layout lacks the id, so all three views
    // must be present.
    view = finder.findRequiredView(source, R.id.near_by_screen_left_list, "field 'nearByScreenLeftList'");
    target.nearByScreenLeftList = finder.castView(view, R.id.near_by_screen_left_list, "field 'nearByScreenLeftList'");
    view = finder.findRequiredView(source, R.id.near_by_screen_right_list, "field 'nearByScreenRightList'");
    target.nearByScreenRightList = finder.castView(view, R.id.near_by_screen_right_list, "field 'nearByScreenRightList'");
    view = finder.findRequiredView(source, R.id.near_by_screen_back, "field 'nearByScreenBack'");
    target.nearByScreenBack = finder.castView(view, R.id.near_by_screen_back, "field 'nearByScreenBack'");
  }

  @Override public void unbind(T target) {
    target.nearByScreenLeftList = null;
    target.nearByScreenRightList = null;
    target.nearByScreenBack = null;
  }
}
