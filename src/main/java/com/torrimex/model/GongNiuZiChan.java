package com.torrimex.model;

import java.util.List;

/**
 * 营销资产查询结果
 */
public class GongNiuZiChan {

    public List<GongNiuData> data;
}
