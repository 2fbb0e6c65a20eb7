package com.zentario.mobile.service;

import com.zentario.mobile.dao.impl.HandleDaoImpl;

/**
 * 名片识别后新建线索、客户、联系人，以及查询客户（阻塞调用，在子线程中使用）
 */
public class HandleService extends HandleDaoImpl {
}
