package com.zentario.mobile.util;

import static org.junit.Assert.assertEquals;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After getAppURL the login sets UrlTools.url = root + "/", UrlTools.weixinUrl = root and
 * UrlManager.APP_UR = root; requests and pages are built from them.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlToolsTest {

    private static final String ROOT = "http://127.0.0.1:8080";

    private String oldUrl, oldWeixin, oldApp;

    @Before
    public void login() {
        oldUrl = UrlTools.url;
        oldWeixin = UrlTools.weixinUrl;
        oldApp = UrlManager.APP_UR;
        UrlTools.url = ROOT + "/";
        UrlTools.weixinUrl = ROOT;
        UrlManager.APP_UR = ROOT;
    }

    @After
    public void restore() {
        UrlTools.url = oldUrl;
        UrlTools.weixinUrl = oldWeixin;
        UrlManager.APP_UR = oldApp;
    }

    @Test
    public void requestsGoToTheDistributor() {
        assertEquals(ROOT + "/distributor.action?serviceName=queryMobileSetup&binding=b",
                UrlTools.url + UrlTools.url_path + "serviceName=queryMobileSetup&binding=b");
        assertEquals(ROOT + "/distributor.action", UrlTools.url + UrlTools.postpath);
        assertEquals(ROOT + "/distributor.action?serviceName=clogin&userName=u",
                UrlTools.url + UrlTools.loginpath + "userName=u");
        assertEquals(ROOT + "/distributor.action?serviceName=uploadImgMany&data=[]&binding=b",
                UrlTools.url + UrlTools.imgupload_path + "[]" + "&binding=b");
    }

    @Test
    public void pagesHangUnderTheRoot() {
        assertEquals(ROOT + "/weiquery.action?m=query&id=001x",
                UrlManager.getRootUrl() + UrlTools.getObjectUrl("001x"));
        assertEquals(ROOT + "/wx_taskquery.action?m=query&id=bfa1",
                UrlManager.getRootUrl() + UrlTools.getObjectUrl_z("bfa1"));
        assertEquals(ROOT + "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=004",
                UrlTools.weixinUrl + UrlTools.getFanhuiUrl("004"));
        assertEquals(ROOT + "/WeiXin_index.action", UrlTools.weixinUrl + UrlTools.wxIndexUrl);
    }

    @Test
    public void tabPageReturnsToItsModule() {
        MenuModel menu = new MenuModel();
        menu.id = "m1";
        menu.label = "销售 管理";
        MenuTabModel tab = new MenuTabModel();
        tab.url = "query.action?obj=001";
        String module = UrlTools.getModuleUrl(menu.id, menu.label);
        assertEquals("/WeiXin_getUserTabList.action?appId=m1&appName=%E9%94%80%E5%94%AE+%E7%AE%A1%E7%90%86", module);
        assertEquals("/query.action?obj=001&rtnURL=%2FWeiXin_getUserTabList.action%3FappId%3Dm1%26appName%3D"
                + "%25E9%2594%2580%25E5%2594%25AE%2B%25E7%25AE%25A1%25E7%2590%2586",
                UrlTools.getTabsUrl(tab, menu));
        tab.url = "/reportList.action";
        assertEquals("/reportList.action?rtnURL=", UrlTools.getTabsUrl(tab, menu).substring(0, 26));
    }
}
