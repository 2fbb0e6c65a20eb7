/*
 * Filters the server's menu tree down to the tabs the app can open, gives each kept tab an icon
 * resource name, and routes a tab tap to the screen that matches it. filterMenus first drops tabs
 * with no usable url, then keeps only those that filtrTab accepts, and calls fillIcon on each kept
 * tab. The URL checks isEntityMenuTab, getObjID and isMustEntity are shared by icon choice and by
 * enterMenuDetailOrList. The single instance is bound to the AppContext application object, so it
 * outlives any Activity.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.attendance.AttendanceMainActivity;
import com.zentario.mobile.view.fragment.BaobiaoDetailActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/*
 *         菜单管理类，过滤菜单设置图片
 */
public class MenuManager {

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls still produce
     * one instance.
     */
    private static MenuManager instance;
    private Context context;

    private MenuManager(Context context) {
        this.context = context;
    }

    //单例模式
    public synchronized static MenuManager getInstance() {
        // The application context is used rather than a caller's Activity, so the singleton does
        // not hold a reference to a screen.
        if (instance == null) {
            instance = new MenuManager(AppContext.getInstance());
        }
        return instance;
    }


    /**
     * 实体对象数组
     */
    private static final String[] MUSTOBJARRAY = new String[]{
            "001", "002", "003", "004", "006", "007", "008", "009", "011", "012", "013",
            "019"
    };

    /**
     * Mutates the given models in place: each menu's tab list is replaced by a new list of the
     * surviving tabs, in their original order. A menu whose tab list is empty is left untouched
     * rather than given a new empty list.
     */
    public void filterMenus(List<MenuModel> menus) {
        for (MenuModel menu : menus) {
            // A tab whose url is blank or contains "/task.action?" is dropped before filtrTab,
            // whatever else its url contains.
            if (ListUtils.isEmpty(menu.tab)) {
                continue;
            }
            List<MenuTabModel> tabs = new ArrayList<>();
            for (int i = 0; i < menu.tab.size(); i++) {
                MenuTabModel tab = menu.tab.get(i);
                if (StringUtils.isBlank(tab.url)
                        || StringUtils.contains(tab.url, "/task.action?")) {
                    continue;
                }
                // Only kept tabs get an imageId; dropped tabs never reach fillIcon.
                if (filtrTab(tab)) {
                    //填充图标
                    fillIcon(tab);
                    tabs.add(tab);
                }
            }
            //重置tabs
            menu.tab = tabs;
        }
    }

    /**
     * 数据过滤
     *
     * @param tab
     * @return
     */
    private boolean filtrTab(MenuTabModel tab) {
        // Case-sensitive substring checks; the first match accepts the tab. A url matching none of
        // the six patterns is rejected.
        if (StringUtils.contains(tab.url, "/query.action?obj=")) {
            return true;
        }
        if (StringUtils.contains(tab.url, "/controller.action")) {
            return true;
        }
        if (StringUtils.contains(tab.url, "/reportList.action")) {
            return true;
        }
        if (StringUtils.contains(tab.url, "/viewDashboard.action")) {
            return true;
        }
        if (StringUtils.contains(tab.url, "/controller.action?name=tzdzhb")) {
            return true;
        }
        if (StringUtils.contains(tab.url, "salesCloudDashboard.action?m=query")) {
            return true;
        }
        return false;
    }

    /**
     * 通过后台返回的url填充图片资源名字
     *
     * @param tab
     */
    private void fillIcon(MenuTabModel tab) {
        // Checks run in a fixed order and the first match wins, so "/query.action?obj=rep" urls
        // get the report icon before the entity check is reached, and the mobiledashboard
        // controller url is caught before the generic "/controller.action" rule. Unlike filtrTab,
        // these url checks ignore case.
        if (tab == null) {
            return;
        }
        MenuTabModel menu = tab;
        //报表
        if (StringUtils.containsIgnoreCase(tab.url,
                "/query.action?obj=rep")) {
            menu.imageId = "cloudtab_baogong";
            return;
        }
        //仪表板
        if (StringUtils.containsIgnoreCase(tab.url, "/viewDashboard.action")) {
            menu.imageId = "cloudtabviewboard";
            return;
        }
        if (StringUtils.containsIgnoreCase(tab.url, "/wei_mobiledashboard.action")
                || StringUtils.containsIgnoreCase(tab.url, "/controller.action?name=mobiledashboard")) {
            menu.imageId = "cloudtab_board";
            return;
        }
        //报表
        if (StringUtils.containsIgnoreCase(tab.url,
                "/reportList.action")) {
            menu.imageId = "cloudtab_report";
            return;
        }
        //自定义页面
        if (StringUtils.containsIgnoreCase(tab.url,
                "/controller.action")) {
            menu.imageId = "cloudtabcustompage";
            return;
        }
        // Reached only when no url rule matched; here the choice depends on the tab name rather
        // than the url.
        if (StringUtils.equalsIgnoreCase(menu.tab_name, "派工单")) {
            menu.imageId = "cloutab_dispatch";
            return;
        }
        //必需实体icon
        if (isMustEntity(menu.url)) {
            // Example: a url ending "/query.action?obj=003" gives id "003", which is in
            // MUSTOBJARRAY, so imageId becomes "cloudtab_must_003".
            menu.imageId = "cloudtab_must_" + getObjID(menu.url);
            return;
        }

        // A non-blank server-supplied tab_style wins over the fallback; otherwise the icon name is
        // "cloudtab" followed by the value from RandomUtil.getRandom(10), so an unmatched tab can
        // show a different icon on each call.
        if (StringUtils.isNoneBlank(menu.tab_style)) {
            menu.imageId = menu.tab_style;
            return;
        }
        //没有匹配到的图标,随机10个中的一个
        menu.imageId = "cloudtab" + RandomUtil.getRandom(10);
    }

    /**
     * Returns the text after the last '='. With no '=' in the url, lastIndexOf gives -1, so the
     * whole url is returned; a null url throws from substring.
     */
    public String getObjID(String url) {
        return url.substring(url.lastIndexOf("=") + 1, url.length());
    }


    /**
     * Example: "...query.action?obj=rep" fails isEntityMenuTab and returns false before the id
     * lookup; "/query.action?obj=012" yields "012", which matches.
     */
    public boolean isMustEntity(String url) {
        if (!isEntityMenuTab(url)) {
            return false;
        }
        String id = getObjID(url);
        for (String mustObjId : MUSTOBJARRAY) {
            if (StringUtils.equals(id, mustObjId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是实体列表
     *
     * @param url
     * @return
     */
    public boolean isEntityMenuTab(String url) {
        // The report exclusion is tested first because report urls would otherwise also contain
        // "/query.action?obj=".
        if (StringUtils.contains(url, "query.action?obj=rep")) {
            return false;
        }
        return StringUtils.contains(url, "/query.action?obj=");
    }


    /**
     * 进入菜单详情界面，进入列表界面
     *
     * @param tabModel
     * @param context
     */
    public void enterMenuDetailOrList(MenuTabModel tabModel, Activity context) {


        // The fixed id check runs before any url inspection, so that tab opens NewWebView whatever
        // its url.
        if ("acf100009".equals(tabModel.id)) {
            //自定义页面
            context.startActivity(new Intent(context, NewWebView.class));

        } else


            //不是实体列表点击进入详情
            if (!isEntityMenuTab(tabModel.url)) {
                //专门处理报表
                if (tabModel.tabName.equals("报表")) {
                    // The extras passed are a fixed "report" id, the tab name, the icon and a
                    // new-record url built from the id after the last '=' of the tab url.
                    Intent intent = new Intent(context,
                            BaobiaoDetailActivity.class);
                    intent.putExtra("extra.id", "report");
                    intent.putExtra("extra.name", tabModel.tabName);
                    intent.putExtra("imageId", tabModel.imageId);
                    intent.putExtra("extra.url", UrlManager.getManager().getNewRecordUrl(getObjID(tabModel.url)));
                    context.startActivity(intent);
                } else {
                    //统一管理配置
                    Log.d("clickshanping", "闪屏测试:点击跳转第er步"+tabModel.id+"::"+tabModel.imageId+"::"+tabModel.objId);
                    context.startActivity(new Intent(context, NewWebView.class));
                }
            } else {
                // Entity tabs are matched by objId or tab name for the two attendance screens;
                // every other entity tab opens the generic list screen.
                if ("attendance".equals(tabModel.objId) || "考勤".equals(tabModel.tabName)) {
                    context.startActivity(new Intent(context, AttendanceMainActivity.class));
                } else if ("考勤信息".equals(tabModel.tabName)) {
                    context.startActivity(new Intent(context, GongniuCheckinActivity.class));
                } else {
                    // Same extras as the report branch, except extra.id carries the tab's objId.
                    Intent intent = new Intent(context,
                            BeauListActivity.class);
                    intent.putExtra("extra.id", tabModel.objId);
                    intent.putExtra("extra.name", tabModel.tabName);
                    intent.putExtra("imageId", tabModel.imageId);
                    intent.putExtra("extra.url", UrlManager.getManager().getNewRecordUrl(getObjID(tabModel.url)));
                    context.startActivity(intent);
                }
            }

    }

}
