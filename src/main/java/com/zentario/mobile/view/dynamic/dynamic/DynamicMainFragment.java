/*
 * Hosts a ViewPager of five feed fragments under a title bar whose title opens a RadioGroup popup
 * for choosing among them. A choice updates currentType and sets the title text, and a TextWatcher
 * on the title then moves the pager and stores the type's tag in RunTimeManager. init builds the
 * pager, the type list and a broadcast receiver, and onDestroy unregisters that receiver. onResume
 * refreshes the unread-message badge and posts a list refresh event. The menu buttons only post
 * MenuToggleEvent through EventEngine.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.adapter.CommonPagerAdapter;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.param.DynamicType;
import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChatIndexAdapter;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseTabFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.litesuits.android.log.Log;
import com.torrimex.utils.NetStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态主菜单
 */
public class DynamicMainFragment extends BaseTabFragment implements IEventLife {


    /**
     * 附件
     */
    private static String path = Tools.getImagePath("/ZentaRio/FuJian/");

    /**
     * Set only by setCurrentItem and read by showWindow and the title watcher, so initTitle must
     * set it before either of them runs.
     */
    private DynamicType currentType;

    @Bind(R.id.titlebar)
    RelativeLayout titlebar_h;
    @Bind(R.id.imageView3)
    ImageView mimageView3;

    @Bind(R.id.textView1)
    TextView title;

    @Bind(R.id.indexselect)
    RelativeLayout indexselect;

    @Bind(R.id.viewpager)
    CustomViewpager mViewPager;
    /**
     * Built in initTitle in the same order as the pager's fragments, so each entry's page value is
     * its fragment's index.
     */
    private List<DynamicType> titles;
    /**
     * Non-null only while a popup exists; dismissWindow clears it, so showWindow never leaves two
     * popups open.
     */
    private PopupWindow dynamicTypePopu;


    public ImageView button;

    private boolean isfavorited;
    boolean ispraised;



    int praisenum;


    //必要变量
    private List<MyChatter> total = new ArrayList<MyChatter>();

    private ChatIndexAdapter adapter;
    /**
     * Created and registered in setupView and unregistered in onDestroy.
     */
    private IndexReceiver receiver;

    private MyChatter myChatter;

    /**
     * 消息通知总数
     */
    public int notifyNum;

    private int weizhi;
    private String weizhiid;


    private int skip = 0;
    private int page = 1;

    private int count = 0;

    @OnClick(R.id.new_xj)
    public void clickNew() {
        Log.d("newxinde", "点击了右边发微贴");
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * Starts the arrow animation on mimageView3 before opening the popup; the popup's dismiss
     * listener plays the second animation.
     */
    @OnClick(R.id.indexselect)
    public void clickShowWindow() {
        // 动画
        NearByUtil.startPropertyAnim(mimageView3);
        showWindow();
    }

    @Bind(R.id.message_num_tz)
    TextView message_num_tz;


    @Bind(R.id.message_num_99d)
    TextView message_num_99d;

    /**
     * Matches str against each type's tag or its displayed title, so "follow" and the localized
     * label find the same entry. With no match, currentType keeps its old value. Only the field
     * changes here; the pager moves when the caller sets the title text.
     */
    private void setCurrentItem(String str) {
        Log.d("tiaozhuan", "tiaozhuandao1");
        for (DynamicType type : titles) {
            String tag = type.tag;
            String t = type.title;
            if (StringUtils.equals(tag, str) || StringUtils.equals(t, str)) {
                currentType = type;
                break;
            }
        }
    }

    private void dismissWindow() {
        if (dynamicTypePopu != null) {
            dynamicTypePopu.dismiss();
            dynamicTypePopu = null;
        }
    }

    /**
     * Rebuilds the popup from the layout on every call, preselects the radio for currentType, and
     * closes after one selection.
     */
    private void showWindow() {
        dismissWindow();
        RadioGroup layout = (RadioGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_pop, null);
        getActivity().getWindowManager();
        dynamicTypePopu = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dynamicTypePopu.setFocusable(true);
        dynamicTypePopu.setOutsideTouchable(true);
        dynamicTypePopu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offsetX = indexselect.getWidth() / 2;
        int popWidth = dynamicTypePopu.getWidth() / 2;
        // Anchored under the whole title bar. Together with MATCH_PARENT width, the popup spans
        // the screen below it.
        dynamicTypePopu.showAsDropDown(titlebar_h);
        dynamicTypePopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                NearByUtil.startPropertyAnim2(mimageView3);
            }
        });
        String tag = currentType.tag;
        android.util.Log.i("yayayaya", "aaaaaaaaaaaaaaaaaaaaaaa" + tag);
        // The "myat" radio is the default, so a tag outside the five known ones preselects it.
        int id = R.id.dy_aiteyou;
        if (StringUtils.equals(tag, "follow")) {
            id = R.id.dy_follew;
        } else if (StringUtils.equals(tag, "me")) {
            id = R.id.dy_me;
        } else if (StringUtils.equals(tag, "mark")) {
            id = R.id.dy_mark;
        } else if (StringUtils.equals(tag, "myat")) {
            id = R.id.dy_aiteyou;
        } else if (StringUtils.equals(tag, "company")) {
            id = R.id.dy_company;
        }
        // check runs before the change listener is attached, so preselecting the current type does
        // not trigger a page switch.
        layout.check(id);
        layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Positions 0 to 4 follow the order in initPages. Picking the entry for the page
                // already shown only closes the popup, and the title is left untouched.
                int position = mViewPager.getCurrentItem();
                if ((position == 0 && checkedId == R.id.dy_follew) ||
                        (position == 1 && checkedId == R.id.dy_me) ||
                        (position == 2 && checkedId == R.id.dy_mark) ||
                        (position == 3 && checkedId == R.id.dy_company) ||
                        (position == 4 && checkedId == R.id.dy_aiteyou)) {
                    dismissWindow();
                    return;
                }
                switch (checkedId) {
                    // The dy_huibg branch leaves currentType as it is. The title is still reset
                    // below, and dismissWindow closes the popup again and clears the field.
                    case R.id.dy_huibg:
                        dynamicTypePopu.dismiss();
                        break;
                    case R.id.dy_mark:
                        // Each entry is looked up by its localized title, which setCurrentItem
                        // compares with DynamicType.title.
                        setCurrentItem(getString(R.string.dynamic_mark));
                        break;
                    case R.id.dy_me:
                        setCurrentItem(getString(R.string.dynamic_me));
                        break;
                    case R.id.dy_aiteyou:
                        setCurrentItem(getString(R.string.dy_aiteyou));
                        break;
                    case R.id.dy_follew:
                        setCurrentItem(getString(R.string.dynamic_follew));
                        break;
                    case R.id.dy_company:
                        setCurrentItem(getString(R.string.dynamic_company));
                        break;
                    default:
                        break;
                }
                // Setting the title fires the TextWatcher from initTitle, which moves the pager
                // and saves the tag.
                title.setText(currentType.title);
                dismissWindow();
            }
        });
    }


    @OnClick(R.id.topbar_right)
    public void onClickRight() {
        // Posts the same event type as clickMenu, but with the second flag set to true.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @OnClick(R.id.ctrl_menu)
    public void clickMenu() {
        EventEngine.post(new MenuToggleEvent(false, false));
    }


    /**
     * initPages must come before initTitle. initTitle sets the title text, and that fires the
     * watcher, which calls mViewPager.setCurrentItem and so needs the adapter in place.
     */
    private void setupView() {
        // Posts the same event as clickMenu, so this button and ctrl_menu behave alike.
        button = (ImageView) findViewById(R.id.allmenubtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });

        initPages();

        initTitle();

        receiver = new IndexReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered only for the "index_shuaxin" action.
        intentFilter.addAction("index_shuaxin");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * 根据广播更新本地列表中的点赞、收藏和删除状态
     */
    class IndexReceiver extends BroadcastReceiver {
        /**
         * Uses AppContext.isclieck as an index into total. Any exception, such as an index outside
         * the list, goes to Tools.handle instead of escaping the receiver.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                if (action.equals("liuyan")) {

                } else if (action.equals("xihuan")) {
                    total.get(AppContext.isclieck).setIspraised(
                            AppContext.islike);
                    adapter.changeData(total);

                } else if (action.equals("shoucang")) {
                    total.get(AppContext.isclieck).setIsfavorited(
                            AppContext.isshoucang);
                    adapter.changeData(total);

                } else if (action.equals("shanchu")) {
                    total.remove(AppContext.isclieck);
                    adapter.changeData(total);
                } else if (action.equals("index_shuaxin")) {

                }

            } catch (Exception e) {
                Tools.handle(e);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only warns with a toast; the refresh below is posted whether or not a network is
        // present.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }

        MessageSetNCL();

        // Posted on every resume, so the feed lists are asked to refresh each time this tab
        // returns.
        EventEngine.post(new RefreshDynamicListEvent());
    }


    /**
     * The order here fixes the page indexes 0 to 4 that titles, showWindow's position check and
     * the radio mapping all rely on.
     */
    private void initPages() {
        List<Fragment> fragmentList = new ArrayList();
        fragmentList.add(new DynamicFollowFragment());
        fragmentList.add(new DynamicMeFragment());
        fragmentList.add(new DynamicMarkFragment());
        fragmentList.add(new DynamicCompanyFragment());
        fragmentList.add(new DynamicAiteFragment());
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initTitle() {
        ///添加类型
        titles = new ArrayList();
        // Each DynamicType takes the page index, the tag saved to RunTimeManager and the visible
        // title, in that order.
        titles.add(new DynamicType(0, "follow", getString(R.string.dynamic_follew)));
        titles.add(new DynamicType(1, "me", getString(R.string.dynamic_me)));
        titles.add(new DynamicType(2, "mark", getString(R.string.dynamic_mark)));
        titles.add(new DynamicType(3, "company", getString(R.string.dynamic_company)));
        titles.add(new DynamicType(4, "myat", getString(R.string.dy_aiteyou)));
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passing false switches the page without the smooth-scroll animation.
                mViewPager.setCurrentItem(currentType.page, false);
                RunTimeManager.getInstance().setDynamicType(currentType.tag);
            }
        });

        RunTimeManager.getInstance().getDynamicType();

        // "follow" matches the first entry's tag, so the fragment always starts on page 0.
        setCurrentItem("follow");

        // This first setText fires the watcher, which shows page 0 and records "follow" in
        // RunTimeManager.
        title.setText(currentType.title);
    }

    ////本地存储查询类型
    public void saveChatQueryType(String type) {
        // Saves one entry, ChatQueryType, under a preference name made from the current user's id
        // plus "QueryType", so each user keeps a separate value.
        SharePreferece share = new SharePreferece(mContext);
        Map<String, String> spmap = new HashMap<String, String>();
        spmap.put("ChatQueryType", type);
        Log.d("save", type + "保存到数据库中");
        share.SaveShare(UserManager.getManager().getUser().userId + "QueryType", spmap);
    }


    @Override
    public void init() {
        // All view setup is deferred to setupView.
        setupView();
    }

    @Override
    public void register() {
        // Event subscription is handled here and in unRegister, apart from the broadcast receiver.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        // An exception from unregistering is passed to Tools.handle, so super.onDestroy still
        // runs.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    /**
     * 消息数
     */
    public void MessageSetNCL() {
        // For example, nx = 5 shows message_num_tz with "5"; nx = 120 hides it and shows
        // message_num_99d instead; nx = 0 hides both. The text is set even when it stays hidden.
        long nx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(nx + "");

        if (nx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99d.setVisibility(View.INVISIBLE);
            if (nx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99d.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99d.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Both the view binder and findViewById in setupView look up their ids in this layout.
        return R.layout.chat_index2;
    }

    class Ddialog {
        private TextView name;
        private Button sure;
        private Button cancle;
    }
}
