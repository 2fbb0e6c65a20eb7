/*
 * Shows the current user's check-in records as a paged list from the server, with a search box and
 * a local SQLite list of earlier search terms. mHttpQueryData posts a pageQuery for the page
 * number held in page. Its asynchronous callback replaces mQList with that page, updates
 * listCustom's loading and no-more state, and then either builds a new adapter (first response or
 * page 1) or appends the rows to the existing one. Pull-to-refresh resets page to 1, load-more
 * increments it, and isFromRefresh reads page to tell the two apart. The search field's watcher,
 * its editor action and the buttons switch the prompt and no-match views on and off.
 */
package com.zentario.mobile.bull;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NewHistoryCheckInAdapter;
import com.torrimex.bean.CheckInBean;
import com.torrimex.bean.CreateGoupPersonBean;
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.utils.MyListView;
import com.torrimex.utils.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤历史
 */
public class GongniuCheckinHistoryActivity extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
    private SQLiteDatabase db;
    /**
     * Opens the local database that holds the records table of past search terms; queryData,
     * hasData, insertData and deleteData all go through it.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * Holds the current history-list adapter so that its cursor can be released before it is
     * replaced, and again in onDestroy.
     */
    private BaseAdapter adapter;
    @Bind(R.id.etSearchContent)
    ClearEditText etSearchContent;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;//列表
    @Bind(R.id.lianxineme)
    TextView lianxineme;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    public NewHistoryCheckInAdapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    public List<CreateGoupPersonBean.Custom> mList;//模糊查询得数据源
    /**
     * Holds only the rows of the most recent response, not the whole list; each onSuccess replaces
     * it.
     */
    public List<CheckInBean.Locations> mQList;//默认得数据源
    public boolean isAsk = false;//点击显示按钮记录
    @Bind(R.id.frameLayoutBtn)
    FrameLayout frameLayoutBtn; //右上角按钮
    @Bind(R.id.layoutShow)
    LinearLayout layoutShow; //根据点击按钮对视图进行现实和隐藏
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.textUser)
    TextView textUser;
    private UtilsShowDialog showDialog;
    private List<NewcontactLixnxi.Custom> newQlist;
    /**
     * Static reference to the live screen; onDestroy clears it only if it still points to this
     * instance.
     */
    public static GongniuCheckinHistoryActivity instance = null;

    /**
     * These three values are copied from the launching Intent's extras by initdata and are null
     * when an extra is absent.
     */
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_checkin_history;
    }

    /**
     * ButterKnife.bind must run before any field view is used. After it, the first page request is
     * sent and the listeners are attached, and initListener also loads the search-history list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This is set on every onCreate and cleared in onDestroy.
        instance = this;
        showDialog = new UtilsShowDialog(this);
        //下拉刷新和加载更多
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        mHttpQueryData();
        textChange();
        initView();
        initListener();


    }

    @Override
    protected void onDestroy() {
        // Closing the adapter's cursor here keeps the records query from staying open after the
        // screen is gone.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // The check keeps an older instance's onDestroy from clearing the reference that a newer
        // instance has already set in its onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        Intent intent=getIntent();
        recordId=intent.getStringExtra("recordId");
        layoutId=intent.getStringExtra("layoutId");
        relatedlistId=intent.getStringExtra("relatedlistId");
    }

    /**
     * 监听文本变化，输入内容时显示搜索提示文本，清空时隐藏
     */
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String keyword = etSearchContent.getText().toString();
                // Any edit hides the no-match message first, so it shows only until the next
                // change to the text.
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                // An empty field hides the prompt; otherwise the prompt quotes the text, so typing
                // "ab" shows a prompt that quotes ab.
                if ("".equals(keyword)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    String userInputs = etSearchContent.getText().toString();
                    searchData.setText("搜索”" + userInputs + "“");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initView() {
        etSearchContent.setHint(R.string.input_mingcheng);
        lianxineme.setText(R.string.tong_shis);
        textUser.setText(R.string.kaoqinlishi);

    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's search action resets to page 1 and reloads. Unlike
                // searchData, it leaves checkNoMatch false, so an empty result shows no no-match
                // text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mQList != null) {
                        mQList.clear();//清空集合//模糊查询点击回车
                    }
                    setKeyBoard();
                    showDialog.onShowLoadingDialog("正在加载...");
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                // Returning false means the event is not marked as handled, so the editor's
                // default action handling still runs.
                return false;
            }
        });
        // Saves the typed term to the records table if it is not already there, reloads the
        // current page, shows the list again and toasts the typed text.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveData();
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from simple_list_item_1, so the term sits in android.R.id.text1.
                // Setting the field fires the text watcher, which shows the search prompt.
                TextView t = (TextView) view.findViewById(android.R.id.text1);
                String keyword = t.getText().toString();
                etSearchContent.setText(keyword);
            }
        });
        // An empty filter matches every stored name, so the history list starts out with all saved
        // terms.
        queryData("");
        frameLayoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAsk records that the alternate panel is open, so that the back icon closes the
                // panel instead of finishing the screen.
                isAsk = true;
                frameLayoutBtn.setVisibility(View.GONE);
                layoutShow.setVisibility(View.VISIBLE);
                listCustom.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Set only by the searchData prompt and read when the next response or failure comes back, so
     * the no-match text belongs to that one request.
     */
    private boolean checkNoMatch = false;

    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        checkNoMatch = true;
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    // mHttpQueryData returns before its response arrives, so the size is checked when the
    // response for the button press comes back.
    private void showNoMatch() {
        // ListUtils.isEmpty counts null as empty, so both a null data field and an empty page show
        // the no-match text with the typed term inside.
        if (checkNoMatch && ListUtils.isEmpty(mQList)) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
        // Reset on every call, so a later refresh or load-more that returns no rows does not show
        // the no-match text.
        checkNoMatch = false;
    }

    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView view) {
        int i = view.getId();
        if (i == R.id.imgClean) {
            etSearchContent.setText("");
        } else if (i == R.id.btnImgBack) {
            // With the panel open, back restores the list view and the top-right button; only a
            // second press finishes the activity.
            if (isAsk) {
                isAsk = false;
                frameLayoutBtn.setVisibility(View.VISIBLE);
                layoutShow.setVisibility(View.GONE);
                listCustom.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
    }

    public void setKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘，hideSoftInputFromWindow里面两个参数，第一个为焦点所在的view，第二个为隐藏的模式参数
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);

    }


    private void queryData(String tempName) {

        // Releasing the old cursor before the new query keeps each call to queryData from leaving
        // an earlier cursor open.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // The id column is aliased to _id because SimpleCursorAdapter needs that column. The like
        // pattern wraps the term in wildcards, so "ab" matches any name containing ab, and the
        // newest rows come first.
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        // 创建adapter适配器对象
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                c, new String[]{"name"}, new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // 装载适配器
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    // 数据库中是否有这条数据，true为有
    private boolean hasData(String tempName) {
        // 可读的数据库实例对象
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        // Uses an exact match, unlike queryData's wildcard search; the cursor is closed before the
        // result is returned.
        Cursor c = sqLiteDatabase.rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        //判断是否存在数据
        boolean exists = c.moveToNext();
        c.close();
        return exists;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Empties the whole records table.
        db.execSQL("delete from records");
        db.close();
    }

    private void insertData(String tempName) {

        db = helper.getWritableDatabase();
        // The value is bound as a parameter, so quotes in the term do not change the statement.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();

    }

    /**
     * The trimmed text is both the lookup key and the stored value, so "ab " and "ab" count as one
     * entry. The history list is reloaded only when a row was actually added.
     */
    public void saveData() {
        // 保存记录
        if (!hasData(etSearchContent.getText().toString().trim())) {
            // 1\如果数据库中无该条数据就添加，有的话则不处理
            insertData(etSearchContent.getText().toString().trim());
            // 2、更新适配器数据源
            queryData("");
        }
    }

    /**
     * 分页查询考勤数据
     */
    public void mHttpQueryData() {
        String url = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "pageQuery");
        params.addBodyParameter("objectApiName", "kqxx");
        // This builds the server-side filter and sort. A user id of u1 gives ownerid='u1'order by
        // kqrq desc; the same string is sent as the expressions parameter below.
        String expressions = "ownerid=" + "'" + RunTimeManager.getInstance().getUserId() + "'order by kqrq desc";
        params.addBodyParameter("expressions", "ownerid=" + "'" + RunTimeManager.getInstance().getUserId() + "'order by kqrq desc");

        // The page number and the fixed page size of 5 go together; onSuccess treats any page of
        // fewer than 5 rows as the last one.
        params.addBodyParameter("pageNUM", String.valueOf(page));
        params.addBodyParameter("pageSize", "5");
        // The binding value is logged as *** instead of the real value.
        Log.d("---request历史接口url---", url + "?binding=***" + "&serviceName=" + "pageQuery" + "&objectApiName=kqxx" + "&expressions=" + expressions + "&pageNUM=" + String.valueOf(page) + "&pageSize=5");
        // send returns at once; the callbacks below run later, so every list and page update
        // happens only when the response arrives.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request查询客户Fail", msg);
                showDialog.onDismissLoadingDialog();
                checkNoMatch = false;
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    // Load-more has already incremented page, so the failure undoes that step: a
                    // failed request for page 3 sets page back to 2, and the next load-more asks
                    // for page 3 again.
                    page--;
                    listCustom.handlerLoadMoreError(1002, msg);
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                Log.d("request查询客户Success", responseInfo.result.toString());
                // The whole body is parsed as a CheckInBean; only its data list is used.
                CheckInBean searchContactBean = new Gson().fromJson(responseInfo.result.toString(), CheckInBean.class);
                mQList = searchContactBean.data;
                // A null data field hides the list and ends the refresh or load-more as empty.
                if (mQList == null) {
                    // noContent is hidden before showNoMatch runs, so whether it shows again
                    // depends only on checkNoMatch.
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    showNoMatch();
                    onRequestFinish(true);
                    return;
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                }
                showNoMatch();
                // With pageSize 5, any page of 1 to 4 rows ends paging here. An empty list, or
                // one of 5 or more rows, goes through onRequestFinish instead.
                if (mQList.size() > 0 && mQList.size() < 5) {
                    // 判断有无更多数据
                    if (isFromRefresh()) {
                        listCustom.refreshComplete();
                        listCustom.handlerLoadMoreFinish(true, true);
                    } else {
                        listCustom.refreshComplete();
                        listCustom.handlerLoadMoreFinish(false, false);
                    }
                } else {
                    // 请求后的回调
                    onRequestFinish(ListUtils.isEmpty(mQList));
                }

                if (mQList.size() >= 0) {

                    showDialog.onDismissLoadingDialog();
                    listCustom.setVisibility(View.VISIBLE);
                }
                // The first response creates the adapter. After that, a page above 1 appends its
                // rows and page 1 replaces the adapter, which drops any rows appended before.
                if (mAdapter == null) {
                    // The current search text goes to the adapter together with the rows.
                    mAdapter = new NewHistoryCheckInAdapter(mQList, GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString());
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else if (!isFromRefresh()) {
                    // 加载更多，追加数据
                    Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                    mAdapter.addData(mQList);
                } else { // 列表刷新
                    mAdapter = new NewHistoryCheckInAdapter(mQList, GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString());
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Formats the current time as a four-digit year, month and day joined by hyphens, in the
     * device's default time zone.
     */
    public String getDatea() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }


    @Override
    public void onRefresh(PtrFrameLayout frame) {//刷新
        // Going back to page 1 makes isFromRefresh true, so the response replaces the adapter
        // instead of appending to it.
        page = 1;
        // 重新加载数据
        mHttpQueryData();

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {//加载更多
        // Moves to the next page; if the request fails, onFailure steps page back again.
        page++;//页码加1
        mHttpQueryData();//重新加载数据

    }

    /**
     * Starts at 1. onRefresh and the search actions set it to 1, and load-more moves it up.
     */
    private int page = 1;//用于存储页数

    /**
     * 请求结束
     *
     * @param isEmpty 返回的数据是否为空
     */
    private void onRequestFinish(boolean isEmpty) {
        // 请求后的回调
        if (isFromRefresh()) {
            // On page 1, an empty result reports that there is no more data, and a non-empty
            // result allows more; for example, 5 rows give handlerLoadMoreFinish(false, true).
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty);
            listCustom.isfirst();
        } else {
            // 判断有无更多数据
            listCustom.refreshComplete();
            // A load-more never reports the list as empty, and 0 new rows give
            // handlerLoadMoreFinish(false, false), which stops further loading.
            listCustom.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    /**
     * 是否是刷新
     *
     * @return true:刷新数据, false:加载更多
     */
    protected boolean isFromRefresh() {
        // Any page of 1 or less counts as a refresh, so only a page of 2 or more counts as
        // load-more.
        return page <= 1;
    }

    /**
     * Gives the same yyyy-MM-dd text for the current day as getDatea.
     */
    public String getDateTime() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

}
