package com.torrimex.model;

import java.io.Serializable;

/**
 * 营销资产（yxzc）记录，随 Intent 传给巡检页面
 */
public class GongNiuData implements Serializable {

    public String id;
    //资产编码
    public String name;
    public String zcmc;
    public String zclx;
    public String scsl;
    public String zt;
    //投放地址及坐标
    public String tfdz;
    public String tfzb;
    public String ssjxs;
    public String ssjxsccname;
    public String ssmendian;
    public String ssmendianccname;
}
