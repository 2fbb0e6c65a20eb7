package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewUserInfoActivity$$ViewBinder<T extends NewUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_newuser_juese_value, "field 'tv_newuser_juese_value'");
    target.tv_newuser_juese_value = finder.castView(view, R.id.tv_newuser_juese_value, "field 'tv_newuser_juese_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_jiandang_value, "field 'tv_newuser_jiandang_value'");
    target.tv_newuser_jiandang_value = finder.castView(view, R.id.tv_newuser_jiandang_value, "field 'tv_newuser_jiandang_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_name_value, "field 'tv_newuser_name_value'");
    target.tv_newuser_name_value = finder.castView(view, R.id.tv_newuser_name_value, "field 'tv_newuser_name_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_phone_value, "field 'tv_newuser_phone_value'");
    target.tv_newuser_phone_value = finder.castView(view, R.id.tv_newuser_phone_value, "field 'tv_newuser_phone_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_dianhua_value, "field 'tv_newuser_dianhua_value'");
    target.tv_newuser_dianhua_value = finder.castView(view, R.id.tv_newuser_dianhua_value, "field 'tv_newuser_dianhua_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_thname_value, "field 'tv_newuser_thname_value'");
    target.tv_newuser_thname_value = finder.castView(view, R.id.tv_newuser_thname_value, "field 'tv_newuser_thname_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_bumen_value, "field 'tv_newuser_bumen_value'");
    target.tv_newuser_bumen_value = finder.castView(view, R.id.tv_newuser_bumen_value, "field 'tv_newuser_bumen_value'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'user_email'");
    target.user_email = finder.castView(view, R.id.user_email, "field 'user_email'");
    view = finder.findRequiredView(source, R.id.user_follow_newuser, "field 'user_follow_newuser'");
    target.user_follow_newuser = finder.castView(view, R.id.user_follow_newuser, "field 'user_follow_newuser'");
    view = finder.findRequiredView(source, R.id.btn_newuser_xiaoxi, "field 'btn_newuser_xiaoxi'");
    target.btn_newuser_xiaoxi = finder.castView(view, R.id.btn_newuser_xiaoxi, "field 'btn_newuser_xiaoxi'");
    view = finder.findRequiredView(source, R.id.btn_newuser_guanzhu, "field 'btn_newuser_guanzhu'");
    target.btn_newuser_guanzhu = finder.castView(view, R.id.btn_newuser_guanzhu, "field 'btn_newuser_guanzhu'");
    view = finder.findRequiredView(source, R.id.btn_newuser_dianhua, "field 'btn_newuser_dianhua'");
    target.btn_newuser_dianhua = finder.castView(view, R.id.btn_newuser_dianhua, "field 'btn_newuser_dianhua'");
    view = finder.findRequiredView(source, R.id.backuser, "field 'backuser'");
    target.backuser = finder.castView(view, R.id.backuser, "field 'backuser'");
    view = finder.findRequiredView(source, R.id.btn_newuser_tiezi, "field 'btn_newuser_tiezi'");
    target.btn_newuser_tiezi = finder.castView(view, R.id.btn_newuser_tiezi, "field 'btn_newuser_tiezi'");
  }

  @Override public void unbind(T target) {
    target.tv_newuser_juese_value = null;
    target.tv_newuser_jiandang_value = null;
    target.tv_newuser_name_value = null;
    target.tv_newuser_phone_value = null;
    target.tv_newuser_dianhua_value = null;
    target.tv_newuser_thname_value = null;
    target.tv_newuser_bumen_value = null;
    target.user_name = null;
    target.user_email = null;
    target.user_follow_newuser = null;
    target.btn_newuser_xiaoxi = null;
    target.btn_newuser_guanzhu = null;
    target.btn_newuser_dianhua = null;
    target.backuser = null;
    target.btn_newuser_tiezi = null;
  }
}
