package com.zentario.mobile.presenter;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.dao.impl.EntityEngineImpl;
import com.zentario.mobile.entity.OperateFollowRelation;

/**
 * 关注同事、追随记录。第二个参数是当前状态：已关注（已追随）则取消，否则关注（追随）。
 */
public class OtherPresenter extends BasePresenter {

    public void followRecord(String recordId, boolean isFollowed, RequestListener listener) {
        new EntityEngineImpl().followRecord(recordId, isFollowed, listener);
    }

    public void followPeople(String userId, boolean isFollowed, RequestListener listener) {
        OperateFollowRelation relation = new OperateFollowRelation();
        relation.setUserId(userId);
        relation.setFollowOrUnfollow(isFollowed ? "-1" : "1");
        new ContactEngineImpl().followContact(relation, listener);
    }
}
