package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.ServerUrlModel;

/**
 * 服务器地址（getAppURL）返回
 */
public class UrlRequestModel extends DataRequest<ServerUrlModel> {
}
