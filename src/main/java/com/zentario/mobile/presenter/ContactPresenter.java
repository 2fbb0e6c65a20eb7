package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;

/**
 * 查询某个用户的信息，结果交给界面的 onGettedUser
 */
public class ContactPresenter extends BasePresenter {

    private IContactUserInfo mView;
    private ContactEngine mEngine;

    public ContactPresenter(IContactUserInfo view) {
        mView = view;
        mEngine = new ContactEngineImpl();
    }

    public void getUserInfoChatter(String userId) {
        final DataEvent<ChatUser> event = new DataEvent<ChatUser>();
        mEngine.getUserInfoChatter(userId, new ResultCallBack<ChatUser>() {
            @Override
            public void onSuccess(ChatUser user) {
                event.setData(user);
                event.setOk(true);
                mView.onGettedUser(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                mView.onGettedUser(event);
            }
        });
    }
}
