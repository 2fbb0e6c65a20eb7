package com.zentario.mobile.util;

/**
 * 多图上传（uploadImgMany），与 UploadClient 同一方式
 */
public class UploadImgManyClient {

    public static String sendMany(String[] paths, String url) {
        return UploadClient.sendMany(paths, url);
    }
}
