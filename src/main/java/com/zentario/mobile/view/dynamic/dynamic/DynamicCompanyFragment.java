package com.zentario.mobile.view.dynamic.dynamic;

public class DynamicCompanyFragment extends DynamicFragment {

  @Override
  public String getQueryType() {
    // 全公司的动态
    return "company";
  }
}
