package com.torrimex.bean;

/**
 * checkIsApp 结果：istask 为 false 时日程用网页显示
 */
public class IsWebBean {

    public IsWeb data;

    public static class IsWeb {
        public boolean istask;
    }
}
