/*
 * Carries a list of MenuTabModel entries in one public field.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.cloudframe.model.MenuTabModel;

import java.util.List;

public class shouyerefrence {
   public List<MenuTabModel> list;
}
