/*
 * Declares three paged keyword searches, for customers, contacts and leads, each reporting through
 * its own CustomerEventList event.
 */
package com.zentario.mobile.dao;

import com.zentario.mobile.event.CustomerEventList;

public interface CustomerEngine {
	public void getCustomerList(int pagenum, String keyword,
			CustomerEventList.CustomerListEvent event);

	public void getContactList(int pagenum, String keyword, CustomerEventList.ContactListEvent event);

	public void getLeadList(int pagenum, String keyword, CustomerEventList.LeadListEvent event);
}
