package com.zentario.mobile.view.im;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment$$ViewBinder;

public class GroupPickFragment$$ViewBinder<T extends GroupPickFragment> extends CoworkerListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cower_sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.cower_sidrbar, "field 'sideBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.sideBar = null;
  }
}
