package com.zentario.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

/**
 * 对象的记录类型列表
 */
public class BeauRecordTypeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一种记录类型，随 Intent 传给记录类型选择页
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String isdefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
