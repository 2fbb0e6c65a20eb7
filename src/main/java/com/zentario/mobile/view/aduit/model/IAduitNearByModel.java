/*
 * Declares the data source for two nearby queries, shop data and assets data; each takes request
 * parameters and returns an Rx Observable of a list entity.
 */
package com.zentario.mobile.view.aduit.model;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;

import java.util.Map;

import rx.Observable;

public interface IAduitNearByModel {

    Observable<BaseListEntity<shopBean>> inquireShopData(Map<String, String> params) ;

    Observable<BaseListEntity<assetsBean>> inquireAssetsData(Map<String, String> params) ;
}
