package com.zentario.mobile.entity;

/**
 * ImageParser 的解析结果：上传后的图片 id
 */
public class ImageInfo {

    private boolean result;
    private String imgId;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
