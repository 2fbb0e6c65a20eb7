/*
 * Customer page of the pager: a BaseCustomerListFragment of CustomerEntity for API name "Account",
 * shown through CustomerListAdapter. It subscribes to EventEngine in init and unsubscribes in
 * onDestroy. Its rows arrive as CustomerListEvent, and tapping an item opens a sign-in visit in
 * EditorActivity.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.util.Log;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.CustomerListAdapter;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.event.CustomerEventList;
import com.zentario.mobile.view.activity.EditorActivity;

import java.util.List;

public class CustomerListFragment extends BaseCustomerListFragment<CustomerEntity> implements IEventLife {

    @Override
    public void init() {
        // Subscribing before super.init() means the fragment is already listening while the base
        // initialisation runs.
        register();
        super.init();
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    protected CommonAdapter<CustomerEntity> createNewAdapter() {
        return new CustomerListAdapter(mContext);
    }

    public void onEventMainThread(CustomerEventList.CustomerListEvent event) {
        // Reports emptiness, the error flag, refresh-versus-load-more and the message to the list
        // view, then passes its result and the raw data list to the base handler.
        handlerOnDataReqestFinish(mListView.refreshLoadMoreUI(ListUtils.isEmpty((List) event.getData()), event.isError(), isFromRefresh(),
                event.getMessage()), (List) event.getData());
    }

    @Override
    protected void onItemClick(int position, CustomerEntity item) {
        Intent intent1 = new Intent(mContext, EditorActivity.class);
        // Same extras as the activity's sign-in, but with key "0", the customer's id as urlId and
        // a "客户:" name prefix.
        intent1.putExtra("CustomerActivity", "签到拜访 【"+item.getName()+"】");
        Log.d("CustomerActivity", "客户 【"+item.getName()+"】::"+item.getId());
        intent1.putExtra("urlId", item.getId());
        intent1.putExtra("reuevantType", "签到拜访");
        intent1.putExtra("MapsActivity", location);
        intent1.putExtra("key", "0");
        intent1.putExtra("from", "map");
        intent1.putExtra("name", "客户:"+item.getName());
        startActivity(intent1);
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
    protected String getObjApiName() {
        return "Account";
    }
}
