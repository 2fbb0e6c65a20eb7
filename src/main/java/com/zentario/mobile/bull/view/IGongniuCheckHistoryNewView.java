/*
 * Base view that adds one callback receiving a BaseListEntity of check-in history records for
 * display.
 */
package com.zentario.mobile.bull.view;

import com.zentario.mobile.baseView.IBaseView;
import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.CheckinHistoryBean;

public interface IGongniuCheckHistoryNewView extends IBaseView{
    void inquireGongniuCheckHistoryList(BaseListEntity<CheckinHistoryBean> listEntity);
}
