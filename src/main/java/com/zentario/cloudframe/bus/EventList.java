package com.zentario.cloudframe.bus;

import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.ChatUserPopj;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.net.model.UrlRequestModel;
import com.zentario.cloudframe.net.model.dynamic.PopjModelList;

/**
 * EventBus事件
 */
public class EventList {

    public static class MenuFillEvent extends DataEvent<MenuPopj> {
    }

    //服务器地址事件
    public static class ServerUrlEvent extends DataEvent<UrlRequestModel> {
    }

    public static class LoginEvent extends DataEvent<LoginRequestModel> {
    }

    //更新用户信息
    public static class UpdateUserEvent extends DataEvent<BaseNetModel> {
    }

    //绑定推送
    public static class PushBindEvent extends BaseEvent {
    }
    //注册推送
    public static class PushRegisterEvent extends DataEvent<BaseNetModel> {
    }
    //取消注册推送
    public static class PushCancleEvent extends DataEvent<BaseNetModel> {
    }
    
    /**
     * Shares LikePopj with LikeCommentEvent; subscribers tell them apart by event class.
     */
    public static class LikeDynamicEvent extends DataEvent<PopjModelList.LikePopj> {
    }
    /**
     * type defaults to an empty string, not null.
     */
    @Deprecated
    public static class DynamicEvent extends DataEvent<DynamicPopj> {
        public String type = "";
    }
    /**
     * Same payload type as the deprecated DynamicEvent, without its type field.
     */
    public static class DynamicSingleEvent extends DataEvent<DynamicPopj> {
        
    }
    public static class LikeCommentEvent extends DataEvent<PopjModelList.LikePopj> {
    }
    
    /**
     * Shares DeletePopj with DeleteCommentEvent; only the event class distinguishes them.
     */
    public static class DeleteDynamicEvent extends DataEvent<PopjModelList.DeletePopj> {
    }
    
    public static class DeleteCommentEvent extends DataEvent<PopjModelList.DeletePopj> {
    }
    
    public static class FavotiteDynamicEvent extends DataEvent<PopjModelList.FavoritePopj> {
    }
    
    public static class VoteDynamicEvent extends DataEvent<PopjModelList.VotePopj> {
    }
    
    public static class ChatUserInfoEvent extends DataEvent<ChatUserPopj> {
    }
}
