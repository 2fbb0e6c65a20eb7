/*
 * Forwards contact list queries to one ContactEngine made in the constructor, each with a new
 * CoworkerListEvent that the engine receives for the result. The variants cover paging, a name
 * lookup, a followed list and subordinate staff lists.
 */
package com.zentario.mobile.presenter;

import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.event.CoworkerEventList;

public class ContactsPresenter extends BasePresenter {

    private ContactEngine mEngine;

    public ContactsPresenter() {
        mEngine = new ContactEngineImpl();
    }

    public void getContactList(int page) {

        CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
        // The page size is fixed at 800 records per request.
        mEngine.getContactList(page, 800, event);
    }

    public void getContactListNew(String name) {

        CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
        mEngine.getContactListNew(name, event);
    }

    public void getContactListguanzhu() {

        CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
        mEngine.getContactListGuanzhu(event);
    }

    public void getSubStaffList() {

        CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
        mEngine.getSubContacts(event);
    }

    public void getSubStaffListGZ() {

        CoworkerEventList.CoworkerListEvent event = new CoworkerEventList.CoworkerListEvent();
        mEngine.getSubContactsGZ(event);
    }


}
