package com.zentario.cloudframe.bus;

/**
 * 考勤照片上传完成，imgurl 为服务器返回的图片 id
 */
public class BullKaoQInEvent {
    public String imgurl;

    public BullKaoQInEvent(String imgurl) {
        this.imgurl = imgurl;
    }
}
