/*
 * Callbacks through which the presenter hands shop or assets results to the screen; after a failed
 * request the argument is null.
 */
package com.zentario.mobile.view.aduit.view;

import com.zentario.mobile.baseView.IBaseView;
import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;

public interface IAduitNearByView extends IBaseView {

	void inquireShopData(BaseListEntity<shopBean> basebean);

	void inquireAssetsData(BaseListEntity<assetsBean> basebean);
}
