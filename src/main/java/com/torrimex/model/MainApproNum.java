package com.torrimex.model;

/**
 * 待审批数变化时发出的事件
 */
public class MainApproNum {
}
