/*
 * Declares object-record lookups: tab info, record detail, filters, keyword list searches, related
 * feed posts and related follows. Each reports through a BeauEventList event the caller passes.
 */
package com.zentario.mobile.dao;

import com.zentario.mobile.event.BeauEventList;

public interface IBeauEngine {
	public void getBeauTabInfo(String ObjectApiName, String keyWord,
			BeauEventList.BeauInfoTabEvent event);

	public void getBeauInfo(String keyWord, String Key, String objectApiName,
			BeauEventList.BeauInfoEvent event);
	public void getBeauInfoXG(String id, String objectApiName,
			BeauEventList.BeauInfoEventnew event);

	public void getFilter(String objectApiName, BeauEventList.BeauListFilterEvent event);

	public void serachBeauList(String objectApiName, String keyWord,
			int pagenum, String expressions, boolean isContainMe,
			String whereName, String wherevlue, BeauEventList.BeauListEvent event);

	/**
	 * Same search as serachBeauList, with an extra pagesize argument.
	 */
	public void serachBeauListBaobiao(String objectApiName, String keyWord,
			int pagenum, String expressions, boolean isContainMe,
			String whereName, String wherevlue, int pagesize,
			BeauEventList.BeauListEvent event);

	public void getBeauRelatDynamic(String keyWord, BeauEventList.DynamicListEvent event);

	/**
	 * The id is typed as Object, so any id representation can be passed.
	 */
	void getBeauRelatFollows(Object id, BeauEventList.RelateionFollowListEvent event);
}
