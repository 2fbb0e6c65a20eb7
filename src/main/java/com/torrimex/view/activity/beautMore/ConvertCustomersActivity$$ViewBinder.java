/*
 * Connects the lead-conversion activity to its layout. bind looks up each view by id in source,
 * casts it into the matching target field, and, for clickable views, attaches a listener that
 * forwards the click to the activity. The views reuse one local across steps, so each lookup
 * serves both the field assignment and the listener. The description strings name the field or
 * method and appear in the error ButterKnife raises when an id is missing from the layout. unbind
 * clears the same eleven fields that bind fills.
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

public class ConvertCustomersActivity$$ViewBinder<T extends ConvertCustomersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves two uses: the view is stored in the field and also gets the click
    // listener, so it is held in the shared local rather than found twice.
    view = finder.findRequiredView(source, R.id.btnSeclete, "field 'btnSeclete' and method 'onClick'");
    target.btnSeclete = finder.castView(view, R.id.btnSeclete, "field 'btnSeclete'");
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onClick'");
    target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgDele, "field 'imgDele' and method 'onClick'");
    target.imgDele = finder.castView(view, R.id.imgDele, "field 'imgDele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only and get no click listener; the activity's own
    // TextWatcher reacts to edits in btnSearchs.
    target.btnSearchs = finder.castView(finder.findRequiredView(source, R.id.btn_searchs, "field 'btnSearchs'"), R.id.btn_searchs, "field 'btnSearchs'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.etInput, "field 'etInput'"), R.id.etInput, "field 'etInput'");
    target.toastHintContents = finder.castView(finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'"), R.id.toastHintContents, "field 'toastHintContents'");
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'onClick'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument onClick overload, which hides the message banner, and does
        // not pass on the clicked view.
        target.onClick();
      }
    });
    target.layoutBack = finder.castView(finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'"), R.id.layoutBack, "field 'layoutBack'");
    target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    // imgSearch gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay attached to the
    // views themselves.
    target.btnSeclete = null;
    target.btnContent = null;
    target.btnCancel = null;
    target.btnYes = null;
    target.imgDele = null;
    target.btnSearchs = null;
    target.etInput = null;
    target.toastHintContents = null;
    target.imgDeletess = null;
    target.layoutBack = null;
    target.layoutTop = null;
  }
}
