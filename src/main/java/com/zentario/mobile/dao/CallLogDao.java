/*
 * Declares lookups around call logs and nearby or permission data. Each method reports through its
 * own BeauEventList event type, and paging values are passed as strings.
 */
package com.zentario.mobile.dao;

import android.content.Context;

import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public interface CallLogDao {
	void CallLogMatch(String keyWord, String pageNum, String pageSize,
			BeauEventList.CallLogMatchEvent event);

	/**
	 * Takes the same context, URL, headers and params that BaseEngine.sendGetHeader forwards.
	 */
	void getTianYanCha(Context context, String interfaceUrl,
			Header[] headers, RequestParams params,
			BeauEventList.NearByTianYanChaEvent event);

	void getNearbyObjects(String name, String keyword, String pageNum,
			String pageSize, BeauEventList.NearByObjectEvent event);

	void getMoreJurisdiction(String ObjectApiName, BeauEventList.MoreJurisdictionEvent event);
	void getJurisdiction(String keyWord, BeauEventList.JurisdictionEvent event);
}
