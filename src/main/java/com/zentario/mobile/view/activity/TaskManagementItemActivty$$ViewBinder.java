package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TaskManagementItemActivty$$ViewBinder<T extends TaskManagementItemActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'back'");
    target.back = finder.castView(view, R.id.bar_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
    target.title = finder.castView(view, R.id.bar_title_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'imgplus'");
    target.imgplus = finder.castView(view, R.id.bar_button_plus, "field 'imgplus'");
    view = finder.findRequiredView(source, R.id.mgt_approval_titlename, "field 'titlename'");
    target.titlename = finder.castView(view, R.id.mgt_approval_titlename, "field 'titlename'");
    view = finder.findRequiredView(source, R.id.mgt_approval_type, "field 'approval_type'");
    target.approval_type = finder.castView(view, R.id.mgt_approval_type, "field 'approval_type'");
    view = finder.findRequiredView(source, R.id.mgt_sponsor_man, "field 'sponsor'");
    target.sponsor = finder.castView(view, R.id.mgt_sponsor_man, "field 'sponsor'");
    view = finder.findRequiredView(source, R.id.mgt_approval_content, "field 'content'");
    target.content = finder.castView(view, R.id.mgt_approval_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.mgt_sponsor_time, "field 'sponsor_time'");
    target.sponsor_time = finder.castView(view, R.id.mgt_sponsor_time, "field 'sponsor_time'");
    view = finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'");
    target.allocation = finder.castView(view, R.id.again_allocation, "field 'allocation'");
    view = finder.findRequiredView(source, R.id.going_approval, "field 'approval'");
    target.approval = finder.castView(view, R.id.going_approval, "field 'approval'");
    view = finder.findRequiredView(source, R.id.mgt_approval_lay, "field 'approval_lay_type'");
    target.approval_lay_type = finder.castView(view, R.id.mgt_approval_lay, "field 'approval_lay_type'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.imgplus = null;
    target.titlename = null;
    target.approval_type = null;
    target.sponsor = null;
    target.content = null;
    target.sponsor_time = null;
    target.allocation = null;
    target.approval = null;
    target.approval_lay_type = null;
  }
}
