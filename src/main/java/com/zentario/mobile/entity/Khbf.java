package com.zentario.mobile.entity;

/**
 * 客户拜访（khbf）记录
 */
public class Khbf {

    //拜访客户及名称
    private String bfkh;
    private String bfkhccname;
    //拜访类型
    private String bflx;
    //拜访时间
    private String bfsj;
    //拜访位置
    private String bfwz;
    //拜访总结
    private String bfzj;
    //照片 id
    private String pz;
    private String pz1;
    private String pz2;
    private String pz3;
    private String pz4;
    private String pz5;
    private String pz6;
    private String pz7;
    private String pz8;

    public void setBfkh(String bfkh) {
        this.bfkh = bfkh;
    }

    public void setBfkhccname(String bfkhccname) {
        this.bfkhccname = bfkhccname;
    }

    public void setBflx(String bflx) {
        this.bflx = bflx;
    }

    public void setBfsj(String bfsj) {
        this.bfsj = bfsj;
    }

    public void setBfwz(String bfwz) {
        this.bfwz = bfwz;
    }

    public void setBfzj(String bfzj) {
        this.bfzj = bfzj;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public void setPz1(String pz1) {
        this.pz1 = pz1;
    }

    public void setPz2(String pz2) {
        this.pz2 = pz2;
    }

    public void setPz3(String pz3) {
        this.pz3 = pz3;
    }

    public void setPz4(String pz4) {
        this.pz4 = pz4;
    }

    public void setPz5(String pz5) {
        this.pz5 = pz5;
    }

    public void setPz6(String pz6) {
        this.pz6 = pz6;
    }

    public void setPz7(String pz7) {
        this.pz7 = pz7;
    }

    public void setPz8(String pz8) {
        this.pz8 = pz8;
    }
}
