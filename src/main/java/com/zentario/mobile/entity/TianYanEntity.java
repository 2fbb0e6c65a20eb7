package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 天眼查企业搜索结果
 */
public class TianYanEntity {

    private String state;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一家企业，随 Bundle 传给企业详情页
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        //名称，可能带有 <em> 高亮标记
        private String name;
        private String legalPersonName;
        private String regCapital;
        private String regStatus;
        private String regLocation;
        private String estiblishTime;
        private String businessScope;
        private String phone;
        private String emails;
        private String websites;

        public String getName() {
            return name;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getRegLocation() {
            return regLocation;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmails() {
            return emails;
        }

        public String getWebsites() {
            return websites;
        }
    }
}
