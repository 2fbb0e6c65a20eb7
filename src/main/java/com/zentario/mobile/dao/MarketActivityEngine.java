/*
 * Declares marketing-activity calls: a paged list, a lookup by expression, and check-ins by QR
 * code or phone that report through a plain RequestListener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.MarketActivityEventList;

/**
 * @Description：营销活动
 */
public interface MarketActivityEngine {
	public void getMarketList(int pageNum, String expressions,
			MarketActivityEventList.MarketEventListEvent MarketEvent);

	void getMarketList(String expressions, MarketActivityEventList.MarketEventInfoEvent MarketEvent);

	void checkByQrCode(String keyWord, String PageNum,String campaignId, RequestListener MarketEvent);

	void checkByPhone(String keyWord, String PageNum, RequestListener MarketEvent);

	/**
	 * Phone validation has its own event type, unlike the two check-in calls.
	 */
	void valPhoneNumber(String keyWord, String PageNum, MarketActivityEventList.MarketCheckPhoneNumberEvent event);

}
