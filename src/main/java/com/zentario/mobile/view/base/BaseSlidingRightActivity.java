/*
 * Adds a right-hand sliding message panel to an activity. init loads messages, builds the menu and
 * then sets up its pull-to-refresh. initRefreshTz must come after initMenu, because it uses the
 * refresh layout that initMenu finds. Loading a message starts with initMessage, which hands a new
 * event to TongzhiImpl. The answer arrives in onEventMainThread for BeauTongzhiEvent, which fills
 * the list with a new adapter and ends the refresh. A non-toggle MenuToggleEventR flips the menu
 * and schedules an automatic refresh. onStop posts such an event when the menu is open.
 */
package com.zentario.mobile.view.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zentario.cloudframe.bus.EventEngine;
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class BaseSlidingRightActivity extends BaseActivity implements PtrHandler {
    //这里是右侧消息
    public SlidingMenu menu_R;
    public PtrClassicFrameLayout xlsx_x_bsr;
    public ListView xmListview;
    public SlidingRightAdapter tzadapter_x;
    public List xx = new ArrayList();
    private TongzhiImpl tongzhiImpl = new TongzhiImpl();
    private BeauEventList.BeauTongzhiEvent event;
    protected List<PushSaveMessage> messsageList;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 获取消息中心消息
        initMessage();//获取消息中消息关联消息
        initMenu(); //初始化滑动功能
        initRefreshTz();  //初始化消息中心刷新
    }

    /**
     * 初始化右侧显示的消息中心
     */
    public void initMenu() {

        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);    //  SlidingMenu.LEFT_RIGHT 同时显示左侧菜单和右侧菜单
            // With TOUCHMODE_NONE the content cannot be swiped to open the menu, so it opens only
            // through toggle, here driven by MenuToggleEventR.
            menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);//设置是否能滑动
        // 设置菜单宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        // SLIDING_CONTENT slides the activity's content view, not the whole window.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View parent =View.inflate(this, R.layout.activity_base_sliding_right, null);
        menu_R.setMenu(parent);
        // These views are null until initMenu runs; the refresh setup and the event handlers below
        // all rely on them.
        xlsx_x_bsr = (PtrClassicFrameLayout) parent.findViewById(R.id.xlsx_x_bsr);
        xmListview = (ListView) parent.findViewById(R.id.messagee_lv_x);
    }

    public void onEventMainThread(MenuToggleEventR event) {
        // Toggle events are ignored until initMenu has created the menu.
        if (menu_R == null) {
            return;
        }
        // When isToggle is false the menu is flipped open or closed and a message refresh is
        // scheduled.
        if (!event.isToggle) {
            menu_R.toggle();
            initRequestDataTz();
        } else {
            if (event.open) {
            }
        }
    }
    public void initRequestDataTz(){
        // The refresh runs 150 ms later on the layout's own handler, after the toggle call has
        // returned.
        xlsx_x_bsr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // autoRefresh(true) opens the header and, through the handler set in
                // initRefreshTz, leads to onRefreshBegin and so to initMessage.
                xlsx_x_bsr.autoRefresh(true);
            }
        }, 150);
    }
    private void initRefreshTz() {
        // The refresh header stays visible for at least 1000 ms, even when messages come back
        // sooner.
        xlsx_x_bsr.setLoadingMinTime(1000);
        xlsx_x_bsr.setPtrHandler(this);
        //设置下拉刷新header
        PtrClassicDefaultHeader cdh = new PtrClassicDefaultHeader(mContext);
        cdh.setbg();
        xlsx_x_bsr.setHeaderView(cdh);
        xlsx_x_bsr.addPtrUIHandler(cdh);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when xmListview is scrolled to its top; the list is checked
        // instead of the content argument.
        boolean can=PtrDefaultHandler.checkContentCanBePulledDown(frame, xmListview, header);
        return can;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 在这里执行刷新
        initMessage();
    }
    private void initMessage(){
        // Each load uses a new event object, which is kept in the event field.
        event = new BeauEventList.BeauTongzhiEvent();
        tongzhiImpl.tongzhiDate(event);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The event posted here is non-toggle, so the handler above flips the open menu closed and
        // schedules another refresh.
        if (menu_R.isMenuShowing()) {
            EventEngine.post(new MenuToggleEventR(false, false));
        }
    }
    public void onEventMainThread(BeauEventList.BeauTongzhiEvent event) {
        // Error results end the refresh and return, leaving the list as it was.
        if (event.isError()) {
            xlsx_x_bsr.refreshComplete();
            return;
        }
        List<BeauTongzhi> beauTongzhiList = (List) event.getData();
        // Each success builds a new adapter instead of updating the old one, replacing whatever
        // the list showed before.
        tzadapter_x = new SlidingRightAdapter(beauTongzhiList, mContext);
        xmListview.setAdapter(tzadapter_x);
        // Both the error path and the success path end the refresh, so the header retracts either
        // way.
        xlsx_x_bsr.refreshComplete();

    }
}
