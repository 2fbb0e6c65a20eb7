/*
 * Fetches coworker lists and single-user data through the inherited BaseEngine send methods.
 * Results go to a ResultCallBack, RequestListener or event object rather than being returned. Most
 * calls target the interface URL from UrlManager and attach the server binding from
 * RunTimeManager, either concatenated into a prebuilt query string or put into RequestParams; the
 * rest pass a service name straight to sendPost. Some services are reached by two routes:
 * getMeFollowList is requested by GET with explicit params and also by sendPost with null params.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.litesuits.android.async.Log;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ContactEngineImpl extends BaseEngine implements ContactEngine {

	@Override
	public void getContacts(ResultCallBack<List<CoworkerEntity>> result) {
		// URLEncoder turns the filter into isusing+%3D+%271%27, encoding spaces as plus signs and
		// escaping the equals sign and the quotes, so it can be spliced into the query string
		// below. If encoding throws, the raw text is used instead.
		String expressions = "isusing = '1'";
		try {
			expressions = URLEncoder.encode(expressions,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = UrlManager.getInterfaceUrl() + "?serviceName=cquery&objectApiName=ccuser&expressions=" + expressions + "&binding=" + RunTimeManager.getInstance().getServerBinding();
		BeanRequest<List<CoworkerEntity>> t = new BeanRequest<List<CoworkerEntity>>() {
		};
		Log.d("---url",url);
		t.setResultListener(result);
		sendGet(url, t);
	}

	@Override
	public void getContactsSync(ResultCallBack<List<CoworkerEntity>> result) {
		RequestParams params = new RequestParams();
		params.put("serviceName", "pageQuery");
		params.put("pageNUM", 1);
		// This is a single request for page 1 with a page size of 800; no further pages are
		// fetched.
		params.put("pageSize", 800);
		params.put("objectApiName", "ccuser");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		// Put raw into RequestParams, unlike getContacts, because here it travels as a parameter
		// and is not spliced by hand into a URL string.
		params.put("expressions", "isusing = '1'");
		BeanRequest<List<CoworkerEntity>> t = new BeanRequest<List<CoworkerEntity>>() {
		};
		t.setResultListener(result);
		Log.d("---url",UrlManager.getInterfaceUrl()+"?serviceName=pageQuery&pageNUM=1&pageSize=800&objectApiName=ccuser&binding=" +
				RunTimeManager.getInstance().getServerBinding()+"&expressions=isusing = '1'");
		sendGetSync(UrlManager.getInterfaceUrl(), params, t);
	}

	@Override
	public void getContactList(ResultCallBack<List<CoworkerEntity>> result) {
		String expressions = "isusing = '1'";
		try {
			expressions = URLEncoder.encode(expressions,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Builds the same URL as getContacts, so both methods issue an identical query.
		String url = UrlManager.getInterfaceUrl() + "?serviceName=cquery&objectApiName=ccuser&expressions=" + expressions + "&binding=" + RunTimeManager.getInstance().getServerBinding();
		Log.d("---url",url);
		BeanRequest<List<CoworkerEntity>> t = new BeanRequest<List<CoworkerEntity>>() {
		};
		t.setResultListener(result);
		sendGet(url, t);
	}

	@Override
	public void getContactList(int pagenum, final int pagesize, final CoworkerEventList.CoworkerListEvent event) {
		EventRequest<List<CoworkerEntity>> t = new EventRequest<List<CoworkerEntity>>() {};
		t.setEvent(event);
		RequestParams params = new RequestParams();
		params.put("serviceName", "pageQuery");
		// pagenum and pagesize pass through as given, with no range check.
		params.put("pageNUM", pagenum);
		params.put("pageSize", pagesize);
		params.put("objectApiName", "ccuser");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("expressions", "isusing = '1'");
		Log.d("---url",UrlManager.getInterfaceUrl()+"?serviceName=pageQuery&pageNUM="+pagenum+"&pageSize="+pagesize+"&objectApiName=ccuser&binding=" +
				RunTimeManager.getInstance().getServerBinding()+"&expressions=isusing = '1'");
		sendGet(UrlManager.getInterfaceUrl(), params, t);
	}

	@Override
	public void getContactListNew(String code, final CoworkerEventList.CoworkerListEvent event) {
		EventRequest<List<CoworkerEntity>> t = new EventRequest<List<CoworkerEntity>>() {
		};
		t.setEvent(event);
		RequestParams params = new RequestParams();
		params.put("serviceName", "getUserInfoList");
		// The caller's code is the only varying parameter of the getUserInfoList query.
		params.put("code", code);
		Log.d("---url",UrlManager.getInterfaceUrl()+"?serviceName=getUserInfoList&pageNUM=&code=code&binding=" +
				RunTimeManager.getInstance().getServerBinding());
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		sendGet(UrlManager.getInterfaceUrl(), params, t);
	}

	@Override
	public void getContactListGuanzhu(final CoworkerEventList.CoworkerListEvent event) {
		EventRequest<List<CoworkerEntity>> t = new EventRequest<List<CoworkerEntity>>() {
		};
		t.setEvent(event);
		RequestParams params = new RequestParams();
		// Same service as getSubContactsGZ, but sent as a GET with serviceName and binding in
		// explicit params.
		params.put("serviceName", "getMeFollowList");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		sendGet(UrlManager.getInterfaceUrl(), params, t);
	}

	public void getUserInfoChatter(String id, ResultCallBack<ChatUser> result) {
		UserInfoParam tp = new UserInfoParam();
		// Turns the chatter part off and sets only the user id before the object is posted as
		// getChatterUserInfo.
		tp.isReturnChatter = false;
		tp.userId = id;

		BeanRequest<ChatUser> t = new BeanRequest<ChatUser>() {
		};
		t.setResultListener(result);
		sendPost(tp, t, "getChatterUserInfo", true);
	}

	public void followContact(OperateFollowRelation operateFollowRelation, RequestListener rc) {
		JsonObjectRequest p = new JsonObjectRequest();
		p.setRequestListener(rc);
		// JsonObjectRequest hands the raw JSON response to the listener without mapping it to an
		// entity type.
		sendPost(operateFollowRelation, p, "operateFollowRelation", true);
	}


	private void getContactUserInfo2(String id, ResultCallBack<List<User>> rc){
		// Wraps the id in single quotes for the id= filter. For example, abc becomes 'abc', then
		// %27abc%27 after encoding, giving expressions=id=%27abc%27; the id= prefix itself stays
		// unencoded.
		String quotedId = "'" + id + "'";
		try {
			quotedId = URLEncoder.encode(quotedId,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = UrlManager.getInterfaceUrl() + "?serviceName=cquery&objectApiName=ccuser&expressions=id=" + quotedId + "&binding=" + RunTimeManager.getInstance().getServerBinding();
		BeanRequest<List<User>> t = new BeanRequest<List<User>>() {
		};
		t.setResultListener(rc);
		sendGet(url, t);
	}

	public void getSubContacts(final CoworkerEventList.CoworkerListEvent event){
		EventRequest<List<CoworkerEntity>> t = new EventRequest<List<CoworkerEntity>>() {};
		t.setEvent(event);
		// Passes null params, so the service name getSubordinates alone identifies the request.
		sendPost(null, "getSubordinates", t);
	}

	public void getSubContactsGZ(final CoworkerEventList.CoworkerListEvent event){
		EventRequest<List<CoworkerEntity>> t = new EventRequest<List<CoworkerEntity>>() {};
		t.setEvent(event);
		sendPost(null, "getMeFollowList", t);
	}

}
