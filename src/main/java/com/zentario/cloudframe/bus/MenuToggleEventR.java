package com.zentario.cloudframe.bus;

/**
 * 右侧抽屉开关状态
 */
public class MenuToggleEventR {
    public boolean open;
    public boolean isToggle;

    public MenuToggleEventR(boolean open, boolean isToggle) {
        this.open = open;
        this.isToggle = isToggle;
    }
}
