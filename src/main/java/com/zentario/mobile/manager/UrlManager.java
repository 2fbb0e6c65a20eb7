/*
 * Builds the web and interface URLs the app opens by appending fixed action paths and query
 * strings to a shared base held in the mutable static APP_UR. getRootUrl is the hub: it clears
 * APP_UR if it equals SERVER, strips one trailing '/', stores the result back, and nearly every
 * builder prefixes its path with it. Predicates such as isHome, isBackUrl and isWapLogin test
 * loaded URLs by substring against the same root. The small helpers convertRootUrl and
 * getHeaderUrl keep the joined root and path to a single '/'.
 */
package com.zentario.mobile.manager;

import android.text.TextUtils;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.litesuits.android.log.Log;

import java.util.Date;

/*
 *        url 管理类
 */
public class UrlManager {
    /**
     * Mutable base that other code may reassign; the getters below normalise it in place, so its
     * stored value changes as a side effect of reading.
     */
    public static String APP_UR = "http://app.example/";
    /**
     * Computed once at class load from APP_UR's initial value and not updated when APP_UR changes.
     */
    public static String WEB_DISTRIBUTOR = APP_UR
            + "/distributor.action";
    public static String MOCK_URL = "http://192.168.1.45:8080/beau/";
    public static String MOCK_URL1 = "http://192.168.1.43:8080/";
    public static final String SERVER = "http://ws.example";
    /** Hosts the code names for the tenant lookup and the trial; settings, so a run can point them elsewhere. */
    public static String DISPATCH_URL = "http://dispatch.service.example/distributor.action";
    public static String TRIAL_URL = "http://app.example";
    public static String TRIAL_SAMPLE_URL = "http://app.samplecrm.example/distributor.action";
    public static String TRIAL_LEAD_URL = "https://app.crm.example/distributor.action";

    /**
     * Also fixed at class load; getBindingUrl builds the same path from the current root instead.
     */
    public static String WEB_BINDING = APP_UR
            + "/bindinglogin.action?binding=";
    public static final String gengxin = "http://www.example/android/1.html";

    /**
     * Created lazily on first getManager call; the builders read only static state, so every
     * instance behaves alike.
     */
    private static UrlManager mManager;

    public static UrlManager getManager() {
        if (mManager == null) {
            mManager = new UrlManager();
        }
        return mManager;
    }

    /**
     * The user id and the current binding are appended as given, without URL encoding.
     */
    public static String getLogoUrl(String userId) {
        return getInterfaceUrl() + "?serviceName=showChatterImage&type=user&id=" + userId + "&binding=" + RunTimeManager.getInstance().getServerBinding();
    }

    public static String getFastNewUrl(String url) {
        // Takes the text after the last '=' as the object id and uses it twice: once as the obj
        // parameter and once inside the already-encoded rtnURL. Example: id "005" yields
        // "...obj=005&m=newpage&rtnURL=...%26obj%3D005".
        String id = url.substring(url.lastIndexOf("=") + 1, url.length());
        return getRootUrl() + "/weiquery.action?obj=" + id + "&m=newpage&rtnURL=%2Fwx_lookAtRecent.action%3Fm%3Dwx_lookAtRecent%26obj%3D" + id;

    }

    /**
     * 得到审批链接
     *
     * @return
     */
    public static String getApproval() {
        return getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
    }

    public static boolean isBackUrl(String url) {
        // Each pattern is prefixed with the current root, so a URL from another host never counts
        // as a back URL.
        boolean result = StringUtils.contains(url, UrlManager.getRootUrl() + "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=") || StringUtils.contains(url, UrlManager.getRootUrl() + "/wx_taskquery.action?objid=task&taskcondition=today&m=list&rtnURL=") || StringUtils.contains(url, UrlManager.getRootUrl() + "/wx_taskquery.action?objid=event&eventcondition=today&m=list&rtnURL=");
        return result;
    }

    public static boolean isHome(String url) {
        boolean result = StringUtils.contains(url, "/WeiXin_index.action") || StringUtils.contains(url, "/WeiXinLeshi_index.action");
        return result;
    }

    public String getWapHome() {
        return getRootUrl() + "/WeiXin_index.action";
    }

    /**
     * 是否是登录页面地址
     *
     * @return
     */
    public static boolean isWapLogin(String url) {
        Log.d("isWapLogin", url + "::" + UrlManager.getRootUrl() + "::" + "/weixinlogin.action");
        // Logs the url before the substring test; a url matching either the fixed login host or
        // the root plus "/weixinlogin.action" counts as a login page.
        return StringUtils.contains(url, "https://login.example/") || StringUtils.contains(url, UrlManager.getRootUrl() + "/weixinlogin.action");
    }

    /**
     * 得到中转服务器接口地址
     *
     * @return
     */
    public static String getInterfaceUrl() {
        // When APP_UR equals SERVER it is permanently reset to "", so the result becomes the bare
        // "/distributor.action" path.
        if (StringUtils.equals(APP_UR, SERVER)) {
            APP_UR = "";
        }
        // The trailing '/' is stripped only in the returned text; APP_UR itself is not updated
        // here.
        return convertRootUrl(APP_UR) + "/distributor.action";
    }

    public static String getInterfaceSao() {
        if (StringUtils.equals(APP_UR, SERVER)) {
            APP_UR = "";
        }
        // Returns APP_UR without stripping a trailing '/', unlike getRootUrl.
        return APP_UR;
    }

    public static String getInterfaceYm() {
        if (StringUtils.equals(APP_UR, SERVER)) {
            APP_UR = "";
        }
        return APP_UR;
    }

    public static String getRootUrl() {
        // The SERVER check runs first, so a SERVER base yields "" and convertRootUrl returns it
        // untouched.
        if (StringUtils.equals(APP_UR, SERVER)) {
            APP_UR = "";
        }
        // Writing the stripped value back means later readers of APP_UR see the normalised base.
        // Example: a base ending in one '/' loses that '/', and a second call leaves it unchanged.
        APP_UR = convertRootUrl(APP_UR);
        return APP_UR;
    }

    public static String getBindingUrl() {
        return getRootUrl() + "/bindinglogin.action?binding=";
    }

    public String getTaskNewUrl() {
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=bfa&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Dtask%26taskcondition%3Dtoday%26m%3Dlist";
    }

    public String getEventNewUrl() {
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=bef&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Devent%26eventcondition%3Dtoday%26m%3Dlist";
    }

    public String getNewRecordUrl(String objId) {
        // Example: objId "003" gives root + "/weiquery.action?m=newpage&obj=003"; isTask in the
        // builders below switches obj between "bfa" and "bef".
        return getRootUrl() + "/weiquery.action?m=newpage&obj=" + objId;
    }

    public String getEditRecordUrl(String id) {
        return getRootUrl() + "/weiquery.action?m=query&id=" + id;
    }

    public String getNewTaskOrSchedule(boolean isTask) {
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=" + (isTask ? "bfa" : "bef");
    }

    public static String getNewTaskOrSchedule_x(boolean isTask, String id, String obj) {
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=" + (isTask ? "bfa" : "bef") + "&relateid=" + id + "&relateobj=" + obj + "&recordId=" + id;
    }

    public static String getNewTaskOrSchedule_y(boolean isTask, String id, String obj) {
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=" + (isTask ? "bfa" : "bef") + "&whoid=" + id + "&whoobj=" + obj + "&recordId=" + id;
    }


    public String getNewTaskOrSchedule(boolean isTask, Date date) {
        // Formats the date and time separately, then joins them with an encoded space ("%20") in
        // the starttime parameter.
        String dateStr = DateUtils.dateToString(date, "yyyy-MM-dd");
        String time = DateUtils.dateToString(date, "HH:mm:ss");
        Log.d("shuchudate", "时间是" + dateStr + "::" + time);
        return getRootUrl() + "/wx_taskquery.action?m=newpage&obj=" + (isTask ? "bfa" : "bef") + "&starttime=" + dateStr + "%20" + time;
    }

    public String getTaskOrScheduleDetailUrl(String id) {
        return getRootUrl() + "/wx_taskquery.action?m=query&id=" + id;
    }

    public String getTaskOrScheduleDetailUrl1(String id) {
        return getRootUrl() + "/weidocument.action?m=detail&id=" + id;
    }

    public String getEntityDetailNoHeaderUrl(String id) {
        return getRootUrl() + "/weiquery.action?m=detail4Native&id=" + id;
    }

    public String getEntityDetailNoHeaderUrl1(String id) {
        return getRootUrl() + "/weidocument.action?m=detail&id=" + id + "&noHeader=true";
    }

    public String getEntityDetailEditUrlTaskEvent(String id) {
        return getRootUrl() + "/wx_taskquery.action?m=edit&id=" + id;
    }

    public String getEntityDetailEditUrl(String id) {
        return getRootUrl() + "/weiquery.action?m=edit&id=" + id;
    }

    public String getEntityDetailEditUrl1(String id) {
        return getRootUrl() + "/weidocument.action?m=edit&id=" + id;
    }

    public String getUrlByRoot(String relativeUrl) {
        // getHeaderUrl adds a leading '/' when missing, so "a.action" and "/a.action" give the
        // same result.
        return getRootUrl() + getHeaderUrl(relativeUrl);
    }

    public String getReallocate(String workItemId, String relatedId) {
        return getRootUrl() + "/WeiXin_reassign.action?workItemId=" + workItemId + "&relatedId=" + relatedId + "&retURL=/WeiXin_index.action";
    }

    public String getGoApproval(String workItemId, String relatedId) {
        return getRootUrl() + "/WeiXin_approval.action?workItemId=" + workItemId + "&relatedId=" + relatedId + "&actionType=process&retURL=/WeiXin_index.action";
    }

    public String addReturnUrl(String url) {
        // Appends with '&', so the url must already contain a query string; this method and
        // addReturnUrl_jl produce identical output.
        return url + "&rtnURL=/WeiXin_index.action";
    }

    public String addReturnUrl_jl(String url) {
        return url + "&rtnURL=/WeiXin_index.action";
    }

    public String addReturnUrl_x(String url, String name, String phone) {
        // Name and phone are appended as given, without encoding; the _dianhua variants send the
        // phone as qtdh instead of shouji, and the _nohe variants also add isNotShowHeader=true.
        return url + "&rtnURL=/WeiXin_index.action&name=" + name + "&shouji=" + phone;
    }

    public String addReturnUrl_x_dianhua(String url, String name, String phone) {
        return url + "&rtnURL=/WeiXin_index.action&name=" + name + "&qtdh=" + phone;
    }

    public String addReturnUrl_x_nohe(String url, String name, String phone) {
        return url + "&isNotShowHeader=true&rtnURL=/WeiXin_index.action&name=" + name + "&shouji=" + phone;
    }

    public String addReturnUrl_x_dianhua_nohe(String url, String name, String phone) {
        return url + "&isNotShowHeader=true&rtnURL=/WeiXin_index.action&name=" + name + "&qtdh=" + phone;
    }

    public String addReturnfirstUrl(String url) {
        // Returns the url unchanged.
        return url;
    }

    /**
     * 去除root url结尾"/"
     *
     * @param rootUrl
     * @return
     */
    public static String convertRootUrl(String rootUrl) {
        // Null or empty input is returned as is, so getRootUrl can pass through the "" set after a
        // SERVER match.
        if (TextUtils.isEmpty(rootUrl)) {
            return rootUrl;
        }
        // removeEnd strips a single trailing '/', so a base ending in "//" keeps one.
        if (StringUtils.endsWith(rootUrl, "/")) {
            return StringUtils.removeEnd(rootUrl, "/");
        }
        return rootUrl;
    }

    /**
     * 补全相对url开头的"/"
     *
     * @param relativeUrl
     * @return
     */
    public static String getHeaderUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return relativeUrl;
        }
        // Null or empty input was returned above; anything else is guaranteed to start with '/'.
        if (!StringUtils.startsWith(relativeUrl, "/")) {
            return "/" + relativeUrl;
        }
        return relativeUrl;
    }
}
