package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.ChatUserModel;

/**
 * 用户信息（getChatterUserInfo）返回
 */
public class ChatUserPopj extends DataRequest<ChatUserModel> {
}
