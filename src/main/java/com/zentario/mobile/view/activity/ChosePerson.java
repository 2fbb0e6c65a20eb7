/*
 * Lets the user pick one coworker as approver and hands the pick back to the calling activity as a
 * result. setupView first shows coworkers cached in a per-user database. initData then starts
 * AsyncTaskConstact, which fetches users, turns them into pinyin-sorted CoworkerEntity rows and
 * rewrites the cache on a worker thread. When that is done it posts message 2 to handler, which
 * redraws the list on the main thread. SourceDateList is the shared current list: filterData reads
 * it for search, and noData and noNetWork check whether it is empty. Pull-to-refresh and the retry
 * frame rerun the same task, the side bar jumps to a letter, and a rightward swipe over half the
 * screen closes the page.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChosePersonAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.UserParser;
import com.zentario.mobile.service.UserService;
import com.zentario.mobile.util.AsyncTaskBase;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChosePerson extends BaseActivity {

    /**
     * Full coworker list, replaced as a whole by the fetch task; filterData builds separate lists
     * from it except when the filter is empty.
     */
    private List<CoworkerEntity> SourceDateList;// 数据集合
    private SideBar sideBar;// 右部导航
    private TextView dialog;// 显示被选中字母
    private ChosePersonAdapter adapter;// 适配器
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;// 汉字转拼音
    private PinyinComparator pinyinComparator;// 拼音比较
    private CustomListView sortListView;
    private LinearLayout contaxt_bg;// 主页面
    private TextView title, no_contaxt;// 标题
    private ImageView set, no_network;
    private LoadingView mLoadingView;// 加载
    private TextView finish;
    private FrameLayout frame;
    /**
     * Language code read once when the activity is constructed; "en" switches titles and messages
     * to English, anything else keeps Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private StringBuilder sb = new StringBuilder();

    /**
     * Created with the activity on the main thread, so handleMessage runs there; the fetch task's
     * worker thread sends what == 2 once SourceDateList has been replaced, and other codes do
     * nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Hands the new list to the adapter, restores the content view, hides the loader
                // and retry frame and ends any pull-to-refresh in progress; noData runs last so an
                // empty fetch still swaps in the empty notice.
                adapter.updateListView(SourceDateList);// 更新集合
                sortListView.setAdapter(adapter);// 适配器加载
                contaxt_bg.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                sortListView.setCanRefresh(true);
                adapter.notifyDataSetChanged();
                sortListView.onRefreshComplete();
                noData();
            }
            super.handleMessage(msg);
        };
    };

    /**
     * X positions of the last press and release, compared on release to detect a closing swipe.
     */
    private float dx;
    private float ux;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getX();// 获取点下去的坐标
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            ux = ev.getX();// 获取拿起来的坐标
            // Example: on a 1080 px wide screen the threshold is 540; pressing at x=100 and
            // lifting at x=700 gives diffX 600, which exceeds it, so the page closes with a slide
            // to the right. A leftward swipe gives a negative diffX and never closes it.
            int diffX = (int) (ux - dx);
            float screenW = DensityUtils.getScreenWidth(mContext) / 2.0F;
            boolean direction_right = ux > dx;
            if (diffX > screenW && direction_right) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
        // The event is always passed on, so list scrolling and clicks keep working alongside swipe
        // detection.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: setupView creates the views and adapter that initData's fetch and
        // addListener's callbacks use.
        super.init(savedInstanceState);
        setupView();
        initData();
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_contaxt3;
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // contactmap is an app-wide map emptied when this screen is destroyed; any exception,
        // including one from super.onDestroy, goes to Tools.handle instead of propagating.
        try {
            AppContext.getInstance().contactmap.clear();
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
    }


    private void addListener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including clearing the text, which restores the full
                // list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the text held in sb under "name" with no "userId"; this button is hidden
                // in setupView.
                Intent intent = new Intent();
                intent.putExtra("name", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retry from the empty or no-network screen: show the loader and fetch again.
                mLoadingView.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                new AsyncTaskConstact(mLoadingView).execute(0);
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's row positions run one ahead of the adapter's items, so row 1 maps to
                // adapter item 0; the caller receives both the name and the id of the chosen
                // coworker.
                String name = adapter.getItem(position - 1).getName();
                String userId = adapter.getItem(position - 1).getId();
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("userId", userId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        set.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // The adapter gives the first row filed under the touched letter, or -1 when no
                // coworker is under it, in which case the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        // 刷新
        sortListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the full fetch; the list's refresh state is reset either
                // in onPostExecute on failure or in handler on success.
                new AsyncTaskConstact(mLoadingView).execute(0);
            }

        });

    }

    private void setupView() {
        frame = (FrameLayout) findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);// 标题
        if ("en".equals(mEns)) {
            title.setText("Choose the approver");
        } else {
            title.setText("选择审批人");
        }
        finish = (TextView) findViewById(R.id.finish);// 完成
        finish.setVisibility(View.GONE);
        set = (ImageView) findViewById(R.id.chatcontact_menubtn);// 返回
        set.setImageResource(R.drawable.fujin_back);// 修改返回图标
        no_contaxt = (TextView) findViewById(R.id.empty_contaxt);// 空
        no_network = (ImageView) findViewById(R.id.contaxt_no_work);// 没网络
        contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);// 有数据的背景
        mLoadingView = (LoadingView) findViewById(R.id.contactloading);// 进度加载

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);// 集合
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.setHint("搜索审批人");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        SourceDateList = new ArrayList<CoworkerEntity>();

        // The database name is the current user's id plus "chat", so each account keeps its own
        // cached list; rows cached by an earlier fetch show at once, before the network reply
        // arrives.
        DbUtils db = DbUtils.create(this, UserManager.getManager().getUser().userId + "chat");
        try {
            if (db.tableIsExist(CoworkerEntity.class)) {
                SourceDateList = db.findAll(CoworkerEntity.class);
                Collections.sort(SourceDateList, pinyinComparator);// 拼音比较
                adapter = new ChosePersonAdapter(ChosePerson.this, SourceDateList);
                sortListView.setAdapter(adapter);
                contaxt_bg.setVisibility(View.VISIBLE);
            } else {
                // With no table yet the adapter starts on the empty list, so later updates and
                // filtering always have an adapter to call.
                adapter = new ChosePersonAdapter(ChosePerson.this, SourceDateList);
                sortListView.setAdapter(adapter);
            }
        } catch (DbException e) {
            // A read failure falls back to the same empty adapter instead of leaving it unset.
            Tools.handle(e);
            adapter = new ChosePersonAdapter(ChosePerson.this, SourceDateList);
            sortListView.setAdapter(adapter);
        }
    }

    /**
     * Shows the retry frame with the empty-list notice, but only when SourceDateList has no rows;
     * with rows nothing changes.
     */
    private void noData() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.VISIBLE);
            no_network.setVisibility(View.GONE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Like noData but shows the no-network image; when cached rows exist they stay on screen after
     * a failed fetch.
     */
    private void noNetWork() {
        if (SourceDateList.size() == 0) {
            frame.setVisibility(View.VISIBLE);
            no_contaxt.setVisibility(View.GONE);
            no_network.setVisibility(View.VISIBLE);
            contaxt_bg.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Links the side bar to the text view that displays the touched letter, then starts the
        // first fetch.
        sideBar.setTextView(dialog);
        new AsyncTaskConstact(mLoadingView).execute(0);
    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<CoworkerEntity> filledData(String[] data) {
        // Builds one entity per name key of callRecords, so it must run after doInBackground has
        // filled that map; blank names and the literal "null" are skipped, so the result can be
        // shorter than data.
        List<CoworkerEntity> mSortList = new ArrayList<CoworkerEntity>();
        for (int i = 0; i < data.length; i++) {
            CoworkerEntity sortModel = new CoworkerEntity();
            sortModel.setName(data[i]);
            if (data[i].trim().equals("") || data[i].trim().equals("null")) {
            } else {
                // The section letter is the first letter of the name's pinyin, upper-cased: a name
                // whose pinyin starts with "zhang" files under "Z", while one starting with a
                // digit or other symbol files under "#".
                String letters = PinyinUtils.getPingYin(data[i]);
                String sortString = letters.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                // The user record is looked up by the same name used as its map key and its fields
                // are copied across one by one; the department field takes the record's getName
                // value.
                User mCallRecord = callRecords.get(data[i]);
                sortModel.setDepartment(mCallRecord.getName());
                sortModel.setEmail(mCallRecord.getEmail());
                sortModel.setPhone(mCallRecord.getPhone());
                sortModel.setFax(mCallRecord.getFax());
                sortModel.setMobile(mCallRecord.getMobile());
                sortModel.setTitle(mCallRecord.getTitle());
                sortModel.setCompany(mCallRecord.getCompany());
                sortModel.setCountry(mCallRecord.getCountry());
                sortModel.setPostalcode(mCallRecord.getPostalcode());
                sortModel.setCity(mCallRecord.getCity());
                sortModel.setShengri(mCallRecord.getShengri());
                sortModel.setXingbie(mCallRecord.getXingbie());
                sortModel.setEmployeenum(mCallRecord.getEmployeenum());
                sortModel.setId(mCallRecord.getId());
                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // An empty filter uses SourceDateList itself, sorted in place below; otherwise rows match
        // when the name contains the text or its pinyin spelling starts with it, e.g. "zh" matches
        // a name spelled "zhangsan".
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);// 拼音比较
        // With no matches the whole list view is hidden and the adapter keeps its previous rows;
        // the next non-empty result makes the list visible again.
        if (filterDateList.size() <= 0) {
            sortListView.setVisibility(View.GONE);
        } else {
            sortListView.setVisibility(View.VISIBLE);
            adapter.updateListView(filterDateList);
        }
    }

    /**
     * Name-to-user map from the latest parse, written on the task's background thread and read by
     * the worker thread that builds the list.
     */
    private Map<String, User> callRecords;

    /**
     * 异步拿数据
     *
     */
    private class AsyncTaskConstact extends AsyncTaskBase {

        public AsyncTaskConstact(LoadingView mLoading) {
            super(mLoading);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Maps the service reply to a status code: 0 for an empty reply or one that fails to
            // parse, 2 for "outTime", 3 for "NetworkError", and 1 once callRecords has been
            // filled.
            String result = new UserService().getUsers("");
            if (Tools.isNull(result)) {
                return 0;
            } else if (result.equals("outTime")) {
                return 2;
            } else if (result.equals("NetworkError")) {
                return 3;
            }
            callRecords = UserParser.getAllCallRecords(mContext, result);
            if (callRecords == null) {
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // All three failure codes show the same message, hide the loader, switch to the
            // no-network view if nothing is cached and re-enable pull-to-refresh.
            String content = "查询异常";
            if ("en".equals(mEns)) {
                content = "Query exception";
            }
            if (result == 0) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, content);
                noNetWork();
                sortListView.setCanRefresh(true);
                sortListView.onRefreshComplete();
                return;
            } else if (result == 2) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, content);
                sortListView.setCanRefresh(true);
                noNetWork();
                sortListView.onRefreshComplete();
                return;
            } else if (result == 3) {
                mLoadingView.setVisibility(View.GONE);
                Tools.showInfo(mContext, content);
                noNetWork();
                sortListView.setCanRefresh(true);
                sortListView.onRefreshComplete();
                return;
            } else {
                // Converting, caching and sorting run off the main thread, and the UI is touched
                // only through handler; codes other than 0, 2 and 3 reach this branch, but only 1
                // does any work.
                new Thread() {
                    @Override
                    public void run() {
                        if (result == 1) {
                            List<String> list_Title = new ArrayList<String>();
                            Iterator<String> it = callRecords.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                list_Title.add(key);
                            }
                            String[] date = list_Title.toArray(new String[0]);
                            List<CoworkerEntity> newList = filledData(date);
                            DbUtils db = DbUtils.create(mContext, UserManager.getManager().getUser().userId + "chat");
                            try {
                                // Old rows are deleted before saving so the cache holds exactly
                                // the latest fetch; a database error is logged and the fresh list
                                // is still shown.
                                if (db.tableIsExist(CoworkerEntity.class)) {
                                    db.deleteAll(CoworkerEntity.class);
                                }
                                db.saveAll(newList);
                            } catch (DbException e) {
                                Tools.handle(e);
                            }
                            Collections.sort(newList, pinyinComparator);// 拼音比较
                            // SourceDateList is swapped only after sorting, then message 2 tells
                            // handler to display it on the main thread.
                            SourceDateList = newList;
                            handler.sendEmptyMessage(2);
                        }
                    }
                }.start();
            }

        }
    }

}
