package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.allmenubtn, "field 'allmenubtn'");
    target.allmenubtn = finder.castView(view, R.id.allmenubtn, "field 'allmenubtn'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'user_logo'");
    target.user_logo = finder.castView(view, R.id.user_logo, "field 'user_logo'");
    view = finder.findRequiredView(source, R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'");
    target.chat_me_liuyannum = finder.castView(view, R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'");
    view = finder.findRequiredView(source, R.id.chat_me_likenum, "field 'chat_me_likenum'");
    target.chat_me_likenum = finder.castView(view, R.id.chat_me_likenum, "field 'chat_me_likenum'");
    view = finder.findRequiredView(source, R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'");
    target.chat_me_zhushinum = finder.castView(view, R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_company, "field 'user_company'");
    target.user_company = finder.castView(view, R.id.user_company, "field 'user_company'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'user_email'");
    target.user_email = finder.castView(view, R.id.user_email, "field 'user_email'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.user_mobile_phone, "field 'user_mobile_phone'");
    target.user_mobile_phone = finder.castView(view, R.id.user_mobile_phone, "field 'user_mobile_phone'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'user_address'");
    target.user_address = finder.castView(view, R.id.user_address, "field 'user_address'");
    view = finder.findRequiredView(source, R.id.user_dynamices, "field 'user_dynamices' and method 'clickDynamices'");
    target.user_dynamices = finder.castView(view, R.id.user_dynamices, "field 'user_dynamices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDynamices();
      }
    });
    view = finder.findRequiredView(source, R.id.user_attr_container, "field 'user_attr_container'");
    target.user_attr_container = finder.castView(view, R.id.user_attr_container, "field 'user_attr_container'");
    view = finder.findRequiredView(source, R.id.user_follow, "field 'user_follow' and method 'clickFollow'");
    target.user_follow = finder.castView(view, R.id.user_follow, "field 'user_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.user_message, "field 'user_message' and method 'clickChat'");
    target.user_message = finder.castView(view, R.id.user_message, "field 'user_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChat();
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
    target.allmenubtn = null;
    target.user_logo = null;
    target.chat_me_liuyannum = null;
    target.chat_me_likenum = null;
    target.chat_me_zhushinum = null;
    target.user_name = null;
    target.user_company = null;
    target.user_email = null;
    target.user_phone = null;
    target.user_mobile_phone = null;
    target.user_address = null;
    target.user_dynamices = null;
    target.user_attr_container = null;
    target.user_follow = null;
    target.user_message = null;
  }
}
