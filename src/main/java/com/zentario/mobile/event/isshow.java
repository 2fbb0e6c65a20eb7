package com.zentario.mobile.event;

/**
 * 手势事件：isshow 为上滑（true）或下滑（false）；按下时带上位置 Y
 */
public class isshow {

    public boolean isshow;
    public boolean isxiaoshi;
    public int Y;
}
