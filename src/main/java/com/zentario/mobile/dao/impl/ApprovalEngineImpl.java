/*
 * Builds approval-related requests and sends them through BaseEngine's sendPost. Each method
 * creates an anonymous BeanRequest subclass, whose trailing braces keep the type argument readable
 * at runtime, attaches the caller's ResultCallBack and posts either a JSON body with a server
 * method name and a true flag, or form RequestParams with a method name. Results reach the caller
 * only through the callback.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.approval.ApprovalModel;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.entity.approval.TaskManagementModel;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public  class ApprovalEngineImpl extends BaseEngine {

    /**
     * 审批历史
     * @param data
     * @param requestListener
     */
    public void getApprovalHistoryList(JsonObject data, final ResultCallBack<List<ApprovalModel>> requestListener){
        // The list type in the anonymous subclass is the shape the getApprovalHistory response is
        // parsed into before requestListener receives it.
        final  BeanRequest<List<ApprovalModel>> request = new BeanRequest<List<ApprovalModel>>(){};
        request.setResultListener(requestListener);
        sendPost(data, request, "getApprovalHistory", true);
    }
    /**
     * 新建撤回申请
     * @param requestListener
     */
    public void ApprovalRebackRequest(JSONObject data, final ResultCallBack<Object> requestListener){
        final  BeanRequest<Object> request = new BeanRequest<Object>(){};
        request.setResultListener(requestListener);
        // ApprovalRebackRequest, ApprovalAgainRequest and ApprovalGoingApprovalRequest all build
        // the same request to getChatterUserInfo; only the data the caller passes tells them
        // apart.
        sendPost(data, request, "getChatterUserInfo", true);
    }
    /**
     * 新建再次申请
     * @param requestListener
     */
    public void ApprovalAgainRequest(JSONObject data, final ResultCallBack<Object> requestListener){
        final  BeanRequest<Object> request = new BeanRequest<Object>(){};
        request.setResultListener(requestListener);
        sendPost(data, request, "getChatterUserInfo", true);
    }

    /**审批中
     * @param requestListener
     */
    public void ApprovalGoingApprovalRequest(JSONObject data, final ResultCallBack<Object> requestListener){
        final  BeanRequest<Object> request = new BeanRequest<Object>(){};
        request.setResultListener(requestListener);
        sendPost(data, request, "getChatterUserInfo", true);
    }

    /**相关关联
     * @param requestListener
     */
    public void GetMultipleRequest(JsonObject data, final ResultCallBack<MultipleListmodel> requestListener){
        final  BeanRequest<MultipleListmodel> request = new BeanRequest<MultipleListmodel>(){};
        request.setResultListener(requestListener);
        // Same server method as GetManagementTask with a JSONObject; the two differ only in the
        // result type used for parsing.
        sendPost(data, request, "getRelationDataByRelationId", true);
    }


    /**
     * 审批类
     * @param requestListener
     */
    public void GetManagementTask(JSONObject object, final ResultCallBack<List<TaskManagementModel>> requestListener) {
        final BeanRequest<List<TaskManagementModel>> request = new BeanRequest<List<TaskManagementModel>>(){};
        request.setResultListener(requestListener);
        sendPost(object, request, "getRelationDataByRelationId", true);
    }


    /**
     * 获取审批列表
     *
     * @param userid   用户id
     * @param callBack 接口回调
     */
    public void GetManagementTask(String userid, final ResultCallBack<List<TaskManagementModel>> callBack) {
        // Overload chosen by argument type: a String user id is sent as the form field userId to
        // getApprovalPaddingList.
        BeanRequest<List<TaskManagementModel>> request = new BeanRequest<List<TaskManagementModel>>() {
        };
        request.setResultListener(callBack);
        RequestParams params = new RequestParams();
        params.put("userId", userid);
        sendPost(params, "getApprovalPaddingList", request);
    }

    /**
     * 获取全部审批
     *
     * @param callBack 接口回调
     */
    public void GetManagementTask_z(String userid, int pager, final ResultCallBack<JsonObject> callBack) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(callBack);
        RequestParams params = new RequestParams();
        // sv_num is the page number times 15, so pager 2 sends 30 and pager 0 sends 0.
        int  number=pager*15;
        params.put("sv_num", number + "");
        sendPost(params, "getmangeAllAppRequest", request);
    }

    /**
     * 获取全部审批
     *
     * @param callBack 接口回调
     */
    public void GetManagementTask_z(String userid, int pager, String id, final ResultCallBack<JsonObject> callBack) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(callBack);
        RequestParams params = new RequestParams();
        int  number=pager*15;
        params.put("sv_num", number + "");
        // Same request as the overload above, with the extra form field record_id.
        params.put("record_id", id);
        sendPost(params, "getmangeAllAppRequest", request);
    }

    /**
     * 获取全部历史审批
     *
     * @param callBack 接口回调
     */
    public void GetManagementTask_jzgd(int pageIndex, String prefix,final ResultCallBack<JsonObject> callBack) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(callBack);
        RequestParams params = new RequestParams();
        // Paging here is a page index in sv_page with a fixed size of 15 in sv_num, unlike
        // GetManagementTask_z, which sends pager times 15 in sv_num.
        params.put("sv_page", pageIndex);
        params.put("sv_num", "15");
        params.put("prefix", prefix);
        sendPost(params, "ajaxShowAllPendingHisNew", request);
    }

    /**
     * 获取审批历史列表
     *
     * @param callBack 接口回调
     */
    public void getApprovalHistory(String relatedId, final ResultCallBack<List<TaskApprovalHistoryModel>> callBack) {
        BeanRequest<List<TaskApprovalHistoryModel>> request = new BeanRequest<List<TaskApprovalHistoryModel>>() {
        };
        request.setResultListener(callBack);
        RequestParams params = new RequestParams();
        params.put("relatedId", relatedId);
        // Same server method as getApprovalHistoryList, but sent as the form field relatedId
        // rather than a JSON body.
        sendPost(params, "getApprovalHistory", request);
    }
}
