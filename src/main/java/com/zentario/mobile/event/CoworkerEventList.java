package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.CoworkerEntity;

import java.util.List;

/**
 * 同事列表事件
 */
public class CoworkerEventList {

    public static class CoworkerListEvent extends DataEvent<List<CoworkerEntity>> {
    }
}
