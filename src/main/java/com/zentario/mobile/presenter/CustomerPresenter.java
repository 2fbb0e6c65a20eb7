/*
 * Queries lead, account or contact lists through a CustomerEngine. The list and event type are
 * chosen from a type string, and the condition expression comes from generExp.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.dao.CustomerEngine;
import com.zentario.mobile.dao.impl.CustomerEngineImpl;
import com.zentario.mobile.event.CustomerEventList;

/**
 * 客户数据的控制
 */

public class CustomerPresenter extends BasePresenter {
    private CustomerEngine mEngine;

    public CustomerPresenter() {
        mEngine = new CustomerEngineImpl();
    }

    /**
     * 根据类型查询数据
     *
     * @param page     第几页
     * @param isSearch 是否搜索
     * @param type     类型
     * @param keyword  关键字
     */
    public void queryCustomerListByType(int page, boolean isSearch, String type, String keyword) {
        // The expression is built even when type matches none of Lead, Account or Contact; in that
        // case no request is made and no event is created.
        String exp = generExp(isSearch, keyword);
        if (StringUtils.equals(type, "Lead")) {
            CustomerEventList.LeadListEvent event = new CustomerEventList.LeadListEvent();
            mEngine.getLeadList(page, exp, event);
        } else if (StringUtils.equals(type, "Account")) {
            CustomerEventList.CustomerListEvent event = new CustomerEventList.CustomerListEvent();
            mEngine.getCustomerList(page, exp, event);
        } else if (StringUtils.equals(type, "Contact")) {
            CustomerEventList.ContactListEvent event = new CustomerEventList.ContactListEvent();
            mEngine.getContactList(page, exp, event);
        }
    }

    /**
     * Without search the condition matches all rows; with search it matches names containing the
     * keyword. Both sort newest first by createdate. Example: keyword O'Hara gives name like
     * '%O''Hara%' ORDER BY createdate Desc.
     */
    private String generExp(boolean isSearch, String keyword) {
        String exp = "1=1 ORDER BY createdate Desc";
        if (isSearch) {
            // Double single quotes so the keyword stays inside the literal
            String safeKeyword = keyword == null ? null : keyword.replace("'", "''");
            // A null keyword is concatenated as the text null.
            exp = "name like '%" + safeKeyword + "%' ORDER BY createdate Desc";
        } else {
            exp = "1=1 ORDER BY createdate Desc";
        }
        return exp;
    }
}
