package com.zentario.cloudframe.bus;

/**
 * 抽屉开关状态
 */
public class MenuToggleEvent {
	public boolean open;
	public boolean isToggle;
	/**
	 * Both flags must be given here; there are no defaults.
	 */
	public MenuToggleEvent(boolean open,boolean isToggle){
		this.open=open;
		this.isToggle=isToggle;
	}
}
