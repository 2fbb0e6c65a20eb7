/*
 * Shows the contact list as an expandable list grouped by first pinyin letter, with a search box,
 * a letter side bar and actions for each contact. init sets up colours and mode flags, then
 * requestData sends one POST for each letter a to z plus "#". Each successful response adds a
 * group to the displayed data (listnewgroup and map) and a copy to the unfiltered data
 * (datagroupnew and childmapnew). Typing in the search box runs filterData over the unfiltered
 * copy and swaps the result into the adapter through changeData, while the side bar looks letters
 * up in the displayed groups. onResume refreshes the message badge and redraws the list with the
 * current unread chat count.
 */
package com.zentario.mobile.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.UIControl;
import com.zentario.mobile.im.ui.GroupsActivity;
import com.zentario.mobile.im.ui.GuanzhuActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.mymodel.cowerentity;
import com.zentario.mobile.view.mymodel.newcowerEntity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.ImageLoaderUtils_circle;
import com.torrimex.utils.ListDataSave;
import com.torrimex.utils.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The isquliao flag picks between two behaviours. When it is true, the top bar is hidden and a
 * child tap opens a chat. When it is false, a child tap opens a profile and the first group shows
 * the shortcut buttons.
 */
public class NewCoworkerListFragment extends BaseListFragment implements OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PtrHandler, IEventLife {
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private ChatUser user;
    @Bind(R.id.topbar_ts)
    RelativeLayout topbarts;
    @Bind(R.id.cower_qunliao)
    RelativeLayout qunliao;
    @Bind(R.id.cower_guanzhutongshi)
    RelativeLayout guanzhu;
    @Bind(R.id.newcoworexpandablelist)
    ExpandableListView expandablelist;
    @Bind(R.id.cower_sidrbar)
    SideBar sideBar;
    @Bind(R.id.allmenubtn)
    ImageView allmenubtn;
    @Bind(R.id.sousuo_hint)
    TextView sousuo_hint;

    String currentLetter;

    @Bind(R.id.new_filter_edit)
    protected ClearEditText mClearEditText;// 搜索框
    public Bitmap imgphoto;
    /**
     * This value is read once, when the instance is built; later changes in RunTimeManager are not
     * seen by this fragment.
     */
    private boolean isquliao = RunTimeManager.getInstance().getIsQunLiao();

    /**
     * This value is compared with "en" only to pick the language of the toast shown when trying to
     * chat with oneself.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    ListDataSave listdatasave = null;
    /**
     * onEventMainThread sets this to true together with imgphoto.
     */
    boolean isbit = false;
    /**
     * 联系人列表
     */
    protected List<CoworkerEntity> mContactes = new ArrayList<CoworkerEntity>();

    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    /**
     * 汉字转换成拼音的类
     */
    protected CharacterParser characterParser;

    /**
     * 色彩数组
     */
    protected int[] colors;
    List<cowerentity> cowerentitylist;

    @Override
    public void init() {
        // Subscribes this fragment to EventEngine, which delivers UpdateUserEvent to
        // onEventMainThread; register() performs the same call.
        EventEngine.register(this);
        super.init();
        // Each string in logo_colors is parsed with Color.parseColor, so colors has the same
        // length and order as the resource array; a malformed entry would throw here.
        String[] logoColors = mContext.getResources().getStringArray(R.array.logo_colors);
        colors = new int[logoColors.length];
        for (int i = 0; i < logoColors.length; i++) {
            colors[i] = Color.parseColor(logoColors[i]);
        }
        listdatasave = new ListDataSave(getActivity(), "NewCoworkerListFragment");
        // When isquliao is true, the top bar is hidden and the search hint uses
        // R.string.sousuoshitu.
        if (isquliao) {
            topbarts.setVisibility(View.GONE);
            sousuo_hint.setText(getString(R.string.sousuoshitu));
        }
        // requestData creates and attaches the adapter that filterData and Imsets use later.
        // addListener and initFilter only install listeners, which read the lists when they fire.
        initData();
        requestData();
        addListener();
        initFilter();
    }


    /**
     * The cast requires the host activity to be MainUIActivity. The method copies that activity's
     * current imgphoto and sets isbit.
     */
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        MainUIActivity f = (MainUIActivity) getActivity();
        imgphoto = f.imgphoto;
        isbit = true;
    }

    private void initData() {
        getUnreadMsgCountTotal();
    }


    //子布局
    class childHolder {
        TextView textView;
        View line;
        ImageView image;
        LinearLayout ll;
    }

    //父布局
    class GroupHolder {
        TextView textView;
    }

    private void initFilter() {
        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        characterParser = CharacterParser.getInstance();
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
                if (mClearEditText.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    @OnClick(R.id.cow_right)
    public void onClickRight() {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * These hold the unfiltered groups and their contacts, built by requestData. filterData reads
     * only these, so nothing is lost even though changeData overwrites the displayed lists.
     */
    List<String> datagroupnew = new ArrayList<>();
    Map<String, List<cowerentity>> childmapnew = new HashMap<>();

    /**
     * Builds a filtered group list and map from the unfiltered copy and passes them to the
     * adapter. An empty string restores every group. Otherwise a contact matches when its name
     * contains the lower-cased filter text, or when characterParser's spelling of the name starts
     * with the filter text as typed. For example, typing "li" keeps a contact whose spelling
     * begins with "li" even if the name has no "li". A group is kept only if at least one of its
     * children matched; groups come out in HashMap order until changeData sorts them.
     */
    private void filterData(String filterStr) {
        List<cowerentity> filterDateList = new ArrayList<cowerentity>();
        List<String> filterDategroup = new ArrayList<>();
        Map<String, List<cowerentity>> filderChildmap = new HashMap<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDategroup.addAll(datagroupnew);
            filderChildmap.putAll(childmapnew);
        } else {
            filterDategroup.clear();
            filderChildmap.clear();
            filterDateList.clear();
            Log.d("initfileye", "遍历的数据" + childmapnew.size());
            for (Map.Entry<String, List<cowerentity>> entry : childmapnew.entrySet()) {
                // key stays null unless at least one child of this entry matched.
                String key = null;
                List<cowerentity> children = entry.getValue();
                for (int j = 0; j < children.size(); j++) {
                    String name = children.get(j).name;
                    if (name != null) {
                        if (name.indexOf(filterStr.toString().toLowerCase()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                            key = entry.getKey();
                            filterDateList.add(children.get(j));
                            Log.d("initfileye", "添加的数据" + children.get(j).name + ":::" + key);
                        }
                    }

                }
                if (key != null && filterDateList.size() > 0) {
                    for (int m = 0; m < filterDateList.size(); m++) {
                        Log.d("zhanshishuju", "展示的数据" + filterDateList.get(m).name + "::" + key);
                    }
                    // Matches for one group collect in filterDateList, which is copied into a new
                    // list, stored, and then cleared. This gives each group in filderChildmap its
                    // own independent list.
                    List<cowerentity> change = new ArrayList<>();
                    change.addAll(filterDateList);
                    filterDategroup.add(key);
                    filderChildmap.put(key, change);
                    Log.d("initfileye", "走了几波按摩" + key + "11111111111");
                    filterDateList.clear();
                }
            }
        }
        Log.d("initfileye", "最后的数据::" + childmapnew.size() + "::" + filterDategroup.size() + "::" + filderChildmap.size());
        // adapter is null until requestData has run; in that case the filtered result is
        // discarded.
        if (adapter != null) {
            adapter.changeData(filterDategroup, filderChildmap);
        }
    }

    private void addListener() {
        // allmenubtn posts MenuToggleEvent(false, false), while the cow_right click bound by the
        // binder posts MenuToggleEvent(false, true).
        allmenubtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });
        //根据搜索栏的手指变化，更换expandablelist相对的位置
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {

                // Scans the displayed group keys for one equal to the touched letter; if several
                // match, the last one wins, and a letter with no group leaves the list where it
                // is. Any exception during the scan is ignored. During a search, listnewgroup
                // holds only the filtered groups, so the jump can reach only groups currently
                // shown.
                int selectedGroup = -1;
                try {
                    for (int i = 0; i < listnewgroup.size(); i++) {
                        if (s.equals(listnewgroup.get(i))) {
                            selectedGroup = i;
                        }
                    }
                    if (selectedGroup != -1) {
                        expandablelist.setSelectedGroup(selectedGroup);
                    }
                } catch (Exception r) {
                }
            }
        });

        qunliao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), GroupsActivity.class));
            }
        });
        guanzhu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), GuanzhuActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * list collects every requested letter. listnewgroup and map are the adapter's live data,
     * keyed by the first character of the first contact's pinyin in each response.
     */
    List<String> list = new ArrayList<String>();
    List<String> listnewgroup = new ArrayList<>();
    List<List<cowerentity>> listshuju = new ArrayList<>();
    Map<String, List<cowerentity>> map = new HashMap<String, List<cowerentity>>();

    /**
     * Sends 27 POST requests with serviceName getUserInfoList and code set to one letter: i from 0
     * to 25 gives char i+97, "a" to "z", and i 26 gives "#". All requests share one HttpUtils and
     * are queued without waiting for each other, so groups are added in the order responses
     * arrive. The adapter is created and attached only after every request has been queued, and
     * groupCount is whatever the list reports at that moment.
     */
    @Override
    public void requestData() {
        /*
        最外层循环为大迭代
         */
        HttpUtils httpUtils = new HttpUtils();
        for (int i = 0; i < 27; i++) {
            if (i < 26) {
                currentLetter = "" + (char) (i + 97);
            } else {
                currentLetter = "#";
            }
            list.add(currentLetter);
            RequestParams params = new RequestParams();
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getUserInfoList");
            params.addBodyParameter("code", currentLetter);
            Log.d("request", "链接" +
                    UrlManager.getInterfaceUrl() + GsonUtil.Object2Json(params));
            httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    Log.d("-------------------------", "Failure。。。" + s);

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The group key is the first character of the first entry's pinyin. For
                    // example, a response whose first entry has pinyin "wang" yields key "w",
                    // mapped to the whole data list. An empty or missing data list throws inside
                    // the try and is ignored, so that letter adds no group. After each insert the
                    // group list is re-sorted, the adapter redrawn and group number tag expanded,
                    // then tag advances by one. The same key and list also go into the unfiltered
                    // copy used by filterData.
                    String result = responseInfo.result;
                    Log.d("request", "Success_down:     " + result);
                    newcowerEntity entity = new Gson().fromJson(result, newcowerEntity.class);
                    try {
                        Log.d("shujushishashend", entity.data.get(0).pinyin.substring(0, 1));
                        listnewgroup.add(entity.data.get(0).pinyin.substring(0, 1));
                        map.put(entity.data.get(0).pinyin.substring(0, 1), entity.data);
                        try {
                            Collections.sort(listnewgroup);
                        } catch (Exception e) {
                        }
                        adapter.notifyDataSetChanged();
                        expandablelist.expandGroup(tag);
                        tag++;

                        Log.d("initfileye", "获取数据前" + map.size() + "::" + childmapnew.size());
                        datagroupnew.add(entity.data.get(0).pinyin.substring(0, 1));
                        childmapnew.put(entity.data.get(0).pinyin.substring(0, 1), entity.data);
                        Log.d("initfileye", "获取数据" + map.size() + "::" + childmapnew.size());
                    } catch (Exception e) {
                    }
                }
            });

        }
        //展开父节点

        adapter = new MyexpandableListAdapter(mContext);
        expandablelist.setAdapter(adapter);

        int groupCount = expandablelist.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandablelist.expandGroup(i);
        }

    }

    /**
     * Counts the successful responses so far and serves as the index of the next group to expand.
     */
    int tag = 0;

    /**
     * Returns the map's entries in a new list sorted by key in natural String order; for example,
     * keys "c", "a", "b" give entries a, b, c. The map itself is not changed.
     */
    public List<Map.Entry<String, String>> sortMap(Map<String, String> oldMap) {
        ArrayList<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(
                oldMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> arg0,
                               Map.Entry<String, String> arg1) {
                return arg0.getKey().toString()
                        .compareTo(arg1.getKey());
            }
        });
        return entryList;
    }

    public MyexpandableListAdapter adapter;


    /**
     * Pull-to-refresh is allowed only when expandablelist itself can be pulled down, as judged by
     * PtrDefaultHandler.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandablelist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshData();
    }

    /**
     * 注册
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    /**
     * 反注册
     */
    @Override
    public void unRegister() {
        // Uses EventEngine.uregister, the counterpart of the registration in register() and init.
        EventEngine.uregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newcoworferlist;
    }

    /**
     * Returns the last two characters of the name, the whole name when it has two or fewer
     * characters, and "" for null or empty input. For example, "abcde" gives "de" and "ab" stays
     * "ab".
     */
    public String getNickRowName(String nickMame) {
        if (TextUtils.isEmpty(nickMame)) {
            return "";
        }
        if (nickMame.length() <= 2) {
            return nickMame;
        }
        return nickMame.substring(nickMame.length() - 2, nickMame.length());

    }


    /**
     * Reads the total of unread chat messages from EMChatManager on each call; getGroupView calls
     * it on every draw to fill its badge.
     */
    public int getUnreadMsgCountTotal() {
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.sousuo_bg)
    RelativeLayout sousuo_bg;

    /**
     * Shows the count from RunTimeManager.getMessageNx in message_num_tz only for values 1 to 99.
     * Zero and values above 99 make it INVISIBLE, which keeps its space in the layout, and the
     * text is set even when hidden. The method ends by redrawing the adapter so group views pick
     * up the current unread chat count. requestData must already have created the adapter.
     */
    public void Imsets() {
        long c = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(c + "");

        if (c > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (c > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
        }
        getUnreadMsgCountTotal();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child taps unconsumed here; each child row handles taps through
        // the listener set in getChildView.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks group clicks as handled, so when this fragment is the group click
        // listener, ExpandableListView skips its own expand and collapse.
        return true;
    }

    /**
     * The adapter reads the fragment's listnewgroup and map directly rather than keeping its own
     * copy. Every key in listnewgroup must have an entry in map, or getChildrenCount and getChild
     * throw.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {

        public LinearLayout linearLayout;
        private Context context;
        private LayoutInflater inflater;

        public MyexpandableListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the displayed data with the given groups and map, sorts the group keys, redraws
         * the list and expands every group. The arguments must not be listnewgroup or map
         * themselves, because those are cleared before copying; filterData always passes new
         * collections.
         */
        public void changeData(List<String> group, Map<String, List<cowerentity>> child) {
            if (listnewgroup != null) {
                listnewgroup.clear();

            }
            if (map != null) {
                map.clear();
            }
            Log.d("initfileye", "最后的数据222::" + childmapnew.size() + "::" + group.size() + "::" + child.size());
            listnewgroup.addAll(group);
            map.putAll(child);
            Log.d("isnull", "is:" + listnewgroup != null + "::" + (map != null));
            try {
                Collections.sort(listnewgroup);
            } catch (Exception e) {
            }
            notifyDataSetChanged();
            for (int i = 0; i < listnewgroup.size(); i++) {
                expandablelist.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return listnewgroup.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return map.get(listnewgroup.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listnewgroup.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return map.get(listnewgroup.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Sets the unread chat badge. A count from 1 to 99 shows the number, a count above 99
            // hides the number view and shows the separate over-99 view, and 0 hides both. For
            // example, c = 150 shows only message_num_99.
            int c = getUnreadMsgCountTotal();
            GroupHolder holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.cower_group, null);
            final LinearLayout layoutview = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            final LinearLayout btn = (LinearLayout) convertView.findViewById(R.id.btnGroup);
            final RelativeLayout yunxin_ll = (RelativeLayout) convertView.findViewById(R.id.yunxin_ll_x);
            final LinearLayout btnattin = (LinearLayout) convertView.findViewById(R.id.btnAttion);
            Button btnB = (Button) convertView.findViewById(R.id.btnBtnGroup);
            Button followButton = (Button) convertView.findViewById(R.id.btnBtnAttion);

            final TextView message_num = (TextView) convertView.findViewById(R.id.message_numb_x);
            final TextView message_num_99 = (TextView) convertView.findViewById(R.id.message_numb_x_99);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.groupll);
            if (c > 0) {
                message_num.setVisibility(View.VISIBLE);
                message_num_99.setVisibility(View.GONE);

                message_num.setText(String.valueOf(c));

                if (c > 99) {
                    message_num.setVisibility(View.GONE);
                    message_num_99.setVisibility(View.VISIBLE);
                }
            } else {
                message_num_99.setVisibility(View.GONE);
                message_num.setVisibility(View.GONE);
            }


            holder.textView = (TextView) convertView.findViewById(R.id.cower_group_text);
            holder.textView.setText(listnewgroup.get(groupPosition));
            convertView.setTag(holder);

            // The shortcut block with the groups, conversation and follow buttons appears only on
            // the first group, and only when isquliao is false; every other group hides it.
            if (groupPosition == 0 && !isquliao) {
                layoutview.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the current organisation id equals this fixed id, a toast with
                        // R.string.tiyan is shown instead of opening GroupsActivity. The same
                        // check blocks chat in child rows.
                        if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
                            Toast.makeText(mContext, NewCoworkerListFragment.this.getResources().getString(R.string.tiyan), Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getActivity(), GroupsActivity.class));
                        }
                    }
                });

                yunxin_ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the whole "data" preferences file before opening
                        // ConversationListActivity with the "url" extra.
                        getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().commit();
                        Intent intent = new Intent();
                        intent.setClass(context, ConversationListActivity.class);
                        intent.putExtra("url", "lyj");//区分是否是消息模块
                        startActivity(intent);
                    }
                });

                // The follow button and the btnattin layout both open GuanzhuActivity.
                followButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), GuanzhuActivity.class));
                    }
                });
                btnattin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), GuanzhuActivity.class));
                    }
                });

            } else {
                layoutview.setVisibility(View.GONE);
            }
            return convertView;

        }


        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A fresh row is inflated each time, and the divider is hidden only on a group's last
            // child.
            childHolder holder = new childHolder();
            convertView = inflater.inflate(R.layout.cower_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            if (isLastChild) {
                holder.line = convertView.findViewById(R.id.cower_item_line);
                holder.line.setVisibility(View.GONE);
            }
            holder.ll = (LinearLayout) convertView.findViewById(R.id.childll);

            holder.ll.setOnClickListener(new OnClickListener() {
                // The user id is captured when the row is bound. At click time, the name and the
                // profile id are read again from map using the captured positions.
                String useridx = map.get(listnewgroup.get(groupPosition)).get(childPosition).getId();

                @Override
                public void onClick(View view) {
                    // When isquliao is true, a tap opens a chat unless the org id is the fixed one
                    // or the contact is the current user; opening a chat also finishes the host
                    // activity. Otherwise, a tap resets three SaveTemporaryData fields and opens
                    // Myinformation with userId and name, adding isme="cowme" when the id is the
                    // current user's.
                    if (isquliao) {
                        if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId())) {
                            Toast.makeText(mContext, "您好，体验版本无法使用聊天功能", Toast.LENGTH_LONG).show();

                        } else {
                            if (UserUtils.isMe(useridx)) {
                                if ("en".equals(mEns)) {
                                    Toast.makeText(mContext, "I'm sorry I can not chat with myself...", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "对不起不能自己跟自己聊天...", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                UIControl.openChatUI(mContext, ContactsManager.getInstance().encodeHXuserName(useridx), map.get(listnewgroup.get(groupPosition)).get(childPosition).getName(), false);
                                getActivity().finish();
                            }
                        }
                    } else {
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent intent = new Intent(getActivity(), Myinformation.class);
                        if (RunTimeManager.getInstance().getUserId().equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {
                            intent.putExtra("isme", "cowme");
                        }
                        intent.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                        intent.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.textView.setText(map.get(listnewgroup.get(groupPosition)).get(childPosition).name);
            try {
                // The current user's own row uses AppContext.topicon when it is set. Any other row
                // first gets a round bitmap built from UserManager's logo id, then ImageLoader
                // loads the avatar URL from UrlTools over it. Any exception is printed, and the
                // row keeps whatever image it had.
                if (AppContext.topicon != null && map.get(listnewgroup.get(groupPosition)).get(childPosition).getId().equals(RunTimeManager.getInstance().getUserId())) {
                    holder.image.setImageBitmap(AppContext.topicon);
                } else {
                    String topImage = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    Bitmap roundIconBitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId()));
                    holder.image.setImageBitmap(roundIconBitmap);
                    ImageLoader.getInstance().displayImage(topImage, holder.image, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            // No child row is selectable; taps are handled by the listener on each row's ll layout
            // instead.
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        Imsets();
    }

}
