/*
 * Feed fragment whose page requests and bus events use the query type "meat".
 */
package com.zentario.mobile.view.dynamic.dynamic;

public class DynamicAiteFragment extends DynamicFragment {

  @Override
  public String getQueryType() {
    return "meat";
  }
}
