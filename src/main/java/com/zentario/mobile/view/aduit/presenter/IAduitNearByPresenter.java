/*
 * Declares the two query actions a screen triggers, each with parameters.
 */
package com.zentario.mobile.view.aduit.presenter;

import java.util.Map;

public interface IAduitNearByPresenter {
	void inquireShopData(Map<String,String> params);

	void inquireAssetsData(Map<String,String> params);
}
