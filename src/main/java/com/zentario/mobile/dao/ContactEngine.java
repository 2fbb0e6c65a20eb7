/*
 * Declares coworker contact operations: paged and filtered contact lists, sub contact lists,
 * following a contact, and a chat user lookup by id. Results arrive either through
 * CoworkerListEvent objects or through ResultCallBack callbacks typed to the result.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.event.CoworkerEventList;

import java.util.List;

public interface ContactEngine {

	public void getContactList(int pagenum, int pagesize,
                               CoworkerEventList.CoworkerListEvent events);

	void getContacts(ResultCallBack<List<CoworkerEntity>> result);

	void getContactsSync(ResultCallBack<List<CoworkerEntity>> result);

	public void getContactListNew(String expressions,
			CoworkerEventList.CoworkerListEvent events);
	public void getSubContacts(CoworkerEventList.CoworkerListEvent events);
	/**
	 * Following reports through a plain RequestListener rather than a contact list event.
	 */
	public void followContact(OperateFollowRelation contact,
			RequestListener events);

	/**
	 * Overload of getContactList with no paging arguments that delivers a List of CoworkerEntity
	 * through a callback instead of an event.
	 */
	public void getContactList(ResultCallBack<List<CoworkerEntity>> toList);
	public void getUserInfoChatter(String id,
                                   ResultCallBack<ChatUser> result);

	public void getContactListGuanzhu(
			CoworkerEventList.CoworkerListEvent events);
	public void getSubContactsGZ(CoworkerEventList.CoworkerListEvent events);
}
