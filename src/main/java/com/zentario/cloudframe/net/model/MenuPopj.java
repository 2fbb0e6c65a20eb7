package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.MenuModel;

import java.util.List;

/**
 * 菜单（getAppAndTabList）返回
 */
public class MenuPopj extends DataRequest<List<MenuModel>> {
}
