/*
 * Shows the notification list in a pull-to-refresh ListView. init finds the views, registers this
 * fragment with EventEngine, sets up the refresh header and makes a first request. Each request
 * hands a fresh BeauTongzhiEvent to TongzhiImpl.tongzhiDate. The BeauTongzhiEvent handler then
 * swaps in a new adapter and ends the refresh. onResume and a MenuToggleEventR both trigger an
 * automatic refresh 150 ms later, and onDestroy unregisters from the bus.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ListView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.messagecent.BeauTongzhi;
import com.zentario.mobile.messagecent.TongzhiImpl;
import com.zentario.mobile.view.base.CFragment;
import com.zentario.mobile.view.base.SlidingRightAdapter;

import java.util.List;

/**
 * 我的消息
 */
public class MenuRightFragment extends CFragment implements PtrHandler, IEventLife {

    public PtrClassicFrameLayout xlsx_x_bsrs;// 消息
    private List<PushSaveMessage> messsageList;
    private ListView xmListview;
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    private BeauEventList.BeauTongzhiEvent event;
    public SlidingRightAdapter tzadapter_x;

    @Override
    public void init() {
        xlsx_x_bsrs = (PtrClassicFrameLayout) findViewById(R.id.xlsx_x_bsr);
        xmListview = (ListView) findViewById(R.id.messagee_lv_x);
        // Registration comes before initMessage, so the fragment is already subscribed when a
        // BeauTongzhiEvent is posted.
        register();
        initRefreshTz();
        initMessage();
    }

    private void initMessage() {
        event = new BeauEventList.BeauTongzhiEvent();
        tongzhiImpl.tongzhiDate(event);
    }

    private void initRequestDataTz() {
        // The automatic refresh runs 150 ms after this call, through the PtrHandler set in
        // initRefreshTz.
        xlsx_x_bsrs.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlsx_x_bsrs.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefreshTz() {
        // Keeps the loading state for at least 1000 ms, so a quick reply does not just flash the
        // header.
        xlsx_x_bsrs.setLoadingMinTime(1000);
        xlsx_x_bsrs.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setbg();
        xlsx_x_bsrs.setHeaderView(header);
        xlsx_x_bsrs.addPtrUIHandler(header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses xmListview rather than the content argument, so pulling down is allowed
        // only when the list can no longer scroll up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, xmListview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //请求数据
        initMessage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.right_menu_sl;
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新
        initRequestDataTz();//初始化请求数据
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
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    public void onEventMainThread(MenuToggleEventR menuToggleEvent) {
        //请求数据
        initRequestDataTz();
    }

    public void onEventMainThread(BeauEventList.BeauTongzhiEvent event) {
        // refreshComplete is still called on error; otherwise the header would stay in its loading
        // state.
        if (event.isError()) {
            xlsx_x_bsrs.refreshComplete();
            return; //失败
        }
        List<BeauTongzhi> data = event.getData();
        // A new adapter is built from each result, so the whole list is replaced rather than
        // appended to.
        tzadapter_x = new SlidingRightAdapter(data, mContext);
        xmListview.setAdapter(tzadapter_x);
        xlsx_x_bsrs.refreshComplete();
    }
}
