/*
 * Shows a record in two swipeable pages, a web view loaded from the "web.url" extra and a chat
 * page, with two dots marking the selected page, above an input bar that posts comments against
 * the record id from the "web" extra. Typing "@" or choosing "@" in the type popup opens
 * AtContaxtActivity with request code 1111, and the returned comma-separated names are appended to
 * the input as " @[name]" tokens. Other popup entries open EditorActivity with the chosen event
 * type. Event types come from the cache first and are then refreshed from ChatterEngineImpl and
 * cached again. A "record_changed_shuaxin" broadcast swaps in AppContext.record_id as the record
 * id.
 */
package com.zentario.mobile.view.dynamic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.adapter.RelevantPopAdapter;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.network.QianDaoNewWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.relevant.RelevantChatFragment;
import com.zentario.mobile.view.dynamic.relevant.RelevantWebFragment;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联页面
 *
 */
public class RelevantActivtiy extends BaseActivity {

    private ImageView[] imageViews;
    private TextView[] textViews;
    private ImageView imageView;
    /**
     * Static, so shared by every instance of this activity; onDestroy clears it, together with
     * relevant_bottom and group, only while it still refers to this instance's pager.
     */
    public static ViewPager viewPager;
    private TextView textView;
    public static LinearLayout relevant_bottom;
    public static ViewGroup group;
    private ImageView leixing;
    private EditText context_text;
    private ImageView fasong;
    private List<ChatterEventType> mTypes;
    private String id;
    private RelativeLayout dibu;
    private PopupWindow popupWindow;
    private ListView listView;
    private RelevantPopAdapter adapter2;
    private RelevantChatAdatper adapter;
    private MyReceivers receiver;
    /**
     * Starts empty and is overwritten in init by the "web.url" extra, which may be null if the
     * extra is missing.
     */
    public String mUrl = "";

    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Trimmed snapshots of the input taken before and after each edit; comparing their lengths
     * tells a typed character from a deletion.
     */
    String contexteditold = null;
    String contexteditnew = null;

    @Override
    public int getLayoutId() {
        return R.layout.relevant;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The "web" extra is the record id that chats are posted against and that EditorActivity
        // receives as urlId; the broadcast receiver may replace it later.
        id = this.getIntent().getStringExtra("web");
        mUrl = this.getIntent().getStringExtra("web.url");
        // setView must run first because addListener attaches listeners to the views it looks up.
        setView();
        addListener();
        initChatterEventTypes();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Finishes this instance and starts a fresh one with the new intent, so the page is
        // rebuilt from the new extras; the old instance's onDestroy may run after the new one has
        // set the static views, hence the check there.
        this.finish();
        startActivity(intent);
    }

    private void addListener() {
        fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRelevantChat();
            }
        });
        leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Every pass marks the selected dot red and any other dot grey; selecting page 1
                // leaves dot 1 red and dot 0 grey.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[index].setBackgroundResource(R.drawable.ball_red);
                    if (index != i) {
                        imageViews[i].setBackgroundResource(R.drawable.ball_grey);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });
    }

    protected void sendRelevantChat() {
        String newContent = context_text.getText().toString().trim();

        // 如果内容为空，提示不能为空
        if (newContent.equals("")) {

            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "the content can not be blank！");
            } else
                Tools.showInfo(mContext, "内容不能为空！");
            return;
        }
        List<String> userIds = new ArrayList<String>();

        // Posts with type "1" and the fixed report-record type; the display name wraps
        // AppContext.relevantName, so a name X gives "汇报记录:【X】".
        QianDaoNewWork qianDaoNewWork = new QianDaoNewWork(mContext,
                Tools.getNum());
        String reuevantType = "汇报记录";
        String type = "1";
        String relevantName = "汇报记录:【" + AppContext.relevantName + "】";
        qianDaoNewWork.QiaoDaoChat(null, id, relevantName, userIds, newContent,
                type, reuevantType);
        // The input is cleared as soon as the call is issued, without waiting for its result.
        context_text.setText("");
    }

    private void initChatterEventTypes() {
        // The cached types are used at once so the popup has entries before the network call
        // answers; a successful refresh replaces them.
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    private void refreshEventTypes() {
        new ChatterEngineImpl()
                .getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {
                    @Override
                    public void onSuccess(List<ChatterEventType> list) {
                        mTypes = list;
                        CacheManager.getInstance().cacheEventTypes(list);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // A failed refresh falls back to the cached list again, which may itself
                        // be empty.
                        mTypes = CacheManager.getInstance().getEventTypes();
                    }
                });
    }

    /**
     * With no known types, a fixed set of seven default labels plus "@" is used; otherwise each
     * non-blank key in list order, with "@" always last. The language only changes the default
     * labels.
     */
    private List<String> fillEventTypes() {
        if ("en".equals(mEns)) {
            List<String> types = new ArrayList<String>();

            if (ListUtils.isEmpty(mTypes)) {

                types.add("Report the record");
                types.add("To discuss posts");
                types.add("Sign in to visit");
                types.add("Record the phone");
                types.add("Record SMS");
                types.add("Record mail");
                types.add("Write a note");
                types.add("@");

            } else {
                for (ChatterEventType eventType : mTypes) {
                    if (StringUtils.isBlank(eventType.key)) {
                        continue;
                    }
                    types.add(eventType.key);
                }
                types.add("@");
            }
            return types;
        } else {

            List<String> types = new ArrayList<String>();

            if (ListUtils.isEmpty(mTypes)) {

                types.add("汇报记录");
                types.add("发讨论帖");
                types.add("签到拜访");
                types.add("记录电话");
                types.add("记录短信");
                types.add("记录邮件");
                types.add("写个备注");
                types.add("@");

            } else {
                for (ChatterEventType eventType : mTypes) {
                    if (StringUtils.isBlank(eventType.key)) {
                        continue;
                    }
                    types.add(eventType.key);
                }
                types.add("@");
            }
            return types;
        }
    }

    protected void showPopup() {
        Log.d("showPopup", "显示popwindows");

        // The popup and its list are built once per activity, so the type list is captured at the
        // first show; types refreshed afterwards do not reach a popup that already exists.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(mContext).inflate(
                    R.layout.relevant_pop, null);
            listView = (ListView) popView.findViewById(R.id.relevant_popup);
            listView.setScrollbarFadingEnabled(true);
            List<String> types = fillEventTypes();
            adapter2 = new RelevantPopAdapter(mContext, types);
            listView.setAdapter(adapter2);
            // Sized to two fifths of the screen width and a third of its height; a 1080×1920
            // screen gives 432×640 pixels.
            popupWindow = new PopupWindow(popView,
                    DensityUtils.getScreenWidth(this) * 2 / 5,
                    DensityUtils.getScreenHeight(this) / 3);

        }
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(dibu, 5, 3);
        // The click listener is set again on every show; its fields only hold values for the click
        // being handled.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            private String relevantName;
            private String reuevantType;
            private String key;

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Log.d("onItemClick", "dianjile:" + position);

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                String type = adapter2.getItem(position);
                // "@" opens the contact picker; its result comes back through onActivityResult
                // under request code 1111.
                if ("@".equals(type)) {
                    Intent intent = new Intent(mContext,
                            AtContaxtActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    // Type "记录电话" becomes "记录电话【name】"; the editor also receives key "1" and from
                    // "web".
                    relevantName = type + "【" + AppContext.relevantName + "】";
                    reuevantType = type;
                    key = "1";
                    Intent intent = new Intent(mContext, EditorActivity.class);
                    intent.putExtra("urlId", RelevantActivtiy.this.id);
                    intent.putExtra("key", key);
                    intent.putExtra("CustomerActivity", relevantName);
                    intent.putExtra("reuevantType", reuevantType);
                    intent.putExtra("name", type);
                    intent.putExtra("from", "web");
                    Log.d("neirongdouyousha", "::" + RelevantActivtiy.this.id + "::" + key + "::" + relevantName
                                    + "::" + reuevantType + "::" + type);
                    startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void setView() {
        registerReceiver();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(0);
        relevant_bottom = (LinearLayout) findViewById(R.id.relevant_bottom);
        group = (ViewGroup) findViewById(R.id.viewGroup);// 获取到小圆点对应的容器
        leixing = (ImageView) findViewById(R.id.leixing);
        dibu = (RelativeLayout) findViewById(R.id.relevent_dibu);
        fasong = (ImageView) findViewById(R.id.relevant_fasong);
        context_text = (EditText) findViewById(R.id.context_text);
        context_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                Log.d("textchangeo", "nnnnn" + context_text.getText());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

                Log.d("textchangeo", "bbbbb" + context_text.getText());
                // Snapshot taken before the change so afterTextChanged can tell whether the text
                // grew.
                contexteditold = context_text.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示 只能手动输入@符号触发选人。
                // 选人之后，自动在输入框结尾补上@ XXX.
                // 通过对比before和after，判断用户按下的是删除键，还是文字键。

                contexteditnew = context_text.getText().toString().trim();
                // Only growth counts, so deleting text back to a trailing "@" does not reopen the
                // picker.
                if (contexteditnew.length() > contexteditold.length()) {
                    if (context_text.getText().toString().endsWith("@")) {
                        Log.d("textchangeo", "aaaaa" + context_text.getText());
                        String input = context_text.getText().toString()
                                .trim();
                        // Removes the typed "@"; the trim also drops trailing spaces. The setText
                        // call runs the watcher again, but the text is now shorter, so the picker
                        // is not opened a second time.
                        String output = input.substring(0, input.length() - 1);
                        context_text.setText(output);
                        // 跳转到选择联系人页面
                        Intent intent = new Intent(mContext,
                                AtContaxtActivity.class);
                        startActivityForResult(intent, 1111);

                    }
                }


            }
        });
        // The web fragment is page 0 and the chat fragment page 1, matching dot 0 being red at
        // start.
        final ArrayList<Fragment> list = new ArrayList<Fragment>();
        // 添加 相关fragment
        RelevantChatFragment chatFragment = new RelevantChatFragment();
        // 添加web 界面fragment
        RelevantWebFragment fragment = new RelevantWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", mUrl);
        fragment.setArguments(bundle);
        list.add(fragment);
        list.add(chatFragment);
        adapter = new RelevantChatAdatper(getSupportFragmentManager(), list);

        // One dot per page, each preceded by a 10-pixel-wide TextView that acts as a spacer inside
        // group.
        imageViews = new ImageView[2];
        textViews = new TextView[2];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(this);
            textView = new TextView(this);
            textView.setWidth(10);
            imageView.setPadding(5, 5, 5, 5);
            imageViews[i] = imageView;
            textViews[i] = textView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.ball_red);// 选中的图片
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ball_grey);// 未选中图片
            }
            group.addView(textViews[i]);
            group.addView(imageViews[i]);
        }
        // The adapter is set only after the dots exist, because the page listener indexes into
        // imageViews.
        viewPager.setAdapter(adapter);
    }

    private void registerReceiver() {
        receiver = new MyReceivers();
        IntentFilter filter = new IntentFilter();
        // The receiver stays registered until onDestroy unregisters it.
        filter.addAction("record_changed_shuaxin");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Clear the shared views only if a newer instance has not already replaced them.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
            relevant_bottom = null;
            group = null;
        }
    }

    class MyReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("revelation", "reve中的广播事件");
            if (intent.getAction().equals("record_changed_shuaxin")) {
                // Only the record id changes; mUrl and the pages already built keep their old
                // values.
                id = AppContext.record_id;
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            String names = data.getStringExtra("name");
            // Empty segments are skipped, so "A,,B" appends " @[A] @[B]"; each token starts with a
            // space, which keeps it apart from the text already typed.
            String[] allname = names.split(",");
            for (int i = 0; i < allname.length; i++) {
                if (!allname[i].equals("")) {
                    String alname = " @[" + allname[i] + "]";
                    context_text.append(alname);
                }
            }
        }
    }

}
