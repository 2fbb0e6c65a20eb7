package com.zentario.mobile.view.main.fragment;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.ChatUser;

/**
 * 接收同事（用户）信息
 */
public interface IContactUserInfo {

    void onGettedUser(DataEvent<ChatUser> event);
}
