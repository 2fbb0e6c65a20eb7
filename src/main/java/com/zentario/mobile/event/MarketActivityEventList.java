package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.entity.market.MarketPhoneNumberCheckResult;

import java.util.List;

/**
 * 市场活动事件
 */
public class MarketActivityEventList {

    public static class MarketEventListEvent extends DataEvent<List<MarketActivityEntity>> {
    }

    /**
     * Carries a list like MarketEventListEvent; the info page reads its first entry.
     */
    public static class MarketEventInfoEvent extends DataEvent<List<MarketActivityEntity>> {
    }

    public static class MarketCheckPhoneNumberEvent extends DataEvent<MarketPhoneNumberCheckResult> {
    }

    //扫码签到结果
    public static class MarketCheckResultEvent extends BaseEvent {
    }

    //手机号签到结果
    public static class MarketCheckByPhoneEvent extends BaseEvent {
    }

    //签到后刷新活动信息
    public static class MarketRefreshInfo extends BaseEvent {
    }
}
