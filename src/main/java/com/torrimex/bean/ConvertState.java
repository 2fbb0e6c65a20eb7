package com.torrimex.bean;

import java.util.List;

/**
 * 线索转换可选状态
 */
public class ConvertState {

    public List<State> data;

    public static class State {
        public String codevalue;
    }
}
