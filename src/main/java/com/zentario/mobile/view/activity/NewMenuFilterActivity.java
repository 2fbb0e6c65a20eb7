/*
 * Shows menu groups as an expandable list with a checkbox on each tab, and posts the checked tabs
 * on the event bus when the user confirms. The groups come from the "sort.filter" intent extra,
 * and a built-in "Default" group of four fixed tabs is put first. Ids in the "alsotrue" extra
 * start checked. checkmap, keyed by tab id, is the shared state: initlist seeds it, the adapter's
 * checkboxes write it on click and read it when drawing, and the confirm button reads it to build
 * the result. Tapping the body of a row opens that tab's screen instead.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.mymodel.shouyerefrence;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The OnCheckedChangeListener callback below is empty; check state is kept through click listeners
 * on each checkbox in the adapter.
 */
public class NewMenuFilterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private NewMymenuAdapter adapter;
    /**
     * Read once when the activity object is built; "en" selects English labels and any other value
     * selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * The four fixed tabs; each adddata call replaces this with a new list.
     */
    private List<MenuTabModel> menuTabsAll;

    /**
     * Groups shown in the list, with the Default group at index 0; the adapter uses this same
     * list, so list positions match its indexes.
     */
    private List<MenuModel> menusend;

    /**
     * Result of the confirm button, sent inside the shouyerefrence event.
     */
    List<MenuTabModel> listjia;

    /**
     * Tab id to tab, filled in initlist; if an id appears in two groups, the tab met last
     * overwrites the earlier one, and the confirm step returns values from here.
     */
    Map<String, MenuTabModel> map = new HashMap<>();

    /**
     * Tabs whose ids start checked, taken from the "alsotrue" extra.
     */
    private List<MenuTabModel> ShowList = new ArrayList<>();

    private List<MenuTabModel> currentShowList;

    List<MenuTabModel> listjia1 = new ArrayList<>();

    /**
     * Checked tabs keyed by id; a TreeMap orders keys by id, so the result order is taken from
     * listpaixu, not from this map.
     */
    Map<String, MenuTabModel> guodumap = new TreeMap<>();

    /**
     * Ids of checked tabs in the order they are met, first group first; it can hold duplicates
     * until the confirm handler removes them.
     */
    List<String> listpaixu = new ArrayList<>();

    /**
     * Checked tabs in listpaixu order; LinkedHashMap keeps insertion order for building the
     * result.
     */
    Map<String, MenuTabModel> guodumapnew = new LinkedHashMap<>();


    /**
     * Tab id to checked state, the one source for every checkbox, so rows sharing an id share a
     * single state.
     */
    Map<String, Boolean> checkmap = new HashMap<>();


    private ImageView tv1;
    private ImageView tv2;
    private ExpandableListView expandableListView;

    boolean istrue = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // crea finds the views before addlistener and initlist use them.
        crea();
    }

    private void crea() {
        setContentView(R.layout.newmenu_filter);
        tv1 = (ImageView) findViewById(R.id.menufilderheader_left);
        tv2 = (ImageView) findViewById(R.id.menufilderheader_right);
        expandableListView = (ExpandableListView) findViewById(R.id.menu_ExpandableListView);
        // Removes the default group arrow because getGroupView draws its own.
        expandableListView.setGroupIndicator(null);
        addlistener();
        initlist();
    }

    private void initlist() {
        adddata();
        menusend = new ArrayList<MenuModel>();
        // Replaces the empty list made above; it is null when the extra is absent.
        menusend = (List<MenuModel>) getIntent().getSerializableExtra("sort.filter");
        MenuModel menuModel1 = new MenuModel();
        if ("en".equals(mEns)) {
            menuModel1.label = "Default";
        } else {
            menuModel1.label = "默认";
        }
        // The Default group shows the four fixed tabs.
        menuModel1.tab = menuTabsAll;
        // If menusend is null, add throws, the empty catch swallows it, and the null check below
        // skips all group setup.
        try {
            menusend.add(0, menuModel1);

        } catch (Exception e) {
        }


        ShowList = (List<MenuTabModel>) getIntent().getSerializableExtra("alsotrue");

        // Rebuilds menuTabsAll as a new list; the Default group keeps the list it was given above.
        adddata();

        if (menusend != null && !"".equals(menusend)) {
            adapter = new NewMymenuAdapter(menusend, this);
            expandableListView.setAdapter(adapter);
            // Expands every group and seeds map and checkmap with each tab id set to false, so
            // every row the adapter draws finds an entry in checkmap.
            for (int i = 0; i < menusend.size(); i++) {
                expandableListView.expandGroup(i);

                for (int i1 = 0; i1 < menusend.get(i).tab.size(); i1++) {

                    map.put(menusend.get(i).tab.get(i1).id, menusend.get(i).tab.get(i1));
                    checkmap.put(menusend.get(i).tab.get(i1).id, false);
                    Log.d("kanyijjjjjjj", "不是" + menusend.get(i).tab.get(i1).id);
                }
            }

            // Ids from ShowList then become true; an id found in no group still gets an entry but
            // has no row.
            if (ShowList.size() > 0) {
                for (int i = 0; i < ShowList.size(); i++) {

                    checkmap.put(ShowList.get(i).id, true);
                }
            }


        }

    }

    /**
     * Builds the four fixed tabs: schedule, approval, card scan and sales funnel. Both name fields
     * get the same label for the current language. Each objId starts with "android:", which the
     * row click handler in getChildView matches to open a native screen.
     */
    private void adddata() {
        menuTabsAll = new ArrayList<MenuTabModel>();
        menuTabsAll.clear();
        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList.clear();


        MenuTabModel menuTabModel_schedule = new MenuTabModel();
        menuTabModel_schedule.id = "task1201";
        menuTabModel_schedule.url = "url:task";
        menuTabModel_schedule.tab_style = "style:task";
        menuTabModel_schedule.tabStyle = "style:task";
        if ("en".equals(mEns)) {
            menuTabModel_schedule.tabName = "Schedules";
            menuTabModel_schedule.tab_name = "Schedules";
        } else {
            menuTabModel_schedule.tabName = "日程事件";
            menuTabModel_schedule.tab_name = "日程事件";
        }

        // getChildView appends "_1" to imageId to find the icon drawable.
        menuTabModel_schedule.imageId = "cloudtabtask";
        menuTabModel_schedule.objId = "android:task";

        MenuTabModel menuTabModel_approve = new MenuTabModel();
        menuTabModel_approve.id = "approval1201";
        menuTabModel_approve.url = "url:approval";
        menuTabModel_approve.tab_style = "style:approval";
        menuTabModel_approve.tabStyle = "style:approval";

        if ("en".equals(mEns)) {
            menuTabModel_approve.tabName = "Approvals";
            menuTabModel_approve.tab_name = "Approvals";
        } else {
            menuTabModel_approve.tabName = "待审批";
            menuTabModel_approve.tab_name = "待审批";
        }

        menuTabModel_approve.imageId = "cloudtab_approval";
        menuTabModel_approve.objId = "android:approval";

        MenuTabModel menuTabModel_card = new MenuTabModel();
        menuTabModel_card.id = "card1201";
        menuTabModel_card.url = "url:card";
        menuTabModel_card.tab_style = "style:card";
        menuTabModel_card.tabStyle = "style:card";
        if ("en".equals(mEns)) {
            menuTabModel_card.tabName = "Scan business cards";
            menuTabModel_card.tab_name = "Scan business cards";
        } else {
            menuTabModel_card.tabName = "扫一扫";
            menuTabModel_card.tab_name = "扫一扫";
        }
        menuTabModel_card.imageId = "cloudtabscancard";
        menuTabModel_card.objId = "android:card";

        MenuTabModel menuTabModel_weixloss = new MenuTabModel();
        menuTabModel_weixloss.id = "weixsld1201";
        menuTabModel_weixloss.url = "url:weixsld";
        menuTabModel_weixloss.tab_style = "style:weixsld";
        menuTabModel_weixloss.tabStyle = "style:weixsld";

        if ("en".equals(mEns)) {
            menuTabModel_weixloss.tabName = "Selling funnel";
            menuTabModel_weixloss.tab_name = "Selling funnel";
        } else {
            menuTabModel_weixloss.tabName = "销售漏斗";
            menuTabModel_weixloss.tab_name = "销售漏斗";
        }
        menuTabModel_weixloss.imageId = "cloudtab_weixsld";
        menuTabModel_weixloss.objId = "android:weixsld";



        menuTabsAll.add(menuTabModel_schedule);
        menuTabsAll.add(menuTabModel_approve);
        menuTabsAll.add(menuTabModel_card);
        menuTabsAll.add(menuTabModel_weixloss);

    }

    private void addlistener() {
        // Back closes the screen without posting anything.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();

            }
        });
        // Confirm: gathers the checked tabs in group order, removes repeated ids, posts them and
        // closes.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listjia = new ArrayList<>();
                try {

                    // With no groups it returns and the screen stays open; a null menusend throws
                    // here instead, is caught, and an empty list is posted.
                    if (menusend.size() <= 0) {
                        return;
                    }
                    //循环 先是所有的组别
                    for (int i = 0; i < menusend.size(); i++) {
                        //组别下的模块

                        for (int i1 = 0; i1 < menusend.get(i).tab.size(); i1++) {

                            //checkmap 对应的是 ID 是否点击的小对号
                            if (checkmap.get(menusend.get(i).tab.get(i1).id)) {
                                Log.d("ksjdsdkfh", "天假" + menusend.get(i).tab.get(i1).tab_name);
                                // An id present in two checked groups is appended to listpaixu
                                // once per group.
                                guodumap.put(menusend.get(i).tab.get(i1).id, menusend.get(i).tab.get(i1));

                                listpaixu.add(menusend.get(i).tab.get(i1).id);
                            }
                            Log.d("daodizoulenaliaaa", menusend.get(i).tab.get(i1).tab_name);
                        }
                    }
                } catch (Exception e) {

                }

                // Removes later repeats and keeps each id's first place; e.g. [a,b,a,c,b] becomes
                // [a,b,c,b] when i2=0 drops index 2, then [a,b,c] when i2=1 drops index 3.
                for (int i2 = 0; i2 < listpaixu.size(); i2++) {

                    for (int i3 = listpaixu.size() - 1; i3 > i2; i3--) {
                        if (listpaixu.get(i2).equals(listpaixu.get(i3))) {

                            listpaixu.remove(i3);
                        }
                    }
                }

                // Copies the checked tabs into guodumapnew in the deduplicated listpaixu order.
                for (int i2 = 0; i2 < listpaixu.size(); i2++) {

                    Log.d("woshixinde", "list的key：：" + map.get(listpaixu.get(i2)).tab_name + "::" + guodumap.get(listpaixu.get(i2)).tab_name);

                    guodumapnew.put((listpaixu.get(i2)), guodumap.get(listpaixu.get(i2)));

                }

                for (Map.Entry<String, MenuTabModel> stringMenuTabModelEntry : guodumapnew.entrySet()) {
                    //筛选结束的地方


                    Log.d("shujudehoumian", "group的key：：" + stringMenuTabModelEntry.getKey() + "map的value;;" + map.get(stringMenuTabModelEntry.getKey()).tab_name);

                    // The value comes from map, not guodumap, so for a repeated id the tab seeded
                    // last in initlist is the one returned.
                    listjia.add(map.get(stringMenuTabModelEntry.getKey()));

                }

                for (int i2 = 0; i2 < listjia.size(); i2++) {

                    Log.d("shuju", listjia.get(i2).tab_name);
                }

                // EventEngine subscribers receive the picked tabs; finish runs only after the
                // post.
                shouyerefrence we = new shouyerefrence();
                we.list = listjia;
                EventEngine.post(we);


                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.newmenu_filter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    /**
     * Adapter over menusend: each MenuModel is a group and its tab list gives the children. Group
     * rows reuse convertView through a holder. Child rows are inflated fresh on each call, so each
     * one gets new listeners bound to its own childMenu.
     */
    public class NewMymenuAdapter extends BaseExpandableListAdapter {
        private List<MenuModel> mData;
        private Context mContext;
        private LayoutInflater inflater;

        public NewMymenuAdapter(List<MenuModel> mData, Context mContext) {
            super();
            this.mData = mData;
            this.mContext = mContext;
            this.inflater = LayoutInflater.from(mContext);

        }

        @Override
        public int getGroupCount() {
            return mData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.get(groupPosition).tab
                    .size();
        }

        @Override
        public MenuModel getGroup(int groupPosition) {
            return mData.get(groupPosition);
        }

        @Override
        public MenuTabModel getChild(int groupPosition, int childPosition) {
            return mData.get(groupPosition).tab.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final MenuModel mCity = mData.get(groupPosition);
            GroupViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.newgroup_item, null);
                holder = new GroupViewHolder();
                holder.mGroupName = (TextView) convertView.findViewById(R.id.newgroup_name);
                holder.imageview = (ImageView) convertView.findViewById(R.id.newgroup_icon);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.mGroupName.setText(mCity.label);
            Log.d("label", "labelshi" + mCity.label);
            // Sets the down arrow and then swaps to up when expanded; both are set on every call
            // because group views are reused.
            if (mCity != null) {
                holder.imageview.setImageResource(R.drawable.anglerdown);
            }
            if (isExpanded && mCity != null) {
                holder.imageview.setImageResource(R.drawable.angleup);
            }

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final MenuTabModel childMenu = mData.get(groupPosition).tab.get(childPosition);
            ChildViewHolder holder;

            // Ignores convertView and inflates a new row each time.
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.newchild_item, null);
            holder.imageview = (ImageView) convertView.findViewById(R.id.menu_add_icon);
            holder.mChildName = (TextView) convertView.findViewById(R.id.tv1);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.newchild_icon);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.guanli_ll);
            // The tag carries the tab id so the click listener knows which checkmap key to write.
            holder.checkBox.setTag(childMenu.id);
            try {
                String imageId = childMenu.imageId;

                // 图标资源名为 imageId 加 "_1"，通过反射取 drawable id
                String icon = imageId + "_1";
                // Looks up the static R.drawable field by name; getInt ignores its argument for a
                // static field. A null imageId gives the name "null_1". Any missing field throws
                // and is caught, and the layout's default image stays.
                Class drawable1 = R.drawable.class;
                Field field1 = drawable1.getField(icon);
                int resId2 = field1.getInt(field1.getName());
                holder.imageview.setImageBitmap(null);
                holder.imageview.setBackgroundResource(resId2);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // A click listener is used rather than a checked-change listener, so the setChecked
            // call below shows the state without writing back into checkmap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CheckBox checkBox = (CheckBox) v;

                    String key = (String) checkBox.getTag();
                    boolean checked = checkBox.isChecked();
                    if (checked) {
                        checkmap.put(key, true);//选中true

                    } else {
                        checkmap.put(key, false);//不选false
                    }
                }
            });

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // objId values starting with "android:" go to native screens by their prefix;
                    // a prefix matching none of the four opens nothing.
                    if (StringUtils.isNotBlank(childMenu.objId) && childMenu.objId.startsWith("android:")) {
                        if (childMenu.objId.startsWith("android:task")) {
                            Intent intent = new Intent(NewMenuFilterActivity.this, ScheduleMainActivity.class);
                            startActivity(intent);
                        } else if (childMenu.objId.startsWith("android:approval")) {
                            // The approval and funnel branches set both AppContext URL fields
                            // before calling startActivity.
                            AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
                            AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                            Intent intent = new Intent(NewMenuFilterActivity.this, TaskManagementActivty.class);
                            startActivity(intent);
                        } else if (childMenu.objId.startsWith("android:card")) {
                            Intent intent = new Intent(NewMenuFilterActivity.this, BusinesscardScanningActivity.class);
                            startActivity(intent);
                        } else if (childMenu.objId.startsWith("android:weixsld")) {
                            AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
                            AppContext.urlString = UrlManager.getRootUrl() + "/weistdashbord.action?m=weixsld";
                            Intent intent = new Intent(NewMenuFilterActivity.this, WebViewActivtiy.class);
                            startActivity(intent);
                        }
                    } else {

                        Log.d("clickshanping", "闪屏测试:点击跳转第一步");
                        // Any other objId, including a blank one, builds both URLs from the group
                        // and tab and leaves navigation to MenuManager.
                        AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
                        AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(childMenu, mData.get(groupPosition));
                        MenuManager.getInstance().enterMenuDetailOrList(childMenu, NewMenuFilterActivity.this);
                    }
                }
            });

            // Every id was seeded in initlist, so this lookup finds a Boolean to unbox.
            holder.checkBox.setChecked(checkmap.get(childMenu.id));

            holder.mChildName.setText(childMenu.tab_name);
            Log.d("childmenu", "childMenu" + childMenu.tab_name);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


        class GroupViewHolder {
            TextView mGroupName;
            ImageView imageview;
        }

        class ChildViewHolder {
            TextView mChildName;
            ImageView imageview;
            CheckBox checkBox;
            LinearLayout linearLayout;

        }
    }
}
