package com.torrimex.bean;

import java.util.List;

/**
 * 变更所有人结果
 */
public class UpdatePersonBean {

    public UpdateData data;

    public static class UpdateData {
        public List<UpdateResult> updateResult;
    }

    public static class UpdateResult {
        public String updateResultInfo;
        public boolean updateRP;
    }
}
