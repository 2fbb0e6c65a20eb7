package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.DynamicModel;

import java.util.List;

/**
 * 已弃用
 *
 */
@Deprecated
public class DynamicPopj extends DataRequest<List<DynamicModel>> {
}
