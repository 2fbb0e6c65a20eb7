package com.zentario.mobile.service;

import com.zentario.mobile.dao.impl.DynamicEngineImpl;

/**
 * 与我相关的微贴（getChatters01，阻塞调用，在子线程中使用）
 */
public class MyChatterService extends DynamicEngineImpl {
}
