/*
 * Lead page of the pager: a BaseCustomerListFragment of LeadEntity for API name "Lead", shown
 * through LeadAdapter. It registers with EventEngine in init and unregisters in onDestroy. Its
 * rows arrive as LeadListEvent, and tapping an item starts EditorActivity for a sign-in visit
 * about that lead.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.util.Log;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.LeadAdapter;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.event.CustomerEventList;
import com.zentario.mobile.view.activity.EditorActivity;

import java.util.List;

public class LeadListFragment extends BaseCustomerListFragment<LeadEntity> implements IEventLife {

    @Override
    public void init() {
        // Registering before super.init() means events can be received while the base
        // initialisation runs.
        register();
        super.init();
    }

    public void onEventMainThread(CustomerEventList.LeadListEvent event) {
        // Same handling as the customer list, but for LeadListEvent: list view state first, then
        // the data goes to the base handler.
        handlerOnDataReqestFinish(mListView.refreshLoadMoreUI(ListUtils.isEmpty((List) event.getData()), event.isError(), isFromRefresh(),
                event.getMessage()), (List) event.getData());
    }
    @Override
    protected void onItemClick(int position, LeadEntity item) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        // urlId carries the lead's id, the name extra carries a "联系人 :" prefix, and key is "0" as
        // in the customer list.
        intent.putExtra("CustomerActivity", "签到拜访 【"+item.getName()+"】");
        Log.d("CustomerActivity", "联系人 【"+item.getName()+"】"+1);
        intent.putExtra("urlId", item.getId());
        intent.putExtra("reuevantType", "签到拜访");
        intent.putExtra("MapsActivity", location);
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("name", "联系人 :"+item.getName());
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
    protected CommonAdapter<LeadEntity> createNewAdapter() {
        return new LeadAdapter(mContext);
    }

    @Override
    protected String getObjApiName() {
        return "Lead";
    }

}
