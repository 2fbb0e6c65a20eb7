/*
 * Loads paged lists of leads, contacts and accounts. Each method wraps its event in a typed
 * EventRequest and defers to the inherited queryObjAPiWithRole; the methods differ only in the
 * object API name and the entity type the response is read into.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.CustomerEngine;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.event.CustomerEventList;

import java.util.List;

public class CustomerEngineImpl extends BaseEngine implements CustomerEngine{

	public void getLeadList(int pageNum, String orderstr, final CustomerEventList.LeadListEvent event){
		EventRequest<List<LeadEntity>> t = new EventRequest<List<LeadEntity>>() {
		};
		t.setEvent(event);
		// pageNum and orderstr pass through unchanged. The string Lead selects the object, as
		// Contact and Account do in the methods below.
		queryObjAPiWithRole("Lead", pageNum, orderstr, t);
	}

	public void getContactList(int pageNum, String orderstr, final CustomerEventList.ContactListEvent event){
		EventRequest<List<ContactEntity>> t = new EventRequest<List<ContactEntity>>() {
		};
		t.setEvent(event);
		queryObjAPiWithRole("Contact", pageNum, orderstr, t);
	}

	public void getCustomerList(int pageNum, String orderstr, final CustomerEventList.CustomerListEvent event){
		EventRequest<List<CustomerEntity>> t = new EventRequest<List<CustomerEntity>>() {
		};
		t.setEvent(event);
		queryObjAPiWithRole("Account", pageNum, orderstr, t);
	}

}
