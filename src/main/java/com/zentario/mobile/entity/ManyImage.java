package com.zentario.mobile.entity;

/**
 * 上传的一张图片的信息
 */
public class ManyImage {

    private String imgId;
    private String imgName;
    private String imgType;
    private String imgWidth;
    private String imgHeight;
    private String address;

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
