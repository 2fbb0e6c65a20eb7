package com.torrimex.bean;

import java.util.List;

/**
 * 上传照片后返回的文件 id
 */
public class NCheckIdBean {

    public IdData data;

    public static class IdData {
        public List<Ids> ids;
    }

    public static class Ids {
        public String id;
    }
}
