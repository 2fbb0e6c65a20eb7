/*
 * Contact list screen. It registers with EventEngine before the base setup and receives
 * ContactListEvent replies on the main thread. Each reply first updates the list's refresh and
 * load-more state, then its rows go to the base adapter logic. Tapping a contact opens
 * EditorActivity for a check-in visit, carrying the contact's id and name and the map location. It
 * unregisters in onDestroy.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.util.Log;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.ContactListAdapter;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.event.CustomerEventList;
import com.zentario.mobile.view.activity.EditorActivity;

import java.util.List;

public class ContactListFragment extends BaseCustomerListFragment<ContactEntity> implements IEventLife {

    @Override
    public void init() {
        // Registering first means the subscriber is already live before the base setup runs.
        register();
        super.init();
    }

    public void onEventMainThread(CustomerEventList.ContactListEvent event) {
        // ListUtils.isEmpty makes this true when the event carries no rows, and it is passed to
        // refreshLoadMoreUI as is.
        boolean isHasData = ListUtils.isEmpty(event.getData());

        boolean isSuc = mListView.refreshLoadMoreUI(isHasData, event.isError(), isFromRefresh(), event.getMessage());

        // The flag returned by refreshLoadMoreUI decides between replacing (true) and appending
        // (false).
        handlerOnDataReqestFinish(isSuc, event.getData());
    }
    @Override
    protected void onItemClick(int position, ContactEntity data) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", "签到拜访 【" + data.getName() + "】");
        Log.d("CustomerActivity", "联系人 【" + data.getName() + "】" + "3");
        intent.putExtra("urlId", data.getId());
        intent.putExtra("reuevantType", "签到拜访");
        // This may be null if the screen was not opened with a map location.
        intent.putExtra("MapsActivity", location);
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("name", "联系人 :" + data.getName());
        startActivity(intent);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    protected CommonAdapter<ContactEntity> createNewAdapter() {
        return new ContactListAdapter(mContext);
    }

    @Override
    protected String getObjApiName() {
        return "Contact";
    }

}
