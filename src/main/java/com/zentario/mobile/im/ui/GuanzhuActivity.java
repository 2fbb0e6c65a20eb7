package com.zentario.mobile.im.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.mymodel.cowerentity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description：关注列表
 */
public class GuanzhuActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,PtrHandler,IEventLife {

    @Bind(R.id.new_filter_edit)
    protected ClearEditText mClearEditText;

    @Bind(R.id.newcoworexpandablelist)
    ExpandableListView expandablelist;//ListView视图
    @Bind(R.id.cower_sidrbar)
    SideBar sideBar;//字母列表


    @Bind(R.id.backcowor)
    ImageView backcowor;//返回按钮

    @Bind(R.id.sousuo_hint) // 搜索提示
    TextView sousuo_hint;

    @Bind(R.id.message_right)//通知界面
            ImageView message_right;//右侧消息界面按钮

    @Bind(R.id.message_num_tz)//消息红点
            TextView message_num_tz;

    @Bind(R.id.message_num_99)//消息红点99
            TextView message_num_99;

    private SlidingMenu menu_R;

    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    protected List<CoworkerEntity> mContactes = new ArrayList<>();
    protected CharacterParser characterParser;
    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    protected int[] colors;

    List<String> list = new ArrayList<>();
    /**
     * Group keys in display order. It is null until the first list arrives. The adapter reads it
     * directly, so clearing or refilling it changes what is shown.
     */
    List<String> listnewgroup = null;//当前显示的字母分组标题

    List<cowerentity> cowerentitylist;
    List<List<cowerentity>> listshuju = new ArrayList<>();
    /**
     * Maps each group key to the people in that group and is read directly by the adapter. Every
     * key in listnewgroup needs an entry here.
     */
    Map<String, List<CoworkerEntity>> map = new HashMap<>();

    int tag = 0;

    /**
     * Unfiltered copy of the groups and their members. filterData rebuilds from it on every
     * keystroke and restores it when the box is emptied.
     */
    List<String> datagroupnew = new ArrayList<>();
    Map<String, List<CoworkerEntity>> childmapnew = new HashMap<>();

    String aa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = mContext.getResources();


        // Logo colours are parsed once here. Child rows pick one by position modulo the array
        // length, so logo_colors must not be empty.
        String[] colorList = res.getStringArray(R.array.logo_colors);
        colors = new int[colorList.length];
        for(int i = 0; i<colorList.length; i++) {
            colors[i] = Color.parseColor(colorList[i]);
        }

        // The menu has to exist before its button is wired up, because the click handler calls
        // menu_R.
        initMenu();//R侧滑
        initclick();
        requestData();//获取数据
        addListener();

        // initFilter sets characterParser, so no filtering can run before this point.
        initFilter();

    }
    /**
     * 右侧消息
     */
    public void onEventMainThread(MessageNumX numX) {

        // Up to 99 the count shows in message_num_tz. Above 99 that view is hidden and
        // message_num_99 is shown instead. Zero or less hides both.
        message_num_tz.setText(numX.messageNumX + "");
        if (numX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (numX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }

    private void MessageSetNCL() {
        // Same badge rule as the event handler, but it reads the stored count. This makes the
        // badge correct on resume before any new event arrives.
        long mNumX = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(mNumX + "");
        if (mNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (mNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /***
     *   控制消息界面按钮
     */
    private void initclick() {
        message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_R.showMenu();//右侧菜单
            }
        });
    }

    private void initMenu() {
        /**
         * 右侧侧滑
         */
        MenuRightFragment right_fragment = new MenuRightFragment();
        getSupportFragmentManager()
                .beginTransaction()//开始碎片事务
                .replace(R.id.id_Right_menu_frame, right_fragment)//替换碎片
                .commit();//提交

        /**
         * 加入右侧侧滑栏
         */
        menu_R = new SlidingMenu(this); // 配置滑动菜单
        menu_R.setMode(SlidingMenu.RIGHT);// 设置是左滑还是右滑，还是左右都滑
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);  // 设置滑动的屏幕范围，TOUCHMODE_FULLSCREEN  全屏滑动，TOUCHMODE_MARGIN边缘滑动，TOUCHMODE_NONE不可滑动
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);

        // 将滑动菜单附加到activity上
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightview = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);//配置侧滑view
        menu_R.setMenu(rightview);//设置侧滑栏

    }

    //初始化筛选
    private void initFilter()
    {
        characterParser = CharacterParser.getInstance();
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change, including deleting back to empty, which brings
                // back the full list.
                filterData(s.toString());
                if(mClearEditText.length() > 0)
                {
                    sousuo_hint.setVisibility(View.GONE);
                }
                else
                {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 根据输入框中的值（名字或拼音首部）来过滤数据并更新ListView
     *
     * @param inputvalue
     */

    private void filterData(String inputvalue)
    {
            // Fresh collections are built on each call. changeData clears listnewgroup and map
            // before copying from its arguments, so passing those fields in would empty the list.
            List<CoworkerEntity> filterDateList = new ArrayList<>();
            List<String> datagroup = new ArrayList<>();
            Map<String, List<CoworkerEntity>> childmap = new HashMap<>();

            if(TextUtils.isEmpty(inputvalue))
            {
                //无过滤
                datagroup.clear();
                childmap.clear();
                filterDateList.clear();

                // Empty input restores the saved snapshot. The member lists are the same objects
                // as in childmapnew.
                datagroup.addAll(datagroupnew);
                childmap.putAll(childmapnew);

            }
            else
            {
                Log.d("initfileye", "遍历的数据" + childmapnew.size());

                datagroup.clear();
                childmap.clear();
                filterDateList.clear();

                boolean hasMatch = false;
                String groupKey = null;

                List<CoworkerEntity> tempFilterDateList = new ArrayList<>();
                for (Map.Entry<String, List<CoworkerEntity>> entry : childmapnew.entrySet())
                {
                    List<CoworkerEntity> value = entry.getValue();

                    for (int i = 0; i < value.size(); i++)
                    {
                        String name = value.get(i).getName();
                        if(name != null)
                        {
                            // A person matches if the name contains the lowercased input, or if
                            // the pinyin from getSelling starts with it. The name itself is not
                            // lowercased, so the contains check is case-sensitive.
                            if (name.indexOf(inputvalue.toString().toLowerCase()) != -1
                                    || characterParser.getSelling(name).startsWith(inputvalue.toString().toLowerCase()))
                            {
                                tempFilterDateList.add(value.get(i));
                                groupKey = entry.getKey();
                                hasMatch = true;
                                Log.d("initfileye", "添加的数据" + value.get(i).getName() + ":::" + groupKey);
                            }
                        }
                    }


                    // Each source group with at least one match becomes one group. Group order
                    // follows the HashMap iteration of childmapnew, not alphabetical order.
                    if (hasMatch == true)
                    {
                        for (int s = 0; s < tempFilterDateList.size(); s++)
                        {
                            Log.d("initfileye", "展示的数据" + tempFilterDateList.get(s).getName() + "::" + groupKey);
                        }
                        // The matches are copied because tempFilterDateList is cleared and reused
                        // for the next group.
                        List<CoworkerEntity> groupMatches = new ArrayList<>();
                        groupMatches.addAll(tempFilterDateList);
                        datagroup.add(groupKey);
                        childmap.put(groupKey, groupMatches);
                        Log.d("initfileye", "走了几波按摩" + groupKey + "11111111111");
                        tempFilterDateList.clear();
                        hasMatch = false;
                    }
                }

            }
        Log.d("initfileye", "最后的数据::" + childmapnew.size() + "::" + datagroup.size()+"::"+childmap.size());
        // Before the first list arrives there is no adapter, so typing has no effect.
        if (adapter != null)
        {
            adapter.changeData(datagroup, childmap);
        }

    }

    private void addListener() {
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {//s:里面的任意字母
                int position = -1;
                try
                {
                    // Finds the group whose key equals the touched letter. A letter with no group
                    // leaves the list where it is. Before the first list arrives listnewgroup is
                    // null; the exception is caught and the touch is ignored.
                    for(int i=0; i< listnewgroup.size(); i++) {
                        if(s.equals(listnewgroup.get(i)))
                        {
                            position = i;
                        }
                    }

                    if(position != -1){
                        expandablelist.setSelectedGroup(position);
                    }
                }catch (Exception e)
                {
                }
            }
        });
    }

    public void requestData() {
        // The result comes back as a CoworkerListEvent, handled in onEventMainThread below.
        mContactPresenter.getSubStaffListGZ();
    }

    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // On error only a toast is shown, and the current list stays as it is.
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            // People are grouped by the first character of their pinyin. An entry with null or
            // empty pinyin fails here, and the outer catch then skips the whole update.
            if (!event.getData().isEmpty())
                Log.d("shujushishashend", event.getData().get(0).getPinyin().substring(0, 1));

            listnewgroup = new ArrayList<>();

            for (int i = 0; i < event.getData().size(); ++i) {
                listnewgroup.add(event.getData().get(i).getPinyin().substring(0, 1));
            }

            // Removing duplicates and then sorting gives one group per letter in ascending order.
            // For example, [B, A, B, C] becomes [A, B, C].
            GuanzhuActivity.removeDuplicateWithOrder(listnewgroup);//去掉重复的字母分组
            try {
                Collections.sort(listnewgroup);
            } catch (Exception e) {

            }

            map.clear();
            for (int i = 0; i < listnewgroup.size(); i++) {
                //把每一个字母分组相同的放在一个list里面去。
                List<CoworkerEntity> listtwo = new ArrayList<>();
                for (int j = 0; j < event.getData().size(); j++) {
                    if (listnewgroup.get(i).equals(event.getData().get(j).getPinyin().substring(0, 1))) {
                        listtwo.add(event.getData().get(j));
                    }
                }

                map.put(listnewgroup.get(i), listtwo);
            }

            // A new adapter is made on every response. It reads listnewgroup and map directly
            // rather than holding its own copy.
            adapter = new MyexpandableListAdapter(mContext);
            expandablelist.setAdapter(adapter);

            // Right after setAdapter every group is collapsed, so getCount equals the group count
            // and the loop expands all of them.
            int count = expandablelist.getCount();
            for (int i = 0; i < count; i++) {
                expandablelist.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
            if (tag < listnewgroup.size())
                expandablelist.expandGroup(tag);
            tag++;
            Log.d("initfileye", "获取数据前" +  map.size() + "::" + childmapnew.size());
            // Snapshot for filterData, taken after grouping so it holds the sorted keys and their
            // member lists.
            datagroupnew.clear();
            childmapnew.clear();
            datagroupnew.addAll(listnewgroup);
            childmapnew.putAll(map);
            Log.d("initfileye", "获取数据" +  map.size() + "::" + childmapnew.size());

        }catch (Exception e)
        {

        }
    }

    /**
     * Removes repeats in place, keeping the first of each and the original order. For example, [B,
     * A, B] becomes [B, A]. Working in place keeps other references to the list valid.
     */
    public static void removeDuplicateWithOrder(List list) {

        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {

            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newguanzhu;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Returning false lets the list expand and collapse groups itself.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        return false;
    }

    /**
     * 字母分组列表的适配器
     */
    public MyexpandableListAdapter adapter;

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    //ExpandableListView组的holder类
    class GroupHolder
    {
        TextView textView;

    }

    //ExpandableListView子的holder类
    class childHolder
    {
        View line;
        ImageView image;
        LinearLayout ll;
        TextView textView;
    }

    class MyexpandableListAdapter extends BaseExpandableListAdapter
    {

        private Context context;
        private LayoutInflater inflater;


        public MyexpandableListAdapter(Context context)
        {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        /**
         * Replaces the shown data by copying into listnewgroup and map. The arguments must be
         * other collections, since those fields are cleared first. It is only called once an
         * adapter exists, and by then listnewgroup is not null.
         */
        public void changeData(List<String> groups, Map<String, List<CoworkerEntity>> datamup) {

            if (listnewgroup != null) {
                listnewgroup.clear();
            }
            if (map != null) {
                map.clear();
            }

            Log.d("initfileye", "最后的数据222::" + childmapnew.size() + "::" + groups.size() + "::" + datamup.size());

            listnewgroup.addAll(groups);
            map.putAll(datamup);
            Log.d("isnull", "is:" + listnewgroup != null + "::" + (map != null));
            notifyDataSetChanged();
            // Groups start collapsed after a data change, so all of them are expanded again.
            for(int i=0; i< listnewgroup.size(); i++)
            {
                expandablelist.expandGroup(i);
            }

        }

        @Override
        public int getGroupCount() {
            return listnewgroup.size();
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Throws if a group key has no entry in map, so the two must always be updated
            // together.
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


            // A new row is inflated on every call; convertView is not reused.
            GroupHolder groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.cower_group,null);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.cower_group_text);


            LinearLayout layoutBtn = (LinearLayout)convertView.findViewById(R.id.layoutBtn);
            // The button area of the shared group layout is not used on this screen.
            layoutBtn.setVisibility(View.GONE);


            groupHolder.textView.setText(listnewgroup.get(groupPosition));//设置组头
            convertView.setTag(groupHolder);


            return convertView;
        }


        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            childHolder childholder = new childHolder();
            convertView = inflater.inflate(R.layout.cower_item, parent, false);

            childholder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            childholder.image = (ImageView)convertView.findViewById(R.id.cower_image);
            childholder.ll = (LinearLayout)convertView.findViewById(R.id.childll);

            // The separator line is hidden under the last person of each group.
            if (isLastChild) {
                childholder.line = convertView.findViewById(R.id.cower_item_line);
                childholder.line.setVisibility(android.view.View.GONE);

            }

            // Taps are handled on the row itself. isChildSelectable returns false, so onChildClick
            // is not relied on.
            childholder.ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //跳转到个人信息

                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    SaveTemporaryData.GeneralOne = true;
                    Intent mIntent = new Intent(mContext, Myinformation.class);
                    // The person is looked up at tap time from the data current then. "isme" is
                    // added only when the tapped person is the signed-in user.
                    String currentUserId = RunTimeManager.getInstance().getUserId();
                    if (currentUserId.equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {

                        mIntent.putExtra("isme", "cowme");
                    }

                    mIntent.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    mIntent.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                    mContext.startActivity(mIntent);
                }
            });

            childholder.textView.setText(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());

            String topImage = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
            // The colour cycles by position within the group. With 7 colours, the child at
            // position 9 uses colour 2.
            int colorIndex = childPosition%colors.length;
            UserUtils.setLogoRound_z(topImage,childholder.image, colors[colorIndex],getNickRowName(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName()),mContext);


            return convertView;
        }



        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }


    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame,final View content, final View header) {


        // Pull-to-refresh can start only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,expandablelist,header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onStop. On each resume the badge and the
        // list are reloaded before registering.
        MessageSetNCL();
        requestData();
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }

    /**
     * Short label for the avatar: the last two characters, so "ABCD" gives "CD". Names of up to
     * two characters are returned whole, and null or empty gives "".
     */
    public String getNickRowName(String rowName){
        if(TextUtils.isEmpty(rowName)){
            return "";
        }
        if(rowName.length()<=2){
            return rowName;
        }else{
            String nickName = rowName.substring(rowName.length()-2,rowName.length());
            return nickName;
        }
    }


}
