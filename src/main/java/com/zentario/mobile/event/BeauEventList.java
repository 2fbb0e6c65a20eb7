/*
 * Groups the event classes that carry results for the object, customer-map and notification
 * screens. Each nested class fixes DataEvent to one payload type, and its payload and behaviour
 * come from DataEvent. Subscribers tell the events apart by class, even when payloads share a
 * type. For example, BullJxsEvent and BullMenDianEvent both carry List<BullJxsNewJob>, and
 * BeauInfoEvent and BeauInfoEventnew both carry BeauInfoEntity.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.messagecent.BeauTongzhi;

import java.io.Serializable;
import java.util.List;

public class BeauEventList {

    public static class BeauListEvent extends DataEvent<List<BeauListEntity>> {
    }

    public static class BeauListFilterEvent extends DataEvent<BeauListFilterEntity> {
    }

    public static class BeauInfoEvent extends DataEvent<BeauInfoEntity> {
    }

    public static class BeauInfoTabEvent extends DataEvent<BeauInfoTabEntity> {
    }

    /**
     * This is the only event here marked Serializable. Whether it actually serializes also depends
     * on the fields it inherits from DataEvent.
     */
    public static class BeauInfoEventnew extends DataEvent<BeauInfoEntity> implements Serializable{
    }

    public static class DynamicListEvent extends DataEvent<List<DynamicModel>> {
    }

    public static class RelateionFollowListEvent extends DataEvent<BeauRelationFollowEntity> {

    }

    public static class CallLogMatchEvent extends DataEvent<List<CallLogMatchEntity>> {
    }

    public static class JurisdictionEvent extends DataEvent<JurisdictionEntity> {
    }

    public static class MoreJurisdictionEvent extends DataEvent<List<MoreJurisdictionEntity>> {
    }

    /**
     * The payload is a bare String rather than an entity, so the receiver interprets its content.
     */
    public static class NearByTianYanChaEvent extends DataEvent<String> {
    }

    public static class NearByObjectEvent extends DataEvent<NearByMapInfo> {
    }

    public static class BeauTongzhiEvent extends DataEvent<List<BeauTongzhi>> {
    }

    public static class BullJxsEvent extends DataEvent<List<BullJxsNewJob>> {
    }
    /**
     * It has the same payload type as BullJxsEvent; the separate class keeps subscribers of the
     * two apart.
     */
    public static class BullMenDianEvent extends DataEvent<List<BullJxsNewJob>> {
    }
    public static class BullGzlxEvent extends DataEvent<List<BullGzlxEntity>> {
    }
}
