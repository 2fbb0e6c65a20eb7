package com.zentario.mobile.view.dynamic.dynamic;

public class DynamicMeFragment extends DynamicFragment {

  @Override
  public String getQueryType() {
    // 本人发布的动态
    return "me";
  }
}
