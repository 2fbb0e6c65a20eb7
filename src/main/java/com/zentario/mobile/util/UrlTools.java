package com.zentario.mobile.util;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.manager.UrlManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Server addresses. url (root + "/") and weixinUrl (root) are set at login together with
 * UrlManager.APP_UR; the paths below are relative to them. The builders give paths that start
 * with "/" and are put after UrlManager.getRootUrl().
 */
public class UrlTools {

    /** 服务器根地址 + "/" */
    public static String url = UrlManager.convertRootUrl(UrlManager.APP_UR) + "/";
    /** 服务器根地址（网页） */
    public static String weixinUrl = UrlManager.convertRootUrl(UrlManager.APP_UR);

    /** GET: url + url_path + "serviceName=..." */
    public static String url_path = "distributor.action?";
    /** POST: url + postpath */
    public static String postpath = "distributor.action";
    /** 旧版登录：POST url + loginpath，表单 userName、password */
    public static String loginpath = "distributor.action?serviceName=clogin&";
    /** 多图上传：url + imgupload_path + data + "&binding=" */
    public static String imgupload_path = "distributor.action?serviceName=uploadImgMany&data=";
    /** 附件/图片查看：url + imgurlsee + fileId + "&binding=" */
    public static String imgurlsee = "distributor.action?serviceName=showChatterImage&type=file&id=";
    /** 版本更新信息（XML） */
    public static String updateUrl = "http://www.vendor.example/android/update.xml";

    /** 外部登录页 */
    public static String loginurl = "https://login.example/";
    /** Pages (after weixinUrl) reached once the web session is logged in. */
    public static String loginWeb = "/WeiXinLeshi_index.action";
    public static String menuurl = "/main.action";
    public static String wxIndexUrl = "/WeiXin_index.action";

    public static String TaskUrl = "/wx_taskquery.action?objid=task&taskcondition=today&m=list";
    public static String EventUrl = "/wx_taskquery.action?objid=event&eventcondition=today&m=list";
    public static String ApprovalUrl = "/WeiXin_getmangeAllAppRequest.action";
    /** 任务/事件新建页返回的列表地址 */
    public static String FanhuiTask = TaskUrl;
    public static String FanhuiEvent = EventUrl;

    /**
     * 记录详情
     */
    public static String getObjectUrl(String id) {
        return "/weiquery.action?m=query&id=" + id;
    }

    /**
     * 任务（bfa）/事件（bef）详情
     */
    public static String getObjectUrl_z(String id) {
        return "/wx_taskquery.action?m=query&id=" + id;
    }

    /**
     * 对象新建后返回的最近记录列表
     */
    public static String getFanhuiUrl(String obj) {
        return "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=" + obj;
    }

    /**
     * 用户头像（完整地址）
     */
    public static String getTopImage(String userId) {
        return UrlManager.getLogoUrl(userId);
    }

    /**
     * 应用（菜单组）首页
     */
    public static String getModuleUrl(String id, String label) {
        return "/WeiXin_getUserTabList.action?appId=" + id + "&appName=" + encode(label);
    }

    /**
     * 选项卡页面，返回地址为所在应用的首页
     */
    public static String getTabsUrl(MenuTabModel tab, MenuModel menu) {
        String tabUrl = UrlManager.getHeaderUrl(tab.url);
        return tabUrl + (tabUrl.contains("?") ? "&" : "?") + "rtnURL="
                + encode(getModuleUrl(menu.id, menu.label));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
