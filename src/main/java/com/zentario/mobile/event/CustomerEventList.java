/*
 * Three DataEvent subclasses, each carrying a list of one customer-related entity type, so a
 * subscriber chooses which list it receives by event class.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.LeadEntity;

import java.util.List;

public class CustomerEventList {

    public static class CustomerListEvent extends DataEvent<List<CustomerEntity>> {
    }

    public static class ContactListEvent extends DataEvent<List<ContactEntity>> {
    }

    public static class LeadListEvent extends DataEvent<List<LeadEntity>> {
    }
}
