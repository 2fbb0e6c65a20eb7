package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.entity.AddImageInfo;

import java.util.List;

/**
 * 多图上传
 */
public interface ImageEngine {

    void uploadImage(List<AddImageInfo> list, RequestListener rl);
}
