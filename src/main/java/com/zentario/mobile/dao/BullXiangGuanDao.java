package com.zentario.mobile.dao;

import com.zentario.mobile.event.BeauEventList;

/**
 * 公牛相关查询：经销商、门店、工作类型
 */
public interface BullXiangGuanDao {

    void BullgetJxs(String objectApiName, String jxs, String fields, BeauEventList.BullJxsEvent event);

    void BullgetMenD(String objectApiName, String dian, String fields, BeauEventList.BullMenDianEvent event);

    void BullgetGzlx(String da, BeauEventList.BullGzlxEvent event);
}
