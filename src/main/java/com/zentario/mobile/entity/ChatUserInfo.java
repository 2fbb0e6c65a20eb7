package com.zentario.mobile.entity;

/**
 * ChatUserParser 的解析结果
 */
public class ChatUserInfo {

    private boolean result;
    private String returnCode;
    private String returnInfo;
    private ChatUser chatuser;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setChatuser(ChatUser chatuser) {
        this.chatuser = chatuser;
    }
}
