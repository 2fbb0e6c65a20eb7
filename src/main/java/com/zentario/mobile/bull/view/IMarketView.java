/*
 * View callback that receives a page of market records wrapped in a BaseListEntity.
 */
package com.zentario.mobile.bull.view;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.MarketBean;

public interface IMarketView {
    void inquireMarketList(BaseListEntity<MarketBean> listEntity);
}
