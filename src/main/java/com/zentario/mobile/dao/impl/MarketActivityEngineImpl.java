/*
 * Builds requests for campaign records and campaign sign-in checks and passes them either to
 * BaseEngine query helpers or to a form POST against the interface URL. The list, detail and
 * phone-validation calls attach the caller's event to an EventRequest, while the two check methods
 * attach a RequestListener to a JsonObjectRequest. Every method returns void, so results reach the
 * caller only through that event or listener.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.MarketActivityEngine;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.entity.market.MarketPhoneNumberCheckResult;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class MarketActivityEngineImpl extends BaseEngine implements MarketActivityEngine {

	@Override
	public void getMarketList(int page, String key,
			MarketActivityEventList.MarketEventListEvent event) {
		// The empty braces make an anonymous subclass, so the type argument
		// List<MarketActivityEntity> is recorded in its generic superclass and can be read at
		// runtime; a plain instance would lose it to erasure.
		EventRequest<List<MarketActivityEntity>> request = new EventRequest<List<MarketActivityEntity>>() {
		};
		// Page size is fixed at 15. A null or empty key uses the always-true "1=1", so every
		// campaign matches, newest first; key "ab" gives name like '%ab%'.
		request.setEvent(event);
		// single quotes are doubled so the search text stays inside the literal
		queryObjAPi("campaign", "pageQuery", page, 15,
				TextUtils.isEmpty(key) ? "1=1 ORDER BY createdate Desc"
						: "name like '%" + key.replace("'", "''") + "%' ORDER BY createdate Desc",
				request);

	}

	@Override
	public void getMarketList(String id, MarketActivityEventList.MarketEventInfoEvent event) {
		// This overload looks up one campaign by id through the role-aware helper, but the result
		// is still typed as a list.
		EventRequest<List<MarketActivityEntity>> request = new EventRequest<List<MarketActivityEntity>>() {
		};
		request.setEvent(event);
		queryObjAPiWithRoleById("campaign", id, request);
}

	@Override
	public void checkByPhone(String telephone,String campaignId,final RequestListener listener) {

		// The binding from RunTimeManager is sent with the request, and the JSON reply goes
		// straight to the listener.
		RequestParams params = new RequestParams();

		params.put("serviceName", "HMSingIn");
		params.put("telephone",telephone);
		params.put("campaign", campaignId);
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		JsonObjectRequest request = new JsonObjectRequest();
		request.setRequestListener(listener);
		sendPost(UrlManager.getInterfaceUrl(), params, request);
	}

	@Override
	public void checkByQrCode(String memberId,String telephone, String campaignId,
			final RequestListener listener) {
		// Same form as checkByPhone, with the member id added to the parameters and the service
		// name changed.
		RequestParams params = new RequestParams();
		params.put("serviceName", "QRSingIn");
		params.put("memberId", memberId);
		params.put("telephone",telephone);
		params.put("campaign", campaignId);
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		JsonObjectRequest request = new JsonObjectRequest();
		request.setRequestListener(listener);
		sendPost(UrlManager.getInterfaceUrl(), params, request);
	}

	@Override
	public void valPhoneNumber(String phone,String campaignId,
			MarketActivityEventList.MarketCheckPhoneNumberEvent event) {
		// Asks queryObjAPi1 for page 1 with 15 rows, passing the campaign id and the phone number;
		// the reply is parsed as a MarketPhoneNumberCheckResult.
		EventRequest<MarketPhoneNumberCheckResult> request = new EventRequest<MarketPhoneNumberCheckResult>() {
		};
		request.setEvent(event);
		queryObjAPi1("campaignmember",
				"queryMember",1,15,campaignId,request,phone);
	}

}
