package com.zentario.cloudframe.bus;

import com.zentario.cloudframe.net.model.dynamic.PopjModelList;

/**
 * 动态事件列表
 */
public class DynamicEventList {

    public static class SendCommentEvent extends DataEvent<PopjModelList.SendCommentPopj> {
    }

    /**
     * Shares its payload type with SendCommentEvent; only the event class tells them apart.
     */
    public static class SendDynamicEvent extends DataEvent<PopjModelList.SendCommentPopj> {
    }

    public static class UploadImageEvent extends DataEvent<PopjModelList.UploadBitmapPopj>  {
    }
}
