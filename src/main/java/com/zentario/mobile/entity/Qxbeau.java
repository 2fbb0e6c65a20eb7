package com.zentario.mobile.entity;

/**
 * getChatterSetup 结果
 */
public class Qxbeau {

    private ChatterSetup data;

    public static class ChatterSetup {
        private String chattersetup;

        public String getChattersetup() {
            return chattersetup;
        }
    }

    public ChatterSetup getData() {
        return data;
    }
}
