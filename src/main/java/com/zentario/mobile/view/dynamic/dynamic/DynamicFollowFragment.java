/*
 * Feed fragment that requests pages and matches bus events with an empty query type.
 */
package com.zentario.mobile.view.dynamic.dynamic;

public class DynamicFollowFragment extends DynamicFragment {

  @Override
  public String getQueryType() {
    return "";
  }
}
