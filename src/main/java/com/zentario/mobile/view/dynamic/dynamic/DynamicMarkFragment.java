package com.zentario.mobile.view.dynamic.dynamic;

public class DynamicMarkFragment extends DynamicFragment {

  @Override
  public String getQueryType() {
    // 收藏的动态
    return "mark";
  }
}
