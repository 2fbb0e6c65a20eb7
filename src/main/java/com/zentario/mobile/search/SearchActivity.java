/*
 * Runs a search screen over two sources: menu tabs passed in by the caller and recent items
 * fetched from the server. On start it loads the recent items into a flat list. Each keystroke
 * stores the text in sousuo, refilters both sources into that list, and shows a footer row that
 * offers a server search. A server search needs at least two characters and starts from the
 * right-hand button or the footer. It swaps in an expandable list of result groups, then sends one
 * count request per group; the replies fill listCount, which the group rows read to show totals
 * and a "more" link.
 */
package com.zentario.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.adapter.SearchlistAdapter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.model.SearchResultCount;
import com.torrimex.model.SearchResultEntity;
import com.torrimex.model.SearchhestroyResultEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The flat list (search_list), the expandable list and the empty-state pair
 * search_no/search_neirong share the screen; most branches below show one of them and hide the
 * rest.
 */
public class SearchActivity extends BaseActivity {
    private ClearEditText et_search_content;
    private String et_search_contenttext;
    private List<MenuTabModel> listHestroyold;
    private ExpandableListView search_ExpandableListViewlist;
    private ImageView search_back;
    private TextView search_neirong;
    private ImageView search_no;
    private TextView search_right;
    private TextView search_sousuo;
    private LinearLayout footView;
    protected CharacterParser characterParser;
    /**
     * Current text of the search box, updated on every keystroke; it starts empty so the length
     * checks in the click handlers have a value before any typing.
     */
    private String sousuo = "";
    /**
     * Recent items from the server, filled by initdata; filterData matches against it, and the
     * empty-text branch shows it whole.
     */
    public List<MenuTabModel> listHestroy;
    /**
     * Last global search reply; MyexpandableListAdapter reads every group and child from this
     * field on each call.
     */
    private SearchResultEntity searchResultEntity;
    private ListView search_list;
    /**
     * Created anew for each successful global search; requestCount redraws through it when a count
     * arrives.
     */
    MyexpandableListAdapter exAdapter = null;
    /**
     * One single-entry map per received count, keyed by group prefix; both click handlers clear it
     * before a new search so counts from the previous search cannot be matched.
     */
    List<Map<String, String>> listCount = new ArrayList();
    /**
     * Overwritten per group in requestdata's loop, so afterwards it holds the last group's prefix;
     * requestCount works from its own parameter.
     */
    private String prefix;
    public List<MenuTabModel> listHestroynow;
    private List<MenuModel> menusend;
    private SearchlistAdapter adapter;
    /**
     * 1 means the footer is not attached; onTextChanged adds the footer only at 1, counts up on
     * each non-empty keystroke, and resets to 1 when the text is emptied and the footer removed.
     */
    int isfirst = 1;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Order matters: initview finds the views the other steps use, and initdata creates
     * listHestroy before initFilter's watcher can read its size.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initview();
        addlistener();
        initdata();
        initFilter();
    }
    /**
     * Hides the soft keyboard by passing the decor view's window token, which belongs to the whole
     * window rather than to one field.
     */
    public void close() {
        //关闭键盘
        Context mContext = this.mContext;
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }


    /**
     * Wires the search button, back button and footer row; the button and the footer both start a
     * global search, but only the button hides the keyboard before sending.
     */
    private void addlistener() {
        search_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keywords shorter than two characters are refused with a hint toast; e.g. "a"
                // shows the toast, "ab" starts a search.
                if (sousuo.length() >= 2) {
                    listCount.clear();
                    close();
                    requestdata();
                } else {
                    Toast.makeText(SearchActivity.this, getResources().getString(R.string.searchtishi), Toast.LENGTH_LONG).show();
                }
            }
        });
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-character rule as the search button; here the keyboard is hidden only
                // when the reply arrives.
                if (sousuo.length() >= 2) {
                    listCount.clear();
                    requestdata();
                } else {
                    Toast.makeText(SearchActivity.this, getResources().getString(R.string.searchtishi), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Posts a global search for sousuo asking page 1 with pageSize 3, matching the three child
     * rows getChildView shows per group. On success the reply becomes searchResultEntity and
     * drives the expandable list; failures are only logged, leaving the screen unchanged.
     */
    public void requestdata() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "globalSearch");
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize", "3");
        params.addBodyParameter("searchKeyWord", this.sousuo);
        Log.d("request", "链接" + UrlManager.getInterfaceUrl());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("qingqiushibai", "Failure。。。" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String respon = responseInfo.result;
                Log.d("sousuoshuju", respon);
                try {
                    SearchResultEntity data = new Gson().fromJson(respon, SearchResultEntity.class);
                    // Stored before the adapter below is created, since every adapter method reads
                    // this field.
                    searchResultEntity = data;
                    int groupCount = data.data.size();
                    int i;
                    // Any exception while reading the reply, such as a missing data list, lands in
                    // the empty catch and leaves the screen as it was.
                    if (groupCount > 0) {
                        search_ExpandableListViewlist.setVisibility(View.VISIBLE);
                        search_list.setVisibility(View.GONE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                        exAdapter = new MyexpandableListAdapter(SearchActivity.this);
                        search_ExpandableListViewlist.setAdapter(exAdapter);
                        // Expanding every group keeps child rows visible without a tap; group rows
                        // show no arrow because initview removed the indicator.
                        for (i = 0; i < data.data.size(); i++) {
                            search_ExpandableListViewlist.expandGroup(i);
                        }
                        // One count request per group; replies can arrive in any order, which is
                        // why getGroupView searches listCount by prefix rather than by position.
                        for (i = 0; i < data.data.size(); i++) {
                            prefix = data.data.get(i).prefix;
                            requestCount(prefix);
                        }
                    } else {
                        search_no.setVisibility(View.VISIBLE);
                        search_neirong.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        search_list.setVisibility(View.GONE);
                    }
                    // Runs on both the results and no-results branches, so the keyboard is gone
                    // once any readable reply arrives.
                    close();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Adds one single-entry map of prefix to count to listCount for each reply. A reply that
     * cannot be read, or that belongs to an earlier keyword, is ignored.
     */
    public void requestCount(final String prefix) {
        // Captures the keyword at request time so the reply can be compared with whatever sousuo
        // holds when it arrives.
        final String keyWord = this.sousuo;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("serviceName", "searchRecordCount");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("searchKeyWord", this.sousuo);
        params.addBodyParameter("prefix", prefix);
        // Sent as 51, one above the 50 cap that getGroupView applies when showing a count.
        params.addBodyParameter("count", "51");
        Log.d("request", "链接" + UrlManager.getInterfaceUrl());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("qingqiushibai", "Failure。。。" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Example: a search for "ab" followed by typing "abc" before its counts return
                // drops those replies, because "ab" no longer equals sousuo.
                if (!keyWord.equals(sousuo)) {
                    return;
                }
                try {
                    String respon = responseInfo.result;
                    Log.d("soucount", respon);
                    SearchResultCount data = new Gson().fromJson(respon, SearchResultCount.class);
                    Map<String, String> map = new HashMap();
                    // The count stays the server's string; getGroupView parses it with
                    // Integer.valueOf when drawing.
                    map.put(data.data.prefix, data.data.count);
                    listCount.add(map);
                    // Redraws the groups so getGroupView can find the new count in listCount.
                    exAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Finds the views and prepares the footer, which comes from its own layout and is attached to
     * search_list only once text is typed.
     */
    private void initview() {
        inflater = LayoutInflater.from(this);
        footView = (LinearLayout) inflater.inflate(R.layout.search_footview, null);
        footView.setVisibility(View.GONE);
        search_sousuo = (TextView) footView.findViewById(R.id.search_sousuo);
        search_list = (ListView) findViewById(R.id.search_list);
        search_ExpandableListViewlist = (ExpandableListView) findViewById(R.id.search_ExpandableListViewlist);
        // Null removes the default expand arrow from group rows.
        search_ExpandableListViewlist.setGroupIndicator(null);
        search_right = (TextView) findViewById(R.id.search_right);
        et_search_content = (ClearEditText) findViewById(R.id.et_search_content);
        search_back = (ImageView) findViewById(R.id.search_back);
        search_no = (ImageView) findViewById(R.id.search_no);
        search_neirong = (TextView) findViewById(R.id.search_neirong);
        // setPadding takes pixels, not dp.
        et_search_content.setPadding(12, 0, 20, 0);
    }

    /**
     * Reads the menu tabs handed over under "sort.filter", then posts getRecentItems for page 1
     * with 10 entries and shows them as the initial list; failures are only logged.
     */
    private void initdata() {
        this.et_search_contenttext = this.et_search_content.getText().toString().trim();
        this.menusend = (List) getIntent().getSerializableExtra("sort.filter");


        // Created before the request is sent so filterData and the text watcher can read its size
        // even if no reply comes.
        this.listHestroy = new ArrayList();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentItems");
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize", "10");
        Log.d("request", "链接" + UrlManager.getInterfaceUrl());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("qingqiushibai", "Failure。。。" + msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String respon = responseInfo.result;
                Log.d("request", "success。。。" + respon);
                try {
                    SearchhestroyResultEntity data = new Gson().fromJson(respon, SearchhestroyResultEntity.class);
                    int size = data.data.size();
                    int i;
                    // Each server item becomes a MenuTabModel: label goes to search_name,
                    // recordname to search_name1, recordid to search_nameID, plus prefix. These
                    // are the fields filterData matches on: search_name1 first, then search_name.
                    if (size > 0) {
                        search_list.setVisibility(View.VISIBLE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        for (i = 0; i < data.data.size(); i++) {
                            MenuTabModel menuTabModel = new MenuTabModel();
                            menuTabModel.search_name = data.data.get(i).label;
                            menuTabModel.search_name1 = data.data.get(i).recordname;
                            menuTabModel.search_nameID = data.data.get(i).recordid;
                            menuTabModel.prefix = data.data.get(i).prefix;
                            listHestroy.add(menuTabModel);
                        }

                        // With no text typed yet the adapter gets an empty tab list and the full
                        // history; later calls reuse the same adapter through changeData.
                        lishilist = new ArrayList();
                        if (adapter == null) {
                            adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy, sousuo);
                            search_list.setAdapter(adapter);
                            lishilist.clear();

                        } else {
                            adapter.changeData(lishilist, listHestroy, sousuo);
                            lishilist.clear();
                        }
                    } else {
                        search_list.setVisibility(View.GONE);
                        search_no.setVisibility(View.VISIBLE);
                        search_neirong.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Installs the watcher that drives live filtering; only onTextChanged does any work.
     */
    private void initFilter() {
        this.characterParser = CharacterParser.getInstance();
        this.et_search_content.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sousuo = s.toString();
                // Empty text restores the starting state: centred text, footer removed, history
                // shown in full with no tab matches.
                if ("".equals(sousuo)) {
                    et_search_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
                    search_list.removeFooterView(footView);
                    isfirst=1;
                    lishilist = new ArrayList<MenuTabModel>();
                    // With an empty history the visibility is left as it was, so an earlier
                    // no-results view stays on screen.
                    if (listHestroy.size() > 0) {
                        search_list.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                    }
                    if (adapter == null) {
                        adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy, sousuo);
                        search_list.setAdapter(adapter);
                    } else {
                        adapter.changeData(lishilist, listHestroy, sousuo);
                    }
                } else {
                    // addFooterView runs once per stretch of non-empty text; e.g. typing "a" adds
                    // it and makes isfirst 2, "ab" skips it, and clearing the box removes it and
                    // resets isfirst to 1.
                    if (isfirst==1){
                    search_list.addFooterView(footView);
                    }
                    et_search_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    filterData(s.toString());
                    // The footer label repeats the current keyword in quotes, next to the row that
                    // starts a server search.
                    search_sousuo.setText("搜索“" + sousuo + "”");
                    footView.setVisibility(View.VISIBLE);
                    isfirst++;
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Tabs matched by the current filter; rebuilt on each filterData call.
     */
    public List<MenuTabModel> lishilist;

    /**
     * Builds two match lists for searchText: menu tabs whose tabName contains it, and history
     * items whose search_name1 or search_name contains it. It removes tabs that repeat a tabStyle,
     * then hands both lists to the adapter, or shows the empty state when neither list matched.
     */
    private void filterData(String searchText) {
        lishilist = new ArrayList<MenuTabModel>();
        listHestroynow = new ArrayList<MenuTabModel>();
        if (this.menusend.size() > 0) {
            for (int i = 0; i < this.menusend.size(); i++) {
                for (int j = 0; j < this.menusend.get(i).tab.size(); j++) {
                    if (searchText.length() > 0 && this.menusend.get(i).tab.get(j).tabName.contains(searchText)) {
                        String search_nameID = this.menusend.get(i).tab.get(j).search_nameID;
                        String search_name = this.menusend.get(i).tab.get(j).search_name;
                        String search_name1 = this.menusend.get(i).tab.get(j).search_name1;
                        String objId = this.menusend.get(i).tab.get(j).objId;
                        String tab_name = this.menusend.get(i).tab.get(j).tab_name;
                        String tabStyle = this.menusend.get(i).tab.get(j).tabStyle;
                        // Set on the shared MenuTabModel in menusend; menu matches get true and
                        // history matches below get false, so the flag tells the two sources apart
                        // in the combined list.
                        this.menusend.get(i).tab.get(j).isduixiang = true;
                        this.lishilist.add(this.menusend.get(i).tab.get(j));
                    }
                }
            }
        }
        if (this.listHestroy.size() > 0) {
            for (int i = 0; i < this.listHestroy.size(); i++) {
                // search_name1 is tried first, and search_name only when search_name1 is null or
                // lacks the text. E.g. with text "ab", search_name1 "xab" matches directly, while
                // search_name1 null plus search_name "abc" matches through the inner check.
                if (searchText.length() <= 0 || this.listHestroy.get(i).search_name1 == null || !this.listHestroy.get(i).search_name1.contains(searchText)) {
                    if (this.listHestroy.get(i).search_name != null && this.listHestroy.get(i).search_name.contains(searchText)) {
                        this.listHestroy.get(i).isduixiang = false;
                        this.listHestroynow.add(this.listHestroy.get(i));
                    }
                } else {
                    this.listHestroy.get(i).isduixiang = false;
                    this.listHestroynow.add(this.listHestroy.get(i));
                }
            }
        }

        for (int i = 0; i < this.listHestroynow.size(); i++) {
            Log.d("shuju", "11" + this.listHestroynow.get(i).search_name + "::" + this.listHestroynow.get(i).isduixiang);
        }

        // Example: tabs match but no history item does, so the list still shows with tab rows
        // only.
        if (this.lishilist.size() > 0 || this.listHestroynow.size() > 0) {
            this.search_list.setVisibility(View.VISIBLE);
            this.search_no.setVisibility(View.GONE);
            this.search_neirong.setVisibility(View.GONE);
            this.search_ExpandableListViewlist.setVisibility(View.GONE);

            // Keeps the first tab of each tabStyle. j walks down from the end and removes later
            // duplicates without shifting unvisited indices, so styles A, B, A become A, B. A null
            // tabStyle at i throws, and that comparison is skipped.
            for (int i = 0; i < this.lishilist.size(); ++i) {
                for (int j = this.lishilist.size() - 1; j > i; --j) {
                    try {
                        if (this.lishilist.get(i).tabStyle.equals(this.lishilist.get(j).tabStyle)) {
                            this.lishilist.remove(j);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            for (int i = 0; i < this.lishilist.size(); i++) {
                Log.d("shuju", this.lishilist.get(i).tab_name + "::" + this.lishilist.get(i).isduixiang);
            }
            // The adapter is created once, then reused through changeData with the new lists and
            // keyword.
            if (this.adapter == null) {
                this.adapter = new SearchlistAdapter(this, this.lishilist, this.listHestroynow, this.sousuo);
                this.search_list.setAdapter(this.adapter);
                this.lishilist.clear();
                this.listHestroynow.clear();
            } else {
                this.adapter.changeData(this.lishilist, this.listHestroynow, this.sousuo);
                this.lishilist.clear();
                this.listHestroynow.clear();
            }
        } else {
            this.search_list.setVisibility(View.GONE);
            this.search_ExpandableListViewlist.setVisibility(View.GONE);
            this.search_no.setVisibility(View.VISIBLE);
            this.search_neirong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout that onCreate passes to setContentView.
     */
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Exposes searchResultEntity as groups (its data entries) and children (each entry's list). It
     * keeps no copy and reads the field on every call, so replacing the field changes what it
     * reports on the next redraw.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        public MyexpandableListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        public int getGroupCount() {
            return searchResultEntity.data.size();
        }


        public int getChildrenCount(int groupPosition) {
            return searchResultEntity.data.get(groupPosition).list.size();
        }

        public Object getGroup(int groupPosition) {
            return searchResultEntity.data.get(groupPosition);
        }


        public Object getChild(int groupPosition, int childPosition) {
            return searchResultEntity.data.get(groupPosition).list.get(childPosition);
        }

        /**
         * Positions double as ids, which is why hasStableIds reports false.
         */
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        public boolean hasStableIds() {
            return false;
        }


        /**
         * Inflates a new row on every call instead of reusing convertView, then fills the icon,
         * label, count and more link.
         */
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.search_group, null);
            holder.name = (TextView) convertView.findViewById(R.id.search_group_name);
            holder.num = (TextView) convertView.findViewById(R.id.search_group_num);
            holder.more = (TextView) convertView.findViewById(R.id.search_group_more);
            holder.imageView = (ImageView) convertView.findViewById(R.id.search_group_image);
            try {
                int resId;
                String imageName = searchResultEntity.data.get(groupPosition).style;
                // The icon is the drawable named after the group's style plus "_1", found by
                // reflection; if no such drawable exists, the exception is printed and the icon is
                // left unset.
                Field field = R.drawable.class.getField(imageName + "_1");
                // For a static field the argument to getInt is ignored, so any value works here.
                resId = field.getInt(field.getName());
                holder.imageView.setImageBitmap(null);
                holder.imageView.setBackgroundResource(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int i;
            // index in listCount of the count entry for this group's prefix
            int index = -1;
            try {
                // Each map has one entry, so the iterator's last key is its only key. index ends
                // as the position of this prefix in listCount, or -1 if its count has not arrived
                // yet.
                for (i = 0; i < listCount.size(); i++) {
                    String key = "";
                    Iterator<String> iterator = listCount.get(i).keySet().iterator();
                    while (iterator.hasNext()) {
                        key = iterator.next();
                    }
                    if (searchResultEntity.data.get(groupPosition).prefix.equals(key)) {
                        index = i;
                    }
                }

                holder.name.setText(searchResultEntity.data.get(groupPosition).tlabel);
                // With index -1, get throws and the catch skips the rest, so the row shows its
                // label while num and more keep their layout defaults until requestCount redraws.
                // More than 3 records means some lie past the first page, so the more link
                // appears; e.g. "7" shows it, "3" hides it.
                if (Integer.valueOf(listCount.get(index).get(searchResultEntity.data.get(groupPosition).prefix)) > 3) {
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    holder.more.setVisibility(View.GONE);
                }
                Log.d("counttag", listCount.get(index).get(searchResultEntity.data.get(groupPosition).prefix) + "::" + searchResultEntity.data.get(groupPosition).prefix);
                // Counts above 50 are capped in the label; e.g. "51" shows "50+", "50" shows "50".
                if (Integer.valueOf(listCount.get(index).get(searchResultEntity.data.get(groupPosition).prefix)) > 50) {
                    holder.num.setText("50+");
                } else {
                    holder.num.setText(listCount.get(index).get(searchResultEntity.data.get(groupPosition).prefix));
                }
            } catch (Exception e) {
            }
            // The more link opens SerachMoreActivity with the keyword, the group's label as title
            // and the group's prefix.
            holder.more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(SearchActivity.this, SerachMoreActivity.class);
                    intent.putExtra("searchKeyWord", SearchActivity.this.sousuo);
                    intent.putExtra("title", searchResultEntity.data.get(groupPosition).tlabel);
                    intent.putExtra("prefix", searchResultEntity.data.get(groupPosition).prefix);
                    SearchActivity.this.startActivity(intent);
                }
            });
            return convertView;
        }


        /**
         * Reuses convertView through its tag holder; each row shows the group label and the
         * child's name, and a tap opens BeauInfoActivity with the child's id.
         */
        public View getChildView(final int groupPosition, final int childPosition, boolean Expanded, View convertView, ViewGroup parent) {
            childHolder holder = null;
            if (convertView == null) {
                holder = new childHolder();
                convertView = inflater.inflate(R.layout.search_child, null);
                holder.name = (TextView) convertView.findViewById(R.id.search_child_name);
                holder.name1 = (TextView) convertView.findViewById(R.id.search_child_name1);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.search_child);
                convertView.setTag(holder);
            } else {
                holder = (childHolder) convertView.getTag();
            }
            try {
                holder.name.setText(searchResultEntity.data.get(groupPosition).tlabel);
                holder.name1.setText(searchResultEntity.data.get(groupPosition).list.get(childPosition).name);
            } catch (Exception e) {
            }

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(SearchActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", searchResultEntity.data.get(groupPosition).list.get(childPosition).id);
                    SearchActivity.this.startActivity(intent);

                }
            });

            // Rows past the third are hidden, so a group shows at most three children. The else
            // branch is needed because a recycled view may still be GONE from an earlier position.
            if (childPosition >= 3) {
                holder.linearLayout.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                holder.name1.setVisibility(View.GONE);
            } else {
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
                holder.name1.setVisibility(View.VISIBLE);
            }

            return convertView;
        }


        /**
         * Children are not selectable; taps are handled by the click listener set on each row's
         * layout.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Holds one group row's views; it is built fresh per call because group rows are not
         * recycled.
         */
        class GroupHolder {
            TextView more;
            TextView name;
            TextView num;
            ImageView imageView;
        }

        /**
         * Stored as the child row's tag so recycled rows skip the findViewById calls.
         */
        class childHolder {
            TextView name;
            TextView name1;
            LinearLayout linearLayout;
        }
    }
}
