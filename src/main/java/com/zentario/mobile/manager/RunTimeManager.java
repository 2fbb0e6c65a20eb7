/*
 * Gives one place to read and write session values held in fields of CApplication: login identity,
 * binding, organisation, flags and counters. Most setters are static and write CApplication's
 * static fields directly, while getters read the same fields through the app reference and turn
 * blank strings into "". A few debug settings, dynamic type and test mode, are stored instead in
 * the preference file named by XML, and clearUserCache wipes that file together with a second one.
 * getInstance must run in a process whose CApplication.getApp() returns a CApplication, because
 * the constructor casts it.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.PreferenceUtils;

/*
 *    动态数据统一控制类
 */
public class RunTimeManager {
    /**
     * Preference key for the stored dynamic type, read with DynamicType.COMPANY as the default.
     */
    private static final String DYNAMIC_TYPE = "dynamic.type";
    private static final String MODEL_USER = "model.test";
    private static RunTimeManager instance;
    /**
     * Name of the preference file holding the debug settings; clearUserCache empties it.
     */
    private final String XML = "zentario_app";//配置文件名称
    private CApplication app;

    /**
     * Throws ClassCastException if the context is not a CApplication.
     */
    private RunTimeManager(Context context) {
        app = (CApplication) context;
    }

    //单例模式
    public synchronized static RunTimeManager getInstance() {
        // Created once under the class lock from CApplication.getApp(), not from a caller's
        // context.
        if (instance == null) {
            instance = new RunTimeManager(CApplication.getApp());
        }
        return instance;
    }

    public boolean getGoHome() {
        return app.goHome;
    }

    //设置倍率
    public float setSale(float sale) {
        // Writes the static scale field that getScale later reads, and returns its argument
        // unchanged.
        CApplication.scale = sale;
        return sale;
    }

    public boolean setGoHome(boolean isGoHome) {
        app.goHome = isGoHome;
        return isGoHome;
    }

    //读binding值
    public String getServerBinding() {
        // A null or blank binding is returned as "", so callers can concatenate it without a null
        // check; the other string getters below follow the same rule.
        return StringUtils.isBlank(app.binding) ? "" : app.binding;
    }

    public String getDaiNum() {
        return StringUtils.isBlank(app.num) ? "" : app.num;
    }

    //获取是否更改过公牛身份
    public boolean getIsBaocun() {
        return app.isbaocun;
    }

    //公牛
    public String getgongniu() {
        return app.gongniu;
    }

    //群聊
    public boolean getIsQunLiao() {
        return app.isqunliao;
    }

    //倍率
    public float getScale() {
        // Reads the value last stored by setSale; no conversion is applied.
        return app.scale;
    }

    //消息刷新

    public boolean getIsRefreshx() {
        return app.IsRefreshx;
    }

    //是否同事
    public String getTongshi() {
        return app.isTongshi;
    }

    //orgid

    public String getOrgId() {
        return StringUtils.isBlank(app.orgid) ? "" : app.orgid;
    }

    //记住密码
    public boolean getIsrem() {
        return app.isrem;
    }

    //通知消息
    public long getMessageNx() {
        return app.messagenumxtz;
    }

    //登录时间
    public void setLoginTime(long loginTime) {
        ((CApplication) CApplication.getApp()).lastLoginTime = loginTime;
    }

    //获取上次登录时间
    public long getLastLoginTime() {
        // Reads the field written by setLoginTime; both go through CApplication.getApp() rather
        // than the cached app reference.
        return ((CApplication) CApplication.getApp()).lastLoginTime;
    }

    //binding   以下是继承调用本类给的值
    public static void setAppBinding(String binding) {
        // Static so it can be called before getInstance; the value is read back through
        // getServerBinding.
        CApplication.binding = binding;
    }

    public static void setDaiNum(String num) {
        CApplication.num = num;
    }

    //记住密码
    public static void setIsrem(Boolean isrem) {
        CApplication.isrem = isrem;
    }

    //记住密码的id
    public static void setAppId(String Id) {
        // Writes the same CApplication.Id field as setId, and both are read back by getId.
        CApplication.Id = Id;
    }

    //公牛保存

    public static void setIsbaocun(boolean isbaocun) {
        CApplication.isbaocun = isbaocun;
    }

    public static void setGongniu(String gongniu) {
        CApplication.gongniu = gongniu;
    }

    //通讯消息数

    public static void setMessageNx(long messagenumxtz) {
        CApplication.messagenumxtz = messagenumxtz;
    }

    //群聊
    public static void setIsQunLiao(boolean isqunliao) {
        CApplication.isqunliao = isqunliao;
    }

    //消息刷新接口
    public static void setIsRefreshx(boolean isRefreshx) {
        CApplication.IsRefreshx = isRefreshx;
    }

    public static void setAppLanguage(String language) {
        CApplication.language = language;
    }

    public static void setIsUsingGotpFlag(boolean isUsingGotp) {
        CApplication.bools = isUsingGotp;
    }

    public static void setIsBoundMfa(boolean isBound) {
        CApplication.isBound = isBound;
    }

    //角色是否管理员
    public static void setJuese(String juese) {
        CApplication.juese = juese;
    }

    //记住密码的id
    public static void setId(String Id) {
        CApplication.Id = Id;
    }

    //user_id
    public static void setUserId(String userId) {
        CApplication.userId = userId;
    }

    //用户名
    public static void setUserName(String userName) {
        CApplication.userName = userName;
    }

    public static void setorgId(String orgid) {
        CApplication.orgid = orgid;
    }


    //是否同事

    public static void setTongshi(String isTongshi) {
        CApplication.isTongshi = isTongshi;
    }

    //兼容不兼容

    public static void setJiandang(String jiandang) {
        CApplication.jiandang = jiandang;
    }

    //登录名
    public static void setLoginname(String loginname) {
        CApplication.loginname = loginname;
    }

    public static void setVersion(String version) {
        CApplication.version = version;
    }

    /***********************************或者调用这里的值*******************************************/

    //兼容不兼容
    public String getServerjiandang() {
        return StringUtils.isBlank(app.jiandang) ? "" : app.jiandang;
    }

    //角色是否是管理员
    public String getServerjuese() {
        return StringUtils.isBlank(app.juese) ? "" : app.juese;
    }

    //登录名
    public String getServerloginname() {
        return StringUtils.isBlank(app.loginname) ? "" : app.loginname;
    }

    //星类聊天接口调用的id
    public String getId() {
        return StringUtils.isBlank(app.Id) ? "" : app.Id;
    }

    //星类聊天接口调用的id
    public String getUserId() {
        return StringUtils.isBlank(app.userId) ? "" : app.userId;
    }

    //userName
    public String getUserName() {
        return StringUtils.isBlank(app.userName) ? "" : app.userName;
    }

    //版本
    public String getVersion() {
        return StringUtils.isBlank(app.version) ? "" : app.version;
    }

    /******************************************调试功能******************************************/

    public void setDynamicType(String dynamicType) {
        // Stored with PreferenceUtils.commitString, so the value survives process restarts, unlike
        // the in-memory fields above.
        PreferenceUtils.commitString(app, XML, DYNAMIC_TYPE, dynamicType);
    }

    public String getDynamicType() {
        // Returns DynamicType.COMPANY when no value has been stored yet or after clearUserCache.
        return PreferenceUtils.getString(app, XML, DYNAMIC_TYPE, DynamicType.COMPANY);
    }

    public boolean isTestModel() {
        // Defaults to false when the key is absent.
        return PreferenceUtils.getBoolean(app, XML, MODEL_USER, false);
    }

    public void setTestModel(boolean testModel) {
        PreferenceUtils.commitBoolean(app, XML, MODEL_USER, testModel);
    }

    public void clearUserCache() {
        // Clears the in-memory binding first, then empties the "zentario_var" preference file and
        // the XML file; the dynamic type and test-mode flag are lost with the latter.
        setAppBinding("");
        PreferenceUtils.clear(app, "zentario_var");//清楚cookie
        PreferenceUtils.clear(app, XML);//清除缓存
    }

    /**
     * String keys for the dynamic type setting; getDynamicType falls back to COMPANY.
     */
    public static interface DynamicType {
        public static final String COMPANY = "company";
        public static final String ME = "me";
        //我关注的
        public static final String FOLLOW = "follow";
        public static final String MARK = "mark";
        //@我的
        public static final String MYAT = "myat";
    }

    //读当前语言
    public String getlanguage() {
        return StringUtils.isBlank(app.language) ? "" : app.language;
    }

    public boolean getIsUsingGotpFlag() {
        return app.bools;
    }

    public boolean getIsBoundMfa() {
        return app.isBound;
    }

    public static void setProfileId(String profileId) {
        CApplication.profileId = profileId;
    }

    /**
     * Unlike the other string getters, returns the raw field, which may be null.
     */
    public String getProfileId() {
        return CApplication.profileId;
    }
}
