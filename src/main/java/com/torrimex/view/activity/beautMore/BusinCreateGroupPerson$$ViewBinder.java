/*
 * Connects the activity's annotated fields to views from its layout by resource id, and clears
 * those references when the activity is unbound. Three views get click listeners as well. The
 * search prompt calls searchData(), and the back and clear icons both call setOnClick with the
 * clicked view passed as an ImageView. That method tells the two icons apart by id. Every field
 * set in bind is nulled again in unbind, so the two lists must be changed together.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.torrimex.utils.MyListView;

public class BusinCreateGroupPerson$$ViewBinder<T extends BusinCreateGroupPerson> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description text if the id is absent from the
   * source. Fields are cast to their declared types before any listener is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    target.searchDataButtonLine = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.noContent, "field 'noContent'"), R.id.noContent, "field 'noContent'");
    target.noContentButtonLine = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = finder.castView(finder.findRequiredView(source, R.id.textUser, "field 'textUser'"), R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam turns the generic clicked View into the ImageView parameter that setOnClick
        // declares. The imgClean listener below does the same.
        target.setOnClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0)
        );
      }
    });
    target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'"), R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setOnClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0)
        );
      }
    });
    target.listCustom = finder.castView(finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'"), R.id.listCustom, "field 'listCustom'");
    target.lianxineme = finder.castView(finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'"), R.id.lianxineme, "field 'lianxineme'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * Dropping the view references here means the activity holds none of them after unbind.
   */
  @Override public void unbind(T target) {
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
